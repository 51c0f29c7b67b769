/*
 * A ring-shaped progress view built from short dashes: a translucent white ring of one-degree arcs
 * spaced two degrees apart, overlaid by solid white dashes that run clockwise from the top.
 * startProgress animates the shared value field from 0 to a percentage over three seconds, and
 * each animation frame redraws the view, so the solid dashes grow as value rises.
 */
package com.bluetooth.bluetoothdemo.view.calendar;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.bluetooth.bluetoothdemo.utils.DimensionUtils;

public class SleepCircle extends View {

    /**
     * Progress as a percentage; 100 fills the whole ring with solid dashes.
     */
    private float value = 0;

    private RectF rectF;

    // 半径
    private float radius;
    // 笔画宽度
    private int strokeWidth;

    private static final int FEMALE_SHALLOW_COLOR = 0x4CFFFFFF;
    private static final int FEMALE_DEEP_COLOR = 0xffffffff;

    private Paint shallowPaint;
    private Paint deepPaint;

    public SleepCircle(Context context) {
        super(context);
        initPaint(context);
    }

    public SleepCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    public SleepCircle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }

    private void initPaint(Context context) {
        // Both paints share this width, and onMeasure uses it to inset the arc bounds.
        strokeWidth = DimensionUtils.getSizeInPixels(16, context);
        rectF = new RectF();

        shallowPaint = new Paint();
        shallowPaint.setColor(FEMALE_SHALLOW_COLOR);
        shallowPaint.setAntiAlias(true);
        shallowPaint.setStyle(Paint.Style.STROKE);
        shallowPaint.setStrokeWidth(strokeWidth);

        deepPaint = new Paint();
        deepPaint.setColor(FEMALE_DEEP_COLOR);
        deepPaint.setAntiAlias(true);
        deepPaint.setStyle(Paint.Style.STROKE);
        deepPaint.setStrokeWidth(strokeWidth);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        float width = MeasureSpec.getSize(widthMeasureSpec);
        float height = MeasureSpec.getSize(heightMeasureSpec);
        // Keeps the view square on the smaller side; for example, 300x200 gives a radius of 100
        // and a 200x200 view.
        radius = Math.min(width, height) / 2;
        // Insets by half the stroke, using integer division, so the stroke stays inside the
        // bounds; a 32px stroke with radius 100 gives (16,16,184,184).
        rectF.set(strokeWidth / 2, strokeWidth / 2, radius * 2 - strokeWidth / 2,
                radius * 2 - strokeWidth / 2);
        setMeasuredDimension((int) radius * 2, (int) radius * 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 底层半透明白色
        for (float i = 0; i < 180; i += 1.0f) {
            // 180 one-degree arcs starting at 0, 2, …, 358 degrees leave a one-degree gap after
            // each dash.
            canvas.drawArc(rectF, 2 * i, 1.0f, false, shallowPaint);
        }
        // 顶层白色进度
        for (float i = 0; i < value * 180 / 100; i += 1.0f) {
            // Starting at -90 puts the first dash at the top. Because -90 is even, each solid dash
            // lands on a translucent one.
            canvas.drawArc(rectF, 2 * i - 90, 1.0f, false, deepPaint);
        }
    }

    public void startProgress(int progress) {
        // Resets the ring to empty before the new animation starts.
        value = 0;
        ObjectAnimator circle = new ObjectAnimator();
        circle = ObjectAnimator.ofFloat(this, "circleView", 0, progress);
        circle.setDuration(3000);
        circle.setInterpolator(new DecelerateInterpolator());
        circle.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Copying the animated value and invalidating on each frame is what drives onDraw.
                value = Float.parseFloat(animation.getAnimatedValue().toString());
                invalidate();// 组件更新
            }
        });
        circle.start();
    }
}
