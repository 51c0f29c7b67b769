/*
 * ReplacementSpan that reserves the text's width plus padding on both sides. It draws a rounded
 * background over that width from the line's top to its bottom, then the text inset by the
 * padding. The padding of 4 dp and the radius of 3 dp are turned into pixels once, in the
 * constructor.
 */
package com.vallador.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import com.melvetix.utils.DeviceHelper;

/**
 * Draws the spanned text as a tag: the text in textColor on a rounded rectangle of bgColor.
 */
public class RoundBackgroundColorSpan extends ReplacementSpan {

    private final int bgColor;
    private final int textColor;
    private final int padding;
    private final int radius;

    public RoundBackgroundColorSpan(Context context, int bgColor, int textColor) {
        this.bgColor = bgColor;
        this.textColor = textColor;
        this.padding = DeviceHelper.dip2px(context, 4);
        this.radius = DeviceHelper.dip2px(context, 3);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // fm is left untouched, so the line keeps the text's own height.
        return (int) paint.measureText(text, start, end) + 2 * padding;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // The shared Paint's colour is saved and restored, so text drawn after the span keeps its
        // colour.
        int color = paint.getColor();
        paint.setColor(bgColor);
        // getSize is reused so the background covers exactly the width reserved for the span.
        canvas.drawRoundRect(new RectF(x, top, x + getSize(paint, text, start, end, null), bottom), radius, radius, paint);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x + padding, y, paint);
        paint.setColor(color);
    }
}
