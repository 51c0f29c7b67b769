/*
 * Holds one SharedPreferences, opened in MODE_PRIVATE by init, in a static field; calling init
 * again replaces it with the named file. The getter returns whatever init last set.
 */
package com.melvetix.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preference file. init runs once at start (the Application does it); until then
 * getSharedPreferences returns null. com.bluetooth.bluetoothdemo.SharedPreferencesHelper is the
 * same helper for the ring module, which keeps its own file.
 */
public class SharedPreferencesHelper {
    static SharedPreferences sharedPreferences;

    public static void init(Context context, String fileName) {
        sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }
}
