/*
 * Converts density-independent pixels to screen pixels by passing straight through to
 * DeviceHelper.dip2px.
 */
package com.vallador.activity.basicfouritems;

import android.content.Context;

import com.melvetix.utils.DeviceHelper;

/** Size conversions for the sport statistics chart. */
public class UIUtils {

    public static int dip2px(Context context, float dp) {
        return DeviceHelper.dip2px(context, dp);
    }
}
