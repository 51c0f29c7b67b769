/*
 * Shows push notices as a list. Each row gets a formatted creation time, the push title as a
 * status line coloured by the notice's viceId, and the push content. The detail button on every
 * row opens NewOpenStoreManageActivity and then reports the click to Sensors Data auto-tracking.
 * One SimpleDateFormat is built in the constructor and reused for every bind.
 */
package com.vallador.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.basicfouritems.BaseRecyclerViewAdapter;
import com.vallador.activity.basicfouritems.BaseViewHolder;
import com.vallador.activity.information.openshop.NewOpenStoreManageActivity;
import com.vallador.model.InterviewInfoBean;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.text.SimpleDateFormat;
import java.util.List;

public class InterviewInfoAdapter extends BaseRecyclerViewAdapter<InterviewInfoBean.ListBean> {

    private Context context;
    private SimpleDateFormat simpleDateFormat;

    public InterviewInfoAdapter(Context context, List<InterviewInfoBean.ListBean> list) {
        super(context, list, R.layout.item_interview_info);
        this.context = context;
        // The pattern formats to the second and is shared by every bind of this adapter.
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    @Override
    protected void bindData(BaseViewHolder holder, InterviewInfoBean.ListBean bean, int position) {
        holder.getView(R.id.tv_see_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent carries no extras, so the opened screen is told nothing about which
                // row was tapped.
                Intent intent = new Intent(context, NewOpenStoreManageActivity.class);
                context.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        TextView tvStatus = (TextView) holder.getView(R.id.tv_status);
        TextView tvTime = (TextView) holder.getView(R.id.tv_time);
        TextView tvDes = (TextView) holder.getView(R.id.tv_des);

        // getCreateDate() holds the time in milliseconds as text; it is read as a number, the
        // form SimpleDateFormat.format accepts.
        tvTime.setText(simpleDateFormat.format(Long.valueOf(bean.getCreateDate())));
        tvStatus.setText(bean.getPushTitle());
        tvDes.setText(bean.getPushContent());
        // viceId 01302 and 01303 share one status colour, and 01301 shares the other colour with
        // every other value. getViceId must not return null, since equals is called on it.
        if (bean.getViceId().equals("01302")) {

            tvStatus.setTextColor(Color.parseColor("#E8521B"));
        } else if (bean.getViceId().equals("01303")) {
            tvStatus.setTextColor(Color.parseColor("#E8521B"));
        } else if (bean.getViceId().equals("01301")) {
            tvStatus.setTextColor(Color.parseColor("#333333"));
        } else {
            tvStatus.setTextColor(Color.parseColor("#333333"));
        }

    }
}
