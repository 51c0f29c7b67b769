/*
 * Sends WebView navigation through CMBKeyboardFunc. Both shouldOverrideUrlLoading overloads pass
 * the URL to HandleUrlCall first and consume the load when it returns true. Otherwise they fall
 * back to WebViewClient's default handling. onPageStarted also shows a toast for one particular
 * URL.
 */
package com.vallador.activity.personal.wallet;

import android.app.Activity;
import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import cmb.pb.util.CMBKeyboardFunc;

public class YWTWebViewClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // The view's context is cast to Activity, so this client only works on a WebView created
        // with an Activity context.
        if (new CMBKeyboardFunc((Activity) view.getContext()).HandleUrlCall(view, request.getUrl().toString())) {
            return true;
        } else {
            return super.shouldOverrideUrlLoading(view, view.getUrl());
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (new CMBKeyboardFunc((Activity) view.getContext()).HandleUrlCall(view, url)) {
            return true;
        } else {
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if(url.equals("")){//url为""的页面，此处提示成功
            Toast.makeText(view.getContext(), "成功", Toast.LENGTH_SHORT).show();
        }
        super.onPageStarted(view, url, favicon);
    }

}
