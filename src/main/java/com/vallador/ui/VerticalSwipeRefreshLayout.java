/*
 * Filters the touch stream before SwipeRefreshLayout sees it. For each gesture it remembers the x
 * position at ACTION_DOWN. Once the finger drifts sideways past the system touch slop, it declines
 * the rest of the gesture, so the base class never gets to intercept it. canChildScrollUp lets a
 * chosen view decide when a pull is allowed.
 */
package com.vallador.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * SwipeRefreshLayout that starts a pull only on a vertical drag (horizontal swipes stay with the
 * content), and that asks the view given to setScrollUpChild whether it can still scroll up.
 */
public class VerticalSwipeRefreshLayout extends SwipeRefreshLayout {
    private final int mTouchSlop;
    private float mPrevX;
    /**
     * Set on the first sideways move past the slop and kept until the next ACTION_DOWN.
     */
    private boolean mDeclined;
    private View mScrollUpChild;

    public VerticalSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public VerticalSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setScrollUpChild(View view) {
        mScrollUpChild = view;
    }

    @Override
    public boolean canChildScrollUp() {
        if (mScrollUpChild != null) {
            // -1 asks whether the view can scroll toward its top; while it can, no pull starts.
            return mScrollUpChild.canScrollVertically(-1);
        }
        return super.canChildScrollUp();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mPrevX = event.getX();
                mDeclined = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only the horizontal distance from the down point is compared. For example, with
                // a slop of 16 px, a drag 20 px sideways is declined even if it also moved down.
                if (mDeclined || Math.abs(event.getX() - mPrevX) > mTouchSlop) {
                    mDeclined = true;
                    // Returns false without calling super, so the base class gets no intercept
                    // events for the rest of this gesture.
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(event);
    }
}
