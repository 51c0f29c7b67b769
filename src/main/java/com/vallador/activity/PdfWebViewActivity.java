/*
 * Shows a document by loading the bundled asset page index.html in a WebView, with the file path
 * appended as its query string. The title and path come from intent extras set by start, and back
 * presses move through the page history before the activity closes.
 */
package com.vallador.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.vallador.R;
import com.vallador.base.NavigationActivity;
import com.melvetix.activity.BaseActivity;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

public class PdfWebViewActivity extends NavigationActivity {


    String title;
    String filePath;
    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_pdf);
        mWebView = (WebView) findViewById(R.id.webview);
    }

    /**
     * The context is cast to BaseActivity, so any other kind of context throws ClassCastException.
     */
    public static void start(Context context,String title,String filePath) {
        Intent intent = new Intent(context, PdfWebViewActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("filePath",filePath);
        ((BaseActivity) context).startActivity(intent);
    }

    @Override
    protected void loadData() {

    }



    @Override
    protected void initViews() {
        title = getIntent().getStringExtra("title");
        filePath = getIntent().getStringExtra("filePath");
        registerHeadComponent();
        this.setTitle(title);

        WebSettings mWebSettings = mWebView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        // File access and file-URL access let the asset page read file URLs such as the path it is
        // given.
        mWebSettings.setAllowFileAccess(true);//设置可以访问文件
        mWebSettings.setAllowFileAccessFromFileURLs(true);
        mWebSettings.setAllowUniversalAccessFromFileURLs(true);

        String url = "file:///android_asset/index.html?"+filePath;
        JSHookAop.loadUrl(mWebView,url);
        mWebView.loadUrl(url);
    }

    @Override
    protected void initEvents() {

    }

    @Override
    public void finish() {
        // Goes back in the WebView history first, so finish() closes the activity only when there
        // is no history left.
        if (mWebView.canGoBack()){
            mWebView.goBack();
            return;
        }

        super.finish();
    }
}
