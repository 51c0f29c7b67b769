// Stand-in for the Baidu Map SDK (com.baidu.mapapi), which no Maven registry serves.
// Initialisation has nothing to do here: there is no map engine and no licence key check.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context context) {
    }
}
