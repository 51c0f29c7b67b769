/*
 * Shows a popup that summarises an invoice request: the header, email and amount, plus the tax
 * number row when the header type is "2". The constructor fills every view once from the
 * ReceiptBean and the money string. The submit button closes the popup and then calls the
 * Submitdata callback, if one has been set. The close icon only dismisses.
 */
package com.vallador.ui.loadwindow.custom;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.model.ReceiptBean;
import com.melvetix.ui.dialog.prompt.PromptWindow;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 描述: 申请发票弹窗
 */
public class ApplyReceiptWindow extends PromptWindow {
    /**
     * Callback run when the user taps submit; it stays null until setSubmitdata is called, and the
     * click handler checks for that.
     */
    private Submitdata submitdata;

    /**
     * Can be called at any time after construction, because the submit listener reads this field
     * when the tap happens, not when the listener is built.
     */
    public void setSubmitdata(Submitdata submitdata) {
        this.submitdata = submitdata;
    }

    @Override
    public PopupWindow createWindow(int x, int y) {
        // Sizes the window from the x and y that PromptWindow passes in; a transparent background
        // is set below, and false is passed to setOutSideTouchFlag.
        PopupWindow popupWindow = new PopupWindow(mContentView, x, y);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setFocusable(true);// 触摸可点击
        // 使其聚集
        ColorDrawable dw = new ColorDrawable(
                mContext.getResources().getColor(R.color.transparent));
        popupWindow.setBackgroundDrawable(dw);// 设置背景
        setOutSideTouchFlag(false);
        return popupWindow;
    }

    public ApplyReceiptWindow(Context mContext, ReceiptBean receiptBean, String money) {
        super(mContext, R.layout.apply_receipt);
        LinearLayout llSh = (LinearLayout) findViewById(R.id.ll_sh);
        TextView tvSh = (TextView) findViewById(R.id.tv_sh);
        TextView tvName = (TextView) findViewById(R.id.tv_name);
        TextView tvMoney = (TextView) findViewById(R.id.tv_money);
        TextView tvEmail = (TextView) findViewById(R.id.tv_email);

        // receiptBean and its header type must not be null here, or equals throws. Only "2" shows
        // the tax number row; any other value hides the row and clears its text.
        if (receiptBean.getHeaderType().equals("2")) {
            llSh.setVisibility(View.VISIBLE);
            tvSh.setText(receiptBean.getTaxNumber());
        } else {
            llSh.setVisibility(View.GONE);
            tvSh.setText("");
        }
        tvName.setText(receiptBean.getHeader());
        tvEmail.setText(receiptBean.getEmail());
        // The amount is shown exactly as passed, with the unit appended, so "12.50" becomes
        // "12.50元".
        tvMoney.setText(money + "元");

        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is closed before the callback runs, so the callback sees the popup
                // already dismissed.
                dismiss();
                if (submitdata != null) {
                    submitdata.submitData();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        findViewById(R.id.iv_close_receipt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    public interface Submitdata {
        void submitData();
    }
}
