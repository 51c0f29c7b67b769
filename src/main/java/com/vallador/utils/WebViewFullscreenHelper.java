/*
 * Wires a WebChromeClient's full-screen callbacks to the activity. onShowCustomView lays the
 * page's view over the decor view in a black frame and sets the fullscreen window flag and
 * landscape; onHideCustomView undoes each step. The fields hold the state of one full-screen
 * session at a time, and onBackPressed routes a back press into the same exit path.
 */
package com.vallador.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

/**
 * Shows a web page's full-screen video (WebChromeClient custom view) over the whole activity in
 * landscape, and puts the page back when it ends or back is pressed.
 */
public class WebViewFullscreenHelper {

    private final Activity activity;
    private View customView;
    private FrameLayout container;
    private WebChromeClient.CustomViewCallback callback;
    /**
     * Orientation requested before full screen, restored on exit.
     */
    private int originalOrientation;

    public WebViewFullscreenHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Lets videos inside iframes of the loaded page ask for full screen.
     */
    public static void applyIframeAllowFullscreen(WebView view) {
        if (view == null) {
            return;
        }
        // Touches only the iframes present when the script runs, so it needs a loaded page; frames
        // added later do not get these attributes.
        view.evaluateJavascript("(function(){var f=document.getElementsByTagName('iframe');"
                + "for(var i=0;i<f.length;i++){f[i].setAttribute('allowfullscreen','true');"
                + "f[i].setAttribute('allow','fullscreen');}})()", null);
    }

    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback) {
        // While one view is full screen, a second request is refused at once by reporting it
        // hidden, and the first view stays.
        if (customView != null) {
            customViewCallback.onCustomViewHidden();
            return;
        }
        customView = view;
        callback = customViewCallback;
        originalOrientation = activity.getRequestedOrientation();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        container = new FrameLayout(activity);
        container.setBackgroundColor(Color.BLACK);
        container.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Added last to the decor view, so it draws on top of the activity's content.
        decor.addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    public void onHideCustomView() {
        if (customView == null) {
            return;
        }
        ((ViewGroup) activity.getWindow().getDecorView()).removeView(container);
        container.removeAllViews();
        container = null;
        customView = null;
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.setRequestedOrientation(originalOrientation);
        // The WebView is told last, after the window flag and orientation are restored. The
        // callback is then dropped so it is called at most once.
        if (callback != null) {
            callback.onCustomViewHidden();
            callback = null;
        }
    }

    public boolean isFullscreen() {
        return customView != null;
    }

    /**
     * Leaves full screen; true when it did, so the back press is used up.
     */
    public boolean onBackPressed() {
        if (!isFullscreen()) {
            return false;
        }
        onHideCustomView();
        return true;
    }
}
