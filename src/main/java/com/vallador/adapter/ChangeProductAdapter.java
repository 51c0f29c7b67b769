/*
 * Shows product names as a single-choice list: tapping a row marks it selected and redraws every
 * row so only that one is highlighted. The host reads or presets the choice through the
 * selectPosition accessors.
 */
package com.vallador.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.basicfouritems.BaseRecyclerViewAdapter;
import com.vallador.activity.basicfouritems.BaseViewHolder;
import com.vallador.activity.inventory.model.ManagerProductBean;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

public class ChangeProductAdapter extends BaseRecyclerViewAdapter<ManagerProductBean> {

    private Context context;

    /**
     * Adapter position of the chosen row, -1 meaning none; setSelectPosition does not redraw, so
     * notifyDataSetChanged is needed after presetting it.
     */
    private int selectPosition = -1;
    public int getSelectPosition() {
        return selectPosition;
    }
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    public ChangeProductAdapter(Context context, List<ManagerProductBean> datas) {
        super(context, datas, R.layout.item_change_product);
        this.context = context;
    }

    @Override
    protected void bindData(BaseViewHolder holder, ManagerProductBean data, int position) {
        TextView tvName = (TextView) holder.getView(R.id.tv_name);
        tvName.setText(data.getProductName());
        ImageView img_cur_point = (ImageView) holder.getView(R.id.img_cur_point);

        View rootView = holder.getRootView();

        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind becomes the selection, and a full refresh is
                // needed so the previously highlighted row is redrawn in the plain style.
                selectPosition = position;
                notifyDataSetChanged();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Both branches set text color, icon and background because recycled rows keep whatever
        // the last bind left; the eight-digit color is ARGB, a faint tint of the selected text
        // color.
        if (selectPosition == position) {
            tvName.setTextColor(Color.parseColor("#9500DA"));
            img_cur_point.setImageResource(R.drawable.ico_clockin_selected_addr);
            rootView.setBackgroundColor(Color.parseColor("#109500DA"));
        }else {
            tvName.setTextColor(Color.parseColor("#434343"));
            img_cur_point.setImageDrawable(null);
            rootView.setBackgroundColor(Color.WHITE);
        }

    }

}
