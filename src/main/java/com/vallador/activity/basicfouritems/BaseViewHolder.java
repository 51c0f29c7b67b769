/*
 * Wraps one inflated row and caches its child views by id, so rebinding a recycled row skips
 * findViewById. setText returns the holder so calls can be chained.
 */
package com.vallador.activity.basicfouritems;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** Holds one row of a BaseRecyclerViewAdapter and caches the views looked up in it. */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        // The first lookup of an id searches the row and caches the view. The cast to V is
        // unchecked, so asking for the wrong type throws ClassCastException where the caller
        // assigns it.
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (V) view;
    }

    public View getRootView() {
        return itemView;
    }

    public BaseViewHolder setText(int id, CharSequence text) {
        TextView view = getView(id);
        view.setText(text);
        return this;
    }
}
