/*
 * Static helpers for screen geometry and status-bar appearance. Size and dp conversion read the
 * context's display metrics. initSystemBar makes the status bar translucent on API 19 and above,
 * then draws a tint color under it. setStatusBarTextColor changes status-bar flags through
 * reflection on a vendor-specific window class, and does nothing where that class, its fields or
 * its method are absent.
 */
package com.melvetix.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;

import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class DisplayHelper {
    /**
     * Screen width and height in pixels.
     */
    public static Point getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new Point(dm.widthPixels, dm.heightPixels);
    }

    /**
     * Density-independent pixels to whole pixels.
     */
    public static int dp2px(Context context, float dp) {
        // applyDimension multiplies dp by the display density and Math.round rounds half up: at
        // density 1.5, 3 dp gives 4.5 and returns 5; at density 2.0, 16 dp gives 32.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    /**
     * 设置状态栏背景状态
     */
    public static void initSystemBar(Activity activity, int color) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Translucency comes first so the window content can extend under the status bar,
            // where the tint view set up next shows its color; below API 19 the flag doesn't exist
            // and the step is skipped.
            setTranslucentStatus(activity, true);
        }

        SystemBarTintManager tintManager = new SystemBarTintManager(activity);

        tintManager.setStatusBarTintEnabled(true);
        // The color argument is used as a color resource id, not an ARGB value.
        tintManager.setStatusBarTintResource(color);//通知栏所需颜色
    }

    @TargetApi(19)
    private static void setTranslucentStatus(Activity activity, boolean on) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // Only the translucent-status bit is set or cleared, and the params are written back
            // because changes to the attributes object take effect only through setAttributes.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    private static final String KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name";

    /**
     * 设置状态栏字体图标颜色
     *
     * @param activity
     * @param value    0,1,其他分别代表透明,暗色,亮色
     */
    public static void setStatusBarTextColor(Activity activity, int value) {

        Window window = activity.getWindow();
        Class<? extends Window> clazz = window.getClass();
        try {
            Class<?> layoutParams = Class
                    .forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams
                    .getField("EXTRA_FLAG_STATUS_BAR_TRANSPARENT");
            // Despite its name, darkModeFlag holds the transparent-status-bar field and value2
            // holds the dark-mode field; both are static, so the object passed to getInt is
            // ignored.
            int darkModeFlag = field.getInt(layoutParams);
            Field field2 = layoutParams
                    .getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            int value2 = field2.getInt(layoutParams);
            // Value 0 passes the transparent flag as both arguments, 1 passes transparent and dark
            // combined as both, and any other value passes 0 with the dark flag; any reflection
            // failure is caught and leaves the window unchanged.
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);

            if (value == 0) {
                extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
            } else if (value == 1) {
                extraFlagField.invoke(window, darkModeFlag | value2, darkModeFlag | value2);
            } else {
                extraFlagField.invoke(window, 0, value2);
            }
        } catch (Exception e) {

        }

    }
}
