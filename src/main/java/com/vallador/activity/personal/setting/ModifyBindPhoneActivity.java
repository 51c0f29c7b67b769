/*
 * Shows the user's current bound mobile number and starts the flow to change it. Tapping
 * modifyPhone opens a popup that asks for the old password and sends it to ConnectionManager, with
 * networkProcess as the callback. The response arrives in onNetworkAction, which opens
 * GetSmsCodeActivity with a serialized ModifyBindPhoneAction under the "action" extra and request
 * code 1. The member is read in loadData and used in initViews, so initViews depends on loadData
 * having run first.
 */
package com.vallador.activity.personal.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.GetSmsCodeActivity;
import com.vallador.activity.getsmscode.ModifyBindPhoneAction;
import com.vallador.base.NavigationActivity;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.ValladorUserBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.pop.CheckPasswordPop;
import com.vallador.utils.SerializableUtils;
import com.vallador.utils.StatusBarUtil;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.KeyBoardHelper;

import java.io.IOException;

public class ModifyBindPhoneActivity extends NavigationActivity {

    private TextView tv_phone;
    private ValladorUserBean mUser;

    @Override
    protected void initVariables() {
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.activity_modify_bind_phone);
        StatusBarUtil.setContentLayoutParamsOfTop(this);
        setSwipeBackEnable(false);// is not finish on sweep right
    }

    @Override
    protected void loadData() {
        // Holds the logged-in member; initViews calls getMobile() on it without a null check.
        mUser = ValladorApplication.getMember(mContext);
    }

    @Override
    protected void initViews() {
        tv_phone = (TextView) findViewById(R.id.txt_phone);
        tv_phone.setText(mUser.getMobile());
        registerHeadComponent();
        setTitle("绑定手机号");
        changeCommonHeaderBlack();
    }

    @Override
    protected void initEvents() {

    }

    public void modifyPhone(View v) {
        showCheckDialog();
    }


    // 验证原密码
    public void showCheckDialog() {
        new CheckPasswordPop(mContext)
                .setHint("请输入原密码")
                .setTitle("验证原密码")
                .setMessage("为保障你的账号安全,修改密码前填写原密码")
                .setmConfirmInterface(new CheckPasswordPop.ConfirmInterface() {
                    @Override
                    public void confirm(String password) {
                        ConnectionManager.getInstance().requestCheckOldPassword(mContext, password, false, networkProcess);
                    }
                })
                .showPopupWindow();

        // Raises the soft keyboard 200 ms after the popup is shown, through the activity's
        // handler, rather than in the same pass as showPopupWindow.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyBoardHelper.showSoftInputView(ModifyBindPhoneActivity.this);
            }
        }, 200);
    }


    /**
     * Any response that reaches this override opens the SMS-code screen; the response itself is
     * not inspected here, only passed to super first.
     */
    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        Intent intent = new Intent(mContext, GetSmsCodeActivity.class);
        Bundle bundle = new Bundle();
        try {
            // The action object goes through the Bundle as a byte array, so GetSmsCodeActivity has
            // to deserialize it from the "action" key.
            bundle.putByteArray("action", SerializableUtils.serialize(new ModifyBindPhoneAction()));
            intent.putExtras(bundle);
            startActivityForResult(intent, 1);
        } catch (IOException e) {
            // If serialization fails, the stack trace is printed and no SMS-code screen opens.
            e.printStackTrace();
        }
    }
}
