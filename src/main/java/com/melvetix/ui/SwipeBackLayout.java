/*
 * Lets the user close an activity by dragging its content right from the left edge.
 * attachToActivity moves the decor view's content under this layout. onInterceptTouchEvent takes a
 * gesture only when it starts in the edge strip and moves right, and onTouchEvent then slides the
 * content and, on release, either finishes the activity or puts the content back.
 */
package com.melvetix.ui;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 右滑返回：从屏幕左边缘向右拖动内容，松手时超过宽度的三分之一就关闭 Activity，否则弹回。
 */
public class SwipeBackLayout extends FrameLayout {

    private Activity mActivity;
    private View mContent;
    private boolean mEnable = true;
    private boolean mDragging;
    private float mDownX;
    private final int mEdgeSize;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The edge strip is 20 dp wide, converted to pixels.
        mEdgeSize = (int) (20 * getResources().getDisplayMetrics().density);
    }

    /**
     * Moves the window's content into this layout and puts this layout into the decor view.
     */
    public void attachToActivity(Activity activity) {
        mActivity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The decor's first child holds the window content; it becomes this layout's only child
        // and the view that gets translated.
        View decorChild = decor.getChildAt(0);
        decor.removeView(decorChild);
        addView(decorChild);
        mContent = decorChild;
        decor.addView(this);
    }

    public void setEnableGesture(boolean enable) {
        mEnable = enable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mEnable || mContent == null) {
            return false;
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            // A gesture counts only if it starts within mEdgeSize of the left edge, and the flag
            // stays set until release, cancel or the next down.
            mDragging = mDownX < mEdgeSize;
        }
        // Down events are never taken, so children still receive taps; the gesture is taken on the
        // first move to the right of the down point.
        return mDragging && ev.getAction() == MotionEvent.ACTION_MOVE && ev.getX() > mDownX;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mDragging) {
            return super.onTouchEvent(ev);
        }
        // Clamped at 0, so dragging left of the start point never moves the content left.
        float dx = Math.max(0, ev.getX() - mDownX);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                mContent.setTranslationX(dx);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                // Only a release past a third of the width closes the activity: at 1080 px wide, a
                // release 400 px right finishes and 300 px sets the content back at once; a cancel
                // always sets it back.
                if (ev.getAction() == MotionEvent.ACTION_UP && dx > getWidth() / 3f) {
                    mActivity.finish();
                } else {
                    mContent.setTranslationX(0);
                }
                break;
        }
        return true;
    }
}
