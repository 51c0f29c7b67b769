/*
 * A pop-up prompt for typing a barcode by hand. The layout supplies an edit field and a confirm
 * label. Confirming with non-blank text closes the window and passes the trimmed text to the
 * Callback given at construction. createWindow overrides the PromptWindow hook to build a
 * focusable PopupWindow, so the field can take keyboard input, with a transparent background and
 * the outside-touch flag set.
 */
package com.vallador.ui.loadwindow.custom;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.ui.ClearEditTextView;
import com.melvetix.ui.dialog.prompt.PromptWindow;
import com.melvetix.utils.DeviceHelper;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class InputBarCodeWindow extends PromptWindow {
    PopupWindow window;
    public ClearEditTextView cet_barcode;  //二维码输入

    private TextView tv_agree;    //同意

    private Callback callback;

    @Override
    public PopupWindow createWindow(int width, int height) {
        int screenHeight = mContext.getResources().getDisplayMetrics().heightPixels;
        int[] screenSize = DeviceHelper.getScreenSize(mContext);
        window = new PopupWindow(mContentView, width, height);
        window.setFocusable(true);
        // The height passed in is replaced by the screen height reported by DeviceHelper.
        window.setHeight(screenSize[1]);
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
            // Turning clipping off lets the pop-up extend past the screen bounds, on API 21 and
            // later only.
            window.setClippingEnabled(false);
        }
        ColorDrawable dw = new ColorDrawable(mContext.getResources().getColor(R.color.transparent));
        window.setBackgroundDrawable(dw);
        this.setOutSideTouchFlag(true);
        return window;
    }

    /**
     * The callback is invoked without a null check, so it must not be null.
     */
    public InputBarCodeWindow(Activity context,Callback callback) {
        super(context, R.layout.dialog_input_barcode);
        this.callback=callback;
        initView();
    }

    private void initView(){
        cet_barcode = (ClearEditTextView) findViewById(R.id.cet_barcode);
        tv_agree = (TextView) findViewById(R.id.tv_agree);

        tv_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input is trimmed, so whitespace-only input counts as empty: a toast is shown and
                // the window stays open.
                String barcode=cet_barcode.getText().toString().trim();
                if (StringHelper.isNull(barcode)){
                    Util.showToast(mContext, "输入的二维码不能为空！");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // The window closes before the callback runs, so the callback sees it already
                // dismissed.
                dismiss();
                callback.call(barcode);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public interface Callback{
        void call(String barcode);
    }
}
