/*
 * Shows a product's details in a web view, with a header carrying back and share buttons. loadData
 * keeps the base class's loading and also reads the "imgUrl" intent extra. initViews shows a
 * loading bar whose data check reads the inherited isSuccess flag, then builds the header. The
 * share button packs the inherited title and strurl together with imgUrl into a ShareHelper and
 * hands it to DialogShareActivity under the "share" extra.
 */
package com.vallador.activity.exhibition;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.vallador.R;
import com.vallador.activity.DialogShareActivity;
import com.vallador.base.AppWebViewActivity;
import com.vallador.ui.loadwindow.LoadView;
import com.melvetix.utils.ShareHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 *
 *     desc   : 商品详情
 */
public class CommodityDetailsActivity extends AppWebViewActivity {

    private String imgUrl;
    private LoadView mLoadView;


    @Override
    protected void loadData() {
        super.loadData();
        imgUrl = getIntent().getStringExtra("imgUrl");
    }

    @Override
    protected void setContentView() {
        setASContentView(R.layout.activity_commondity_details);
        // Assigns the inherited mWebView field from this screen's own layout rather than leaving
        // it to the base class.
        mWebView = (WebView) findViewById(R.id.webview);
        setSwipeBackEnable(false);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The loading bar treats the page as having data exactly when the inherited isSuccess flag
        // is true.
        mLoadView = new LoadView(this, "正在加载中...") {
            @Override
            public boolean isHasData() {
                return CommodityDetailsActivity.this.isSuccess;
            }
        };
        mLoadView.showLoadBar();
        initTitle();
    }

    private void initTitle() {
        View.OnClickListener clickRightListener = v -> {
            // Built at click time, so it uses whatever title, strurl and imgUrl hold when the
            // button is pressed.
            ShareHelper sharehelper = new ShareHelper(title,
                    strurl, imgUrl);
            Intent intentLayone = new Intent(CommodityDetailsActivity.this, DialogShareActivity.class);
            intentLayone.putExtra("share", sharehelper);
            startActivity(intentLayone);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        };
        // The back button closes the details page
        View.OnClickListener onClickListener = v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        };
        registerHeadComponent(title, 0, "", R.drawable.btn_back_selector, onClickListener, "", R.drawable.ico_share, clickRightListener);
    }

    @Override
    protected void onWebPageFinished(WebView webView, String url, int progress) {
        // The loading bar is dismissed only when the reported progress is 0; any other value
        // leaves it showing.
        if (progress == 0) {
            mLoadView.dismiss();
        }
    }

}
