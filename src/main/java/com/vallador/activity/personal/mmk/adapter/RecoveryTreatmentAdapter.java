/*
 * Shows a list of treatment plans, one row per AllPlanBean.ModelsBean, each with a name, a
 * description and a check image whose selected state follows the bean's check flag. setList stores
 * the list in the base adapter and resets a position-to-flag map that callers can read or replace.
 * Each bind attaches click listeners to the check image and to the row root. They pass the view,
 * the bean and the position to the onItemClick callback set through setOnItemClick, then report
 * the click to the Sensors Data auto-track helper.
 */
package com.vallador.activity.personal.mmk.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallador.R;
import com.vallador.activity.personal.mmk.Bean.AllPlanBean;
import com.vallador.activity.personal.mmk.MMKBaseActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecoveryTreatmentAdapter extends BaseRecylerAdapter<AllPlanBean.ModelsBean> {
    /**
     * Keyed by row position. Only setList fills it; nothing else in this class reads or writes it.
     */
    private Map<Integer, Boolean> flagMaps = new HashMap<>();
    onItemClick onItemClick;

    public RecoveryTreatmentAdapter(MMKBaseActivity context) {
        super(context);
    }

    @Override
    public void setList(List<AllPlanBean.ModelsBean> list) {
        super.setList(list);
        // Marks each index from 0 to size-1 as false. The map is not cleared, so keys left from an
        // earlier, longer list remain. The list must not be null, since size() is called on it.
        for (int i = 0; i < list.size(); i++) {
            flagMaps.put(i, false);
        }
    }

    public Map<Integer, Boolean> getFlagMaps() {
        return flagMaps;
    }

    public void setFlagMaps(Map<Integer, Boolean> flagMaps) {
        this.flagMaps = flagMaps;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(createView(parent, R.layout.item_treatment_plan));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            ViewHolder viewHolder = (ViewHolder) holder;
            AllPlanBean.ModelsBean treatmentPlay = mList.get(position);
            viewHolder.tv_plan_desc.setText(treatmentPlay.getPlanDesc());
            viewHolder.tv_plan_name.setText(treatmentPlay.getName());
            // The selected state comes from the bean's check flag, not from flagMaps.
            viewHolder.iv_check.setSelected(treatmentPlay.isCheck());
            // The listeners capture this bind's position and bean. onItemClick is called without a
            // null check, so setOnItemClick must run before any row can be clicked.
            viewHolder.iv_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClick.checkItem(viewHolder.iv_check, treatmentPlay, position);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            viewHolder.ll_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClick.itemClick(viewHolder.ll_root, treatmentPlay, position);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        } catch (Exception e) {

        }
    }

    public void setOnItemClick(onItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_root)
        RelativeLayout ll_root;
        @BindView(R.id.tv_plan_name)
        TextView tv_plan_name;
        @BindView(R.id.tv_plan_desc)
        TextView tv_plan_desc;
        @BindView(R.id.iv_check)
        ImageView iv_check;

        public ViewHolder(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
        }
    }

    /**
     * Receives the clicked view, the row's bean as an Object and its adapter position. checkItem
     * serves the check image, and itemClick serves the whole row.
     */
    public interface onItemClick {
        void checkItem(View view, Object object, int position);

        void itemClick(View view, Object object, int position);

    }
}
