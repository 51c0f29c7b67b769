/*
 * Shows products as a single-choice list, each row with name, a price to two decimals, spec text
 * and a check image. Tapping a row toggles the choice by swapping images on the affected
 * ImageViews directly, without a data refresh. getCheckPosition reports the chosen position, or -1
 * when nothing is chosen.
 */
package com.vallador.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.vallador.R;
import com.vallador.model.ValladorProductBean;
import com.melvetix.adapter.CommonAdapter;
import com.melvetix.adapter.ViewHolder;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 数据验证
 */
public class DataVerificationAdapter extends CommonAdapter<ValladorProductBean> {

    private int mCheckPosition = -1;
    DecimalFormat mFormat = new DecimalFormat("0.00");
    /**
     * The ImageView that currently shows the checked image, kept so that picking another row can
     * reset it; convert also captures it when binding the checked row.
     */
    private ImageView iv_sel;

    public DataVerificationAdapter(Context mContext, List<ValladorProductBean> mDatas) {
        super(mContext, mDatas, R.layout.item_data_verification);
    }

    public int getCheckPosition() {
        return mCheckPosition;
    }

    @Override
    public void convert(ViewHolder helper, final int position, final ValladorProductBean item) {
        // Rows are redrawn from mCheckPosition, so a reused view shows the right image after
        // scrolling.
        if (position == mCheckPosition) {
            helper.setImageResource(R.id.iv_check, R.drawable.register_agree_frame);
            iv_sel = (ImageView) helper.getView(R.id.iv_check);
        } else {
            helper.setImageResource(R.id.iv_check, R.drawable.regist_agree_backgro);
        }
        // With the "0.00" pattern, a price of 12.5 shows as 12.50 and 3 shows as 3.00.
        helper.setText(R.id.tv_name, item.getPname() + "    ￥" + mFormat.format(item.getMciroPrice().doubleValue()));
        helper.setText(R.id.tv_content, "规格:" + item.getSeoDescription());
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                click(position, (ImageView) helper.getView(R.id.iv_check));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }


    private void click(int position, ImageView iv_sel) {
        // Example: with row 2 chosen, tapping row 2 sets -1 and unchecks it, while tapping row 5
        // resets row 2's image, checks row 5 and records 5.
        if (mCheckPosition == position) {
            mCheckPosition = -1;
            iv_sel.setImageResource(R.drawable.regist_agree_backgro);
        } else {
            if (this.iv_sel != null)
                this.iv_sel.setImageResource(R.drawable.regist_agree_backgro);
            mCheckPosition = position;
            this.iv_sel = iv_sel;
            iv_sel.setImageResource(R.drawable.register_agree_frame);
        }
    }
}
