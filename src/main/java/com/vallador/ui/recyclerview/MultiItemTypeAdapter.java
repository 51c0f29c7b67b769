/*
 * Implements RecyclerView.Adapter by asking an ItemViewDelegateManager which view type each
 * position's item has. onCreateViewHolder inflates that delegate's layout, and onBindViewHolder
 * lets the first accepting delegate bind it. Delegates must be registered before the RecyclerView
 * asks for view types, or getItemViewType throws. Click and long-click handlers are set once per
 * created holder and read the listener field at click time, so setOnItemClickListener works
 * whenever it is called.
 */
package com.vallador.ui.recyclerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.vallador.ui.recyclerview.base.ItemViewDelegate;
import com.vallador.ui.recyclerview.base.ItemViewDelegateManager;
import com.vallador.ui.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * RecyclerView adapter whose rows come from registered {@link ItemViewDelegate}s: each item gets the
 * layout and binding of the delegate that accepts it. Row clicks go to an {@link OnItemClickListener}.
 */
public class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    protected Context mContext;
    /**
     * The list is kept by reference, not copied; changes to it show only after the adapter is
     * notified.
     */
    protected List<T> mDatas;
    protected ItemViewDelegateManager<T> mItemViewDelegateManager;
    protected OnItemClickListener mOnItemClickListener;

    public MultiItemTypeAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas;
        mItemViewDelegateManager = new ItemViewDelegateManager<>();
    }

    @Override
    public int getItemViewType(int position) {
        // The type is the key of the first delegate, in key order, that accepts the item; with no
        // match this throws IllegalArgumentException.
        return mItemViewDelegateManager.getItemViewType(mDatas.get(position), position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType always comes from getItemViewType, so a delegate is registered for it.
        ItemViewDelegate<T> delegate = mItemViewDelegateManager.getItemViewDelegate(viewType);
        final ViewHolder holder = ViewHolder.createViewHolder(mContext, parent, delegate.getItemViewLayoutId());
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // getAdapterPosition is read at click time, so the position stays right after
                    // rows above have moved. It can be RecyclerView.NO_POSITION while the row is
                    // being removed.
                    mOnItemClickListener.onItemClick(v, holder, holder.getAdapterPosition());
                }
            }
        });
        holder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false when no listener is set lets the long press go on to normal
                // handling.
                return mOnItemClickListener != null
                        && mOnItemClickListener.onItemLongClick(v, holder, holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        mItemViewDelegateManager.convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mDatas == null ? 0 : mDatas.size();
    }

    public MultiItemTypeAdapter<T> addItemViewDelegate(int viewType, ItemViewDelegate<T> delegate) {
        mItemViewDelegateManager.addDelegate(viewType, delegate);
        return this;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
