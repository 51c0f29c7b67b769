/*
 * Starts WebViewActivity with url and title extras, then checks through Robolectric's WebView
 * shadow that the url extra is the last url the web view was asked to load.
 */
package com.vallador.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.vallador.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The plain web page screen loads the page it is given (here a local file). */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void loadsTheGivenPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", "file:///android_asset/agreement.html").putExtra("title", "用户协议");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.webview);
        // The shadow records the url handed to the web view for loading; the assertion ties it to
        // the url extra.
        assertEquals("file:///android_asset/agreement.html", shadowOf(webView).getLastLoadedUrl());
    }
}
