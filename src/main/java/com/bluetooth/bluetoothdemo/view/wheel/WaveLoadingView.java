/*
 * Draws a background disc, then the same disc in a fill colour clipped to its lower part in
 * proportion to progressValue, then two centred lines of text. The setters clamp the value or
 * replace null, then redraw.
 */
package com.bluetooth.bluetoothdemo.view.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round level gauge (the ring's battery): filled to progressValue percent, with a title in the
 * middle and one below it.
 */
public class WaveLoadingView extends View {
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progressValue;
    private String centerTitle = "";
    private String bottomTitle = "";

    public WaveLoadingView(Context context) {
        this(context, null);
    }

    public WaveLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        text.setTextAlign(Paint.Align.CENTER);
        text.setColor(Color.DKGRAY);
    }

    public void setCenterTitle(String title) {
        // Null becomes an empty string, so drawText never receives null.
        centerTitle = title == null ? "" : title;
        invalidate();
    }

    public String getCenterTitle() {
        return centerTitle;
    }

    public void setBottomTitle(String title) {
        bottomTitle = title == null ? "" : title;
        invalidate();
    }

    /** Clamped to 0..100. */
    public void setProgressValue(int progress) {
        progressValue = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgressValue() {
        return progressValue;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = Math.min(getWidth(), getHeight()) / 2f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        fill.setColor(Color.rgb(0xEE, 0xEE, 0xEE));
        canvas.drawCircle(cx, cy, r, fill);
        canvas.save();
        // Clip top: the disc's bottom is at cy + r, and each percent of the diameter raises the
        // line. With r 100, cy 100 and 30%, it is 200 - 60 = 140, so the lowest 60 px are filled.
        canvas.clipRect(0, cy + r - 2 * r * progressValue / 100f, getWidth(), getHeight());
        fill.setColor(Color.rgb(0x8F, 0xD3, 0xF7));
        canvas.drawCircle(cx, cy, r, fill);
        // Restored before the text so the titles aren't clipped.
        canvas.restore();
        text.setTextSize(r / 3);
        // Baseline offsets of r/9 and r/2 place the centre title near the middle and the bottom
        // title below it.
        canvas.drawText(centerTitle, cx, cy + r / 9, text);
        text.setTextSize(r / 5);
        canvas.drawText(bottomTitle, cx, cy + r / 2, text);
    }
}
