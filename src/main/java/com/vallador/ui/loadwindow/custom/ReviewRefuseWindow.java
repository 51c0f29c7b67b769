/*
 * Shows a full-height popup where the user types a reason for rejecting, then either confirms or
 * closes. Confirm trims the text; if anything is left, it closes the popup and passes the reason
 * to the Callback given to the constructor. An empty reason shows a toast and keeps the popup
 * open. Close only dismisses, so the callback is not told about it.
 */
package com.vallador.ui.loadwindow.custom;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.vallador.R;
import com.melvetix.ui.dialog.prompt.PromptWindow;
import com.melvetix.utils.DeviceHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class ReviewRefuseWindow extends PromptWindow {

    private ImageView iv_close;
    private EditText et_refuse_reason;
    private TextView tv_comfirm_refuse;
    private Callback callback;

    /**
     * As in RemindPopwindow, the height argument is replaced by the screen height, and clipping is
     * turned off on Lollipop and later.
     */
    @Override
    public PopupWindow createWindow(int width, int height) {
        int heightPixels = this.mContext.getResources().getDisplayMetrics().heightPixels;
        int[] screenSize = DeviceHelper.getScreenSize(mContext);
        window = new PopupWindow(this.mContentView, width, height);
        window.setFocusable(true);
        window.setHeight(screenSize[1]);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setClippingEnabled(false);
        }
        ColorDrawable dw = new ColorDrawable(this.mContext.getResources().getColor(R.color.transparent));
        window.setBackgroundDrawable(dw);

        this.setOutSideTouchFlag(false);
        return window;
    }


    /**
     * Holds the window most recently returned by createWindow.
     */
    PopupWindow window;

    /**
     * callback is stored without a null check and is called on every confirm that has a non-empty
     * reason.
     */
    public ReviewRefuseWindow(Context context,Callback callback) {
        super(context, R.layout.dialog_review_refuse);
        this.callback = callback;
        initView();
    }

    private void initView() {
        iv_close = findViewById(R.id.iv_close);
        et_refuse_reason = findViewById(R.id.et_refuse_reason);
        tv_comfirm_refuse = findViewById(R.id.tv_comfirm_refuse);

        tv_comfirm_refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because of the trim, input made only of spaces counts as empty: "  " becomes ""
                // and is rejected.
                String s = et_refuse_reason.getText().toString().trim();
                if ("".equals(s)){
                    Util.showToast(mContext,"驳回内容不能为空！");
                }else {
                    // The popup is dismissed before the callback runs.
                    dismiss();
                    callback.call(s);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ReviewRefuseWindow.this.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });



    }

    public interface Callback {
        void call(String reason);
    }

}
