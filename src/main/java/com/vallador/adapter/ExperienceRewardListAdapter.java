/*
 * Binds each reward entry into a RecyclerView row: price, description and name as text, the count
 * with a suffix, and the end time formatted as a year-month-day date.
 */
package com.vallador.adapter;

import android.content.Context;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.basicfouritems.BaseRecyclerViewAdapter;
import com.vallador.activity.basicfouritems.BaseViewHolder;
import com.vallador.activity.experience.model.ExperienceRewardBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ExperienceRewardListAdapter extends BaseRecyclerViewAdapter<ExperienceRewardBean.DatasBean> {
    private Context context;
    ExperienceRewardBean.DatasBean datasBean;
    SimpleDateFormat simpleDateFormat;

    public ExperienceRewardListAdapter(Context mContext, List<ExperienceRewardBean.DatasBean> datas) {
        super(mContext, datas, R.layout.item_experience_reward_list);
        this.context = mContext;
        // One formatter is built per adapter and reused for every row. It uses the device's
        // default locale and time zone, so the same end time can show a different day in a
        // different zone.
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    }

    @Override
    protected void bindData(BaseViewHolder holder, ExperienceRewardBean.DatasBean item, int pos) {
        TextView tv_count = (TextView)holder.getView(R.id.tv_count);
        TextView tv_money = (TextView)holder.getView(R.id.tv_money);
        TextView tv_condition = (TextView)holder.getView(R.id.tv_condition);
        TextView tv_title = (TextView)holder.getView(R.id.tv_title);
        TextView tv_time = (TextView)holder.getView(R.id.tv_time);
        // Prefixing an empty string forces the String overload of setText whatever the getter
        // returns, and a null value shows as the word null.
        tv_money.setText(""+item.getPrice());
        tv_condition.setText(""+item.getDesc());
        tv_title.setText(""+item.getName());
        tv_count.setText(item.getCount()+"张");
        // new Date takes getEndTime as epoch milliseconds; for example, 0 displays as 1970-01-01
        // in a UTC zone.
        tv_time.setText("截止时间："+simpleDateFormat.format(new Date(item.getEndTime())));
    }
}
