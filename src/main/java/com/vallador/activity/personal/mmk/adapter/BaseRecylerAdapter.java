/*
 * Base for RecyclerView adapters that show a list of T held in mList. Subclasses build their view
 * holders by inflating layouts through createView. The base provides the item count, replacing,
 * appending and clearing the list, and an optional item click callback. Each change to the list
 * calls notifyDataSetChanged, so every row is bound again rather than single rows.
 * onBindViewHolder here only attaches the click listener, so a subclass that overrides it must
 * call super for clicks to reach mOnItemClickListener.
 */
package com.vallador.activity.personal.mmk.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallador.activity.personal.mmk.MMKBaseActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecylerAdapter<T> extends RecyclerView.Adapter {
    public OnItemClickListener mOnItemClickListener;
    protected MMKBaseActivity mContext;


    protected LayoutInflater mInflater;
    /**
     * Null until setList, addItem or clear supplies a list; getItemCount counts null as zero rows.
     */
    protected List<T> mList;

    public BaseRecylerAdapter(MMKBaseActivity context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }


    @Override
    abstract public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    protected View createView(ViewGroup parent, int id) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the row's layout params be built for it.
        return mInflater.inflate(id, parent, false);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If the list was emptied after this row was bound, no callback fires, but the
                    // click is still tracked.
                    if (mList.size() == 0) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(holder.itemView, mList.get(position), position);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Stores the caller's list object itself, not a copy, so changes the caller makes to it show
     * up at the next notify.
     */
    public void setList(List<T> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list, so setList, addItem or clear must have set mList first.
     */
    public void addOneAllData(List<T> mList) {
        this.mList.addAll(mList);
        notifyDataSetChanged();
    }

    public List<T> getList() {
        return mList;
    }

    /**
     * Creates the list on first use, so items can be added before setList is ever called.
     */
    public void addItem(T item) {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        mList.add(item);
        notifyDataSetChanged();
    }

    /**
     *    清空集合数据
     */
    public void clear() {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        mList.clear();
        notifyDataSetChanged();
    }
    //设置格式化文本
    public  void setFormatText(TextView textview,int resourseId,String text){
        // resourseId must name a format string with one placeholder that takes a String; text
        // fills that placeholder.
        textview.setText(String.format(mContext.getString(resourseId),text));
    }
    /*
        点击抽象接口
     */
    public interface OnItemClickListener {
        void onItemClick(View view, Object data, int position);
    }
}
