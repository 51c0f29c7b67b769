/*
 * Row holder for list adapters: get either inflates a row and stores the holder in its tag, or
 * takes the holder back from a recycled row. getView finds each child view by id once and caches
 * it. The setters use getView to fill those views and return the holder, so calls can be chained;
 * the image setters load urls through Picasso.
 */
package com.melvetix.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvetix.utils.StringHelper;
import com.squareup.picasso.Picasso;

/**
 * 建立viewHolder基类用于存储每个View
 */
public class ViewHolder {
    /**
     * Child views keyed by view id, filled lazily by getView.
     */
    private final SparseArray<View> mViews;
    private int mPosition;
    private Context mContext;
    private View mConvertView;

    private ViewHolder(Context context, ViewGroup parent, int layoutId,

                       int position) {

        this.mPosition = position;

        this.mContext = context;

        this.mViews = new SparseArray<View>();

        // Inflated with attachToRoot false, so the row is not added to parent here; the list adds
        // it itself.
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent,
                false);

        // setTag
        mConvertView.setTag(this);

    }

    /**
     * 拿到一个ViewHolder对象
     */

    public static ViewHolder get(Context context, View convertView,

                                 ViewGroup parent, int layoutId, int position) {

        ViewHolder holder = null;

        // A null convertView means there is no row to recycle. Otherwise convertView must be a row
        // built here, because its tag is read back as a ViewHolder.
        if (convertView == null) {

            holder = new ViewHolder(context, null, layoutId, position);

        } else {

            holder = (ViewHolder) convertView.getTag();

            // The recycled holder keeps its cached views but takes the new position.
            holder.mPosition = position;

        }

        return holder;

    }

    public View getConvertView() {

        return mConvertView;

    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {

        // The first lookup of an id runs findViewById; later lookups come from mViews.
        View view = mViews.get(viewId);

        if (view == null) {

            view = mConvertView.findViewById(viewId);

            mViews.put(viewId, view);

        }

        // Unchecked cast: the caller's target type must match the view, or a ClassCastException is
        // thrown where the result is assigned.
        return (T) view;

    }

    /**
     * The view with this id must be a TextView.
     */
    public ViewHolder setText(int viewId, String text) {

        TextView view = getView(viewId);

        view.setText(text);

        return this;

    }

    public ViewHolder setImageResource(int viewId, int resId) {

        ImageView view = getView(viewId);

        view.setImageResource(resId);

        return this;

    }

    public ViewHolder setImageBitmap(int viewId, Bitmap bm) {

        ImageView view = getView(viewId);

        view.setImageBitmap(bm);

        return this;

    }

    public ViewHolder setImageByUrl(int viewId, String url) {
        // A null or empty url cancels a load still pending for the view and clears its image, so a
        // recycled row shows no other row's picture.
        Picasso.with(mContext)
                .load(StringHelper.isNull(url) ? null : url)
                .into((ImageView) getView(viewId));
        return this;
    }

    public ViewHolder setImageByUrl_Small(int viewId, String url) {
        // Loads a 200x200 center-cropped thumbnail; a null or empty url clears the view as above.
        Picasso.with(mContext)
                .load(StringHelper.isNull(url) ? null : url)
                .resize(200, 200)
                .centerCrop()
                .into((ImageView) getView(viewId));
        return this;
    }

    public ViewHolder setImageByUrl_Small(int viewId, String url, int defaultImg) {
        // defaultImg shows while the image loads, and in place of a null or empty url.
        Picasso.with(mContext)
                .load(StringHelper.isNull(url) ? null : url)
                .resize(200, 200)
                .centerCrop()
                .centerCrop()
                .placeholder(defaultImg)//默认图在onload时设置
                .into((ImageView) getView(viewId));
        return this;
    }

    /**
     * Position of the row this holder was last bound to.
     */
    public int getPosition() {
        return mPosition;
    }
}
