// Stand-in for ShapeView (com.hjq.shape): builds a view's background shape (solid or gradient fill, stroke) and
// applies it with intoBackground(). Only the members the app calls.
package com.hjq.shape.builder;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class ShapeDrawableBuilder {

    private final View mView;
    private int mSolidColor;
    private int[] mGradientColors;
    private Integer mStrokeColor;
    private final int mStrokeWidth;

    public ShapeDrawableBuilder(View view) {
        mView = view;
        // No XML attributes reach this stand-in, so a stroke colour is drawn 1dp wide.
        mStrokeWidth = Math.max(1, Math.round(view.getResources().getDisplayMetrics().density));
    }

    public ShapeDrawableBuilder setSolidColor(int color) {
        mSolidColor = color;
        mGradientColors = null;
        return this;
    }

    public ShapeDrawableBuilder setSolidGradientColors(int startColor, int endColor) {
        mGradientColors = new int[]{startColor, endColor};
        return this;
    }

    public ShapeDrawableBuilder setStrokeColor(int color) {
        mStrokeColor = color;
        return this;
    }

    public void intoBackground() {
        GradientDrawable drawable;
        if (mGradientColors != null) {
            drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, mGradientColors);
        } else {
            drawable = new GradientDrawable();
            drawable.setColor(mSolidColor);
        }
        if (mStrokeColor != null) drawable.setStroke(mStrokeWidth, mStrokeColor);
        mView.setBackground(drawable);
    }
}
