/*
 * Extends the platform Gallery so that it advances one item every three seconds and moves exactly
 * one item per fling. A Timer thread ticks every 3000 ms after an initial 3000 ms delay and posts
 * a message to mHandler. The handler runs on the thread that created the view and presses the
 * right or left key. On detach the timer is cancelled and queued ticks are dropped; the next
 * attach rebuilds the timer.
 */
package com.melvetix.ui.carousel;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;
import android.widget.SpinnerAdapter;

import java.util.Timer;
import java.util.TimerTask;

public class GalleryView extends Gallery {

    private static final int timerAnimation = 1;
    private Timer timer = new Timer();
    private boolean timerStopped;


    public GalleryView(Context context) {
        super(context);
        // This works because the field initializers for task and mHandler run before the
        // constructor body.
        timer.schedule(task, 3000, 3000);
    }

    public GalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        timer.schedule(task, 3000, 3000);
    }

    public GalleryView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        timer.schedule(task, 3000, 3000);
    }

    private boolean isScrollingLeft(MotionEvent e1, MotionEvent e2) {
        // A finger moving right means the previous item should show, so that gesture counts as a
        // left move.
        return e2.getX() > e1.getX();
    }

    @Override
    public void setAdapter(SpinnerAdapter adapter) {
        super.setAdapter(adapter);
    }

    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
            float velocityY) {
        int keyCode;
        if (isScrollingLeft(e1, e2)) {
            keyCode = KeyEvent.KEYCODE_DPAD_LEFT;
        } else {
            keyCode = KeyEvent.KEYCODE_DPAD_RIGHT;
        }
        // Turning the fling into a single key press moves one item instead of a momentum scroll,
        // and returning true consumes the gesture.
        onKeyDown(keyCode, null);
        return true;
    }


    /**
     * Stops the timer thread. Detaching from the window also stops it, and reattaching starts it again.
     */
    public void destroy() {
        timer.cancel();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (timerStopped) {
            timerStopped = false;
            // A cancelled Timer cannot schedule again, and a TimerTask cannot be scheduled twice,
            // so both are created fresh here.
            timer = new Timer();
            timer.schedule(newTask(), 3000, 3000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        timer.cancel();
        // Drops any tick already queued, so it cannot scroll the detached view.
        mHandler.removeMessages(timerAnimation);
        timerStopped = true;
    }

    private TimerTask newTask() {
        return new TimerTask() {
            @Override
            public void run() {
                // This runs on the timer thread, so it only posts a message; the scroll itself
                // happens on the handler's thread.
                mHandler.sendEmptyMessage(timerAnimation);
            }
        };
    }






     private final TimerTask task = newTask();


     // Auto-scrolls one item right, or back left once the last item is reached
     private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case timerAnimation:
                    if (getSelectedItemPosition() >= getCount() - 1) {
                        onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
                    } else {
                        onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
                    }
                    break;
                default:
                    break;
            }
        }

    };

}
