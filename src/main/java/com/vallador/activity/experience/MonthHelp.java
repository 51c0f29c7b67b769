/*
 * setStatuesBg finds the platform status bar background view by its android identifier and, when
 * it exists, gives it the shape drawable. The other three static methods have empty bodies and do
 * nothing when called.
 */
package com.vallador.activity.experience;

import android.app.Activity;
import android.view.View;

import com.vallador.R;

/**
   * 统一处理状态栏
     *
       */

public class MonthHelp {
    public static void setStatuesBg(Activity activity) {
        int resourceId = activity.getResources()
                        .getIdentifier("statusBarBackground", "id", "android");
                        View statusBarView = activity.getWindow().findViewById(resourceId);
                        if(statusBarView != null) {
                        statusBarView.setBackgroundResource(R.drawable.shape);
                            }
            }
    public static void controlHead(View hotWordLayout) {
    }
    public static void controlHead(View mHeadView, View mPlaceHoldView) {
    }
    public  static void controlStatuBar(Activity activity){
    }
}
