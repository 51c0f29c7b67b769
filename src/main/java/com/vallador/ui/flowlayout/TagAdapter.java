/*
 * Holds the data list and a set of positions that start out selected. It pushes changes to a
 * single listener, set by TagFlowLayout.setAdapter, which rebuilds all tag views on onChanged. The
 * set is handed out by reference and read on every rebuild.
 */
package com.vallador.ui.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;

/**
 * Supplies the tags of a {@link TagFlowLayout}: one view per item, and the positions that start
 * out selected.
 */
public abstract class TagAdapter<T> {
    private final List<T> mTagDatas;
    /**
     * A HashSet collapses duplicate positions. Positions are not checked against the list size, so
     * out-of-range ones never match a tag.
     */
    private final HashSet<Integer> mCheckedPosList = new HashSet<>();
    /**
     * Only one listener is kept, so attaching the adapter to a second layout redirects its
     * notifications there.
     */
    private OnDataChangedListener mOnDataChangedListener;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    interface OnDataChangedListener {
        void onChanged();
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        mOnDataChangedListener = listener;
    }

    /**
     * Sets the positions shown as selected and rebuilds the layout; with no positions, nothing is
     * selected.
     */
    public void setSelectedList(int... poses) {
        // Replaces the previous selection rather than adding to it.
        mCheckedPosList.clear();
        for (int pos : poses) {
            mCheckedPosList.add(pos);
        }
        if (mOnDataChangedListener != null) {
            mOnDataChangedListener.onChanged();
        }
    }

    /** Rebuilds the layout's tags after the data list changed. */
    public void notifyDataChanged() {
        // With no layout attached, nothing happens.
        if (mOnDataChangedListener != null) {
            mOnDataChangedListener.onChanged();
        }
    }

    HashSet<Integer> getPreCheckedList() {
        return mCheckedPosList;
    }

    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
