/*
 * Decides on each move event whether to intercept, using the distance from the last down event.
 */
package com.vallador.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.core.widget.NestedScrollView;

/**
 * Scroll view for pages holding RecyclerViews: it takes over a drag only when it is mostly
 * vertical, so horizontal lists inside keep their own swipes.
 */
public class RecyclerScrollView extends NestedScrollView {
    private final int touchSlop;
    private float downX, downY;

    public RecyclerScrollView(Context context) {
        this(context, null);
    }

    public RecyclerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = e.getX();
                downY = e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(e.getX() - downX);
                float dy = Math.abs(e.getY() - downY);
                // Takes the gesture once it is more vertical than horizontal and past the touch
                // slop: with a slop of 16, a move of dy 30 and dx 10 is taken.
                if (dy > touchSlop && dy > dx) {
                    return true;
                }
                // A mostly horizontal move stays with the child, e.g. dx 20 and dy 5.
                if (dx > dy) {
                    return false;
                }
                break;
        }
        // Down events, small vertical moves and equal distances fall through to NestedScrollView's
        // own handling.
        return super.onInterceptTouchEvent(e);
    }
}
