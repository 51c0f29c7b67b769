/*
 * Shows the payment options as rows, each with an icon, a checkbox and a name, and keeps one
 * option selected. Tapping a row clears the select flag on every bean in the list, sets it on the
 * tapped bean, and redraws all rows so each checkbox follows its bean's flag. The flags live on
 * the beans, so code holding the same list can read which option is selected.
 */
package com.vallador.activity.personal.wallet.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.vallador.R;
import com.vallador.model.ValladorPaymentBean;
import com.vallador.ui.recyclerview.CommonAdapter;
import com.vallador.ui.recyclerview.base.ViewHolder;
import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

public class RechargePayMethodItemAdapter extends CommonAdapter<ValladorPaymentBean> {
    public RechargePayMethodItemAdapter(Context context, List<ValladorPaymentBean> datas) {
        super(context, R.layout.item_recharge_pay_method, datas);
        // The click handler walks mDatas, so this must be the caller's list for the flags to land
        // on the caller's beans.
        mDatas = datas;
    }

    @Override
    protected void convert(ViewHolder holder, final ValladorPaymentBean valladorPaymentBean, int position) {
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After a click, clearing every flag first leaves the tapped bean as the only
                // selected one.
                for (ValladorPaymentBean paymentBean : mDatas) {
                    paymentBean.setSelect(false);
                }
                valladorPaymentBean.setSelect(true);
                // Rebinding every row also unchecks the row that was selected before.
                RechargePayMethodItemAdapter.this.notifyDataSetChanged();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });
        ImageView iv_style = holder.getView(R.id.iv_style);
        // Only an exact match on this literal gets the first icon; any other name, null included,
        // gets the second icon.
        if ("云闪付".equals(valladorPaymentBean.getName())) {
            Glide.with(mContext).load(R.drawable.ico_yun_shan_fu_new).into(iv_style);
        } else {
            Glide.with(mContext).load(R.drawable.ico_zhifubao_new).into(iv_style);
        }


        CheckBox cb_select = holder.getView(R.id.cb_select);
        cb_select.setChecked(valladorPaymentBean.isSelect());
        // Adding "" makes a null name show as the text "null".
        holder.setText(R.id.general_tv, valladorPaymentBean.getName() + "");
    }
}
