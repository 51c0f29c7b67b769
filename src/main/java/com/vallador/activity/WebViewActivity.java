/*
 * Shows a web page under a loading overlay and makes finish step back through the page history
 * before closing, except in agreement mode. The overlay's has-data check reads the base class's
 * isSuccess, and a page-finished callback with progress 0 dismisses it.
 */
package com.vallador.activity;

import android.webkit.WebView;

import com.vallador.R;
import com.vallador.base.AppWebViewActivity;
import com.vallador.ui.loadwindow.LoadView;

/**
 * webview
 */
public class WebViewActivity extends AppWebViewActivity {

    private LoadView mLoadView;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_webview_normal);
        mWebView = (WebView) findViewById(R.id.webview);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mLoadView = new LoadView(this, findViewById(R.id.fl_load), "正在加载中...") {
            @Override
            public boolean isHasData() {
                return isSuccess;
            }
        };
        mLoadView.showLoadBar();
    }

    @Override
    public void finish() {
        // In agreement mode finish closes at once; otherwise each call goes back one web page and
        // only closes the activity when there is no history left.
        if (agreement) {
            super.finish();
        } else {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                super.finish();
            }
        }
    }

    @Override
    protected void onWebPageFinished(WebView view, String url, int progress) {
        if (progress == 0) {
            mLoadView.dismiss();
        }
    }
}
