/*
 * Stacks a header strip, the subclass's scrolling content and a footer strip, and turns vertical
 * drags at either end into refresh and load requests. onInterceptTouchEvent takes the touch over
 * once a drag in an allowed direction passes the touch slop, and onTouchEvent then stretches the
 * header or footer to half the finger distance. Releasing past the loading height makes
 * startRefreshing or startLoading pin the strip, set REFRESHING and call the listener. The
 * caller's complete method collapses the strip again. Header and footer keep separate states, so a
 * refresh and a load can run together, and NO_MORE_DATA on the footer side blocks loading.
 */
package com.melvetix.ui.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载的外壳：上面一条提示头，中间是可刷新的控件（由子类创建），下面一条提示尾。
 * 在顶部往下拉过提示头的高度再松手就开始刷新，回调 onPullDownToRefresh；在底部往上拉（setPullLoadEnabled）
 * 或滚到底（setScrollLoadEnabled，由子类判断）就开始加载，回调 onPullUpToRefresh。
 * 数据回来后调用方用 onPullDownRefreshComplete / onPullUpRefreshComplete 收起。
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * Called from touch handling, scroll-state changes or a posted runnable, right after the
     * matching state turns REFRESHING. The strip stays shown until onPullDownRefreshComplete or
     * onPullUpRefreshComplete is called.
     */
    public interface OnRefreshListener<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * RESET is idle, PULL_TO_REFRESH means dragged less than the loading height,
     * RELEASE_TO_REFRESH means dragged past it, and REFRESHING means waiting for the caller.
     * NO_MORE_DATA is set only on the footer side, where it takes the place of RESET until more
     * data is announced.
     */
    enum State {
        RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING, NO_MORE_DATA
    }

    /** Finger movement is halved so the pull feels heavy. */
    private static final float OFFSET_RADIO = 2.0f;

    /**
     * Created by the subclass inside the base constructor and wrapped in a FrameLayout; subclasses
     * read it directly for their edge checks.
     */
    T mRefreshableView;
    private final TextView mHeaderLayout;
    private final TextView mFooterLayout;
    /**
     * Drag needed to arm a release, and the height a strip is held at while REFRESHING.
     */
    private final int mLoadingHeight;
    /**
     * Vertical distance the finger must move from mDownY before a drag can start.
     */
    private final int mTouchSlop;
    private OnRefreshListener<T> mRefreshListener;
    private boolean mPullRefreshEnabled = true;
    private boolean mPullLoadEnabled = false;
    /**
     * Load triggered by scrolling to the end rather than by dragging; only loadIfScrolledToEnd
     * checks it.
     */
    private boolean mScrollLoadEnabled = false;
    State mPullDownState = State.RESET;
    State mPullUpState = State.RESET;
    /**
     * Y of the latest ACTION_DOWN; all drag distances are measured from here.
     */
    private float mDownY = -1;
    /** 1 while dragging the header down, -1 while dragging the footer up, 0 otherwise. */
    private int mDragging;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 50 dp in pixels, e.g. 100 px at density 2 or 150 px at density 3.
        mLoadingHeight = (int) (50 * getResources().getDisplayMetrics().density);
        mHeaderLayout = createLoadingLayout(context);
        mFooterLayout = createLoadingLayout(context);
        // Runs while this constructor is still executing, so a subclass's own fields are not yet
        // initialised when createRefreshableView is called.
        mRefreshableView = createRefreshableView(context, attrs);
        // Header and footer start at height 0; only setLoadingHeight changes them.
        addView(mHeaderLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        // The refreshable view sits in a FrameLayout, so callers may set FrameLayout margins on it.
        FrameLayout wrapper = new FrameLayout(context);
        wrapper.addView(mRefreshableView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Height 0 with weight 1 gives the content all space left after the two strips, so a
        // stretched strip shrinks the content instead of pushing it out.
        addView(wrapper, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        addView(mFooterLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }

    private static TextView createLoadingLayout(Context context) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether the content shows its first row at the top, so a pull down starts a refresh. */
    protected abstract boolean isReadyForPullDown();

    /** Whether the content shows its last row at the bottom, so a pull up starts a load. */
    protected abstract boolean isReadyForPullUp();

    public T getRefreshableView() {
        return mRefreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<T> refreshListener) {
        mRefreshListener = refreshListener;
    }

    public void setPullRefreshEnabled(boolean pullRefreshEnabled) {
        mPullRefreshEnabled = pullRefreshEnabled;
    }

    public void setPullLoadEnabled(boolean pullLoadEnabled) {
        mPullLoadEnabled = pullLoadEnabled;
    }

    public void setScrollLoadEnabled(boolean scrollLoadEnabled) {
        mScrollLoadEnabled = scrollLoadEnabled;
    }

    /** Called by subclasses when scrolling stops: with scroll-load on, the end of the list loads the next page. */
    protected void loadIfScrolledToEnd() {
        // startLoading itself refuses while loading or with no more data, so repeated idle events
        // do not stack loads.
        if (mScrollLoadEnabled && isReadyForPullUp()) {
            startLoading();
        }
    }

    protected boolean isPullRefreshing() {
        return mPullDownState == State.REFRESHING;
    }

    protected boolean isPullLoading() {
        return mPullUpState == State.REFRESHING;
    }

    /**
     * false: no load is started any more, until a pull-down refresh starts over from the top.
     */
    public void setHasMoreData(boolean hasMoreData) {
        // Collapsing the footer here also ends a load in progress; a later onPullUpRefreshComplete
        // then finds no REFRESHING state and does nothing.
        if (!hasMoreData) {
            mPullUpState = State.NO_MORE_DATA;
            setLoadingHeight(mFooterLayout, 0);
        } else if (mPullUpState == State.NO_MORE_DATA) {
            mPullUpState = State.RESET;
        }
    }

    protected boolean hasMoreData() {
        return mPullUpState != State.NO_MORE_DATA;
    }

    /**
     * Has no effect unless a refresh is in progress, so extra or late calls change nothing.
     */
    public void onPullDownRefreshComplete() {
        if (mPullDownState == State.REFRESHING) {
            mPullDownState = State.RESET;
            setLoadingHeight(mHeaderLayout, 0);
        }
    }

    public void onPullUpRefreshComplete() {
        if (mPullUpState == State.REFRESHING) {
            mPullUpState = State.RESET;
            setLoadingHeight(mFooterLayout, 0);
        }
    }

    /**
     * Starts a refresh as if the user had pulled down, after delayMillis.
     */
    public void doPullRefreshing(final boolean smoothScroll, final long delayMillis) {
        // Runs on this view's UI-thread queue; startRefreshing then ignores the call if a refresh
        // is already running.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                startRefreshing();
            }
        }, delayMillis);
    }

    /**
     * Shows the header at mLoadingHeight with the refreshing text, then calls the listener;
     * returns at once when already REFRESHING.
     */
    protected void startRefreshing() {
        if (isPullRefreshing()) {
            return;
        }
        mPullDownState = State.REFRESHING;
        // A reload from the top may bring more pages again.
        setHasMoreData(true);
        mHeaderLayout.setText("正在刷新...");
        setLoadingHeight(mHeaderLayout, mLoadingHeight);
        if (mRefreshListener != null) {
            mRefreshListener.onPullDownToRefresh(this);
        }
    }

    /**
     * Footer counterpart of startRefreshing that also refuses under NO_MORE_DATA; both the drag
     * release and loadIfScrolledToEnd end here.
     */
    protected void startLoading() {
        if (isPullLoading() || !hasMoreData()) {
            return;
        }
        mPullUpState = State.REFRESHING;
        mFooterLayout.setText("正在加载...");
        setLoadingHeight(mFooterLayout, mLoadingHeight);
        if (mRefreshListener != null) {
            mRefreshListener.onPullUpToRefresh(this);
        }
    }

    /**
     * Skips setLayoutParams, and the new layout pass it requests, when the height is unchanged, as
     * happens on many move events with the same offset.
     */
    private void setLoadingHeight(View view, int height) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp.height != height) {
            lp.height = height;
            view.setLayoutParams(lp);
        }
    }

    /** Starts a drag once the finger has moved far enough in a direction that is allowed here. */
    private boolean checkDragStart(MotionEvent ev) {
        // A drag down needs pull-refresh on, no refresh running and the content at its top. A drag
        // up needs pull-load on, no load running and the content at its end. With a slop of 16, a
        // 10 px move keeps mDragging at 0, and a 20 px move down at the top sets it to 1. A move
        // past the slop in a refused direction also leaves 0, so the next move is checked again.
        float dy = ev.getY() - mDownY;
        if (Math.abs(dy) > mTouchSlop) {
            if (dy > 0 && mPullRefreshEnabled && !isPullRefreshing() && isReadyForPullDown()) {
                mDragging = 1;
            } else if (dy < 0 && mPullLoadEnabled && !isPullLoading() && isReadyForPullUp()) {
                mDragging = -1;
            }
        }
        return mDragging != 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true once mDragging is set makes the framework send the child a cancel and
        // route the rest of the gesture to onTouchEvent; until then the child scrolls normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mDragging = 0;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && mDragging == 0) {
            checkDragStart(ev);
        }
        return mDragging != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Reached directly when no child took the touch (e.g. an empty list).
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mDragging = 0;
            // Returning true on DOWN keeps the following events of the gesture coming here.
            return true;
        }
        // Without a drag, events that do not start one are consumed and ignored; a move that does
        // start one falls through and is handled at once.
        if (mDragging == 0 && !(ev.getAction() == MotionEvent.ACTION_MOVE && checkDragStart(ev))) {
            return true;
        }
        // Half the finger distance: a 240 px drag gives 120, which beats a 100 px loading height
        // and arms RELEASE_TO_REFRESH.
        int offset = (int) (Math.abs(ev.getY() - mDownY) / OFFSET_RADIO);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (mDragging > 0) {
                    mPullDownState = offset > mLoadingHeight ? State.RELEASE_TO_REFRESH : State.PULL_TO_REFRESH;
                    mHeaderLayout.setText(mPullDownState == State.RELEASE_TO_REFRESH ? "松开后刷新" : "下拉可以刷新");
                    setLoadingHeight(mHeaderLayout, offset);
                } else {
                    // With no more data the footer still stretches but shows the no-more text, and
                    // its state stays NO_MORE_DATA, so the release cannot start a load.
                    if (hasMoreData()) {
                        mPullUpState = offset > mLoadingHeight ? State.RELEASE_TO_REFRESH : State.PULL_TO_REFRESH;
                        mFooterLayout.setText(mPullUpState == State.RELEASE_TO_REFRESH ? "松开后加载" : "上拉可以加载更多");
                    } else {
                        mFooterLayout.setText("没有更多数据了");
                    }
                    setLoadingHeight(mFooterLayout, offset);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging > 0) {
                    // Only a real lift past the threshold starts the refresh; a cancel, or a lift
                    // before the threshold, collapses the header.
                    if (mPullDownState == State.RELEASE_TO_REFRESH && ev.getAction() == MotionEvent.ACTION_UP) {
                        mPullDownState = State.RESET;
                        startRefreshing();
                    } else {
                        mPullDownState = State.RESET;
                        setLoadingHeight(mHeaderLayout, 0);
                    }
                } else {
                    if (mPullUpState == State.RELEASE_TO_REFRESH && ev.getAction() == MotionEvent.ACTION_UP) {
                        mPullUpState = State.RESET;
                        startLoading();
                    } else {
                        // NO_MORE_DATA is kept through the release, so the end-of-data mark
                        // survives a drag.
                        if (hasMoreData()) {
                            mPullUpState = State.RESET;
                        }
                        setLoadingHeight(mFooterLayout, 0);
                    }
                }
                // Ends the drag; the next gesture starts over from DOWN and the slop check.
                mDragging = 0;
                return true;
        }
        return true;
    }
}
