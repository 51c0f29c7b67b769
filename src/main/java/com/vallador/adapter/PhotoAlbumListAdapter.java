/*
 * Shows images from a list of path or URL strings through Picasso and passes the tapped string to
 * an OnChoiceListener. A listener is optional; without one, taps are only tracked.
 */
package com.vallador.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.vallador.R;
import com.vallador.ui.photoalbum.OnChoiceListener;
import com.melvetix.adapter.CommonAdapter;
import com.melvetix.adapter.ViewHolder;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PhotoAlbumListAdapter extends CommonAdapter<String> {
    private OnChoiceListener listener;

    public PhotoAlbumListAdapter(Context context, List<String> data) {
        super(context, data, R.layout.item_photo_album);
    }

    public void setOnChoiceListener(OnChoiceListener listener) {
        this.listener = listener;
    }

    @Override
    public void convert(ViewHolder holder, int position, final String item) {
        ImageView ivImage = holder.getView(R.id.id_item_image);
        // Loads at 250x250 with a centre crop and shows the placeholder until the image is ready;
        // Picasso cancels an earlier request made into the same recycled view.
        Picasso.with(mContext).load(item).resize(250, 250).centerCrop().placeholder(R.drawable.pictures_no).into(ivImage);
        // Clears any colour filter so a recycled view does not keep a tint set elsewhere.
        ivImage.setColorFilter(null);
        ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the tap is only sent to analytics.
                if (listener != null) {
                    listener.onChoiceSuccess(item);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
