/*
 * An ImageView that, after drawing its image as usual, paints a filled circle over it.
 * onSizeChanged puts the centre at about ten seventeenths of the width and half the height, and
 * onDraw fills a circle of mCircleRadius there in a fixed purple. The setters only assign fields
 * and do not call invalidate, so a change shows on the next redraw, and the next size change
 * overwrites any centre set by hand.
 */
package com.vallador.activity.personal.ansunknow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.melvetix.utils.DeviceHelper;

/**
 * 绘制圆圈的View
 */
public class MyCicleView extends ImageView {
    private static final float C = 0.55191505F;
    private boolean isCenter;
    private long currentTimeMillis;

    public boolean isCenter() {
        return isCenter;
    }

    public void setCenter(boolean center) {
        isCenter = center;
    }

    private int lastX, lastY;
    private ImageView imageView;
    private int offX;
    private int offY;

    private PointF mCenter = new PointF(0F, 0F);

    private int mCenterX;

    private int mCenterY;

    /**
     * Converted once at construction, from 20 dp to pixels; getContext() is usable here because
     * field initialisers run after the superclass constructor.
     */
    private float mCircleRadius = DeviceHelper.dip2px(getContext(), 20); // 圆的半径

    private float mDuration = 1000;// 动画时长

    private float mCurrent = 0;// 当前的时间

    private float mCount = 20;// 分段数目

    /**
     * Depends on the two fields above being initialised first: 1000 / 20 gives 50.
     */
    private float mPiece = mDuration / mCount;// 分段时间片

    private Paint mPaint;// 画笔

    public MyCicleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(60);
        mPaint.setAntiAlias(true);
    }

    public MyCicleView(Context context) {
        this(context, null);
    }

    public Paint getmPaint() {
        return mPaint;
    }

    public int getmCenterX() {
        return mCenterX;
    }

    public void setmCenterX(int mCenterX) {
        this.mCenterX = mCenterX;
    }

    public int getmCenterY() {
        return mCenterY;
    }

    public void setmCenterY(int mCenterY) {
        this.mCenterY = mCenterY;
    }

    public float getmCircleRadius() {
        return mCircleRadius;
    }

    public void setmCircleRadius(float mCircleRadius) {
        this.mCircleRadius = mCircleRadius;
    }

    /**
     * A replaced paint still gets its colour and stroke width overwritten in every onDraw.
     */
    public void setmPaint(Paint mPaint) {
        this.mPaint = mPaint;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        // Integer division happens before the multiply, so w = 340 gives 20 * 10 = 200, and w =
        // 350 also gives 200.
        mCenterX = w / 17 * 10;
        mCenterY = h / 2;
    }

    @Override
    protected void onDraw(Canvas canvas){
        super.onDraw(canvas);
        // The stroke width only matters if the paint's style is changed from FILL to a stroke
        // style.
        mPaint.setColor(Color.parseColor("#760099"));
        mPaint.setStrokeWidth(8);
        canvas.drawCircle(mCenterX,mCenterY,mCircleRadius,mPaint);
    }

}
