/*
 * Shows the agreement page in the normal web-view layout and relies on WebViewActivity for loading
 * the page and handling the network. The isOnlySee extra picks the header. In read-only mode there
 * is a left close button. Otherwise the left button closes the page and the right agree button
 * only records the click.
 */
package com.vallador.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.vallador.R;
import com.vallador.utils.StatusBarUtil;
import com.melvetix.net.parse.Response;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 协议
 */

public class MyWebviewActivity extends WebViewActivity {
    private boolean isOnlySee;

    @Override
    protected void setContentView() {
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.activity_webview_normal);
        StatusBarUtil.setContentLayoutParamsOfTop(this);
        mWebView = (WebView) findViewById(R.id.webview);
        isDefault = true;
        isNoTilte = false;
        Button btnRight = (Button) findViewById(R.id.btn_header_right);
        // Must be read before setTitle, which picks the header layout from it.
        isOnlySee = getIntent().getBooleanExtra("isOnlySee", false);
        setTitle();
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    private void setTitle() {
        // Closing finishes the activity without setting any result.
        View.OnClickListener leftlistener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        View.OnClickListener rightlistener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only tracks the click; the activity stays open and no result is returned.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        // Both headers share the same title and the same left listener; only the button labels and
        // the right listener differ.
        if (isOnlySee) {
            registerHeadComponent("协议条款", 0, "关闭", 0, leftlistener, "", 0, null);
        } else {
            registerHeadComponent("协议条款", 0, "", 0, leftlistener, "同意", 0, rightlistener);
        }
        changeCommonHeaderBlack();
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
    }
}
