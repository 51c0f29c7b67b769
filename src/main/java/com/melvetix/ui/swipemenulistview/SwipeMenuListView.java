/*
 * Extends ListView so each row can slide left to reveal a menu of buttons. setAdapter wraps the
 * caller's adapter in MenuAdapter, which puts every row in a SwipeMenuLayout and builds its menu
 * through the creator. onInterceptTouchEvent notes the row under each DOWN and closes any other
 * open row. onTouchEvent turns a mostly horizontal move past the touch slop into a swipe, cancels
 * the list's own handling of that gesture and picks open or closed on release. Button clicks pass
 * through mItemClick to the caller's listener.
 */
package com.melvetix.ui.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 可侧滑出菜单的列表：每行外面包一层 SwipeMenuLayout，菜单由 SwipeMenuCreator 建。
 * 向左滑一行打开它的菜单（同时关上别的），向右滑或点别处关上；点菜单按钮回调
 * onMenuItemClick(行号, 菜单, 按钮序号)，返回 false 时菜单随即关上。
 */
public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        /**
         * position is the row's adapter position, index the button's place in the menu; return
         * true to keep the menu open.
         */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mOnMenuItemClickListener;
    /**
     * Row under the latest DOWN, or null when the DOWN hit no wrapped row; swipes act only on this
     * row.
     */
    private SwipeMenuLayout mTouchView;
    private float mDownX;
    private float mDownY;
    /**
     * True from the move that starts a swipe until the gesture ends.
     */
    private boolean mSwiping;
    private final int mTouchSlop;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        mMenuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mOnMenuItemClickListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The list then holds the wrapper, not the caller's adapter.
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    /**
     * Shared by every row; finds the row's position from its view at click time.
     */
    private final SwipeMenuLayout.OnMenuItemClickListener mItemClick = new SwipeMenuLayout.OnMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuLayout layout, int index) {
            // No listener counts as false, so the menu closes after the click.
            boolean keepOpen = mOnMenuItemClickListener != null
                    && mOnMenuItemClickListener.onMenuItemClick(getPositionForView(layout), layout.getMenu(), index);
            if (!keepOpen) {
                layout.closeMenu();
            }
        }
    };

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
            mSwiping = false;
            // pointToPosition gives -1 off any row, and getChildAt returns null for an
            // out-of-range index, which leaves touched null.
            View child = getChildAt(pointToPosition((int) mDownX, (int) mDownY) - getFirstVisiblePosition());
            SwipeMenuLayout touched = child instanceof SwipeMenuLayout ? (SwipeMenuLayout) child : null;
            // A touch on another row closes the open one.
            if (mTouchView != null && mTouchView != touched && mTouchView.isOpen()) {
                mTouchView.closeMenu();
            }
            mTouchView = touched;
        }
        // The list's own interception still applies, so vertical scrolling works as before.
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // No wrapped row under the DOWN: plain ListView behaviour.
        if (mTouchView == null) {
            return super.onTouchEvent(ev);
        }
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Down already handled in onInterceptTouchEvent, which always runs first.
                break;
            case MotionEvent.ACTION_MOVE:
                // A swipe needs more horizontal than vertical travel and more than the slop: with
                // slop 16, dx -30 and dy 10 start one, while dx -30 and dy 40 do not.
                if (!mSwiping && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                    mSwiping = true;
                    // A cancel copy makes the ListView drop its pressed state and click or scroll
                    // tracking for this gesture; the copy is recycled after use.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                // Once swiping, moves are consumed so the list does not scroll.
                if (mSwiping) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mSwiping) {
                    mSwiping = false;
                    // Direction comes from the total travel at release: ending left of the DOWN
                    // point opens, anywhere else closes.
                    if (dx < 0) {
                        mTouchView.openMenu();
                    } else {
                        mTouchView.closeMenu();
                    }
                    // Consumed so the release does not become a row click.
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /** Wraps each row of the caller's adapter in a SwipeMenuLayout with its menu. */
    private class MenuAdapter implements ListAdapter {
        private final ListAdapter mAdapter;

        MenuAdapter(ListAdapter adapter) {
            mAdapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is closed first so an opened menu does not show on the row it now
            // displays.
            if (convertView instanceof SwipeMenuLayout) {
                SwipeMenuLayout layout = (SwipeMenuLayout) convertView;
                layout.closeMenu();
                // The caller's adapter gets the inner content view to recycle as usual.
                View contentView = mAdapter.getView(position, layout.getContentView(), parent);
                if (contentView == layout.getContentView()) {
                    return layout;
                }
                // A new content view is wrapped again with the old row's menu; the creator is not
                // called.
                return new SwipeMenuLayout(contentView, layout.getMenu(), mItemClick);
            }
            // Fresh row: a new menu filled by the creator if one is set; without one the row has
            // an empty menu and opening it shifts nothing.
            View contentView = mAdapter.getView(position, null, parent);
            SwipeMenu menu = new SwipeMenu();
            if (mMenuCreator != null) {
                mMenuCreator.create(menu);
            }
            return new SwipeMenuLayout(contentView, menu, mItemClick);
        }

        @Override
        public boolean areAllItemsEnabled() {
            return mAdapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return mAdapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            mAdapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            mAdapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return mAdapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return mAdapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return mAdapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return mAdapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            // View types pass through, so a recycled wrapper holds content built for the same
            // type.
            return mAdapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return mAdapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return mAdapter.isEmpty();
        }
    }
}
