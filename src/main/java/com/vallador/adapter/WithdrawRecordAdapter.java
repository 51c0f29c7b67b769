/*
 * Shows withdrawal records in a read-only form: a disabled amount field with name, bank, masked
 * card number, memo, a status line and the request and processing times. The spStatus code chooses
 * which status text and times appear. Records belonging to another member than the logged-in one
 * get a # before their status.
 */
package com.vallador.adapter;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.ValladorCashBean;
import com.melvetix.adapter.CommonAdapter;
import com.melvetix.adapter.ViewHolder;
import com.melvetix.utils.DateTimeHelper;
import com.melvetix.utils.StringHelper;

import java.util.List;

public class WithdrawRecordAdapter extends CommonAdapter<ValladorCashBean> {
    public WithdrawRecordAdapter(Context ctx,List<ValladorCashBean> datas) {
        super(ctx,datas, R.layout.withdraw_layout);
    }

    @Override
    public void convert(ViewHolder helper, final int position, ValladorCashBean item) {
        EditText etMoney = helper.getView(R.id.et_money);
        TextView  tvStatus = helper.getView(R.id.tv_status);
        TextView tvDealTime = helper.getView(R.id.tv_deal_time);
        TextView tvApplyTime = helper.getView(R.id.tv_apply_time);
        TextView tvReason=helper.getView(R.id.tv_reason);

        // Views are set back to their default visibility on every bind, because rows are reused
        // and earlier rows may have hidden them.
        helper.getView(R.id.tv_tip).setVisibility(View.GONE);
        etMoney.setEnabled(false);
        tvStatus.setVisibility(View.VISIBLE);
        tvApplyTime.setVisibility(View.VISIBLE);
        tvDealTime.setVisibility(View.VISIBLE);
        helper.setText(R.id.tv_name, item.getPayerId());
        helper.setText(R.id.tv_bank, item.getBank());
        helper.setText(R.id.tv_cardno, StringHelper.getCardString(item.getAccount()));
        helper.setText(R.id.tv_remark, item.getMemo());
        // Shows a whole, unsigned amount: intValue drops the fraction and abs drops the sign, so
        // -150.75 appears as 150.
        etMoney.setText(String.valueOf(Math.abs(item.getOffsetValue().intValue())));
        tvReason.setVisibility(View.GONE);
        // 1 is approved, 2 rejected, 0 pending; any other code matches no case, so status and time
        // texts are not set here.
        switch (item.getSpStatus()){
            case "1":
                //审核通过
                if(item.getIsSettled()){
                    tvStatus.setText("余额退回成功");
                    tvDealTime.setText("处理时间: " + DateTimeHelper.transformWithdrawTime(item.getSettleDate()));
                }else {
                    tvStatus.setText("审核通过，等待结算");
                    tvDealTime.setText("处理时间: " + DateTimeHelper.transformWithdrawTime(item.getModifyDate()));
                }
                tvDealTime.setVisibility(View.VISIBLE);
                tvApplyTime.setText("申请时间: " +  DateTimeHelper.transformWithdrawTime(item.getCreateDate()));
                break;
            case "2":
                //审核不通过
                if(!StringHelper.isNull(item.getRemark())) {
                    tvReason.setVisibility(View.VISIBLE);
                    tvReason.setText("驳回原因:" + item.getRemark());
                }
                tvStatus.setText("审核不通过");
                tvDealTime.setVisibility(View.VISIBLE);
                tvApplyTime.setText("申请时间: " +  DateTimeHelper.transformWithdrawTime(item.getCreateDate()));
                tvDealTime.setText("处理时间: " +  DateTimeHelper.transformWithdrawTime(item.getModifyDate()));
                break;
            case "0":
                tvStatus.setText("待处理");
                // A pending request has no processing time yet.
                tvDealTime.setVisibility(View.GONE);
                tvApplyTime.setText("申请时间: " + DateTimeHelper.transformWithdrawTime(item.getCreateDate()));
                break;
        }
        // Compares with the logged-in member from ValladorApplication and prefixes the status text
        // already set above.
        if(!item.getMemberId().equals(ValladorApplication.getMember(mContext).getId())){
            tvStatus.setText("#"+tvStatus.getText());
        }
    }

}
