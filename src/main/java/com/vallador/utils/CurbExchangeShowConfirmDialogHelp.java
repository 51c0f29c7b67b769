/*
 * Shows a confirmation dialog titled "提示" with the given text as its message, running the caller's
 * listener on confirm.
 */
package com.vallador.utils;

import android.content.Context;
import android.view.View;

import com.vallador.ui.AlertDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class CurbExchangeShowConfirmDialogHelp {

    public void showConfimDialog(Context context,String phoneNumber,View.OnClickListener onClickListener){
        // The cancel listener does nothing beyond recording the click for analytics.
        new AlertDialog(context).builder().setTitle("提示").setMsg(phoneNumber).setNegativeButton("取消",new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }).setPositiveButton("确认", onClickListener).show();
    }
}
