/*
 * Draws a single dashed line through the centre of the view, either horizontally or vertically.
 * Dash length, gap, thickness, colour and orientation are read from XML attributes once, in the
 * constructor, and kept in one Paint. Only the colour can change afterwards, through setBgColor.
 */
package com.vallador.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.vallador.R;

/**
 * 自定义的虚线 水平或者垂直的虚线
 */
public class DividerView extends View {

    /**
     * Compared with the orientation attribute value: 1 means vertical, 0 means horizontal.
     */
    public static int ORIENTATION_VERTICAL = 1;

    public static int ORIENTATION_HORIZONTAL = 0;

    private Paint mPaint;
    private int orientation;

    public DividerView(Context context) {
        this(context, null);
    }

    public DividerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int color;
        int dashGap;
        int dashWidth;
        int lineHeight;
        TypedArray a = context.getTheme().
                obtainStyledAttributes(attrs, R.styleable.DividerView, 0, 0);
        try {
            // Indices 0 to 4 follow the order of the DividerView styleable attributes. The
            // defaults are a 5px dash, a 5px gap, a 3px stroke, black, and horizontal.
            dashWidth = a.getDimensionPixelSize(0, 5);
            dashGap = a.getDimensionPixelSize(1, 5);
            lineHeight = a.getDimensionPixelSize(2, 3);
            color = a.getColor(3, Color.BLACK);
            orientation = a.getInt(4, ORIENTATION_HORIZONTAL);
        } finally {
            // The TypedArray is recycled in finally, so it is returned even if a read throws.
            a.recycle();
        }
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(lineHeight);
        // The intervals are {on, off} lengths, and a phase of 0 makes the line start with a dash.
        mPaint.setPathEffect(new DashPathEffect(new float[]{dashWidth, dashGap}, 0));
    }


    /**
     * Changes the dash colour, not the view background, and invalidate triggers a redraw with it.
     */
    public void setBgColor(int color) {
        mPaint.setColor(color);
        invalidate();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 沿视图中线绘制
        if (orientation == ORIENTATION_HORIZONTAL) {
            // The line runs at half the height, so a 10px-tall view draws it at y=5.
            float centerVertical = this.getHeight() * 0.5f;
            canvas.drawLine(0, centerVertical, this.getWidth(), centerVertical, mPaint);
        } else {
            float centerHorizontal = this.getWidth() * 0.5f;
            canvas.drawLine(centerHorizontal, 0, centerHorizontal, this.getHeight(), mPaint);
        }

    }
}
