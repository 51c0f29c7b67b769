// Stand-in for MPAndroidChart (com.github.mikephil.charting, 3.0.x API): the legend's settings (drawn at the chart's
// top left as the data set labels). Only the members the app calls.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class Legend {

    public enum LegendHorizontalAlignment {
        LEFT
    }

    public enum LegendVerticalAlignment {
        TOP
    }

    public enum LegendForm {
        NONE, LINE
    }

    /**
     * Alignment is ignored here and labels always go top left; MPAndroidChart's default form is
     * SQUARE, not LINE.
     */
    private LegendHorizontalAlignment mHorizontalAlignment = LegendHorizontalAlignment.LEFT;
    private LegendVerticalAlignment mVerticalAlignment = LegendVerticalAlignment.TOP;
    private LegendForm mForm = LegendForm.LINE;
    private int mTextColor = Color.BLACK;

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
        mHorizontalAlignment = alignment;
    }

    public void setVerticalAlignment(LegendVerticalAlignment alignment) {
        mVerticalAlignment = alignment;
    }

    public void setForm(LegendForm form) {
        mForm = form;
    }

    public LegendForm getForm() {
        return mForm;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    public int getTextColor() {
        return mTextColor;
    }
}
