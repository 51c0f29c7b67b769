/*
 * Web page screen that reads extras for a share image, shows a loading overlay until the page
 * reports finished and, unless isDefault is set, adds a header with back and share buttons. Back
 * navigation walks the web history before closing unless agreement is set.
 */
package com.vallador.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.vallador.R;
import com.vallador.base.AppWebViewActivity;
import com.vallador.ui.loadwindow.LoadView;
import com.melvetix.utils.ShareHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class ShareWebViewActivity extends AppWebViewActivity {
    protected String imgUrl;

    private LoadView mLoadView;
    private FrameLayout frameContainer;
    private int imgResource = -1;

    private boolean isCustomUI = false;

    @Override
    protected void loadData() {
        super.loadData();
        imgUrl = getIntent().getStringExtra("imgUrl");
        // -1 marks the absence of a local image; the share button then sends only the image URL.
        imgResource = getIntent().getIntExtra("resource", -1);
    }

    @Override
    protected void setContentView() {
        //设置默认布局
        setASContentView(R.layout.activity_commondity_details);
        // The inherited mWebView is bound to the webview in this layout.
        mWebView = (WebView) findViewById(R.id.webview);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The overlay's data check reports this activity's inherited isSuccess flag.
        mLoadView = new LoadView(this, "正在加载中...") {
            @Override
            public boolean isHasData() {
                return ShareWebViewActivity.this.isSuccess;
            }
        };
        mLoadView.setAbnormalPromptText("");
        mLoadView.showLoadBar();
        if (!isDefault) {
            initTitle();
        }

    }

    private void initTitle() {
        // 右键图标
        View.OnClickListener _ShareListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The drawable resource is read only when one was passed in, and it must be a
                // BitmapDrawable for the cast to succeed. Its bitmap is added to the share data
                // sent to DialogShareActivity.
                ShareHelper helper = new ShareHelper(title, strurl, imgUrl);
                if (imgResource != -1) {
                    Bitmap share = ((BitmapDrawable) getResources().getDrawable(imgResource)).getBitmap();
                    helper.setBitmap(share);
                }
                Intent intent = new Intent(mContext, DialogShareActivity.class);
                intent.putExtra("share", helper);
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        // 左键图标
        View.OnClickListener mOnbackListenr = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the overridden finish, so it may step back in web history instead
                // of closing.
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };

        registerHeadComponent(title, 0,
                "", R.drawable.btn_back_selector, mOnbackListenr, "", R.drawable.ico_skin_share, _ShareListener);
        changeCommonHeaderBlack();
    }

    @Override
    protected void onWebPageFinished(WebView view, String url, int newProgress) {
        // The overlay is dismissed only when the reported progress is 0; other values leave it
        // showing.
        if (newProgress == 0) {
            mLoadView.dismiss();
        }
    }

    @Override
    public void finish() {
        // When agreement is set the screen closes at once. Otherwise each finish call steps back
        // one page while the web view has history, and the screen closes only from the first page.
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
}
