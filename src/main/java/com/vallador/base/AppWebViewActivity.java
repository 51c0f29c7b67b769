/*
 * Wires one WebView into the activity lifecycle. setContentView lets the subclass build the screen
 * and loadData copies the intent extras into fields. initViews then applies settings and clients,
 * calls the pre-load hook, and loads unless the subclass defers. The WebViewClient reports page
 * starts and sends each page's outcome through onWebPageFinished, and pageFailed keeps a
 * main-frame error from being followed by a success report. onDestroy stops and destroys whatever
 * view mWebView holds.
 */
package com.vallador.base;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.vallador.activity.information.MyWebChromeClient;
import com.melvetix.utils.StringHelper;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

/**
 * Base of the app's web page screens. The launching intent gives "url", "title", "agreement"
 * (close at once on back instead of walking back through the page history) and "isDefault" (no
 * share header). The subclass lays out its screen in setContentView() and assigns mWebView; this
 * class then sets the page up and loads strurl. onWebPageFinished reports 0 for a loaded page and
 * a negative error code for a failed one; isSuccess tells whether the page loaded.
 */
public abstract class AppWebViewActivity extends NavigationActivity {

    protected WebView mWebView;
    protected String strurl;
    protected String title;
    protected boolean agreement;
    protected boolean isDefault;
    protected boolean isNoTilte;
    protected boolean isSuccess;
    /**
     * Set by a main-frame error and reset at each page start. It stops the later onPageFinished of
     * a failed page from reporting success.
     */
    private boolean pageFailed;

    protected abstract void setContentView();

    protected abstract void onWebPageFinished(WebView view, String url, int code);

    @Override
    protected void initVariables() {
        super.initVariables();
        setContentView();
    }

    @Override
    protected void loadData() {
        strurl = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        agreement = getIntent().getBooleanExtra("agreement", false);
        isDefault = getIntent().getBooleanExtra("isDefault", false);
    }

    @Override
    protected void initViews() {
        rebindWebViewEngine();
        onWebViewConfiguredBeforeLoad();
        // strurl comes from loadData, so this load needs loadData to have run first. With no url,
        // performLoadUrl does nothing.
        if (!shouldDeferInitialLoad()) {
            performLoadUrl("initViews");
        }
    }

    @Override
    protected void initEvents() {
    }

    /**
     * Applies the settings and clients to the current mWebView (again after it was replaced).
     */
    protected void rebindWebViewEngine() {
        // A null mWebView, as after destroyWebViewSafely, skips binding entirely.
        if (mWebView == null) {
            return;
        }
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAllowFileAccess(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                pageFailed = false;
                onWebPageStarted(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (!pageFailed) {
                    isSuccess = true;
                    onWebPageFinished(view, url, 0);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Errors from images, scripts and other sub-resources are ignored; only the page
                // itself counts as failed.
                if (request.isForMainFrame()) {
                    pageFailed = true;
                    isSuccess = false;
                    // WebView error codes are negative, and taking the min with -1 keeps the
                    // reported code at -1 or below. For example, ERROR_HOST_LOOKUP (-2) stays -2,
                    // while 0 would become -1.
                    onWebPageFinished(view, request.getUrl().toString(), Math.min(-1, error.getErrorCode()));
                }
            }
        });
        mWebView.setWebChromeClient(createWebChromeClient());
    }

    /**
     * The page's chrome client; it takes over the page title when none was given.
     */
    protected MyWebChromeClient createWebChromeClient() {
        return new MyWebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
                // A title given in the intent is never overwritten. Otherwise the received title
                // is stored and shown, and a later page changes it only while title still counts
                // as null.
                if (StringHelper.isNull(title)) {
                    title = s;
                    setTitle(s);
                }
            }
        };
    }

    /**
     * Called after the page is set up and before the first load.
     */
    protected void onWebViewConfiguredBeforeLoad() {
    }

    /**
     * True when the subclass starts the first load itself (with performLoadUrl).
     */
    protected boolean shouldDeferInitialLoad() {
        return false;
    }

    /**
     * Loads strurl into mWebView; reason only names the caller for the log.
     */
    protected void performLoadUrl(String reason) {
        if (mWebView == null || StringHelper.isNull(strurl)) {
            return;
        }
        android.util.Log.d("AppWebViewActivity", "load " + strurl + " (" + reason + ")");
        JSHookAop.loadUrl(mWebView, strurl);
        mWebView.loadUrl(strurl);
    }

    protected void onWebPageStarted(WebView view, String url) {
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy and is skipped when destroyWebViewSafely has already nulled
        // the view.
        if (mWebView != null) {
            mWebView.stopLoading();
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
