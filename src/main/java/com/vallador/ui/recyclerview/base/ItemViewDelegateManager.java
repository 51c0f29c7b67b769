/*
 * Keeps delegates in a SparseArrayCompat keyed by view type, which it walks in ascending key
 * order. getItemViewType and convert both walk that order and stop at the first delegate whose
 * isForViewType is true. An item is therefore bound by the same delegate that chose its type, as
 * long as isForViewType answers the same both times.
 */
package com.vallador.ui.recyclerview.base;

import androidx.collection.SparseArrayCompat;

/**
 * The delegates of a multi-type adapter, keyed by view type. An item's view type is the key of the
 * first delegate (in key order) whose isForViewType accepts it.
 */
public class ItemViewDelegateManager<T> {
    private final SparseArrayCompat<ItemViewDelegate<T>> delegates = new SparseArrayCompat<>();

    public ItemViewDelegateManager<T> addDelegate(int viewType, ItemViewDelegate<T> delegate) {
        // Each view type may be registered once; a second registration throws instead of replacing
        // the first.
        if (delegates.get(viewType) != null) {
            throw new IllegalArgumentException("An ItemViewDelegate is already registered for the viewType = " + viewType);
        }
        delegates.put(viewType, delegate);
        return this;
    }

    public int getItemViewType(T item, int position) {
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.valueAt(i).isForViewType(item, position)) {
                return delegates.keyAt(i);
            }
        }
        // Reached only when no delegate accepts the item.
        throw new IllegalArgumentException("No ItemViewDelegate added that matches position=" + position + " in data source");
    }

    public void convert(ViewHolder holder, T item, int position) {
        for (int i = 0; i < delegates.size(); i++) {
            ItemViewDelegate<T> delegate = delegates.valueAt(i);
            if (delegate.isForViewType(item, position)) {
                delegate.convert(holder, item, position);
                return;
            }
        }
        // Same rule as getItemViewType: an item that no delegate accepts cannot be bound.
        throw new IllegalArgumentException("No ItemViewDelegateManager added that matches position=" + position + " in data source");
    }

    public ItemViewDelegate<T> getItemViewDelegate(int viewType) {
        // Returns null for a type that was never registered.
        return delegates.get(viewType);
    }
}
