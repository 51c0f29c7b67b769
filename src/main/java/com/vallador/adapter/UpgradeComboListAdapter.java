/*
 * A single-choice list of upgrade packages, each showing its name, its price to two decimals and
 * its specification. mCheckPosition holds the chosen row, or -1 for none. iv_sel keeps the
 * ImageView currently showing the selected mark, so click can clear it directly without redrawing
 * the list.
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

/**
 * 升级套餐列表适配器
 */
public class UpgradeComboListAdapter extends CommonAdapter<EpGroupMeal> {

    /**
     * Always two decimals, e.g. 12.5 is shown as 12.50.
     */
    private DecimalFormat mFormat = new DecimalFormat("0.00");

    public UpgradeComboListAdapter(Context ctx, List<EpGroupMeal> datas) {
        super(ctx, datas, R.layout.item_data_verification);
    }


    @Override
    public void convert(final ViewHolder helper, final int position, EpGroupMeal item) {

        helper.setText(R.id.tv_name, item.getGname() + "    ￥" + mFormat.format(item.getTotalPrice().doubleValue()));
        helper.setText(R.id.tv_content, "规格：" + item.getIntroduction());
        ImageView ivCheck = (ImageView) helper.getView(R.id.iv_check);
        // When the chosen row is redrawn, its image view is stored again so a later click clears
        // the right view.
        if (position == mCheckPosition) {
            iv_sel = ivCheck;
            ivCheck.setImageResource(R.drawable.register_agree_frame);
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
    private int mCheckPosition = -1;// 默认不选中

    /**
     * -1 means nothing is selected.
     */
    public int getCheckPosition() {
        return mCheckPosition;
    }
    private ImageView iv_sel;

    /**
     * Tapping the selected row clears the selection. Tapping another row puts the unselected image
     * on the previous view and marks the new one.
     */
    private void click(int position, ImageView ivCheck) {
        if (mCheckPosition == position)// 反选
        {
            mCheckPosition =-1;
            ivCheck.setImageResource(R.drawable.regist_agree_backgro);
        } else// 正常选中
        {
            if(iv_sel!=null)
            {
                iv_sel.setImageResource(R.drawable.regist_agree_backgro);
            }
            mCheckPosition = position;
            iv_sel = ivCheck;
            ivCheck.setImageResource(R.drawable.register_agree_frame);

        }

    }

}
