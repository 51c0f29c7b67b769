/*
 * Clips the whole view, background included, to the circle inscribed in its bounds. Each draw
 * rebuilds a circular path from the current size, clips the canvas to it, lets ImageView draw,
 * then restores the canvas.
 */
package com.melvetix.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形头像：把图片和背景裁成控件内切的圆
 */
public class RoundImageView extends ImageView {

    private final Path mClip = new Path();

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void draw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        mClip.reset();
        // The circle is centred, with a radius of half the shorter side: a 200×120 view gets a
        // circle at (100, 60) with radius 60.
        mClip.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(mClip);
        super.draw(canvas);
        canvas.restoreToCount(save);
    }
}
