/*
 * Wraps one inflated row and caches the views found in it by id in a SparseArray, so later binds
 * of a recycled row skip findViewById. createViewHolder inflates the layout without attaching it,
 * and RecyclerView adds the row itself.
 */
package com.vallador.ui.recyclerview.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder for the RecyclerView adapters of this package: keeps the row's views by id so each id
 * is looked up once.
 */
public class ViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;

    public ViewHolder(Context context, View itemView) {
        super(itemView);
        mConvertView = itemView;
    }

    public static ViewHolder createViewHolder(Context context, ViewGroup parent, int layoutId) {
        // With attachToRoot false, the parent only supplies layout params; RecyclerView attaches
        // the view.
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new ViewHolder(context, itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        // An id missing from the row caches null, so the lookup runs again on every call for that
        // id.
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public View getConvertView() {
        return mConvertView;
    }

    public ViewHolder setText(int viewId, String text) {
        // The view with viewId must be a TextView.
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }
}
