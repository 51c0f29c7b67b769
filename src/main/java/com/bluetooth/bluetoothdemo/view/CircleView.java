/*
 * Draws a cycle ring where one lap of the circle is `max` days, with 0 degrees at the top and
 * angles growing clockwise. The current day is marked by a dot at its position. A green arc covers
 * the days left in the lap, an orange arc covers the band from day max-19 to max-9, and a red arc
 * covers the last `period` days. `setVaule` sets the lap length and the red span. `startcircle`
 * animates `day` from 0 and redraws on each frame. Drawing depends on `r` and `r2`, which
 * `onMeasure` sets, so measuring must come before the first draw.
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

import com.bluetooth.bluetoothdemo.R;

public class CircleView extends View {

    private RectF rectF = new RectF();
    private float r; //总半径
    private float r2; //小半径
    /**
     * `max` is the number of days in one lap, `period` is the number of days in the red end span,
     * and `day` is the animated current position; all three are in days, not degrees.
     */
    private int max = 28;
    private float period = 5;
    private float day = 0;
    private Paint backgroundPaint, redPaint, greenPaint, orangePaint, greenItemPaint, redItemPaint, orangeItemPaint;

    public CircleView(Context context) {
        super(context);
    }

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The integer division truncates, so a 301-pixel side gives r = 150 and a 300x300 view.
        r = Math.min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec)) / 2;
        // `r2` is both the dot radius and half the stroke width; the ring is centred at r - r2, so
        // its outer edge touches the view bounds.
        r2 = r / 10;
        setMeasuredDimension((int) (r * 2), (int) (r * 2));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The paints are rebuilt on every frame because their stroke width comes from `r2`, which
        // is only known after measuring.
        initPaint();
        canvas.drawCircle(r, r, r - r2, backgroundPaint);
        rectF.set(r2, r2, 2 * r - r2, 2 * r - r2);
        // Once `day` passes `max`, only the grey ring from the line above is drawn.
        if (day <= max) {
            canvas.drawCircle(r, r, r - r2, backgroundPaint);
            // `drawArc` counts 270 as the top. Starting at today's angle and sweeping the rest of
            // the lap draws the remaining days; with max 28 and day 7 it runs from 360 (90 degrees
            // clockwise from the top) for 270 degrees.
            canvas.drawArc(rectF, 270 + day * 360 / max, (360 - day * 360 / max), false, greenPaint);
            canvas.drawCircle(xOff(day * 360 / max), yOff(day * 360 / max), r2, greenItemPaint);
            // The orange band exists only until day max-9. With max 28, the full band covers days
            // 9 to 19, which is 3600/max degrees, or ten days' worth of arc.
            if(day <= max-14+5){
                if(day < max-14-5){
                    canvas.drawArc(rectF, ((max-19f)*360f/max-90), 3600f/max,false, orangePaint);
                    canvas.drawCircle(xOff((max-19f)*360f/max),yOff((max-19f)*360f/max),r2,orangeItemPaint);
                }else {
                    // Inside the band, orange starts at today and sweeps max-9-day days, which
                    // ends at day max-9.
                    canvas.drawArc(rectF, day * 360 / max + 270, (max-9-day)*360/max,false, orangePaint);
                    canvas.drawCircle(xOff(day*360/max),yOff(day*360/max),r2,orangeItemPaint);
                }
                // This green dot marks day max-9, the end of the orange band.
                canvas.drawCircle(xOff((max-9f)*360f/max),yOff((max-9f)*360f/max),r2,greenItemPaint);
            }
            // In the last `period` days, red replaces the green arc from today to the top and
            // moves the red dot to today's position.
            if (day > max-period) {
                canvas.drawArc(rectF, 270 + day * 360 / max, 360 - day * 360 / max, false, redPaint);
                canvas.drawCircle(xOff(day * 360 / max), yOff(day * 360 / max), r2, redItemPaint);
            }else {
                // Before that, red fixes the final `period` days, ending at the top; with max 28
                // and period 5 it starts about 64 degrees before the top.
                canvas.drawArc(rectF, 270 - period*360/max, period*360/max, false, redPaint);
                canvas.drawCircle(xOff(360-period*360/max),yOff(360-period*360/max) , r2, redItemPaint);
            }
            // The red dot at (r, r2) marks the top, which is the same point as xOff(0), yOff(0).
            canvas.drawCircle(r, r2, r2, redItemPaint);
        }
    }

    private void initPaint() {
        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(getResources().getColor(R.color.circle_grey));
        backgroundPaint.setStrokeWidth(2 * r2);
        backgroundPaint.setStyle(Paint.Style.STROKE);

        redPaint = new Paint();
        redPaint.setAntiAlias(true);
        redPaint.setColor(getResources().getColor(R.color.circle_red));
        redPaint.setStrokeWidth(2 * r2);
        redPaint.setStyle(Paint.Style.STROKE);

        greenPaint = new Paint();
        greenPaint.setAntiAlias(true);
        greenPaint.setColor(getResources().getColor(R.color.circle_green));
        greenPaint.setStrokeWidth(2 * r2);
        greenPaint.setStyle(Paint.Style.STROKE);

        orangePaint = new Paint();
        orangePaint.setAntiAlias(true);
        orangePaint.setColor(getResources().getColor(R.color.circle_orange));
        orangePaint.setStrokeWidth(2 * r2);
        orangePaint.setStyle(Paint.Style.STROKE);

        redItemPaint = new Paint();
        redItemPaint.setAntiAlias(true);
        redItemPaint.setColor(getResources().getColor(R.color.circle_red));
        redItemPaint.setStyle(Paint.Style.FILL);

        greenItemPaint = new Paint();
        greenItemPaint.setAntiAlias(true);
        greenItemPaint.setColor(getResources().getColor(R.color.circle_green));
        greenItemPaint.setStyle(Paint.Style.FILL);


        orangeItemPaint = new Paint();
        orangeItemPaint.setAntiAlias(true);
        orangeItemPaint.setColor(getResources().getColor(R.color.circle_orange));
        orangeItemPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * The angle is measured clockwise from the top. Shifting by -90 degrees and using the downward
     * screen y axis gives i = 90 at (2r - r2, r), the right edge of the ring.
     */
    private float xOff(float i) {
        return (float) (r + (r - r2) * Math.cos(Math.toRadians(i - 90)));
    }

    private float yOff(float i) {
        return (float) (r + (r - r2) * Math.sin(Math.toRadians(i - 90)));
    }

    /**
     * This animates `day` from 0 to `time` over 3 seconds, decelerating as it goes. Each frame's
     * value is parsed into `day` and a redraw is requested.
     */
    public void startcircle(float time) {
        day = 0;
        ObjectAnimator objectAnimator = new ObjectAnimator();
        objectAnimator = ObjectAnimator.ofFloat(CircleView.this, "circleView", 0, time);
        objectAnimator.setDuration(3000);
        objectAnimator.setInterpolator(new DecelerateInterpolator());
        objectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                day = Float.parseFloat(animation.getAnimatedValue().toString());
                invalidate();
            }
        });
        objectAnimator.start();
    }

    /**
     * This stores a new lap length and red span and schedules a redraw through `postInvalidate`,
     * which can be called off the UI thread.
     */
    public void setVaule(float period,int max){
        this.period = period;
        this.max = max;
        postInvalidate();
    }


}
