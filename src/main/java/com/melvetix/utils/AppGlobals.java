/*
 * Gets the running Application by calling ActivityThread.currentApplication through reflection;
 * any failure is printed and gives null, which callers must handle.
 */
package com.melvetix.utils;

import android.app.Application;

/**
 * Gives access to the running Application from code that has no Context at hand.
 */
public class AppGlobals {

    public static Application getApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
