/*
 * Shows a web page in a WebView with a loading overlay. finish first steps back through the page
 * history and closes the screen only when there is none left.
 */
package com.vallador.activity;

import android.webkit.WebView;

import com.vallador.R;
import com.vallador.base.AppIronArmyWebViewActivity;
import com.vallador.ui.loadwindow.LoadView;

public class IronArmyWebViewActivity extends AppIronArmyWebViewActivity {
    private LoadView mLoadView;


    @Override
    protected void setContentView() {
        this.setContentView(R.layout.activity_webview_normal);
        mWebView = (WebView) findViewById(R.id.webview);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mLoadView = new LoadView(this, findViewById(R.id.fl_load), "正在加载中...") {
            @Override
            public boolean isHasData() {
                // The overlay relies on the base class's isSuccess to decide whether data has
                // loaded.
                return IronArmyWebViewActivity.this.isSuccess;
            }
        };
        mLoadView.showLoadBar();
    }

    @Override
    public void finish() {
        // A back or finish request first walks back through the web history and closes the
        // activity only when no history remains.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else
            super.finish();
    }

    @Override
    protected void onWebPageFinished(WebView view, String url, int newProgress) {
        if (newProgress == 0)
            mLoadView.dismiss();
    }
}
