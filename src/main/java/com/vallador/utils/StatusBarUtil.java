/*
 * Sets an activity's status bar colour and icon shade, and pads its root content view by the bar's
 * height. setActivityWhiteBar or setActivityTransparencyBar first makes the window lay out under
 * the bar. setContentLayoutParamsOfTop, called after setContentView, then pushes the content back
 * below it. The light and dark mode calls change only the icon flag.
 */
package com.vallador.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar helpers. The screens draw under a transparent or white status bar and then reserve
 * its height at the top of their content with setContentLayoutParamsOfTop.
 */
public class StatusBarUtil {

    /**
     * Height of the status bar in pixels, 0 when the system does not define one.
     */
    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when the framework has no such dimension, which the check turns
        // into a height of 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Lets the content draw under the status bar and paints the bar white.
     */
    public static void setActivityWhiteBar(Activity activity) {
        setBarColor(activity, Color.WHITE);
    }

    /**
     * Lets the content draw under a fully transparent status bar.
     */
    public static void setActivityTransparencyBar(Activity activity) {
        setBarColor(activity, Color.TRANSPARENT);
    }

    private static void setBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        // The bar colour only takes effect when the translucent flag is off and the window draws
        // the system bar backgrounds, so both flags are set before setStatusBarColor.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        // ORed into the current flags, so an icon shade set earlier by statusBarLightMode survives
        // a later colour change.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(color);
    }

    /**
     * Dark status bar icons, for a light bar.
     */
    public static void statusBarLightMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * Light status bar icons, for a dark bar.
     */
    public static void statusBarDarkMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // Clears just the light-bar bit and keeps every other flag, e.g. the layout flags set by
        // setBarColor.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * Moves the activity's content down by the status bar height. Call after setContentView.
     */
    public static void setContentLayoutParamsOfTop(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Nothing happens when the content frame is missing or still empty, as it is before
        // setContentView.
        if (content != null && content.getChildCount() > 0) {
            setContentLayoutParamsOfTopWithRootView(activity, content.getChildAt(0));
        }
    }

    /**
     * Moves the given root view's content down by the status bar height.
     */
    public static void setContentLayoutParamsOfTopWithRootView(Activity activity, View rootView) {
        if (rootView == null) {
            return;
        }
        // The top padding is replaced, not added to, so a second call does not double it. A top
        // padding from the layout is lost: e.g. 16px becomes the bar height.
        rootView.setPadding(rootView.getPaddingLeft(), getStatusBarHeight(activity),
                rootView.getPaddingRight(), rootView.getPaddingBottom());
    }
}
