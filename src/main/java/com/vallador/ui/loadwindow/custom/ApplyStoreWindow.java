/*
 * Shows a popup that hosts a WebView loaded with a fixed store page. A LoadView laid over
 * fl_contain shows a loading bar from the start of the load until the WebViewClient reports the
 * page finished. Links open inside the same WebView, so navigation stays in the popup. Both header
 * buttons close the popup, and every click is reported to Sensors Data.
 */
package com.vallador.ui.loadwindow.custom;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.http.SslError;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.base.AppBaseActivity;
import com.vallador.ui.loadwindow.LoadView;
import com.melvetix.ui.dialog.prompt.PromptWindow;
import com.melvetix.utils.AnimLoaderHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

/**
 * 描述: 招商弹窗
 */
public class ApplyStoreWindow extends PromptWindow implements View.OnClickListener {
    private WebView webView;
    private ImageView btn_left;
    private TextView btn_right;
    private FrameLayout fl_contain;


    @Override
    public PopupWindow createWindow(int x, int y) {
        PopupWindow popupWindow = new PopupWindow(mContentView, x, y);
        popupWindow.setFocusable(true);// 触摸可点击
        // 使其聚集
        ColorDrawable dw = new ColorDrawable(
                mContext.getResources().getColor(R.color.transparent));
        popupWindow.setBackgroundDrawable(dw);// 设置背景
        setOutSideTouchFlag(false);
        return popupWindow;
    }

    /**
     * Loading indicator shared by the constructor, which shows it, and MyWebViewClient, which
     * dismisses it.
     */
    private LoadView loadView;

    public ApplyStoreWindow(Context mContext) {
        super(mContext, R.layout.webview);
        webView = (WebView) findViewById(R.id.webview);
        btn_left = (ImageView) findViewById(R.id.btn_left);
        btn_right = (TextView) findViewById(R.id.btn_right);
        fl_contain = (FrameLayout) findViewById(R.id.fl_contain);

        // mContext must be an AppBaseActivity, or this cast throws ClassCastException. isHasData
        // always returns true.
        loadView = new LoadView((AppBaseActivity) mContext, fl_contain) {
            @Override
            public boolean isHasData() {
                return true;
            }
        };

        btn_left.setOnClickListener(this);
        btn_right.setOnClickListener(this);

        // Entry animation is off for this popup, although mAnimIn is still loaded.
        isAnim = false;
        mAnimIn = AnimLoaderHelper.getInAnimation(mContext);
        WebSettings webSettings = webView.getSettings();
        // Clears the WebView to transparent first, then applies the drawable resource as its
        // background.
        webView.setBackgroundColor(0);
        webView.setBackgroundResource(R.drawable.webview);
        //判断手机适配问题
        DisplayMetrics dm = new DisplayMetrics();
        //取得窗口属性
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = mContext.getResources().getDisplayMetrics().density;
        //1.5--240 2.0---320   3.0---480
        if (density != 2.0) {
            webView.setInitialScale(70);
        } else if (density == 2.0) {
            webView.setInitialScale(50);
        }
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webView.setWebViewClient(new MyWebViewClient());
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        // Stops the page from reading local files through file URLs, while JavaScript stays
        // enabled.
        webSettings.setAllowFileAccess(false);
        // The bar is shown before loading starts; onPageFinished in MyWebViewClient hides it.
        loadView.showLoadBar();
        // The Sensors Data hook receives the same URL just before the real load, the same pairing
        // used in shouldOverrideUrlLoading.
        JSHookAop.loadUrl(webView, "http://www.shop-portal.example/store/");
        webView.loadUrl("http://www.shop-portal.example/store/");
    }

    @Override
    public void onClick(View view) {
        // Both buttons close the popup; any other id falls through to the tracking call only.
        switch (view.getId()) {
            case R.id.btn_left:
            case R.id.btn_right:
                dismiss();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Inner, non-static class, so it can reach this popup's loadView.
     */
    public class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //重写此方法返回true时表示在WebView中响应，为false时系统接管
            JSHookAop.loadUrl(view, url);
            view.loadUrl(url);
            // Returning true after loading the URL in the same view keeps every link inside this
            // popup, not in an outside browser.
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs for every page that finishes, including pages reached by later link taps, not
            // only the first.
            loadView.dismiss();

        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Defers to WebViewClient's default handling, which cancels the load on an SSL error.
            super.onReceivedSslError(view, handler, error);
        }
    }
}
