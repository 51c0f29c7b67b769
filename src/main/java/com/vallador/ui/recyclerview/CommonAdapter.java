/*
 * Narrows MultiItemTypeAdapter to a single row layout. It registers one delegate under view type 0
 * that accepts every item and passes binding on to the subclass's convert.
 */
package com.vallador.ui.recyclerview;

import android.content.Context;

import com.vallador.ui.recyclerview.base.ItemViewDelegate;
import com.vallador.ui.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * RecyclerView adapter with one row layout: subclasses bind each item in convert().
 */
public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {
    protected int mLayoutId;

    public CommonAdapter(Context context, final int layoutId, List<T> datas) {
        super(context, datas);
        mLayoutId = layoutId;
        // This delegate takes every item, so every row uses view type 0; registering another
        // delegate under key 0 would throw in addDelegate.
        addItemViewDelegate(0, new ItemViewDelegate<T>() {
            @Override
            public int getItemViewLayoutId() {
                return layoutId;
            }

            @Override
            public boolean isForViewType(T item, int position) {
                return true;
            }

            @Override
            public void convert(ViewHolder holder, T t, int position) {
                CommonAdapter.this.convert(holder, t, position);
            }
        });
    }

    /**
     * Called from onBindViewHolder for every position, with a holder of the layout given to the
     * constructor.
     */
    protected abstract void convert(ViewHolder holder, T t, int position);
}
