/*
 * Draws a copy of the current section's header over the top of the list after the rows are drawn.
 * dispatchDraw finds the nearest header at or above the first visible row, gets its view from the
 * adapter, lays it out at the list's width and draws it with a shadow below it. A header row
 * further down shifts it up as that row arrives. The header view is cached per section and dropped
 * whenever the adapter is replaced or reports new data.
 */
package com.melvetix.ui.groupinglist;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 分组列表：滚动时把当前所在分组的标题（适配器 isItemViewTypePinned 为 true 的那类条目）
 * 固定画在列表顶部，下一个标题顶上来时把它推上去。
 */
public class PinnedSectionListView extends ListView {

    private final GradientDrawable mShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
            new int[]{Color.argb(0x50, 0, 0, 0), Color.TRANSPARENT});
    private boolean mShadowVisible = true;
    /**
     * 8 dp, converted to pixels.
     */
    private final int mShadowHeight;
    /**
     * The cached header view, paired with mPinnedPosition, the adapter position it was built for;
     * -1 means nothing has been pinned yet.
     */
    private View mPinnedView;
    private int mPinnedPosition = -1;
    private final DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            mPinnedView = null;
        }

        @Override
        public void onInvalidated() {
            mPinnedView = null;
        }
    };

    public PinnedSectionListView(Context context) {
        this(context, null);
    }

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public PinnedSectionListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mShadowHeight = (int) (8 * getResources().getDisplayMetrics().density);
    }

    public void setShadowVisible(boolean visible) {
        mShadowVisible = visible;
        invalidate();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The observer moves with the adapter, so changes in an old adapter no longer clear the
        // cache.
        ListAdapter old = getAdapter();
        if (old != null) {
            old.unregisterDataSetObserver(mDataObserver);
        }
        if (adapter != null) {
            adapter.registerDataSetObserver(mDataObserver);
        }
        mPinnedView = null;
        mPinnedPosition = -1;
        super.setAdapter(adapter);
    }

    /** Nearest pinned position at or above position, or -1. */
    private int findSection(PinnedSectionListAdapter adapter, int position) {
        // The search starts no lower than the last item. A negative start, as when list header
        // views are on screen, skips the loop and gives -1.
        for (int i = Math.min(position, adapter.getCount() - 1); i >= 0; i--) {
            if (adapter.isItemViewTypePinned(adapter.getItemViewType(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Only adapters that mark pinned view types get a pinned header.
        if (!(getAdapter() instanceof PinnedSectionListAdapter) || getChildCount() == 0) {
            return;
        }
        PinnedSectionListAdapter adapter = (PinnedSectionListAdapter) getAdapter();
        // Adapter position of the top row; header views added to the list are not adapter items.
        int first = getFirstVisiblePosition() - getHeaderViewsCount();
        int section = findSection(adapter, first);
        if (section < 0) {
            return;
        }
        // The first row already is that header and sits at the top: nothing to pin.
        if (section == first && getChildAt(0).getTop() >= 0) {
            return;
        }
        // The adapter is asked again only for a new section or after the cache was cleared, and
        // the cached view is passed for reuse once a section has been pinned.
        if (section != mPinnedPosition || mPinnedView == null) {
            mPinnedView = adapter.getView(section, mPinnedPosition == -1 ? null : mPinnedView, this);
            mPinnedPosition = section;
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Width is fixed to the list's inner width, and height is left free so the header takes
        // its natural height.
        mPinnedView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        mPinnedView.layout(0, 0, width, mPinnedView.getMeasuredHeight());
        // The next header pushes the pinned one up when it reaches it.
        int offset = 0;
        for (int i = 1; i < getChildCount(); i++) {
            int pos = first + i;
            if (pos < adapter.getCount() && adapter.isItemViewTypePinned(adapter.getItemViewType(pos))) {
                // Example: for a header 60 px high, a next header whose top is at 40 px gives an
                // offset of -20, drawing the pinned one 20 px above the top; at 100 px the offset
                // stays 0.
                offset = Math.min(0, getChildAt(i).getTop() - mPinnedView.getMeasuredHeight());
                break;
            }
        }
        int save = canvas.save();
        // Positioned inside the list's padding.
        canvas.translate(getPaddingLeft(), getPaddingTop() + offset);
        mPinnedView.draw(canvas);
        if (mShadowVisible) {
            // The shadow fills mShadowHeight just below the header and moves with it.
            mShadow.setBounds(0, mPinnedView.getMeasuredHeight(), width,
                    mPinnedView.getMeasuredHeight() + mShadowHeight);
            mShadow.draw(canvas);
        }
        canvas.restoreToCount(save);
    }
}
