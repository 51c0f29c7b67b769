/*
 * Lists videos by title and URL. Tapping a URL opens it with an ACTION_VIEW intent from the stored
 * context when it starts with http.
 */
package com.vallador.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.vallador.R;
import com.vallador.model.VideoBean;
import com.melvetix.adapter.CommonAdapter;
import com.melvetix.adapter.ViewHolder;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

public class VideoAdapter extends CommonAdapter<VideoBean> {
    Context context;

    public VideoAdapter(Context ctx, List<VideoBean> datas) {
        super(ctx, datas, R.layout.item_video_url);
        context = ctx;
    }

    @Override
    public void convert(ViewHolder helper, final int position, final VideoBean item) {
        helper.setText(R.id.tv_tittle, item.getName());
        helper.setText(R.id.tv_url, item.getUrl());
        helper.getView(R.id.tv_url).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Any URL starting with https also starts with http; other URLs are not opened,
                // and the tap is only tracked.
                if (item.getUrl().startsWith("http") || item.getUrl().startsWith("https")) {
                    Uri uri = Uri.parse(item.getUrl());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    context.startActivity(intent);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
