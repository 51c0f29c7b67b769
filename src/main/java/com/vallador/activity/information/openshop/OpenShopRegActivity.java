/*
 * Shows a web page whose address comes in the "url" extra as a shop-opening statement, and decides
 * where the user goes after leaving it. initVariables sets up the WebView and a loading overlay;
 * the overlay is shown before the load and dismissed by MyWebViewClient when a page finishes.
 * loadData copies the routing flags from the same intent, and onClick uses them to start the next
 * screen before closing this one.
 */
package com.vallador.activity.information.openshop;

import android.content.Intent;
import android.net.http.SslError;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.personal.crm.ActivitGoToTest;
import com.vallador.base.NavigationActivity;
import com.vallador.ui.loadwindow.LoadView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

/**
 * @description:开店声明
 */
public class OpenShopRegActivity extends NavigationActivity implements View.OnClickListener {
    private WebView webView;

    private String mLat;
    private String mLon;
    private boolean isFirstSee;
    private boolean iszAgent;
    private boolean isGZS;
    private ImageView btn_left;
    private TextView btn_right;
    private FrameLayout fl_contain;
    private LoadView loadView;

    @Override
    protected void initVariables() {
        super.initVariables();
        setContentView(R.layout.webview);
        // 该页面不允许滑动返回
        setSwipeBackEnable(false);

        webView = (WebView) findViewById(R.id.webview);
        fl_contain = findViewById(R.id.fl_contain);
        btn_left = findViewById(R.id.btn_left);
        btn_right = findViewById(R.id.btn_right);

        // This LoadView always reports that data is present, so it acts only as a spinner over
        // fl_contain until onPageFinished calls dismiss.
        loadView = new LoadView(this, fl_contain) {
            @Override
            public boolean isHasData() {
                return true;
            }
        };
        WebSettings webSettings = webView.getSettings();

        webView.setBackgroundColor(0);
        webView.setBackgroundResource(R.drawable.webview);
        // 获取屏幕尺寸信息
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        float scale = this.getResources().getDisplayMetrics().density;// 获取屏幕密度
        // Fixes the initial zoom at 80 percent of the page's natural size.
        webView.setInitialScale(80);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webView.setWebViewClient(new MyWebViewClient());
        // 设置支持JavaScript脚本
        webSettings.setJavaScriptEnabled(true);

        webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);

        webSettings.setAllowFileAccess(true);
        loadView.showLoadBar();
        // The URL is read straight from the launching intent here rather than in loadData.
        String url = getIntent().getStringExtra("url");
        JSHookAop.loadUrl(webView,url);
        webView.loadUrl(url);
    }

    @Override
    protected void loadData() {
        Intent intent = getIntent();
        mLon = intent.getStringExtra("lon");
        mLat = intent.getStringExtra("lat");
        isFirstSee = intent.getBooleanExtra("isFirstSee",false);
        iszAgent = intent.getBooleanExtra("iszAgent",false);
        isGZS = intent.getBooleanExtra("isGZS",false);
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initEvents() {
        btn_left.setOnClickListener(this);
        btn_right.setOnClickListener(this);
    }

    /**
     * Keeps every link inside this WebView by loading it itself and returning true, and ends the
     * loading overlay each time a page finishes.
     */
    public class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // 在内部加载网页
            JSHookAop.loadUrl(view, url);
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
           loadView.dismiss();
        }

        /**
         * Hands the error to the default WebViewClient handling, which cancels the request on a
         * certificate error.
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }
    }

    /**
     * Both header buttons behave alike. On a first viewing the user goes to ApplyStoreActivity
     * when iszAgent or isGZS is set, and otherwise to ActivitGoToTest with type "ZMD". In every
     * case this screen then finishes. For example, isFirstSee=true, iszAgent=false and isGZS=true
     * open ApplyStoreActivity with isGZS=true.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
            case R.id.btn_right:
                if (isFirstSee) {
                    if (iszAgent||isGZS){
                        Intent intentToApplyStoreActivity = new Intent(mContext,ApplyStoreActivity.class);
                        intentToApplyStoreActivity.putExtra("isGZS",isGZS);
                        startActivity(intentToApplyStoreActivity);
                    }else {
                        Intent intentToTestPage = new Intent(mContext, ActivitGoToTest.class);
                        intentToTestPage.putExtra("type", "ZMD");
                        intentToTestPage.putExtra("isGZS", false);
                        startActivity(intentToTestPage);
                    }
                }
                finish();
                break;
        }
        // The click is reported to the analytics helper for any view, including ids that the
        // switch does not handle.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
