/*
 * Fills each award row with the item name, the award date as year-month-day and the reward
 * picture, which Picasso loads from the bean's URL.
 */
package com.vallador.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.vallador.R;
import com.vallador.model.BasicFourItemsRewardPicBean;
import com.melvetix.adapter.CommonAdapter;
import com.melvetix.adapter.ViewHolder;
import com.melvetix.utils.StringHelper;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Rows are built from item_basic_four_items_award by the base CommonAdapter, which calls convert
 * once per position.
 */
public class BasicFourItemsAwardAdapter extends CommonAdapter<BasicFourItemsRewardPicBean.ResultBean> {
    public BasicFourItemsAwardAdapter(Context context, List<BasicFourItemsRewardPicBean.ResultBean> datas) {
        super(context, datas, R.layout.item_basic_four_items_award);
    }

    @Override
    public void convert(ViewHolder holder, int position, BasicFourItemsRewardPicBean.ResultBean item) {
        holder.setText(R.id.tv_style,item.getItemName());
        // The award date is converted with Long.valueOf and formatted as epoch milliseconds in the
        // default time zone, so 86400000 shows as 1970-01-02 in UTC. A new formatter is created
        // for every row.
        holder.setText(R.id.tv_time,new SimpleDateFormat("yyyy-MM-dd").format(Long.valueOf(item.getWardDate())));
        // With no picture URL no load starts, any pending load is cancelled and the ImageView is cleared.
        ImageView image = holder.getView(R.id.iv);
        if (!StringHelper.isNull(item.getRewardPic())){
            Picasso.with(mContext).load(item.getRewardPic()).into(image);
        } else {
            Picasso.with(mContext).cancelRequest(image);
            image.setImageDrawable(null);
        }
    }
}
