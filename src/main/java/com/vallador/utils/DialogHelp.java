/*
 * Shows one- and two-button alert dialogs through the custom AlertDialog builder, each built with
 * setCancelable(false). Every button handler first calls the caller's listener when one was given,
 * then reports the click to the SensorsData auto-track helper. Null listeners are therefore
 * allowed and clicks are still tracked.
 */
package com.vallador.utils;

import android.content.Context;
import android.view.View;

import com.vallador.ui.AlertDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.mm.opensdk.utils.Log;

public class DialogHelp {
    public static void showMsgOneButton(Context context, String msg, String oneButton,
                                        final View.OnClickListener onclickListener){
        // The single button is registered as the negative button; its text and action come from
        // the caller.
        AlertDialog alertDialog = new AlertDialog(context).builder()
                .setMsg(msg)
                .setCancelable(false)
                .setNegativeButton(oneButton, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (onclickListener != null) {
                            onclickListener.onClick(v);
                        }
                        // Tracking runs after the caller's listener, so if that listener throws,
                        // the click isn't recorded.
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
        alertDialog.show();
    }

    public static void showMsgOneButtonTitle(Context context,String title, String msg, String oneButton,
                                        final View.OnClickListener onclickListener){
        // Same as showMsgOneButton plus a title set before the message.
        AlertDialog alertDialog = new AlertDialog(context).builder()
                .setTitle(title)
                .setMsg(msg)
                .setCancelable(false)
                .setNegativeButton(oneButton, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (onclickListener != null) {
                            onclickListener.onClick(v);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
        alertDialog.show();
    }

    public static void showMsgTwoButtonTitle(Context context,String title, String msg, String saveString, String cancelString,
                                             final View.OnClickListener onclickListener, final View.OnClickListener rightClickListener){
        // Listeners are crossed with the argument order: saveString labels the positive button,
        // which calls rightClickListener, while cancelString labels the negative button, which
        // calls onclickListener.
        AlertDialog alertDialog = new AlertDialog(context).builder().setTitle(title)
                .setMsg(msg)
                .setCancelable(false)
                .setPositiveButton(saveString, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (rightClickListener != null) {
                            rightClickListener.onClick(v);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                })
                .setNegativeButton(cancelString, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (onclickListener != null) {
                            onclickListener.onClick(v);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
        try {
            // Outside touches are also disabled on the underlying dialog when it exists; any
            // exception here is ignored so the dialog is still shown.
            if (alertDialog.getDialog() != null)
                alertDialog.getDialog().setCanceledOnTouchOutside(false);
        }
        catch (Exception e){

        }
        alertDialog.show();
        Log.i("showConfirmDialog"," is alertDialog  show");
    }

    public static void showMsgButton(Context context,String msg,String postive,final View.OnClickListener onclickListener){
        // The caller's text and listener go on the negative button; the positive button is always
        // labeled 取消 and only records the click.
        AlertDialog alertDialog = new AlertDialog(context).builder()
                .setMsg(msg)
                .setCancelable(false)
                .setNegativeButton(postive, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (onclickListener != null) {
                            onclickListener.onClick(v);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                })
                .setPositiveButton("取消", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
        alertDialog.show();
    }
}
