/*
 * Adds only the isCloseWebView flag to AppWebViewActivity; subclasses set it and act on it.
 */
package com.vallador.base;

/**
 * Base of the app store (open platform) web pages. isCloseWebView makes back close the page at
 * once instead of walking back through its history.
 */
public abstract class AppStoreWebViewActivity extends AppWebViewActivity {

    protected boolean isCloseWebView;
}
