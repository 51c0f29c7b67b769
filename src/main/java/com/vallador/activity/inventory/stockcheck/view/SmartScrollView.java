/*
 * Extends ScrollView to report the scroll edges: after every scroll change it reports the top when
 * the offset is 0, or the bottom once the bottom of the view reaches the first child's measured
 * height. Reports repeat on every scroll event while the view stays at an edge, not once per
 * arrival.
 */
package com.vallador.activity.inventory.stockcheck.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that tells its listener when the content has been scrolled to the top or to the
 * bottom (the contract pop-up enables its confirm button once the text was read to the end).
 */
public class SmartScrollView extends ScrollView {

    public interface ISmartScrollChangedListener {
        void onScrolledToBottom();

        void onScrolledToTop();
    }

    private ISmartScrollChangedListener mSmartScrollChangedListener;

    public SmartScrollView(Context context) {
        super(context);
    }

    public SmartScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one and null stops the
     * callbacks.
     */
    public void setScanScrollChangedListener(ISmartScrollChangedListener listener) {
        mSmartScrollChangedListener = listener;
    }

    /** Whether the content is taller than the view, so that it can scroll at all. */
    public boolean isCanScrollVertical() {
        // canScrollVertically(1) asks about moving down and -1 about moving up; if either is
        // possible, the content is taller than the view.
        return canScrollVertically(1) || canScrollVertically(-1);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mSmartScrollChangedListener == null) {
            return;
        }
        // The top test runs first, so when the offset is 0 only onScrolledToTop fires, even if the
        // bottom test would also hold.
        if (getScrollY() == 0) {
            mSmartScrollChangedListener.onScrolledToTop();
        } else if (getChildCount() > 0 && getScrollY() + getHeight() >= getChildAt(0).getMeasuredHeight()) {
            mSmartScrollChangedListener.onScrolledToBottom();
        }
    }
}
