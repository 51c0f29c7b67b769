/*
 * Shows group meals as a single-choice list, where tapping a row checks it and unchecks the
 * previous choice. The checked index lives in mCheckPosition, which is -1 when nothing is chosen,
 * and getCheckPosition exposes it to callers. iv_sel points at the check image currently drawn as
 * checked, so a tap can clear the old row directly without rebinding the list.
 */
package com.vallador.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.vallador.R;
import com.vallador.model.EpGroupMeal;
import com.melvetix.adapter.CommonAdapter;
import com.melvetix.adapter.ViewHolder;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.text.DecimalFormat;
import java.util.List;

public class OpenStoreListAdapter extends CommonAdapter<EpGroupMeal> {

    private int mCheckPosition;
    private DecimalFormat mFormat = new DecimalFormat("0.00");
    public OpenStoreListAdapter(Context context, List<EpGroupMeal> data) {
        super(context, data, R.layout.item_data_verification);
        // Starts with no selection.
        mCheckPosition = -1;
    }

    @Override
    public void convert(final ViewHolder helper, final int position, EpGroupMeal epGroupMeal) {
        // The total price is shown to two decimals, so 12.5 prints as "￥12.50" after the name.
        helper.setText(R.id.tv_name, epGroupMeal.getGname() + "    ￥" + mFormat.format(epGroupMeal.getTotalPrice().doubleValue()));
        helper.setText(R.id.tv_content, "规格：" + epGroupMeal.getIntroduction());
        ImageView ivCheck = (ImageView) helper.getView(R.id.iv_check);
        if (position == mCheckPosition) {
            ivCheck.setImageResource(R.drawable.register_agree_frame);
            // Rebinding the checked row makes iv_sel point at that row's current view.
            iv_sel = ivCheck;
        } else {
            ivCheck.setImageResource(R.drawable.regist_agree_backgro);
        }
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(position, (ImageView) helper.getView(R.id.iv_check));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public int getCheckPosition() {
        return mCheckPosition;
    }

    private ImageView iv_sel;

    /**
     * Tapping the checked row sets the index back to -1. Otherwise, selecting position 5 while 2
     * is checked resets iv_sel's image, stores 5 and points iv_sel at the new view.
     */
    private void click(int position, ImageView iv) {
        if (mCheckPosition == position) {
            mCheckPosition = -1;
            iv.setImageResource(R.drawable.regist_agree_backgro);
        } else {
            if (iv_sel != null) {
                iv_sel.setImageResource(R.drawable.regist_agree_backgro);
            }
            mCheckPosition = position;
            iv_sel = iv;
            iv.setImageResource(R.drawable.register_agree_frame);
        }
    }
}
