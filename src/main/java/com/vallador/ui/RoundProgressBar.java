/*
 * Draws everything in onDraw from the view size and the progress value. setProgress only stores a
 * clamped value and asks for a redraw. All sizes are worked out again each frame, so the ring
 * follows any view size.
 */
package com.vallador.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring-shaped progress: a grey ring, an arc for the progress (out of 100) and the percentage in the
 * middle.
 */
public class RoundProgressBar extends View {
    private static final int MAX = 100;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * Always within 0..100 once set through setProgress.
     */
    private int progress;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getProgress() {
        return progress;
    }

    /** Values outside 0..100 are clamped. May be called from any thread. */
    public void setProgress(int progress) {
        // For example, 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(MAX, progress));
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = 6 * getResources().getDisplayMetrics().density;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // Half the stroke is taken off so the ring stays inside the view: a 200 px square at
        // density 2 has a 12 px stroke and a radius of 94.
        float radius = Math.min(cx, cy) - stroke / 2;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setColor(Color.parseColor("#8C31FF"));
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // Starts at the top (-90 degrees) and sweeps clockwise; a progress of 25 gives a 90-degree
        // arc.
        canvas.drawArc(oval, -90, 360f * progress / MAX, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0);
        paint.setColor(Color.BLACK);
        // The text size scales with the ring at half the radius.
        paint.setTextSize(radius / 2);
        String text = progress + "%";
        // Centred horizontally by its measured width; setting the baseline a third of the text
        // size below centre puts the digits roughly in the middle.
        canvas.drawText(text, cx - paint.measureText(text) / 2, cy + paint.getTextSize() / 3, paint);
    }
}
