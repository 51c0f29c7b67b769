/*
 * Generic list adapter: getView fetches or builds a ViewHolder for the fixed item layout and
 * passes it, with the item at that position, to the subclass's convert. It also remembers the list
 * size and calls onSizeChanged when notifyDataSetChanged sees the count change.
 */
package com.melvetix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 封装后的通用适配器
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
    protected Context mContext;

    /**
     * List size as of construction or the last notifyDataSetChanged.
     */
    protected int mSize;

    protected List<T> mDatas;

    protected LayoutInflater mInflater;

    protected final int mItemLayoutId;

    public CommonAdapter(Context context, List<T> mDatas, int itemLayoutId) {

        this.mContext = context;

        this.mInflater = LayoutInflater.from(mContext);

        this.mDatas = mDatas;

        this.mItemLayoutId = itemLayoutId;

        mSize = mDatas.size();

    }

    public int getCount() {

        return mDatas.size();

    }

    public T getItem(int position) {

        return mDatas.get(position);

    }

    public long getItemId(int position) {

        return position;

    }

    /**
     * Returns the adapter's own list, so changes made through it show only after
     * notifyDataSetChanged.
     */
    public List<T> getDatas() {
        return mDatas;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        final ViewHolder viewHolder = getViewHolder(position, convertView,

                parent);

        convert(viewHolder, position, getItem(position));

        return viewHolder.getConvertView();

    }

    public abstract void convert(ViewHolder helper, int position, T item);

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Only a change in count triggers onSizeChanged, for example going from 5 to 7 items;
        // replacing items while keeping the count does not.
        if (mSize != mDatas.size()) {
            mSize = mDatas.size();
            onSizeChanged();
        }
    }

    public void onSizeChanged() {

    }

    private ViewHolder getViewHolder(int position, View convertView,

                                     ViewGroup parent) {

        return ViewHolder.get(mContext, convertView, parent, mItemLayoutId,
                position);

    }

}
