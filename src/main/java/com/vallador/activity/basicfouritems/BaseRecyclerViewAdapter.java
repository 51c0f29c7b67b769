/*
 * Supplies RecyclerView rows from a list of T using one layout. onCreateViewHolder inflates that
 * layout into a BaseViewHolder. onBindViewHolder attaches the optional tap listener and then
 * passes the holder, item and position to the subclass's bindData. The list is kept by reference,
 * so changes to it appear only after the adapter is notified. A null list counts as empty.
 */
package com.vallador.activity.basicfouritems;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A RecyclerView adapter over one list and one item layout. Subclasses fill each row in bindData;
 * a row tap goes to the listener set with setOnItemClickListner, unless bindData sets its own.
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    public interface OnItemClickListner {
        void onItemClickListner(View view, int position);
    }

    protected Context mContext;
    protected List<T> mDatas;
    private final int mLayoutId;
    private OnItemClickListner onItemClickListner;

    public BaseRecyclerViewAdapter(Context context, List<T> datas, int layoutId) {
        mContext = context;
        // Only the reference is stored, so the caller and this adapter share one list.
        mDatas = datas;
        mLayoutId = layoutId;
    }

    public void setOnItemClickListner(OnItemClickListner onItemClickListner) {
        this.onItemClickListner = onItemClickListner;
    }

    protected abstract void bindData(BaseViewHolder holder, T item, int position);

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so the layout's own layout params are applied.
        return new BaseViewHolder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        // The listener is attached before bindData runs, so bindData can replace it. The position
        // captured is the one at bind time.
        if (onItemClickListner != null) {
            holder.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListner.onItemClickListner(v, position);
                }
            });
        }
        bindData(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }
}
