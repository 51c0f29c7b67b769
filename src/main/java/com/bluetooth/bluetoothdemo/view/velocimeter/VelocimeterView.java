/*
 * Draws a gauge: a background arc of 270 degrees from bottom-left to bottom-right, a coloured arc
 * covering the value's share of it, and a needle pointing at that arc's end. setValue and setBlur
 * only store and redraw; blur lowers the alpha of all three parts.
 */
package com.bluetooth.bluetoothdemo.view.velocimeter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A dial with a needle showing a value from 0 to 100 over 270 degrees. Blurred, it is drawn faded:
 * the heating screen blurs it while the ring heats, when the value can't be changed.
 */
public class VelocimeterView extends View {
    private static final float MAX = 100;
    private final Paint dialPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint needlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float value;
    private boolean blur;

    public VelocimeterView(Context context) {
        this(context, null);
    }

    public VelocimeterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dialPaint.setStyle(Paint.Style.STROKE);
        dialPaint.setStrokeWidth(16);
        needlePaint.setStrokeWidth(6);
    }

    /** Clamped to 0..100. */
    public void setValue(float value) {
        this.value = Math.max(0, Math.min(MAX, value));
        invalidate();
    }

    public float getValue() {
        return value;
    }

    public void setBlur(boolean blur) {
        this.blur = blur;
        invalidate();
    }

    public boolean getBlur() {
        return blur;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The same alpha goes into every colour below, so blurred drawing fades evenly.
        int alpha = blur ? 0x66 : 0xFF;
        float r = Math.min(getWidth(), getHeight()) / 2f - 20;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        rect.set(cx - r, cy - r, cx + r, cy + r);
        dialPaint.setColor(Color.argb(alpha, 0xEE, 0xEE, 0xEE));
        canvas.drawArc(rect, 135, 270, false, dialPaint);
        dialPaint.setColor(Color.argb(alpha, 0xF7, 0x8F, 0xA7));
        canvas.drawArc(rect, 135, 270 * value / MAX, false, dialPaint);
        // Needle angle in canvas degrees, clockwise from the right: 0 points bottom-left (135), 50
        // gives 270, straight up, and 100 gives 405, bottom-right.
        double angle = Math.toRadians(135 + 270 * value / MAX);
        needlePaint.setColor(Color.argb(alpha, 0x99, 0x33, 0x66));
        // The needle reaches 80% of the radius, so it ends short of the arc.
        canvas.drawLine(cx, cy, cx + (float) (r * 0.8 * Math.cos(angle)), cy + (float) (r * 0.8 * Math.sin(angle)), needlePaint);
    }
}
