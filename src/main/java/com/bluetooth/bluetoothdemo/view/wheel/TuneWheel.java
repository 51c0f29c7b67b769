/*
 * Shows a ruler of marks 0..100, slid so that the current value sits under a fixed middle
 * indicator, and turns horizontal drags into whole steps of that value. onTouchEvent measures drag
 * distance in mark spacings and calls setValue, which clamps and redraws. onDraw recomputes every
 * mark's x from value.
 */
package com.bluetooth.bluetoothdemo.view.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal ruler dragged sideways to pick a whole value from 0 to 100 (the heating minutes);
 * the middle mark shows the value. While changing is switched off, drags do nothing.
 */
public class TuneWheel extends View {
    private static final int MAX = 100;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float value;
    private boolean canChange = true;
    /**
     * The x where the last counted step happened, not necessarily the x of the previous event.
     */
    private float lastX;

    public TuneWheel(Context context) {
        this(context, null);
    }

    public TuneWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(2);
    }

    /** Clamped to 0..100. */
    public void setValue(int value) {
        this.value = Math.max(0, Math.min(MAX, value));
        invalidate();
    }

    public float getValue() {
        return value;
    }

    public void setIsCanChangeValue(boolean canChange) {
        this.canChange = canChange;
    }

    private float spacing() {
        return 10 * getResources().getDisplayMetrics().density;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canChange) {
            // Returning false leaves the gesture unconsumed, so its later events don't reach this
            // view.
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Dragging left raises the value and dragging right lowers it; steps truncate
                // toward zero. With 20 px spacing, a 45 px drag left gives 2 steps, and lastX
                // jumps to the current x, dropping the other 5 px. Below 20 px nothing changes and
                // lastX stays put, so small moves add up.
                int steps = (int) ((lastX - event.getX()) / spacing());
                if (steps != 0) {
                    setValue((int) value + steps);
                    lastX = event.getX();
                }
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float mid = getWidth() / 2f;
        float h = getHeight();
        paint.setColor(Color.GRAY);
        for (int i = 0; i <= MAX; i++) {
            // Mark i sits as many spacings from the middle as it is from value; marks past either
            // edge are skipped.
            float x = mid + (i - value) * spacing();
            if (x < 0 || x > getWidth()) {
                continue;
            }
            // Every tenth mark is drawn to half the height; the rest reach a quarter.
            canvas.drawLine(x, 0, x, i % 10 == 0 ? h / 2 : h / 4, paint);
        }
        paint.setColor(Color.rgb(0xF7, 0x8F, 0xA7));
        canvas.drawLine(mid, 0, mid, h * 0.6f, paint);
    }
}
