/*
 * Numeric helpers: clamp limits a value to low..high, so clamp(15, 0, 10) gives max(15, 0) = 15,
 * then min(15, 10) = 10; if low exceeds high, the result is always high.
 */
package com.bluetooth.bluetoothdemo.utils.rebound;

public class SpringUtil {
    public static double clamp(double value, double low, double high) {
        return Math.min(Math.max(value, low), high);
    }

    public static int clamp(int value, int low, int high) {
        return Math.min(Math.max(value, low), high);
    }

    /**
     * Linear map with extrapolation and no clamping: 5 in 0..10 mapped to 100..200 scales by 0.5
     * to give 150; equal fromLow and fromHigh divide by zero and give infinity or NaN.
     */
    public static double mapValueFromRangeToRange(double value, double fromLow, double fromHigh, double toLow, double toHigh) {
        double fromRangeSize = fromHigh - fromLow;
        double toRangeSize = toHigh - toLow;
        double valueScale = (value - fromLow) / fromRangeSize;
        return toLow + (valueScale * toRangeSize);
    }
}
