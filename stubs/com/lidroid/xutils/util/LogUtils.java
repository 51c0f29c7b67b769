// Stand-in for xUtils 2's com.lidroid.xutils.util.LogUtils, which no Maven registry serves.
// Does the small job for real: writes the message to the Android log at error level.
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {
    /**
     * The tag is always "LogUtils" here, whereas xUtils' LogUtils builds the tag from the calling
     * class and method.
     */
    private static final String TAG = "LogUtils";

    public static void e(String content) {
        Log.e(TAG, String.valueOf(content));
    }
}
