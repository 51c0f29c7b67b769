/*
 * Binds each article image to a cell and opens a multi-picture viewer when one is tapped. convert
 * loads the cell's URL with Picasso and attaches a click listener. On click, the listener fills
 * the shared images list with every item's URL, starts ShowMultiPictureActivity with that list and
 * the tapped position, and then empties the list.
 */
package com.vallador.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.vallador.R;
import com.vallador.activity.ShowMultiPictureActivity;
import com.vallador.model.EArticle;
import com.melvetix.adapter.CommonAdapter;
import com.melvetix.adapter.ViewHolder;
import com.melvetix.utils.StringHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class RecomentAritcleImagesAdapter extends CommonAdapter<EArticle.ImageBean> {
    /**
     * Scratch list that is filled and emptied inside each click handler, not kept between clicks.
     */
    private ArrayList<String> images = new ArrayList<>();

    public RecomentAritcleImagesAdapter(Context context, ArrayList<EArticle.ImageBean> datas) {
        super(context, datas, R.layout.recoment_article_images);
    }

    @Override
    public void convert(final ViewHolder viewHolder, final int position, EArticle.ImageBean bean) {
        ImageView ivImage = viewHolder.getView(R.id.iv);
        if (!StringHelper.isNull(bean.getUrl())) {
            Picasso.with(mContext).load(bean.getUrl()).into(ivImage);
        }

        ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every item is added, including those with empty URLs, so index i in the list
                // matches adapter position and firstPosition points at the tapped image.
                for (int i = 0; i < mDatas.size(); i++) {
                    EArticle.ImageBean imageBean = mDatas.get(i);
                    images.add(imageBean.getUrl());
                }
                Intent i = new Intent(mContext, ShowMultiPictureActivity.class);
                i.putExtra("urls", images);
                i.putExtra("firstPosition", position);
                mContext.startActivity(i);
                // Clearing after startActivity keeps the next click from appending to this click's
                // URLs.
                images.clear();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
