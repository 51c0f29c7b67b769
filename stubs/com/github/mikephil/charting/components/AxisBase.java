// Stand-in for MPAndroidChart (com.github.mikephil.charting, 3.0.x API): an axis's settings: shown or not, label
// colour, grid lines and their colour, fixed minimum and maximum. Only the members the app calls.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public abstract class AxisBase {

    private boolean mEnabled = true;
    private int mTextColor = Color.BLACK;
    private boolean mDrawGridLines = true;
    private int mGridColor = Color.GRAY;
    private Float mAxisMinimum;
    private Float mAxisMaximum;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    /**
     * This stub draws no axis labels, so this colour has no effect, unlike MPAndroidChart.
     */
    public void setTextColor(int color) {
        mTextColor = color;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public void setDrawGridLines(boolean draw) {
        mDrawGridLines = draw;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public void setGridColor(int color) {
        mGridColor = color;
    }

    public int getGridColor() {
        return mGridColor;
    }

    public void setAxisMinimum(float min) {
        mAxisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        mAxisMaximum = max;
    }

    /** The fixed minimum, or the given data minimum when none is set. */
    public float getAxisMinimum(float dataMin) {
        return mAxisMinimum != null ? mAxisMinimum : dataMin;
    }

    /** The fixed maximum, or the given data maximum when none is set. */
    public float getAxisMaximum(float dataMax) {
        return mAxisMaximum != null ? mAxisMaximum : dataMax;
    }
}
