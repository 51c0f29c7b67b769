package com.vallador.base;

/**
 * Base of the iron army (sales team) web pages; they behave as the app's other web pages.
 */
public abstract class AppIronArmyWebViewActivity extends AppWebViewActivity {
}
