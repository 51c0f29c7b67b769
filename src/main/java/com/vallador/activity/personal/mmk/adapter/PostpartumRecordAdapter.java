/*
 * Lists PostpartumLactationEntity records in the same row layout that PdjrecordAdapter uses,
 * showing start time, date, duration in minutes and maximum strength. onBindViewHolder does not
 * call the base version, so rows get no click handling.
 */
package com.vallador.activity.personal.mmk.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallador.R;
import com.vallador.activity.personal.mmk.Bean.PostpartumLactationEntity;
import com.vallador.activity.personal.mmk.MMKBaseActivity;

public class PostpartumRecordAdapter extends BaseRecylerAdapter<PostpartumLactationEntity> {
    public PostpartumRecordAdapter(MMKBaseActivity context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only four views of this layout are bound here; its ll layout is left untouched.
        return new ViewHolder(createView(parent, R.layout.item_postpartum_record));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder=(ViewHolder) holder;
        // Any exception stops filling the row and is swallowed, so fields after the failing one
        // keep the text a recycled row already had.
        try {
            PostpartumLactationEntity entity = mList.get(position);
            viewHolder.tv_start_time.setText("开始时间:"+entity.getStartTimeHS());
            viewHolder.tv_date.setText("" + entity.getStartTimeYMD());
            viewHolder.tv_duration.setText("时长:" + entity.getRecoveryUseTime()+"分钟");
            // Strength is capped for display: 120 shows as 100, while 85 shows as 85.
            viewHolder.tv_max_strength.setText("最大强度:" + (entity.getMaxStrength()<=100?entity.getMaxStrength():100) + "");
        } catch (Exception e) {

        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_start_time)
        TextView tv_start_time;
        @BindView(R.id.tv_duration)
        TextView tv_duration;
        @BindView(R.id.tv_max_strength)
        TextView tv_max_strength;
        @BindView(R.id.tv_date)
        TextView tv_date;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
