/*
 * Draws a 270-degree arc track with a progress arc and a thumb, and turns touches into progress.
 * onTouchEvent converts every down, move, up and cancel into an angle, and updateOnTouch turns
 * that angle into 0..100. updateProgress then stores the value, tells the listener and redraws.
 * onStartTrackingTouch and onStopTrackingTouch frame each gesture.
 */
package com.bluetooth.bluetoothdemo.view.velocimeter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A circular seek bar: an arc from the bottom-left round to the bottom-right (270 degrees) on
 * which the progress (0-100) is dragged with a thumb.
 */
public class SeekArc extends View {
    public interface OnSeekArcChangeListener {
        void onProgressChanged(SeekArc seekArc, int progress, boolean fromUser);

        void onStartTrackingTouch(SeekArc seekArc);

        void onStopTrackingTouch(SeekArc seekArc);
    }

    private static final int MAX = 100;
    /**
     * Canvas angles run clockwise from the positive x axis because y grows downward. So 135 is
     * bottom-left, and 135 + 270 = 405, that is 45, is bottom-right.
     */
    private static final float START_ANGLE = 135;
    private static final float SWEEP_ANGLE = 270;
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private int mProgress;
    private OnSeekArcChangeListener listener;

    public SeekArc(Context context) {
        this(context, null);
    }

    public SeekArc(Context context, AttributeSet attrs) {
        super(context, attrs);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(8);
        arcPaint.setColor(Color.LTGRAY);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(8);
        progressPaint.setColor(Color.rgb(0xF7, 0x8F, 0xA7));
        thumbPaint.setColor(Color.WHITE);
    }

    public void setOnSeekArcChangeListener(OnSeekArcChangeListener listener) {
        this.listener = listener;
    }

    public int getmProgress() {
        return mProgress;
    }

    /**
     * Sets the progress, clamped to 0..100, and tells the listener (with fromUser as given).
     */
    public void updateProgress(int progress, boolean fromUser) {
        mProgress = Math.max(0, Math.min(MAX, progress));
        // The listener is called on every update, even when the value didn't change.
        if (listener != null) {
            listener.onProgressChanged(this, mProgress, fromUser);
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                updateOnTouch(event);
                break;
            case MotionEvent.ACTION_MOVE:
                updateOnTouch(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                updateOnTouch(event);
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                break;
        }
        // Returns true for every event so the view keeps receiving the rest of the gesture.
        return true;
    }

    private void updateOnTouch(MotionEvent event) {
        // atan2 gives -180..180 degrees around the centre, in the same clockwise frame used for
        // drawing.
        double angle = Math.toDegrees(Math.atan2(event.getY() - getHeight() / 2f, event.getX() - getWidth() / 2f));
        // Adding 720 keeps the value positive before the modulo, giving 0..360 measured from the
        // arc's start. A touch straight right (0) gives 225; a touch straight up (-90) gives 135.
        double fromStart = (angle - START_ANGLE + 720) % 360;
        // The gap is 270..360 and its middle, 315, is straight down. A touch straight down yields
        // 315 - 270 = 45, which is not below 45, so it snaps to 0.
        if (fromStart > SWEEP_ANGLE) {
            // in the gap at the bottom: snap to the nearer end
            fromStart = fromStart - SWEEP_ANGLE < (360 - SWEEP_ANGLE) / 2 ? SWEEP_ANGLE : 0;
        }
        // Example: 225 degrees from the start gives round(225 / 270 * 100) = 83, and 135 gives 50.
        updateProgress((int) Math.round(fromStart / SWEEP_ANGLE * MAX), true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Inset by 16 so that the 8 px stroke and the 12 px thumb stay inside the view.
        float r = Math.min(getWidth(), getHeight()) / 2f - 16;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        arcRect.set(cx - r, cy - r, cx + r, cy + r);
        canvas.drawArc(arcRect, START_ANGLE, SWEEP_ANGLE, false, arcPaint);
        float sweep = SWEEP_ANGLE * mProgress / MAX;
        canvas.drawArc(arcRect, START_ANGLE, sweep, false, progressPaint);
        // The thumb sits at the end of the progress arc, on the same radius.
        double thumb = Math.toRadians(START_ANGLE + sweep);
        canvas.drawCircle(cx + (float) (r * Math.cos(thumb)), cy + (float) (r * Math.sin(thumb)), 12, thumbPaint);
    }
}
