/*
 * Draws a circular water gauge. setWaterProgress clamps the level and asks for a redraw. onDraw
 * then rebuilds the circle and wave paths from the current size, fills the wave clipped to the
 * circle, strokes the circle's outline on top, and writes the number in the middle.
 */
package com.bluetooth.bluetoothdemo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round water gauge: the water stands at waterProgress percent (0-100) with a wave on top, and
 * the value is written in the middle.
 */
public class WaveView extends View {
    private final Paint water = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Percent full, kept in 0..100 by setWaterProgress.
     */
    private int waterProgress;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        water.setColor(Color.rgb(0xF7, 0x8F, 0xA7));
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(4);
        border.setColor(Color.rgb(0xF7, 0x8F, 0xA7));
        text.setColor(Color.WHITE);
        text.setTextAlign(Paint.Align.CENTER);
    }

    /** Clamped to 0..100. */
    public void setWaterProgress(int progress) {
        waterProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getWaterProgress() {
        return waterProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float r = size / 2f;
        Path circle = new Path();
        // The radius is inset by 2, half the border's stroke width of 4, so the whole outline
        // stays inside the view.
        circle.addCircle(getWidth() / 2f, getHeight() / 2f, r - 2, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(circle);
        // Water surface y: the circle's bottom is at height/2 + r, and each percent raises the
        // surface by size/100. For example, a 200 by 200 view at 25 puts it at 100 + 100 - 50 =
        // 150.
        float level = getHeight() / 2f + r - size * waterProgress / 100f;
        Path wave = new Path();
        wave.moveTo(0, level);
        for (int x = 0; x <= getWidth(); x += 4) {
            // A sine wave with an amplitude of 3% of size and one full period per size pixels,
            // sampled every 4 px. The path is then closed along the view's bottom edge so it fills
            // downward.
            wave.lineTo(x, level + (float) (size * 0.03 * Math.sin(x * 2 * Math.PI / size)));
        }
        wave.lineTo(getWidth(), getHeight());
        wave.lineTo(0, getHeight());
        wave.close();
        canvas.drawPath(wave, water);
        canvas.restore();
        canvas.drawPath(circle, border);
        text.setTextSize(size / 4f);
        // Above half, the number sits on water and turns white; otherwise it is dark grey on the
        // empty part.
        text.setColor(waterProgress > 50 ? Color.WHITE : Color.DKGRAY);
        canvas.drawText(String.valueOf(waterProgress), getWidth() / 2f, getHeight() / 2f + size / 12f, text);
    }
}
