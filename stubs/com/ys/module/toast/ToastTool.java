// Stand-in for the app maker's unpublished utility module (com.ys.module): shows plain toasts.
package com.ys.module.toast;

import android.content.Context;
import android.widget.Toast;

public class ToastTool {

    public static void showNormalLong(Context context, CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    public static void showNormalLong(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
    }

    public static void showNormalShort(Context context, CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showNormalShort(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
