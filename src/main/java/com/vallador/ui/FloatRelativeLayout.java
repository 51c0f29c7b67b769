/*
 * Lets a drag anywhere on the layout move its first child. Each move adds the finger's movement to
 * that child's translation. A touch that lifts within 200ms of going down is treated as a click.
 * lastX and lastY keep the raw screen position of the previous event and are updated at the end of
 * every event, so each move measures from the event before it.
 */
package com.vallador.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.nineoldandroids.view.ViewHelper;

/**
 * 可拖动第一个子视图的布局，短按视为点击
 */
public class FloatRelativeLayout extends RelativeLayout {


    private int lastY;
    private int lastX;
    private int offX;
    private int offY;
    private long currentTimeMillis;

    public FloatRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FloatRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 1);
    }

    public FloatRelativeLayout(Context context) {
        this(context, null);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw screen coordinates are used so that moving the child does not shift the reference
        // point for the next delta.
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();


        switch (event.getAction()) {
//            当屏幕检测到第一个触点按下之后就会触发到这个事件
            case MotionEvent.ACTION_DOWN:
                currentTimeMillis = System.currentTimeMillis();

                break;
//           当触点在屏幕上移动时触发
            case MotionEvent.ACTION_MOVE:

                // The delta is taken since the previous event, which for the first move is the
                // down event. For example, lastX 100 and rawX 112 give offX 12, and the child's
                // translationX grows by 12.
                offX = rawX - lastX;
                offY = rawY - lastY;

                int left = (int) (ViewHelper.getTranslationX(getChildAt(0)) + offX);
                int top = (int) (ViewHelper.getTranslationY(getChildAt(0)) + offY);

                ViewHelper.setTranslationX(getChildAt(0), left);
                ViewHelper.setTranslationY(getChildAt(0), top);
                break;
//            当屏幕上的最后一个触点移开时触发
            case MotionEvent.ACTION_UP:
                long l = System.currentTimeMillis();
                // Only the elapsed time is checked, so a drag that finishes within 200ms also
                // counts as a click.
                if (l - currentTimeMillis < 200) {
                    performClick();
                    setClickable(true);

                }

                break;
        }
        this.lastX = rawX;
        this.lastY = rawY;
        // Returning true consumes the whole gesture, so move and up events keep arriving here.
        return true;
    }
}
