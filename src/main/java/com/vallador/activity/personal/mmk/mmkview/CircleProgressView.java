/*
 * Draws a ring progress indicator. The constructor sizes both strokes from the screen density,
 * setSweepAngle clamps the angle and asks for a redraw, and onDraw fits a centred square ring into
 * the view. The grey full circle is drawn first so the coloured arc paints over it.
 */
package com.vallador.activity.personal.mmk.mmkview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度：灰色底环上画一段从顶部顺时针的彩色圆弧，角度由 setSweepAngle 给出（0–360）。
 */
public class CircleProgressView extends View {

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float sweepAngle;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12 dp converted to pixels. At density 3 the stroke is 36 px, and both paints use the
        // same width so the arc covers the ring exactly.
        float stroke = 12 * getResources().getDisplayMetrics().density;
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setStrokeWidth(stroke);
        bgPaint.setColor(Color.parseColor("#eeeeee"));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(stroke);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(Color.parseColor("#f47ba0"));
    }

    public void setSweepAngle(float sweepAngle) {
        // Out-of-range input is clamped: 400 becomes 360 and -10 becomes 0. invalidate then
        // schedules onDraw with the new angle.
        this.sweepAngle = Math.max(0, Math.min(360, sweepAngle));
        invalidate();
    }

    public float getSweepAngle() {
        return sweepAngle;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by half the stroke keeps the stroke inside the view. In a 300×200 view with a
        // 36 px stroke, half is 18 and size is 200, so oval = (68, 18, 232, 182).
        float half = bgPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        oval.set(half + (getWidth() - size) / 2, half + (getHeight() - size) / 2,
                (getWidth() + size) / 2 - half, (getHeight() + size) / 2 - half);
        canvas.drawArc(oval, 0, 360, false, bgPaint);
        // Android measures 0° at three o'clock, so starting at -90° puts the arc's start at the
        // top. A positive sweep runs clockwise.
        canvas.drawArc(oval, -90, sweepAngle, false, arcPaint);
    }
}
