/*
 * Fills each home-page info row with its tag, title and creation date. The tag badge is colored by
 * list position only: positions 0, 1 and 2 each get their own rounded background drawable, and
 * later positions get none set here.
 */
package com.vallador.adapter;

import android.content.Context;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.personal.model.WrapHomePageBean;
import com.vallador.ui.recyclerview.CommonAdapter;
import com.vallador.ui.recyclerview.base.ViewHolder;

import java.util.List;

public class IndexInfoItemAdapter extends CommonAdapter<WrapHomePageBean.ContentBean.SimpleInfoBean> {

    private List<WrapHomePageBean.ContentBean.SimpleInfoBean> mDatas;

    public IndexInfoItemAdapter(Context context, List<WrapHomePageBean.ContentBean.SimpleInfoBean> data) {
        super(context, R.layout.item_index_info, data);
        mDatas = data;
    }

    @Override
    protected void convert(ViewHolder holder, WrapHomePageBean.ContentBean.SimpleInfoBean item, final int position) {
        TextView typeTv = holder.getView(R.id.tv_type);
        TextView contentTv = holder.getView(R.id.tv_content);
        TextView timeTv = holder.getView(R.id.tv_time);
         // Appending "" turns each value into text, so a null value shows as the word "null"
         // instead of failing in setText.
         typeTv.setText(item.getTag()+"");
         contentTv.setText(item.getTitle()+"");
         timeTv.setText(item.getCreateDate()+"");

        if (position==0){
            typeTv.setBackgroundResource(R.drawable.red_ff7_corner_4dp);
        }

        if (position==1){
            typeTv.setBackgroundResource(R.drawable.blue_47_corner_4dp);
        }

        if (position==2){
            typeTv.setBackgroundResource(R.drawable.yellow_ffb_corner_4dp);
        }



    }

}
