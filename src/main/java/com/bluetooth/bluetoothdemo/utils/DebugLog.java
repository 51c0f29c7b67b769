/*
 * Builds each log tag from the stack at call time, so d and e name whoever calls them directly.
 */
package com.bluetooth.bluetoothdemo.utils;

import android.util.Log;

/**
 * Logging with the calling class and method as tag and prefix.
 */
public class DebugLog {

    private static String tag() {
        // Index 2 skips tag itself and the d or e that called it, which lands on the caller's
        // frame.
        StackTraceElement caller = new Throwable().getStackTrace()[2];
        String className = caller.getClassName();
        // Drops the package, so com.x.Foo and bar give Foo.bar.
        return className.substring(className.lastIndexOf('.') + 1) + "." + caller.getMethodName();
    }

    public static void d(String message) {
        Log.d(tag(), String.valueOf(message));
    }

    public static void e(String message) {
        Log.e(tag(), String.valueOf(message));
    }
}
