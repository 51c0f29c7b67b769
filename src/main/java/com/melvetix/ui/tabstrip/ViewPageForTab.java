/*
 * ViewPager variant that ignores touch unless setScrollable(true) has been called, since scrolling
 * starts disabled.
 */
package com.melvetix.ui.tabstrip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ViewPageForTab extends ViewPager {
    public ViewPageForTab(Context context) {
        super(context);
    }

    public ViewPageForTab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollable(boolean scrollable) {
        isScrollable = scrollable;
    }

    /*viewpager是否滚动，默认为不能滚动*/
    private boolean isScrollable = false;


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false from both touch methods means the pager neither swipes nor claims the
        // touches, leaving them to its children or parents.
        if (!isScrollable) return false;
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isScrollable) return false;
        return super.onInterceptTouchEvent(ev);

    }
}
