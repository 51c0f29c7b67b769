/*
 * The constructor switches on the PromptWindow entrance animation and registers the window itself
 * as the button's click listener. createWindow builds a focusable PopupWindow at the requested
 * size and gives it the transparent background only when the base outside-touch flag is set. The
 * single click handler dismisses the window, returns to ValladorActivity and then reports the
 * click.
 */
package com.vallador.ui.loadwindow.custom;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;

import com.vallador.R;
import com.vallador.activity.ValladorActivity;
import com.vallador.base.AppManager;
import com.melvetix.ui.dialog.prompt.PromptWindow;
import com.melvetix.utils.AnimLoaderHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * Popup shown after an upgrade; its single button dismisses it and returns to ValladorActivity.
 */
public class UpgradeSuccessPromptWindow extends PromptWindow implements View.OnClickListener {
    private Button btn_startExperience;

    public UpgradeSuccessPromptWindow(Context context) {
        super(context, R.layout.view_upgrade_success);
        // Turns on the base class animation flag and supplies the in-animation from
        // AnimLoaderHelper for the same context.
        this.isAnim=true;
        this.mAnimIn= AnimLoaderHelper.getInAnimation(mContext);
        btn_startExperience = (Button) this.mContentView.findViewById(R.id.btn_go);
        btn_startExperience.setOnClickListener(this);
    }

    @Override
    public PopupWindow createWindow(int width, int height) {
        PopupWindow popupWindow = new PopupWindow(this.mContentView, width, height);
        popupWindow.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(mContext.getResources().getColor(R.color.transparent));
        // The transparent background is applied only when outside touches are allowed; otherwise
        // no background drawable is set.
        if (isOutSideTouchFlag()) {
            popupWindow.setBackgroundDrawable(dw);
        }
        return popupWindow;
    }

    @Override
    public void onClick(View v) {
        // Order of steps: close the popup, then return to ValladorActivity through AppManager,
        // then report the click to SensorsData.
        dismiss();
        AppManager.getInstance().backTargetActivity(ValladorActivity.class);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
