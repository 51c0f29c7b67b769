/*
 * Puts a GridView inside PullToRefreshBase, borrowing the ListView helpers for the top and end
 * checks and listening to the grid's scroll states so scroll-load can fire.
 */
package com.melvetix.ui.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.GridView;

/**
 * 包着一个 GridView 的下拉刷新控件，滚动加载同 PullToRefreshListView
 */
public class PullToRefreshGridView extends PullToRefreshBase<GridView> implements AbsListView.OnScrollListener {

    public PullToRefreshGridView(Context context) {
        this(context, null);
    }

    public PullToRefreshGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected GridView createRefreshableView(Context context, AttributeSet attrs) {
        GridView gridView = new GridView(context);
        // Registered during the base constructor; the listener is this object, which already
        // exists at that point.
        gridView.setOnScrollListener(this);
        return gridView;
    }

    @Override
    protected boolean isReadyForPullDown() {
        return PullToRefreshListView.isFirstItemVisible(mRefreshableView);
    }

    @Override
    protected boolean isReadyForPullUp() {
        return PullToRefreshListView.isLastItemVisible(mRefreshableView);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Checks on IDLE and also when a fling begins, so with scroll-load on, a fling started
        // with the end already in view loads at once.
        if (scrollState == SCROLL_STATE_IDLE || scrollState == SCROLL_STATE_FLING) {
            loadIfScrolledToEnd();
        }
    }

    /**
     * Left empty: loading is decided only on scroll-state changes.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
