/*
 * Lists live sessions, showing each one's title, room number and password, and start time split
 * into a date label and a time label.
 */
package com.vallador.adapter;

import android.content.Context;

import com.vallador.R;
import com.vallador.model.LivesBean;
import com.melvetix.adapter.CommonAdapter;
import com.melvetix.adapter.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.List;

public class LivesListAdapter extends CommonAdapter<LivesBean> {
    /**
     * The single comma in the pattern is the split point: text before it becomes the date label
     * and text after it becomes the time label. Neither part of the pattern produces another
     * comma.
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy年MM月dd日,HH:mm开播");

    public LivesListAdapter(Context context,List<LivesBean> datas) {
        super(context,datas,R.layout.item_lives);
    }

    public void convert(ViewHolder holder,int position,LivesBean lives) {
        // 标题
        holder.setText(R.id.tv_title,lives.getTitle());

        // 直播间会议号/密码
        holder.setText(R.id.tv_desc,"房间号:"+lives.getRoom()+"\t密码:"+lives.getPassword());

        // 开播时间
        String time = mDateFormat.format(lives.getLiveDate());
        // split[1] exists because the formatted text always contains exactly that one comma from
        // the pattern.
        String[] split = time.split(",");
        String tvDate = split[0];
        String tvTime = split[1];

        holder.setText(R.id.tv_date,tvDate);
        holder.setText(R.id.tv_time,tvTime);
    }
}
