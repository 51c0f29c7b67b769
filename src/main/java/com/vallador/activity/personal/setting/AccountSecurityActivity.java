/*
 * Account-and-security screen with three rows: change password, change bound phone, and a toast
 * saying account cancellation goes through customer service. Changing the password starts in
 * showCheckDialog, which sends the password typed into CheckPasswordPop through
 * requestCheckOldPassword. The successful reply reaches onNetworkAction, which opens
 * GetSmsCodeActivity for the member's stored mobile number with a ModifyPasswordAction.
 * onNetworkAction does not check which request replied, so any request routed through
 * networkProcess here would open the SMS screen.
 */
package com.vallador.activity.personal.setting;

import android.view.View;

import com.vallador.R;
import com.vallador.activity.GetSmsCodeActivity;
import com.vallador.activity.getsmscode.ModifyPasswordAction;
import com.vallador.base.NavigationActivity;
import com.vallador.engine.ValladorApplication;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.pop.CheckPasswordPop;
import com.vallador.utils.StatusBarUtil;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.KeyBoardHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 账号安全界面
 */
public class AccountSecurityActivity extends NavigationActivity implements View.OnClickListener {
    @Override
    protected void initVariables() {
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.activity_account_security);
        StatusBarUtil.setContentLayoutParamsOfTop(this);
        setSwipeBackEnable(false);
    }

    @Override
    protected void initViews() {
        registerHeadComponent();
        setTitle("账号与安全");
        changeCommonHeaderBlack();
    }

    @Override
    protected void initEvents() {
        findViewById(R.id.lin_modify_pwd).setOnClickListener(this);
        findViewById(R.id.lin_phone).setOnClickListener(this);
        findViewById(R.id.lin_account).setOnClickListener(this);
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        // The base handling runs first. The mobile number comes from the stored member, not from
        // user input.
        super.onNetworkAction(response);
        /**
         * 验证原密码成功后跳转获取验证码界面
         */
        GetSmsCodeActivity.actionStart(mContext, ValladorApplication.getMember(mContext).getMobile(), new ModifyPasswordAction());
    }

    /**
     * 显示验证原密码框
     */
    public void showCheckDialog() {
        CheckPasswordPop checkPasswordPop = new CheckPasswordPop(mContext);
        checkPasswordPop.setHint("请输入原密码").setTitle("验证原密码").setMessage("为保障你的账号安全,修改密码前填写原密码")
                .setmConfirmInterface(new CheckPasswordPop.ConfirmInterface() {
                    @Override
                    public void confirm(String password) {
                        // The typed password is sent without a loading view. The SMS step only
                        // follows through onNetworkAction, after the server accepts the password.
                        ConnectionManager.getInstance().requestCheckOldPassword(mContext, password, false, networkProcess);
                    }
                }).showPopupWindow();
        // Shows the keyboard 200 ms after the popup is shown, so the password field can be typed
        // into at once.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyBoardHelper.showSoftInputView(AccountSecurityActivity.this);
            }
        }, 200);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin_modify_pwd:
                showCheckDialog();
                break;
            case R.id.lin_phone:
                startActivity(ModifyBindPhoneActivity.class);
                break;
            case R.id.lin_account:
                // No request is made; this row only shows the toast.
                Util.showToast(mContext, "注销账户请联系客服");
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
