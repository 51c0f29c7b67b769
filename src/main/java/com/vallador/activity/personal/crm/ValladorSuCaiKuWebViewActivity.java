/*
 * Subclass of ShareWebViewActivity that adds no behavior of its own.
 */
package com.vallador.activity.personal.crm;

import com.vallador.activity.ShareWebViewActivity;

public class ValladorSuCaiKuWebViewActivity extends ShareWebViewActivity {

}
