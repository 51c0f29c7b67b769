/*
 * Adapter that fills one item_sucai_seach_after row per CrmArticleBean with its title, content and
 * creation date.
 */
package com.vallador.model;

import android.content.Context;

import com.vallador.R;
import com.melvetix.adapter.CommonAdapter;
import com.melvetix.adapter.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SeachAfterBean extends CommonAdapter<CrmArticleBean> {


    public SeachAfterBean(Context mContext, List<CrmArticleBean> mDatas) {
        super(mContext, mDatas, R.layout.item_sucai_seach_after);
    }

    @Override
    public void convert(ViewHolder holder, int position, CrmArticleBean item) {
        holder.setText(R.id.tv_title,item.getTitle());
        holder.setText(R.id.tv_content,item.getContent());
        // createDate is read as epoch milliseconds and shown as year-month-day in the default time
        // zone, so 0 becomes 1970-01-01 under UTC.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        holder.setText(R.id.tv_time,sdf.format(new Date(item.getCreateDate())));
    }
}
