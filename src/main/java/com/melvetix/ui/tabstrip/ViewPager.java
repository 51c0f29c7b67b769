/*
 * ViewPager whose touch handling can be switched off with setScrollble; it starts enabled.
 */
package com.melvetix.ui.tabstrip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ViewPager extends androidx.viewpager.widget.ViewPager {


    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning true consumes the event without handing it to the superclass, so no swipe
        // happens; only onTouchEvent is gated.
        if (!scrollble)
            return true;
        return super.onTouchEvent(ev);
    }

    public boolean isScrollble() {
        return scrollble;
    }

    public void setScrollble(boolean scrollble) {
        this.scrollble = scrollble;
    }

    /*viewpager是否滚动，默认为能滚动*/
    private boolean scrollble = true;

}
