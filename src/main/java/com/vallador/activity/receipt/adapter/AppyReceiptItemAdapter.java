/*
 * Binds each ReceiptBean to a row of the receipt-application list, turning its status code into a
 * label, a colour and the text of an action. Each tap is passed on to the host through
 * ApplyReceiptItemInterface. The host sets that interface and mPosition, and a value of 1 shows
 * the selection checkboxes. What the action text does depends on the status: an unissued receipt
 * opens header selection, an issued one opens its details, and voided or failed ones ask the host
 * to apply again. Selection is stored in each bean's select flag, so rebinding after
 * notifyDataSetChanged shows the current choice.
 */
package com.vallador.activity.receipt.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.receipt.v2.ApplyReceiptMainActivity;
import com.vallador.activity.receipt.v2.CommonReceiptActivity;
import com.vallador.activity.receipt.v2.ReceiptInfoActivity;
import com.vallador.model.ReceiptBean;
import com.vallador.ui.recyclerview.CommonAdapter;
import com.vallador.ui.recyclerview.base.ViewHolder;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

public class AppyReceiptItemAdapter extends CommonAdapter<ReceiptBean> {
    /**
     * Mode flag set by the host; only the value 1 shows the row checkboxes, and any other value
     * hides them.
     */
    private int mPosition;

    /**
     * Optional host callbacks; every call site checks for null, so rows still work when none is
     * set.
     */
    public ApplyReceiptItemInterface applyReceiptItemInterface;

    public void setApplyReceiptItemInterface(ApplyReceiptItemInterface applyReceiptItemInterface) {
        this.applyReceiptItemInterface = applyReceiptItemInterface;
    }

    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;
    }

    public AppyReceiptItemAdapter(Context context, List<ReceiptBean> datas) {
        super(context, R.layout.apply_receipt_item, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final ReceiptBean receipt, final int position) {
        TextView tv_date = holder.getView(R.id.tv_date);
        TextView tvStatus = holder.getView(R.id.tv_status);
        CheckBox checkBox = holder.getView(R.id.checkbox);
        TextView tv_orderId = holder.getView(R.id.tv_order_id);
        TextView tv_amount = holder.getView(R.id.tv_amount);
        TextView tv_title = holder.getView(R.id.tv_title);
        TextView tv_modifyTitle = holder.getView(R.id.tv_modify_title);
        TextView tv_apply_receipt = holder.getView(R.id.tv_apply_receipt);

        tv_date.setText(StringHelper.filterNullString(receipt.getCreateDate()));
        if (mPosition == 1) {
            checkBox.setVisibility(View.VISIBLE);
        } else {
            checkBox.setVisibility(View.GONE);
        }
        // The checked state comes from the bean, not the view, so a recycled row shows its own
        // item's selection.
        checkBox.setChecked(receipt.isSelect());
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the bean's flag and rebinds every row, then calls clickItemSelect so the
                // host can read the updated flags.
                receipt.setSelect(!receipt.isSelect());
                notifyDataSetChanged();
                if (applyReceiptItemInterface != null) {
                    applyReceiptItemInterface.clickItemSelect();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Hidden by default and shown only for status -1, so a recycled row never keeps the apply
        // button of an earlier unissued item.
        tv_apply_receipt.setVisibility(View.GONE);
        // Status 2 (voided) and 3 (failed) share the grey colour and the re-apply action text.
        if ("-1".equals(receipt.getStatus())) {//待开票
            tvStatus.setText("未开票");
            tvStatus.setTextColor(Color.parseColor("#FFFF8400"));
            tv_apply_receipt.setVisibility(View.VISIBLE);
            tv_modifyTitle.setText("选择抬头");
        } else if ("0".equals(receipt.getStatus())) {//开票中
            tvStatus.setText("开票中");
            tvStatus.setTextColor(Color.parseColor("#FF10C55B"));
            tv_modifyTitle.setText("处理中");
        } else if ("1".equals(receipt.getStatus())) {//已开票
            tvStatus.setText("已开票");
            tvStatus.setTextColor(Color.parseColor("#FF10C55B"));
            tv_modifyTitle.setText("查看发票");
        } else if ("2".equals(receipt.getStatus())) {
            tvStatus.setText("已作废");
            tvStatus.setTextColor(Color.parseColor("#FF9A9A9A"));
            tv_modifyTitle.setText("申请重开");
        } else if ("3".equals(receipt.getStatus())) {
            tvStatus.setText("已失败");
            tvStatus.setTextColor(Color.parseColor("#FF9A9A9A"));
            tv_modifyTitle.setText("申请重开");
        }

        tv_orderId.setText("订单编号：" + StringHelper.filterNullString(receipt.getSn()));
        tv_amount.setText("¥" + Util.getDoubleString(receipt.getPayedMoney()));
        tv_title.setText(StringHelper.filterNullString(receipt.getHeader()));

        // The apply button is visible only for status -1 and asks the host to apply for this one
        // receipt.
        tv_apply_receipt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (applyReceiptItemInterface != null) {
                    applyReceiptItemInterface.applySingleReceipt(receipt);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        tv_modifyTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same status codes pick the action, and status 0 does nothing. For -1 the
                // host is told which receipt's header is changing before the header list opens
                // with canGotoDetail false and request code 109. mContext must be an
                // ApplyReceiptMainActivity for this cast to work.
                if ("-1".equals(receipt.getStatus())) {
                    if (applyReceiptItemInterface != null) {
                        applyReceiptItemInterface.modifyHeaderReceipt(receipt);
                    }
                    Intent intent = new Intent(mContext, CommonReceiptActivity.class);
                    intent.putExtra("canGotoDetail", false);
                    ((ApplyReceiptMainActivity) mContext).startActivityForResult(intent, 109);
                } else if ("0".equals(receipt.getStatus())) {

                } else if ("1".equals(receipt.getStatus())) {
                    // An issued receipt opens the detail screen, with the bean passed as the
                    // receiptBean extra.
                    Intent mIntent = new Intent(mContext, ReceiptInfoActivity.class);
                    mIntent.putExtra("receiptBean", receipt);
                    mContext.startActivity(mIntent);
                } else if ("2".equals(receipt.getStatus()) || "3".equals(receipt.getStatus())) {
                    // Voided and failed receipts use the same single-apply callback as the apply
                    // button.
                    if (applyReceiptItemInterface != null) {
                        applyReceiptItemInterface.applySingleReceipt(receipt);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Implemented by the host screen to apply for one receipt, to react when a selection flag
     * changes, and to learn which receipt's header is about to change.
     */
    public interface ApplyReceiptItemInterface {
        void applySingleReceipt(ReceiptBean receipt);

        void clickItemSelect();

        void modifyHeaderReceipt(ReceiptBean receipt);
    }
}
