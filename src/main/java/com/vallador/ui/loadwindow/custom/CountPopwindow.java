/*
 * Asks the user for a count in a popup as tall as the screen and hands the entered text to a
 * Callback. The constructor stores the callback and wires the close icon and the confirm button.
 * Confirm checks the text, dismisses the window and then calls the callback, while close only
 * dismisses.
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

public class CountPopwindow extends PromptWindow {
    private Callback callback;
    private ImageView iv_close;
    private EditText et_count;
    private TextView tv_comfirm;
    /**
     * Holds the PopupWindow from the most recent createWindow call.
     */
    PopupWindow window;
    @Override
    public PopupWindow createWindow(int width, int height) {
        int heightPixels = mContext.getResources().getDisplayMetrics().heightPixels;

        int[] deviceInfo = DeviceHelper.getScreenSize(mContext);

        window = new PopupWindow(mContentView,width,height);
        window.setFocusable(true);
        // Replaces the requested height with the second value from DeviceHelper.getScreenSize, so
        // the height argument is overridden.
        window.setHeight(deviceInfo[1]);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and above, turning clipping off lets the window extend beyond the screen
            // bounds instead of being clipped to them.
            window.setClippingEnabled(false);
        }

        ColorDrawable dw = new ColorDrawable(mContext.getResources().getColor(R.color.transparent));
        window.setBackgroundDrawable(dw);
        setOutSideTouchFlag(false);
        return window;
    }

    public CountPopwindow(Context context,Callback callback) {
        super(context, R.layout.dialog_count);
        this.callback = callback;
        initView();
    }

    private void initView() {
        iv_close = (ImageView) findViewById(R.id.iv_close);
        et_count = (EditText) findViewById(R.id.et_count);
        tv_comfirm = (TextView) findViewById(R.id.tv_comfirm);
        tv_comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String string = et_count.getText().toString().trim();
                // After trimming, only the exact strings empty and "0" are rejected. Any other
                // text, such as "00", goes to the callback as typed.
                if("".equals(string)||"0".equals(string)){
                    Util.showToast(mContext, "输入的数量必须大于零！");
                }else{
                    // The window closes before the callback runs. The callback must be non-null,
                    // because it is invoked without a check.
                    dismiss();
                    callback.call(string);
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    public interface Callback{
        void call(String s);
    }
}
