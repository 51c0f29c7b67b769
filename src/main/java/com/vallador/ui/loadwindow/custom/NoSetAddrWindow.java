/*
 * Shows a popup prompting the user to set an address, with one button that opens
 * ModifyAddressActivity for a result when the window's context is a ValladorActivity.
 */
package com.vallador.ui.loadwindow.custom;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.widget.PopupWindow;

import com.vallador.R;
import com.vallador.activity.ValladorActivity;
import com.vallador.activity.personal.ModifyAddressActivity;
import com.melvetix.ui.dialog.prompt.PromptWindow;
import com.melvetix.utils.DeviceHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class NoSetAddrWindow extends PromptWindow {

    @Override
    public PopupWindow createWindow(int width, int height) {
        int screenHeight = mContext.getResources().getDisplayMetrics().heightPixels; //手机屏幕的高度
        int[] screenPixels = DeviceHelper.getScreenSize(mContext);
        PopupWindow popupWindow = new PopupWindow(mContentView, width, height);
        popupWindow.setFocusable(true);
        // Replaces the height passed in with the second value returned by
        // DeviceHelper.getScreenSize.
        popupWindow.setHeight(screenPixels[1]);
        //任意位置和悬浮窗口
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // With clipping off, the window may extend past the screen bounds.
            popupWindow.setClippingEnabled(false);
        }
        ColorDrawable dw = new ColorDrawable(mContext.getResources().getColor(R.color.transparent));
        // A transparent background sits behind the content view.
        popupWindow.setBackgroundDrawable(dw);
        setOutSideTouchFlag(false);   //点击外部不让dialog消失
        return popupWindow;
    }


    public NoSetAddrWindow(Context context) {
        super(context, R.layout.view_no_area_dialog);
        // Only the tv_goto_set button gets a listener here.
        initView();
    }

    private void initView() {
        findViewById(R.id.tv_goto_set).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ModifyAddressActivity.class);
                // Only an ValladorActivity context starts the screen, with request code 105, which
                // the result handler must match. Otherwise the click does nothing beyond tracking.
                // The window stays open.
                if (mContext instanceof ValladorActivity) {
                    ((ValladorActivity) mContext).startActivityForResult(
                            new Intent(mContext, ModifyAddressActivity.class),
                            105
                    );
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }
}
