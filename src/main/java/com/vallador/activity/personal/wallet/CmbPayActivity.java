/*
 * Shows a payment page in a WebView by posting a JSON request string to a URL through an
 * auto-submitting HTML form, and reports OK or CANCEL back to the caller. onCreate reads the URL
 * and data extras, clears cookies, and installs a WebViewClient that watches navigation for
 * completion markers and hands URLs to CMBKeyboardFunc. It then loads the generated form. isOK is
 * set by those completion checks and read when the header back button picks the result code.
 */
package com.vallador.activity.personal.wallet;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import cmb.pb.util.CMBKeyboardFunc;

import com.vallador.R;
import com.vallador.base.AppManager;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

public class CmbPayActivity extends Activity {

    private WebView cmb_pay_WebView;

    private ImageView  bar_back;

    private String cmb_pay_url;
    private String cmb_jsonRequestData;
    /**
     * Becomes true once a completion marker is seen in a URL; from then on the header back button
     * returns OK instead of CANCEL.
     */
    private boolean isOK = false;

    public static final int REQUESTCODE = 10087;
    /**
     * Result codes passed to setResult: OK after a completion marker, CANCEL from the header back
     * button otherwise.
     */
    public static final int OK = 1001;
    public static final int CANCEL = 1002;
    /**
     * Intent extra keys read in onCreate for the form's action URL and for its hidden
     * jsonRequestData value.
     */
    public static final String URL = "url";
    public static final String DATA = "jsonRequestData";

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cmb_pay);
        isOK =false;
        cmb_pay_WebView = (WebView) findViewById(R.id.cmb_pay_WebView);

        bar_back = (ImageView) findViewById(R.id.bar_back);
        bar_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(isOK?OK:CANCEL);
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        //设置WebView属性，能够执行Javascript脚本
        WebSettings webSettings = cmb_pay_WebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        //不保存表单数据
        webSettings.setSaveFormData(false);
        //不保存密码数据
        webSettings.setSavePassword(false);

        webSettings.setSupportZoom(false);

        //清除cookie即退出登录
        try {
            // All WebView cookies are removed before the page loads so no earlier session carries
            // over; an exception here is only printed and loading goes on.
            CookieSyncManager.createInstance(getApplicationContext());
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            CookieSyncManager.getInstance().sync();
        } catch (Exception e) {
            e.printStackTrace();
        }

        cmb_pay_url = getIntent().getStringExtra(URL);
        cmb_jsonRequestData =getIntent().getStringExtra(DATA);



        //设置Web视图
        cmb_pay_WebView.setWebViewClient(new WebViewClient(){


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                CMBKeyboardFunc fun = new CMBKeyboardFunc(CmbPayActivity.this);
                // Reaching this exact URL finishes the activity with OK, but the URL is still
                // offered to CMBKeyboardFunc below.
                if (url.equals("http://cmbnprm/")) {
                   isOK =true;
                    setResult(OK);
                    finish();
                }
                // Returning true tells the WebView that CMBKeyboardFunc took the URL; otherwise
                // the default handling decides.
                if (!fun.HandleUrlCall(cmb_pay_WebView, url)) {

                    return super.shouldOverrideUrlLoading(view, url);
                }
                else {
                    return true;
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Unlike the check in shouldOverrideUrlLoading, this marker only records OK and
                // leaves the page open.
                if(url.contains("MB_EUserP_PayOK")){
                    isOK =true;
                  setResult(OK);

                }
                super.onPageStarted(view, url, favicon);
            }
        });


        // The WebView client is installed before this load, so navigations caused by the form's
        // immediate self-submit are already watched.
        String data = getFormData(cmb_pay_url,cmb_jsonRequestData);
        JSHookAop.loadData(cmb_pay_WebView,data, "text/html", "utf-8");
        cmb_pay_WebView.loadData(data, "text/html", "utf-8");

    }

    /**
     * 监听返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 回退到我的钱包详情页面
            AppManager.getInstance().backTargetActivity(WalletDetailsActivity.class);
        }
        return super.onKeyDown(keyCode, event);
    }

    //构造自动提交的Form 页面
    public static String getFormData(String url,String json){
        // The hidden value is wrapped in single quotes, which is why escapeHtml also escapes ';
        // for example {"a":"b"} is written as {&quot;a&quot;:&quot;b&quot;} and the browser posts
        // the original text.
        String buffer ="<form id=\"paysubmit\" name=\"paysubmit\" action=\""
                + escapeHtml(url)
                + "\" method=\"post\" >\n"
                + "    <input type=\"hidden\" name=\"jsonRequestData\" value='"
                +
                escapeHtml(json)
                +
                "' />\n"
                + "</form><script>document.forms['paysubmit'].submit();</script>";

        return buffer;


    }

    // 转义HTML属性值中的特殊字符，提交时浏览器会还原原值
    private static String escapeHtml(String text) {
        // A null url or json is written as the text "null", the same result plain string
        // concatenation would give.
        if (text == null) {
            return "null";
        }
        // "&" is replaced first so the entities added afterwards are not escaped again. For
        // example, "<" becomes "&lt;", not "&amp;lt;".
        return text.replace("&", "&amp;").replace("\"", "&quot;").replace("'", "&#39;")
                .replace("<", "&lt;").replace(">", "&gt;");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Hands the new intent to the Sensors Analytics push helper.
        PushAutoTrackHelper.onNewIntent(this, intent);
    }

}
