/*
 * Pay password settings screen with three routes. First-time set and forgotten password both open
 * the SMS code screen with an action object, while reset first verifies the old password. bindView
 * chooses between the set entry and the ll_pay block from the member's pay status. Reset shows a
 * popup and hands the typed password to the inherited mPayHandler. On the verifyPayPasswordV2
 * reply it opens SetPayPasswordActivity with that password as oldPassword.
 */
package com.vallador.activity.personal.wallet;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.GetSmsCodeActivity;
import com.vallador.activity.getsmscode.ForgetPayPassworAction;
import com.vallador.activity.getsmscode.SetPayPasswordAction;
import com.vallador.base.PayBaseActivity;
import com.vallador.engine.ValladorApplication;
import com.vallador.ui.loadwindow.pop.CheckPasswordPop;
import com.vallador.utils.StatusBarUtil;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.KeyBoardHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class PayPasswordManagerActivity extends PayBaseActivity implements View.OnClickListener {

    /**
     * Request code checked in onActivityResult; a RESULT_OK under it rebinds the views.
     */
    private static final int SETPASSWORD_CODE = 1;
    private TextView tv_forget;
    private TextView tv_reset;
    private TextView tv_set;
    private LinearLayout ll_pay;

    @Override
    protected void initVariables() {
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.activity_pay_password_manager);
        StatusBarUtil.setContentLayoutParamsOfTop(this);
        setSwipeBackEnable(false);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initViews() {
        registerHeadComponent();
        setTitle("支付密码管理");
        changeCommonHeaderBlack();

        tv_set = (TextView) findViewById(R.id.tv_set);
        tv_reset = (TextView) findViewById(R.id.tv_reset);
        tv_forget = (TextView) findViewById(R.id.tv_forget);
        ll_pay = (LinearLayout) findViewById(R.id.ll_pay);
        bindView();
    }

    /**
     * Switches one way only: pay status 1 shows ll_pay and hides the set entry. Any other status
     * leaves the layout defaults, and nothing here hides ll_pay again.
     */
    public void bindView(){
        if (ValladorApplication.getMember(mContext).getPayStatus() == 1) {
            ll_pay.setVisibility(View.VISIBLE);
            tv_set.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initEvents() {
        tv_set.setOnClickListener(this);
        tv_reset.setOnClickListener(this);
        tv_forget.setOnClickListener(this);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_forget:
                // Forget and set both pass the member's stored mobile number to the SMS screen;
                // the action object given decides what follows once the code is verified.
                GetSmsCodeActivity.actionStart(mContext, ValladorApplication.getMember(mContext).getMobile(), new ForgetPayPassworAction());
                break;
            case R.id.tv_reset:
                showCheckDialog();
                break;
            case R.id.tv_set:
                GetSmsCodeActivity.actionStart(mContext, ValladorApplication.getMember(mContext).getMobile(), new SetPayPasswordAction());
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SETPASSWORD_CODE && resultCode == RESULT_OK) {
            bindView();
        }
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        // Reached after the verify request for the popup's password succeeds; mPassword still
        // holds that password from confirm.
        if (response.getCommand() == "user/2.9.124/verifyPayPasswordV2") {
            Intent intent = new Intent(this, SetPayPasswordActivity.class);
            intent.putExtra("oldPassword", mPassword);
            startActivity(intent);
        }
    }


    public void showCheckDialog() {
        new CheckPasswordPop(mContext)
                .setHint("请输入原密码")
                .setTitle("验证原密码")
                .setMessage("为保障你的账号安全,修改密码前填写原密码")
                .setmConfirmInterface(new CheckPasswordPop.ConfirmInterface() {
                    @Override
                    public void confirm(String password) {
                        // Kept so the success reply can pass it on as oldPassword; message 1
                        // carrying the password goes to mPayHandler after 500 ms.
                        mPassword = password;
                        mPayHandler.sendMessageDelayed(mPayHandler.obtainMessage(1, password), 500);
                    }
                }).showPopupWindow();
        // Opens the soft keyboard 200 ms later, after the popup has been asked to show.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyBoardHelper.showSoftInputView(PayPasswordManagerActivity.this);
            }
        }, 200);
    }
}
