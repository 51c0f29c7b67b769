/*
 * A payment-success popup. Its two tiles each open ExperienceRewardActivity, and its close icon
 * dismisses it. Opening the activity does not dismiss the popup, so the popup stays until the
 * close icon is pressed. createWindow makes the popup focusable with a transparent background. It
 * stretches the height to the full screen height from DeviceHelper and, on API 21 and above,
 * disables clipping so the popup can extend past the normal screen bounds.
 */
package com.vallador.ui.loadwindow.custom;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.widget.PopupWindow;

import com.vallador.R;
import com.vallador.activity.experience.ExperienceRewardActivity;
import com.melvetix.ui.dialog.prompt.PromptWindow;
import com.melvetix.utils.DeviceHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class ExperiencePaySucessWindow extends PromptWindow {
    public ExperiencePaySucessWindow(Context context) {
        super(context, R.layout.experience_pay_success_item);
        // Both tiles start the same activity from mContext and record the analytics click after
        // launching it.
        findViewById(R.id.rl_goto1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext,ExperienceRewardActivity.class);
                mContext.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        findViewById(R.id.rl_goto2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext,ExperienceRewardActivity.class);
                mContext.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // Closing is the only action in this popup that dismisses it.
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }



    /**
     * The height argument is replaced by screenSize[1], so the transparent background covers the
     * full screen height.
     */
    @Override
    public PopupWindow createWindow(int width, int height) {
        int heightPixels = mContext.getResources().getDisplayMetrics().heightPixels;
        int[] screenSize = DeviceHelper.getScreenSize(mContext);
        PopupWindow popupWindow = new PopupWindow(mContentView, width,
                height);
        popupWindow.setFocusable(true);
        popupWindow.setHeight(screenSize[1]);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            popupWindow.setClippingEnabled(false);
        }
        ColorDrawable dw = new ColorDrawable(mContext.getResources()
                .getColor(R.color.transparent));
        popupWindow.setBackgroundDrawable(dw);
        // The outside-touch flag is false here, while the product list window passes true.
        setOutSideTouchFlag(false);
        return popupWindow;
    }
}
