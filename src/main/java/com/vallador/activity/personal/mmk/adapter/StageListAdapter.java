/*
 * Renders one row per PostpartumLactationEntity, showing its date, duration, count and start time.
 * StageRecordAdapter creates one instance per outer row and hands it that row's nested list, so
 * each instance lists the records of one stage.
 */
package com.vallador.activity.personal.mmk.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallador.R;
import com.vallador.activity.personal.mmk.Bean.PostpartumLactationEntity;
import com.vallador.activity.personal.mmk.MMKBaseActivity;

public class StageListAdapter extends BaseRecylerAdapter<PostpartumLactationEntity> {
    public StageListAdapter(MMKBaseActivity context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates son_item_stage_record through the base adapter's createView. The holder binds
        // its four TextViews when it is constructed.
        return new ViewHolder(createView(parent, R.layout.son_item_stage_record));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        try {
            ViewHolder viewHolder = (ViewHolder) holder;
            // Concatenating with empty strings turns the value into text, and a null object shows
            // as "null".
            viewHolder.tv_date.setText("" + mList.get(position).getStartTimeYMD() + "");
            // The duration is in seconds. Only values above 60 are divided by 60 and shown as 分钟;
            // 60 or 45 is shown unchanged as 秒. For example, 120 is shown as 2分钟.
            int useTime = mList.get(position).getRecoveryUseTime();
            // Integer division drops the leftover seconds, so 125 shows as 时长:2分钟 and 61 shows as
            // 时长:1分钟.
            viewHolder.tv_duration.setText("时长:" + (useTime > 60 ? useTime / 60 + "分钟" : useTime + "秒"));
            // The count and the start time are appended to fixed labels without any formatting.
            viewHolder.tv_max_strength.setText("次数:" + mList.get(position).getActualCount());
            viewHolder.tv_start_time.setText("开始时间:" + mList.get(position).getStartTimeHS());
        } catch (Exception e) {

        }

    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_start_time)
        TextView tv_start_time;
        @BindView(R.id.tv_date)
        TextView tv_date;
        @BindView(R.id.tv_duration)
        TextView tv_duration;
        @BindView(R.id.tv_max_strength)
        TextView tv_max_strength;

        public ViewHolder(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
        }
    }
}
