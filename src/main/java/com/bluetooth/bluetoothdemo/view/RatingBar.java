/*
 * Draws five star paths across its width, filling those whose index is below the rating, and turns
 * the horizontal touch position into a whole rating. Touch down is ignored; move and up both
 * update the rating, so a drag changes it live, and up also runs performClick. setStar is the
 * shared path for drawing a change, while the listener fires only from touch.
 */
package com.bluetooth.bluetoothdemo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of five stars; touching a star sets the rating to it (1-5), touching left of the first
 * clears it. The listener hears each change made by touch.
 */
public class RatingBar extends View {
    public interface OnRatingChangeListener {
        void onRatingChange(float rating);
    }

    private static final int STAR_COUNT = 5;
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint empty = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Stored as a float, but touch only produces whole numbers. A fractional value from setStar
     * fills the next whole star in onDraw, so 2.5 fills three.
     */
    private float star;
    private OnRatingChangeListener onRatingChangeListener;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        fill.setColor(Color.rgb(0xF7, 0x8F, 0xA7));
        empty.setColor(Color.LTGRAY);
        setClickable(true);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.onRatingChangeListener = listener;
    }

    /** Shows the given number of filled stars, clamped to 0..5; the listener is not told. */
    public void setStar(float star) {
        this.star = Math.max(0, Math.min(STAR_COUNT, star));
        invalidate();
    }

    public float getStar() {
        return star;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 24 dp per star, which is 48 px at density 2, so an unconstrained bar measures 240 by 48.
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size * STAR_COUNT, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // ACTION_DOWN falls through, yet the method still returns true so the view keeps receiving
        // the rest of the gesture.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_MOVE) {
            float cell = getWidth() / (float) STAR_COUNT;
            // Ceiling maps a touch to the star under it. With width 500 each cell is 100, so x 250
            // gives 3 and x 0 gives 0; a zero width before layout also gives 0.
            int rating = cell <= 0 ? 0 : (int) Math.ceil(event.getX() / cell);
            // Clamps touches outside the view, so a negative x gives 0 and one past the right edge
            // gives 5.
            rating = Math.max(0, Math.min(STAR_COUNT, rating));
            // Compares the whole rating with the stored float, so the listener fires only on a
            // real change.
            if (rating != star) {
                setStar(rating);
                if (onRatingChangeListener != null) {
                    onRatingChangeListener.onRatingChange(rating);
                }
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Runs click and accessibility handling, since this view consumes the touch
                // itself.
                performClick();
            }
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / (float) STAR_COUNT;
        // The radius fits the smaller of cell width and height, leaving a 10% margin.
        float r = Math.min(cell, getHeight()) / 2f * 0.9f;
        for (int i = 0; i < STAR_COUNT; i++) {
            canvas.drawPath(star(cell * i + cell / 2f, getHeight() / 2f, r), i < star ? fill : empty);
        }
    }

    private static Path star(float cx, float cy, float r) {
        Path path = new Path();
        for (int i = 0; i < 10; i++) {
            // Ten points 36 degrees apart, starting straight up. Even points sit on the outer
            // radius and odd ones at 40% of it, which gives five tips.
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float radius = i % 2 == 0 ? r : r * 0.4f;
            float x = cx + (float) (radius * Math.cos(angle));
            float y = cy + (float) (radius * Math.sin(angle));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        return path;
    }
}
