/*
 * An image view that handles its own touches. ACTION_DOWN records the raw screen point, and
 * ACTION_MOVE moves the view once the finger has gone more than 5 px on either axis. ACTION_UP
 * clicks only if no drag happened. Raw coordinates are used because the view moves under the
 * finger, which would shift view-relative coordinates.
 */
package com.vallador.activity.clockin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A floating image that the user can drag around inside its parent; a short touch without
 * movement is a normal click.
 */
public class DragView extends AppCompatImageView {
    private float lastX;
    private float lastY;
    /**
     * Set by the first move past the threshold and kept until the next ACTION_DOWN, so a finger
     * that drags and then returns still does not click.
     */
    private boolean dragged;

    public DragView(Context context) {
        super(context);
    }

    public DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                dragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - lastX;
                float dy = event.getRawY() - lastY;
                // Until dragging starts, lastX stays at the down point, so small moves add up.
                // From x 100, a move to 103 gives 3, but a later move to 106 gives 6 and starts
                // the drag.
                if (Math.abs(dx) > 5 || Math.abs(dy) > 5) {
                    dragged = true;
                }
                if (dragged) {
                    moveBy(dx, dy);
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!dragged) {
                    performClick();
                }
                break;
            default:
                break;
        }
        // Returning true keeps this view receiving the rest of the gesture after ACTION_DOWN.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Moves the view, keeping it inside its parent's bounds. */
    private void moveBy(float dx, float dy) {
        float x = getX() + dx;
        float y = getY() + dy;
        if (getParent() instanceof ViewGroup) {
            View parent = (View) getParent();
            // Clamps the view to stay fully inside its parent: with a 1080-wide parent and a
            // 200-wide view, x stays within 0..880.
            x = Math.max(0, Math.min(x, parent.getWidth() - getWidth()));
            y = Math.max(0, Math.min(y, parent.getHeight() - getHeight()));
        }
        setX(x);
        setY(y);
    }
}
