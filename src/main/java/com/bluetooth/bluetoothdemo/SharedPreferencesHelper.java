/*
 * Holds one process-wide SharedPreferences opened in private mode by init. getSharedPreferences
 * returns null until init has been called.
 */
package com.bluetooth.bluetoothdemo;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesHelper {
    static SharedPreferences sharedPreferences;

    public static void init(Context context, String fileName){
        sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }
    public static SharedPreferences getSharedPreferences(){
        return sharedPreferences;
    }
}
