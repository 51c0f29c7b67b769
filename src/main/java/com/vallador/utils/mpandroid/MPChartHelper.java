package com.vallador.utils.mpandroid;

import android.graphics.Color;

/**
 * Shared settings of the app's charts.
 */
public class MPChartHelper {

    /**
     * Slice colours of the pie charts, in order; ClockInHelp.setPieChartColors replaces them.
     */
    public static int[] PIE_COLORS = {
            Color.parseColor("#9500DA"), Color.parseColor("#FFD545"), Color.parseColor("#FF7F50"),
            Color.parseColor("#4ECDC4"), Color.parseColor("#5B8FF9")
    };
}
