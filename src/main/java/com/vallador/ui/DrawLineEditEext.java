/*
 * EditText that draws a black line along its bottom edge after its normal text rendering.
 */
package com.vallador.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 重写编辑文本编辑框在底部加上一条线
 */
public class DrawLineEditEext extends EditText {

    private Paint paint=new Paint();

    public DrawLineEditEext(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.BLACK);
    }

    public DrawLineEditEext(Context context, AttributeSet attrs) {
        // Uses the platform edit-text style so the view keeps the standard EditText look and
        // behaviour.
        this(context,attrs,android.R.attr.editTextStyle);
    }

    public DrawLineEditEext(Context context) {
        this(context,null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawn two pixels above the bottom edge so it stays inside the view's bounds. The Paint
        // keeps the default stroke width of 0, which draws a one-pixel hairline.
        canvas.drawLine(0,getHeight()-2,getWidth()-2,getHeight()-2,paint);
    }
}
