/*
 * A round check box that implements Checkable and animates its tick. Clicks and toggle() go
 * through setChecked(checked, true), which runs a ValueAnimator on mProgress and invalidates the
 * view on every frame. onDraw then draws the circle and the share of the tick path that matches
 * mProgress. setChecked(boolean) from Checkable jumps straight to the end state.
 */
package com.melvetix.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

/**
 * 带动画的圆形勾选框：选中时画出对勾，点击切换
 */
public class AnimCheckBox extends View implements Checkable {

    /**
     * The length of one full tick animation, in milliseconds.
     */
    private static final long DURATION = 300L;

    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mTick = new Path();
    private final Path mTickPart = new Path();
    private boolean mChecked;
    /** 0 shows no tick, 1 the whole tick. */
    private float mProgress;
    private ValueAnimator mAnimator;

    public AnimCheckBox(Context context) {
        this(context, null);
    }

    public AnimCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mCirclePaint.setStyle(Paint.Style.STROKE);
        mCirclePaint.setStrokeWidth(2 * density);
        mCirclePaint.setColor(Color.GRAY);
        mTickPaint.setStyle(Paint.Style.STROKE);
        mTickPaint.setStrokeWidth(2 * density);
        mTickPaint.setColor(Color.WHITE);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setChecked(!mChecked, true);
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 24dp square, for example 48 pixels at density 2, while resolveSize lets an
        // exact or smaller parent spec override it.
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    public void setChecked(boolean checked, boolean animation) {
        if (mAnimator != null) {
            // Cancelling first keeps an older animator from writing mProgress after the new state
            // is set.
            mAnimator.cancel();
        }
        mChecked = checked;
        float target = checked ? 1f : 0f;
        if (!animation) {
            mProgress = target;
            invalidate();
            return;
        }
        // Starting from the current mProgress lets a reversal continue from where it is:
        // unchecking at 0.4 animates from 0.4 to 0 over the full 300ms.
        mAnimator = ValueAnimator.ofFloat(mProgress, target);
        mAnimator.setDuration(DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mProgress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    @Override
    public void setChecked(boolean checked) {
        setChecked(checked, false);
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        setChecked(!mChecked, true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius leaves room for the stroke: a 48-pixel view with a stroke of 4 gives r = 24 -
        // 4 = 20.
        float r = Math.min(cx, cy) - mCirclePaint.getStrokeWidth();
        // Any progress above 0 fills the circle orange, so it turns orange as soon as checking
        // starts and stays orange until an uncheck animation reaches 0.
        mCirclePaint.setStyle(mProgress > 0 ? Paint.Style.FILL_AND_STROKE : Paint.Style.STROKE);
        mCirclePaint.setColor(mProgress > 0 ? Color.rgb(0xFF, 0x66, 0x00) : Color.GRAY);
        canvas.drawCircle(cx, cy, r, mCirclePaint);
        if (mProgress <= 0) {
            return;
        }
        mTick.reset();
        // With cx = cy = 24 and r = 20, the tick runs from (14, 24) down to (21.5, 30.7) and up to
        // (34, 17.3).
        mTick.moveTo(cx - r / 2, cy);
        mTick.lineTo(cx - r / 8, cy + r / 3);
        mTick.lineTo(cx + r / 2, cy - r / 3);
        PathMeasure measure = new PathMeasure(mTick, false);
        mTickPart.reset();
        // Copies the first mProgress fraction of the tick's length into mTickPart, so at 0.5 half
        // of the two strokes is drawn.
        measure.getSegment(0, measure.getLength() * mProgress, mTickPart, true);
        canvas.drawPath(mTickPart, mTickPaint);
    }
}
