/*
 * Draws a progress ring as 180 evenly spaced one-degree ticks: a faint white layer around the
 * whole circle, with opaque white ticks on top for the filled share. The constructors set up the
 * paints and a 16-unit stroke, and `onMeasure` sizes the view as a square and sets the arc bounds.
 * `startProgress` animates `value`, a percentage, from 0 to the target and redraws on each frame.
 */
package com.bluetooth.bluetoothdemo.view;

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
    private static final int FEMALE_DEEP_COLOR = 0xFFFFFFFF;

    /**
     * This is the same white as the deep colour, with alpha 0x4C, so the track shows as faint
     * behind the filled ticks.
     */
    private static final int FEMALE_SHALLOW_COLOR = 0x4CFFFFFF;

    private Paint deepPaint;

    private Paint shallowPaint;

    private RectF rectF;

    private int strokeWidth;

    private float r;

    private float value = 0f;


    /**
     * This animates `value` from 0 to `progress` over 3 seconds with deceleration, then redraws
     * with each new value.
     */
    public void startProgress(int progress){
        value = 0;

        ObjectAnimator objectAnimator = new ObjectAnimator();
        objectAnimator = ObjectAnimator.ofFloat(SleepCircle.this, "circleView", 0, progress);
        objectAnimator.setDuration(3000);
        objectAnimator.setInterpolator(new DecelerateInterpolator());
        objectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                value = Float.parseFloat(animation.getAnimatedValue().toString());
                invalidate();
            }
        });
        objectAnimator.start();
    }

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
        // The stroke width is fixed when the view is built, and the arc bounds in `onMeasure` use
        // it.
        strokeWidth = DimensionUtils.getSizeInPixels(16f, context);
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
        float min = Math.min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        r = min / 2.0f;
        // The bounds are inset by half the stroke, so the stroke stays inside the square;
        // `strokeWidth / 2` is integer division.
        rectF.set(strokeWidth / 2, strokeWidth / 2, r * 2 - strokeWidth / 2, r * 2 - strokeWidth / 2);
        // `r` is cast before it is doubled, so r = 150.5 gives a 300-pixel side.
        setMeasuredDimension((int) r * 2, (int) r * 2);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 画浅色的圆环，用小格子模拟，而不是直接绘制一个比较粗的圆环
        for (float f = 0; f < 180; f++) {
            // Each tick is 1 degree wide and starts every 2 degrees, which leaves 1-degree gaps
            // between ticks.
            canvas.drawArc(rectF, f * 2, 1, false, shallowPaint);
        }

        // 画深色的圆弧
        for (float f = 0; f < value * 180 / 100; f++) {
            // With value 50, the loop runs for f from 0 to 89, drawing 90 ticks that span 180
            // degrees clockwise from the top (-90). A fractional bound such as 59.94 still draws
            // 60 ticks.
            canvas.drawArc(rectF, f * 2 - 90, 1, false, deepPaint);
        }
    }


}
