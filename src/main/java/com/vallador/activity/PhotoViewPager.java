/*
 * Behaves as a plain ViewPager, except that an interception that throws IllegalArgumentException
 * is treated as no interception.
 */
package com.vallador.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 图片浏览的ViewPager：PhotoView 缩放时的多点触控会让 ViewPager 的拦截抛出
 * IllegalArgumentException（pointerIndex out of range），这里吞掉它，交给 PhotoView 处理。
 */
public class PhotoViewPager extends ViewPager {

    public PhotoViewPager(Context context) {
        super(context);
    }

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false leaves the event to the child PhotoView instead of the pager taking
            // it.
            return false;
        }
    }
}
