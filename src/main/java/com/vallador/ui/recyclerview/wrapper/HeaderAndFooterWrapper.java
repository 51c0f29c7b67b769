/*
 * Sits in front of another adapter: positions below the inner adapter's count pass through
 * unchanged, and the positions after them come from a list of foot views. Foot views are keyed by
 * view type in a SparseArrayCompat. getItemViewType, onCreateViewHolder and onBindViewHolder tell
 * foot rows from inner rows by position or by type. The constructor registers an observer that
 * forwards the inner adapter's change notifications.
 */
package com.vallador.ui.recyclerview.wrapper;

import android.view.View;
import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Wraps a RecyclerView adapter and shows the added foot views after its rows. The wrapped
 * adapter's rows keep their positions.
 */
public class HeaderAndFooterWrapper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Foot view types start here. Inner view types must stay below 200000, or onCreateViewHolder
     * would hand out a foot view for an inner row.
     */
    private static final int BASE_ITEM_TYPE_FOOTER = 200000;

    private final SparseArrayCompat<View> mFootViews = new SparseArrayCompat<>();
    @SuppressWarnings("rawtypes")
    private final RecyclerView.Adapter mInnerAdapter;

    @SuppressWarnings("rawtypes")
    public HeaderAndFooterWrapper(RecyclerView.Adapter adapter) {
        mInnerAdapter = adapter;
        // Changes announced by the wrapped adapter show through the wrapper.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyItemMoved(fromPosition, toPosition);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is a foot key only for foot rows; any other type falls through to the inner
        // adapter.
        View foot = mFootViews.get(viewType);
        if (foot != null) {
            // Foot views are fixed, so the holder only wraps the view and nothing is bound to it.
            return new RecyclerView.ViewHolder(foot) {
            };
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        if (isFooterViewPos(position)) {
            // The first foot is at index 0 of the array. Example: with 5 inner rows and two foots,
            // position 6 gives index 1 and type 200001.
            return mFootViews.keyAt(position - mInnerAdapter.getItemCount());
        }
        return mInnerAdapter.getItemViewType(position);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isFooterViewPos(position)) {
            return;
        }
        mInnerAdapter.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return mInnerAdapter.getItemCount() + mFootViews.size();
    }

    private boolean isFooterViewPos(int position) {
        return position >= mInnerAdapter.getItemCount();
    }

    public void addFootView(View view) {
        // Each new foot gets the next type, so foots appear in the order they were added.
        mFootViews.put(mFootViews.size() + BASE_ITEM_TYPE_FOOTER, view);
    }
}
