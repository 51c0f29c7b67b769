/*
 * Binds invoice history rows, each showing an electronic-invoice label, the creation time, a
 * status text and colour, the invoice header and the paid amount with a half-size currency suffix.
 * A rejected invoice with a remark gets a link that opens a one-button dialog showing that remark.
 */
package com.vallador.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.basicfouritems.BaseRecyclerViewAdapter;
import com.vallador.activity.basicfouritems.BaseViewHolder;
import com.vallador.model.ReceiptBean;
import com.vallador.utils.DialogHelp;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ReceiptHistoryAdapter extends BaseRecyclerViewAdapter<ReceiptBean> {

    /**
     * Used by the refusal dialog, which is only built when the link is tapped, after bindData has
     * returned.
     */
    private Context context;
    List<ReceiptBean> mDatas;
    SimpleDateFormat simpleDateFormat;

    public ReceiptHistoryAdapter(Context context, List<ReceiptBean> mDatas) {
        super(context, mDatas, R.layout.item_receipt_history);
        this.context = context;
        this.mDatas = mDatas;
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }


    @Override
    protected void bindData(BaseViewHolder holder, final ReceiptBean item, int i) {
        TextView tv_receipt_type = (TextView) holder.getView(R.id.tv_receipt_type);
        TextView tv_time = (TextView) holder.getView(R.id.tv_time);
        TextView tv_status = (TextView) holder.getView(R.id.tv_status);
        TextView tv_company_name = (TextView) holder.getView(R.id.tv_company_name);
        TextView tv_money = (TextView) holder.getView(R.id.tv_money);
        TextView tv_see_reason = (TextView) holder.getView(R.id.tv_see_reason);


        tv_receipt_type.setText("电子发票");


        // createDate must be a numeric string of epoch milliseconds; Long.valueOf throws
        // NumberFormatException otherwise.
        tv_time.setText(simpleDateFormat.format(new Date(Long.valueOf(item.getCreateDate()))));

        // The link is hidden first so that a row bound earlier to a rejected invoice does not keep
        // it. Only status 4 with a remark that StringHelper.isNull does not flag shows it again.
        tv_see_reason.setVisibility(View.GONE);
        //发票状态0审批通过，1已开票，2已撤销，3开票中，4审批拒绝
        switch (item.getStatus()) {
            case "0":
                tv_status.setText("审批通过");
                tv_status.setTextColor(Color.parseColor("#52C41A"));
                break;
            case "1":
                tv_status.setText("已开票");
                tv_status.setTextColor(Color.parseColor("#333333"));
                break;
            case "2":
                tv_status.setText("已撤销");
                tv_status.setTextColor(Color.parseColor("#333333"));
                break;
            case "3":
                tv_status.setText("开票中");
                tv_status.setTextColor(Color.parseColor("#333333"));
                break;
            case "4":
                tv_status.setText("审批拒绝");
                tv_status.setTextColor(Color.parseColor("#333333"));
                if (!StringHelper.isNull(item.getRemark())){
                    tv_see_reason.setVisibility(View.VISIBLE);
                    tv_see_reason.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog's button and the link each report their own click to the
                            // analytics helper.
                            DialogHelp.showMsgOneButtonTitle(context, "拒绝原因", item.getRemark(), "知道了", new View.OnClickListener() {
                                public void onClick(View v) {
                                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                }
                            });
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                }

                break;
        }

        tv_company_name.setText(item.getHeader());
        //设置字体大小
        String amountpaidTotal = Util.getDoubleString(item.getAmountpaidTotal());
        // Only the trailing 元 is drawn at half size. For an amount string of length 6, the span
        // covers index 6 to 7.
        SpannableString spannableString = new SpannableString(amountpaidTotal + "元");
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.5f);
        spannableString.setSpan(sizeSpan, amountpaidTotal.length(), (amountpaidTotal + "元").length(), 1);
        tv_money.setText(spannableString);

    }
}
