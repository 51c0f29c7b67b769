/*
 * Puts a ListView inside PullToRefreshBase and supplies the edge checks that decide when a pull
 * may start. isFirstItemVisible and isLastItemVisible are static so the grid variant shares them.
 * Scroll-state changes of the list come to this object, which asks the base to load when
 * scroll-load is on and the end is showing.
 */
package com.melvetix.ui.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.ListView;

/**
 * 包着一个 ListView 的下拉刷新控件；开启 setScrollLoadEnabled 后滚到最后一条停下就加载下一页
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> implements AbsListView.OnScrollListener {

    public PullToRefreshListView(Context context) {
        this(context, null);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context);
        listView.setOnScrollListener(this);
        return listView;
    }

    @Override
    protected boolean isReadyForPullDown() {
        return isFirstItemVisible(mRefreshableView);
    }

    @Override
    protected boolean isReadyForPullUp() {
        return isLastItemVisible(mRefreshableView);
    }

    /**
     * At the top only when row 0 is the first visible one and its top edge has not moved above the
     * top padding; with padding 8, a first child at top 8 passes and one at 3 fails. No adapter,
     * an empty adapter or no laid-out children count as ready, so an empty list can still be
     * pulled.
     */
    static boolean isFirstItemVisible(AbsListView view) {
        Adapter adapter = view.getAdapter();
        if (adapter == null || adapter.isEmpty() || view.getChildCount() == 0) {
            return true;
        }
        return view.getFirstVisiblePosition() == 0 && view.getChildAt(0).getTop() >= view.getPaddingTop();
    }

    /**
     * Needs the last adapter position visible and the last child's bottom within the height minus
     * bottom padding. With 20 items, height 800 and no padding, position 19 visible with bottom
     * 800 is ready, and bottom 830 is not. Empty cases count as ready, as for the top.
     */
    static boolean isLastItemVisible(AbsListView view) {
        Adapter adapter = view.getAdapter();
        if (adapter == null || adapter.isEmpty() || view.getChildCount() == 0) {
            return true;
        }
        int lastItemPosition = adapter.getCount() - 1;
        if (view.getLastVisiblePosition() < lastItemPosition) {
            return false;
        }
        View lastChild = view.getChildAt(view.getChildCount() - 1);
        return lastChild.getBottom() <= view.getHeight() - view.getPaddingBottom();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // IDLE and the start of a fling both check for the end.
        if (scrollState == SCROLL_STATE_IDLE || scrollState == SCROLL_STATE_FLING) {
            loadIfScrolledToEnd();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
