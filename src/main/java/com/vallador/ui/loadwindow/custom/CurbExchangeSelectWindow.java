/*
 * Lets the user mark which payment method was used for an order, then confirms the choice in an
 * AlertDialog before reporting it. The payTypes string decides which of the three rows stay
 * visible. Tapping a row dismisses this popup and builds a message with the method name coloured
 * red. It then shows a non-cancelable dialog whose positive button calls requestCurbPay with the
 * order id and that row's code: "10", "20" or "70". Cancel only dismisses.
 */
package com.vallador.ui.loadwindow.custom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.AlertDialog;
import com.vallador.ui.loadwindow.LoadWindow;
import com.melvetix.activity.BaseActivity;
import com.melvetix.ui.dialog.prompt.PromptWindow;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class CurbExchangeSelectWindow extends PromptWindow {

    @Override
    public PopupWindow createWindow(int width, int height) {
        PopupWindow popupWindow = new PopupWindow(mContentView, width, height);

        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.transparent)));
        setOutSideTouchFlag(false);
        return popupWindow;
    }

    /**
     * The context must be a BaseActivity, because the positive buttons cast mContext to read
     * networkProcess. orderId is final so the nested listeners can capture it. payTypes must be
     * non-null, since contains is called on it.
     */
    public CurbExchangeSelectWindow(Context context, final String orderId,String payTypes) {
        super(context, R.layout.curb_exchange_select_item);

        LinearLayout ll_zfb = (LinearLayout) findViewById(R.id.ll_zfb);
        LinearLayout ll_wx = (LinearLayout) findViewById(R.id.ll_wx);
        LinearLayout ll_bank = (LinearLayout) findViewById(R.id.ll_bank);
        TextView tv_cancel = (TextView) findViewById(R.id.tv_cancle);
        // Visibility uses a plain substring test, so a row stays visible whenever its code appears
        // anywhere in payTypes. For example, "10,70" keeps the ll_zfb and ll_bank rows and hides
        // ll_wx.
        if (!payTypes.contains("10")){
            ll_zfb.setVisibility(View.GONE);
        }
        if (!payTypes.contains("20")){
            ll_wx.setVisibility(View.GONE);
        }
        if (!payTypes.contains("70")){
            ll_bank.setVisibility(View.GONE);
        }

        ll_zfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This popup closes first, and the confirmation dialog is then shown on its own.
                dismiss();

                SpannableString msp = new SpannableString("确定标记打款方式为:"+"支付宝"+"\n请勿恶意标记，否则将影响你的\n信誉度");
                // The text before the method name is ten characters long, nine plus the colon. The
                // range 10 to 13 therefore covers exactly the three-character method name and
                // colours it red.
                msp.setSpan(new ForegroundColorSpan(Color.RED), 10, 13, 1);
                AlertDialog dialog = new AlertDialog(mContext).builder().setMsg(msp).setCancelable(false);

                dialog.getBtn_neg().setTextColor(mContext.getResources().getColor(R.color.text_color)) ;
                dialog.setPositiveButton("确定标记", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The mark is sent only from this positive button, with code "10" for this
                        // row; the negative button sends nothing.
                        ConnectionManager.getInstance().requestCurbPay(mContext,true,orderId,"10",
                                ((BaseActivity) mContext).networkProcess, new LoadWindow(mContext));
                        dismiss();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                }).setNegativeButton("再去核对一下", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // This dismiss resolves to the popup window's method, not the dialog's,
                        // because the listener is nested inside the window class.
                        dismiss();
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                }).show();

                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        ll_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                SpannableString msp = new SpannableString("确定标记打款方式为:"+"微信"+"\n请勿恶意标记，否则将影响你的\n信誉度");
                // "微信" is two characters, so the red span ends at 12 instead of 13.
                msp.setSpan(new ForegroundColorSpan(Color.RED), 10, 12, 1);
                AlertDialog dialog = new AlertDialog(mContext).builder().setMsg(msp).setCancelable(false);

                dialog.getBtn_neg().setTextColor(mContext.getResources().getColor(R.color.text_color)) ;
                dialog.setPositiveButton("确定标记", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same flow as the first row, sending code "20".
                        ConnectionManager.getInstance().requestCurbPay(mContext,true,orderId,"20",
                                ((BaseActivity) mContext).networkProcess, new LoadWindow(mContext));
                        dismiss();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                }).setNegativeButton("再去核对一下", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                }).show();

                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        ll_bank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                SpannableString msp = new SpannableString("确定标记打款方式为:"+"银行卡"+"\n请勿恶意标记，否则将影响你的\n信誉度");
                // "银行卡" is three characters, so the span again runs from 10 to 13.
                msp.setSpan(new ForegroundColorSpan(Color.RED), 10, 13, 1);
                AlertDialog dialog = new AlertDialog(mContext).builder().setMsg(msp).setCancelable(false);

                dialog.getBtn_neg().setTextColor(mContext.getResources().getColor(R.color.text_color)) ;
                dialog.setPositiveButton("确定标记", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same flow as the first row, sending code "70".
                        ConnectionManager.getInstance().requestCurbPay(mContext,true,orderId,"70",
                                ((BaseActivity) mContext).networkProcess, new LoadWindow(mContext));
                        dismiss();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                }).setNegativeButton("再去核对一下", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                }).show();

                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // Cancel closes the popup without showing a dialog or sending anything.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }


}
