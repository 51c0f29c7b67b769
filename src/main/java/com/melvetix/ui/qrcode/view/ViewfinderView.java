/*
 * Draws a scan overlay on the camera preview: dimmed edges, a green square outline and a line that
 * moves down the square. Each onDraw advances the line and schedules a redraw of the square only,
 * 50 ms later, so the animation keeps itself going while the view is drawn.
 */
package com.melvetix.ui.qrcode.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * 盖在相机预览上的取景框：中间一个方框，框外压暗，框里一条上下移动的扫描线
 */
public final class ViewfinderView extends View {

    private static final long ANIMATION_DELAY = 50L;
    private static final int MASK_COLOR = 0x60000000;
    private static final int FRAME_COLOR = Color.GREEN;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect frame = new Rect();
    /**
     * 4 dp in pixels: how far the line moves per frame, twice its thickness and twice the border
     * width.
     */
    private final int lineStep;
    /**
     * -1, or any value outside the square, makes the next draw restart the line at the square's
     * top.
     */
    private int lineTop = -1;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        lineStep = (int) (4 * getResources().getDisplayMetrics().density);
    }

    /** Centred square of 5/8 of the shorter side. */
    private Rect getFrame() {
        // On a 1080 by 1920 view: size 675, left 202, top 622, so the square spans x 202 to 877
        // and y 622 to 1297.
        int size = Math.min(getWidth(), getHeight()) * 5 / 8;
        int left = (getWidth() - size) / 2;
        int top = (getHeight() - size) / 2;
        // Reuses one Rect to avoid allocating on every draw.
        frame.set(left, top, left + size, top + size);
        return frame;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Rect frame = getFrame();
        // Zero size before layout gives an empty frame; nothing is drawn and no redraw is
        // scheduled.
        if (frame.isEmpty()) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(MASK_COLOR);
        // Four strips around the square: full-width top and bottom, with left and right at the
        // square's height, so the square itself stays undimmed.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        paint.setColor(FRAME_COLOR);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(lineStep / 2f);
        canvas.drawRect(frame, paint);

        // Wraps the line to the top once it passes the bottom; at density 3 a step is 12 px, so a
        // 675 px square takes 57 frames, about 2.9 s.
        if (lineTop < frame.top || lineTop >= frame.bottom) {
            lineTop = frame.top;
        }
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(frame.left + lineStep, lineTop, frame.right - lineStep, lineTop + lineStep / 2f, paint);
        lineTop += lineStep;
        // Invalidates only the square, since the mask does not change between frames.
        postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
    }

    /** Redraws the frame, e.g. when scanning starts again. */
    public void drawViewfinder() {
        // Resetting lineTop sends the line back to the top on the next draw.
        lineTop = -1;
        invalidate();
    }
}
