/*
 * Converts dp to pixels with the device's display metrics.
 */
package com.bluetooth.bluetoothdemo.utils;

import android.content.Context;
import android.util.TypedValue;

public class DimensionUtils {

    /**
     * dp to whole pixels for the context's screen density, e.g. 16 at density 2 gives 32.
     */
    public static int getSizeInPixels(float dp, Context context) {
        // The cast truncates, so 0.5 dp at density 3 gives 1, not 2.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
