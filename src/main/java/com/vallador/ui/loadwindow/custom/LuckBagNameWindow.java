/*
 * Popup that asks for a nickname or name and hands the entered text to the abstract click method,
 * which each subclass implements. Cancel closes it. Confirm checks the input first and only
 * forwards non-empty text before closing. Taps outside do not close it, so one of the two buttons
 * must be used.
 */
package com.vallador.ui.loadwindow.custom;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.vallador.R;
import com.melvetix.ui.dialog.prompt.PromptWindow;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 *  填写昵称/姓名的弹窗
 */

public abstract class LuckBagNameWindow extends PromptWindow {
    private Button btn_go;

    @Override
    public PopupWindow createWindow(int width, int height) {
        PopupWindow window = new PopupWindow(mContentView, width, height);
        // setSoftInputMode replaces the mode rather than adding to it, so the ADJUST_RESIZE call
        // below is the mode that stays in effect.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(mContext.getResources().getColor(R.color.transparent));
        window.setBackgroundDrawable(dw);
        setOutSideTouchFlag(false);
        return window;
    }

    public LuckBagNameWindow(Context context) {
        super(context, R.layout.luck_bag_name_window);
        final EditText et_search = (EditText) findViewById(R.id.et_search);
        TextView tvName = (TextView) findViewById(R.id.tv_name);
        btn_go = (Button) findViewById(R.id.btn_goto);
        Button btn_cancel = (Button) findViewById(R.id.btn_cancel);

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick (view) ;

            }
        });

        // Text that StringHelper.isNull treats as empty shows a toast and leaves the window open.
        // Any other text is passed to click first, and the window is dismissed after that.
        btn_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StringHelper.isNull(et_search.getText().toString())) {
                    Util.showToast(mContext, "请您输入昵称/姓名");
                } else {
                    click(et_search.getText().toString());
                    dismiss();
                }
                // The click is tracked on both branches, including the rejected empty input.
                SensorsDataAutoTrackHelper.trackViewOnClick (view) ;

            }
        });


    }

    /**
     * Receives the raw text from the input field, with no trimming. It runs before the window is
     * dismissed.
     */
    public abstract void click( String tvName);
}
