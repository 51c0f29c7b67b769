/*
 * Binds WorkBoxBean entries to item_work_box rows: each row shows the entry's name in tv_name and
 * its drawable resource in image. An entry whose image value is -1 returns before binding, so this
 * adapter sets neither its text nor its icon.
 */
package com.vallador.adapter;

import android.content.Context;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.model.WorkBoxBean;
import com.melvetix.adapter.CommonAdapter;
import com.melvetix.adapter.ViewHolder;

import java.util.List;

public class WorkBoxAdapter  extends CommonAdapter<WorkBoxBean> {

    private Animation loadAnimation;

    public WorkBoxAdapter(Context context, List<WorkBoxBean> mDatas) {
        super(context, mDatas, R.layout.item_work_box);
    }

    @Override
    public void convert(ViewHolder viewHolder, int position,WorkBoxBean s) {
        if(s.getImage()==-1){
            return;
        }
        ImageView image = (ImageView) viewHolder.getView(R.id.image);
        TextView textView = (TextView) viewHolder.getView(R.id.tv_name);
        textView.setText(s.getTv_name());
        image.setImageResource(s.getImage());


    }
}
