/*
 * Binds banner pages to views. Every page, whatever its viewType, gets one full-size,
 * centre-cropped ImageView. Binding hands the page's imageUrl to Glide, which loads it into that
 * view.
 */
package com.vallador.ui.banner;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * Banner adapter for {@link DataBean} pages: each page shows its picture, filling the banner. The
 * list is held, so refilling it and calling notifyDataSetChanged shows the new pages.
 */
public class MultipleTypesAdapter extends BannerAdapter<DataBean, RecyclerView.ViewHolder> {
    private final Context context;

    public MultipleTypesAdapter(Context context, List<DataBean> datas) {
        super(datas);
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so all pages share this single view layout.
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // RecyclerView.ViewHolder is abstract, which is why an empty anonymous subclass wraps the
        // ImageView.
        return new RecyclerView.ViewHolder(imageView) {
        };
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, DataBean data, int position, int size) {
        // The cast holds because onCreateHolder only ever creates ImageViews. Glide is tied to the
        // context passed to the constructor.
        Glide.with(context).load(data.imageUrl).into((ImageView) holder.itemView);
    }
}
