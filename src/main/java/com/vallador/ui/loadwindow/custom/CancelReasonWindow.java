/*
 * Abstract popup that asks for a typed reason. The confirm button trims the input, shows a toast
 * if it is empty, and otherwise passes the text to the subclass's click(). The other button only
 * dismisses. A subclass supplies click().
 */
package com.vallador.ui.loadwindow.custom;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.vallador.R;
import com.melvetix.ui.dialog.prompt.PromptWindow;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * Subclasses must implement click(); the popup only validates the text and hands it on.
 */
public abstract class CancelReasonWindow extends PromptWindow {

    @Override
    public PopupWindow createWindow(int x, int y) {
        PopupWindow popupWindow = new PopupWindow(mContentView, x, y);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        // The window is made focusable below so the EditText can take keyboard input.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setFocusable(true);// 触摸可点击
        // 使其聚集
        ColorDrawable dw = new ColorDrawable(
                mContext.getResources().getColor(R.color.transparent));
        popupWindow.setBackgroundDrawable(dw);// 设置背景
        setOutSideTouchFlag(false);
        return popupWindow;
    }


    public CancelReasonWindow(Context context, String str) {
        super(context, R.layout.cancel_reason_notify);
        Button btn_go = (Button) findViewById(R.id.btn_go);
        Button btn_passvar = (Button) findViewById(R.id.btn_queding);
        // A local, captured by the confirm listener, so the text is read when the tap happens.
        EditText et_search = (EditText) findViewById(R.id.et_search);
        btn_passvar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Input of only spaces trims to "", which counts as empty: it shows the toast and
                // click() is not called.
                String str = et_search.getText().toString().trim();
                if (StringHelper.isNull(str)) {
                    Util.showToast(mContext, "请先输入拒绝原因");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // The popup does not dismiss itself after a valid reason, so the subclass's
                // click() decides whether to close it.
                click(str);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        btn_go.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Always receives a trimmed, non-empty reason.
     */
    public abstract void click(String reason);
}
