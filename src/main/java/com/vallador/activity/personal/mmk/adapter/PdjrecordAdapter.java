/*
 * Lists PostpartumLactationEntity records. Each row shows the start time as hours and minutes, the
 * date, the duration in minutes and seconds, and the result field of the record's reportsData
 * JSON. A tap on the row's ll layout passes the bound entity to the listener set through
 * setOnClick. onBindViewHolder does not call the base version, so the base item click listener is
 * never attached here.
 */
package com.vallador.activity.personal.mmk.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallador.R;
import com.vallador.activity.personal.mmk.Bean.PostpartumLactationEntity;
import com.vallador.activity.personal.mmk.MMKBaseActivity;
import com.lidroid.xutils.util.LogUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import org.json.JSONObject;

public class PdjrecordAdapter extends BaseRecylerAdapter<PostpartumLactationEntity> {
    itemOnClick itemOnClick;
    public PdjrecordAdapter(MMKBaseActivity context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(createView(parent, R.layout.item_postpartum_record));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder=(ViewHolder) holder;
        PostpartumLactationEntity entity = mList.get(position);
        LogUtils.e("reportsData"+entity.getReportsData());
        // All four texts are blanked first, so a recycled row shows none of its old values if
        // parsing below stops partway.
        viewHolder.tv_start_time.setText("");
        viewHolder.tv_date.setText("");
        viewHolder.tv_duration.setText("");
        viewHolder.tv_max_strength.setText("");
        try {
            // The JSON is parsed before any text is set, so invalid JSON leaves all four texts
            // blank. A missing result key throws only after time, date and duration are filled.
            JSONObject jsonObject = new JSONObject(entity.getReportsData());

            String startTimeHS = entity.getStartTimeHS();
            // Keeps only the first two colon-separated parts, so 08:30:15 shows as 08:30; a value
            // with no colon throws and skips the remaining fields.
            viewHolder.tv_start_time.setText("开始时间:"+startTimeHS.split(":")[0]+":"+startTimeHS.split(":")[1]);
            viewHolder.tv_date.setText("" + entity.getStartTimeYMD());
            // recoveryUseTime is the assessment's length in seconds; 70 shows as "1分10秒".
            viewHolder.tv_duration.setText("时长: " + entity.getRecoveryUseTime() / 60 + "分" + entity.getRecoveryUseTime() % 60 + "秒");
            viewHolder.tv_max_strength.setText("评估结果:"+jsonObject.getString("result"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // entity is captured at bind time, so a tap reports the record this row showed; setOnClick
        // must have been called before a tap.
        viewHolder.ll.setOnClickListener(v -> {
            itemOnClick.setOnClick(entity);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

    }
    public void setOnClick(itemOnClick click){
        this.itemOnClick=click;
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
        @BindView(R.id.ll)
        LinearLayout ll;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    public interface  itemOnClick{
        void setOnClick(PostpartumLactationEntity entity);
    }
}
