/*
 * Opens the dialer with the number filled in; ACTION_DIAL does not place the call, and NEW_TASK
 * lets a non-activity Context start it.
 */
package com.melvetix.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Phone actions.
 */
public class MobileHelper {

    /**
     * Opens the dialer with the number filled in.
     */
    public static void callPhone(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
