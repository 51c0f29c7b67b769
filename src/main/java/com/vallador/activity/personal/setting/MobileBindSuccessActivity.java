/*
 * Shows the screen that follows a successful change of the bound phone number, and stops the user
 * leaving it until they accept a re-login prompt. finish() is intercepted: while isShow is false
 * it opens the prompt instead of closing. The prompt's confirm button sets isShow and calls
 * offLine(), so any later finish() closes the screen normally.
 */
package com.vallador.activity.personal.setting;

import android.view.View;

import com.vallador.R;
import com.vallador.base.NavigationActivity;
import com.melvetix.ui.dialog.prompt.DialogOnClickListener;
import com.melvetix.ui.dialog.prompt.PromptDialog;
import com.melvetix.utils.Util;

public class MobileBindSuccessActivity extends NavigationActivity {

    /**
     * Set to true only by the prompt's confirm button, and read by finish() to decide between
     * closing and prompting.
     */
    private boolean isShow;

    @Override
    protected void initVariables() {
        setContentView(R.layout.activity_bind_success);
        setSwipeBackEnable(false);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initViews() {
        registerHeadComponent();
        setTitle("绑定成功");
    }

    @Override
    protected void initEvents() {

    }


    @Override
    public void finish() {
        // Until the prompt is confirmed, every attempt to close the screen reopens the prompt.
        if (isShow) {
            super.finish();
        } else {
            showLoginDialog();
        }
    }

    //重新登录提示框
    public void showLoginDialog() {

        DialogOnClickListener listener = new DialogOnClickListener() {
            @Override
            public void onClick(View v, int which) {
                isShow = true;
                offLine();
            }
        };

        // Cancel passes no listener, so isShow stays false and the next finish() shows the prompt
        // again.
        PromptDialog dialog = (PromptDialog) Util.getAlertDialog(mContext, "修改绑定手机号成功,为确保数据安全,请重新登陆！", "去登录", "取消", listener, null);
        dialog.setTitle("手机号绑定成功");
        dialog.setDialogType(3);
        dialog.show();
    }

}
