/*
 * Registration form inflated into a LoginActivity that sends its requests through
 * ConnectionManager, with the activity's networkProcess as the callback. Tapping the get-code text
 * checks the area code and phone, picks the SMS request by area code, then starts a one-minute
 * countdown and disables the button. register() checks the protocol agreement and the password
 * length before it sends the sign-up request. Replies passed to onNetworkAction restore the code
 * button on a 409 reply and show toasts for the other outcomes.
 */
package com.vallador.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.model.DownTimer;
import com.vallador.model.SmsCodeBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.DelView;
import com.vallador.ui.PasswordView;
import com.vallador.ui.country.CountryActivity;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 注册界面
 *
 */
public class RegisterView extends LinearLayout implements View.OnClickListener {
    private LoginActivity loginActivity;
    private DownTimer countDownTimer;                                        //    获取验证码的计时器

    private DelView account_username;
    private DelView account_usernameCode;
    private PasswordView passwordView;
    private TextView txtGetCode;
    private TextView edt_chosed_country_num;
    private TextView tv_countryName;
    private SmsCodeBean sms;

    private RelativeLayout relative_choseCountry;

    public RegisterView(Context context) {
        this(context, null);
    }

    public RegisterView(Context context, AttributeSet attrs) {
        this(context, attrs, 1);
    }

    public RegisterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        // The cast means this view can only be created with a LoginActivity as its context; any
        // other context throws ClassCastException here.
        loginActivity = (LoginActivity) context;
        LayoutInflater.from(context).inflate(R.layout.view_register, this);
        txtGetCode = (TextView) findViewById(R.id.txt_get_code);
        txtGetCode.setOnClickListener(this);
        edt_chosed_country_num = (TextView) findViewById(R.id.edt_chosed_country_num);
        tv_countryName = (TextView) findViewById(R.id.tv_countryName);
        relative_choseCountry = (RelativeLayout) findViewById(R.id.relative_choseCountry);
        relative_choseCountry.setOnClickListener(this);

        account_username = (DelView) findViewById(R.id.del_phone);
        account_usernameCode = (DelView) findViewById(R.id.del_code);
        account_usernameCode.setStyle(6, 3, "验证码");
        passwordView = (PasswordView) findViewById(R.id.pswd_register);
    }

    public String getUsername() {
        return account_username.getText().toString();
    }

    public String getPassword() {
        return passwordView.getPassword();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_get_code:
                String areaCode = edt_chosed_country_num.getText().toString();
                String txt_phone = account_username.getText();
                // An empty area code stops here, and break only leaves the switch, so the click is
                // still tracked at the end of onClick.
                if (TextUtils.isEmpty(areaCode)) {
                    Util.showToast(loginActivity, "区号不能为空");
                    break;
                }

                // Length is checked before format, so a short number gets the more specific
                // message.
                if (txt_phone.length() < 6) {
                    Util.showToast(loginActivity, "电话号码最少为6位");
                } else if (!StringHelper.isMobile(txt_phone)) {
                    Util.showToast(loginActivity, "请输入正确的手机号");
                } else {
                    // Mainland numbers use the inland request with the bare phone. +852, +853 and
                    // +886 use the international request with "1", and every other code uses "01".
                    // International numbers are sent as area code, '#', then phone, e.g.
                    // "+852#91234567".
                    if (areaCode.equals("+86")) {
                        ConnectionManager.getInstance().requestInLandSMSCode(txt_phone, "1", false, loginActivity.networkProcess);
                    } else if (areaCode.equals("+852") || areaCode.equals("+853") || areaCode.equals("+886")) {
                        ConnectionManager.getInstance().requestInternationalSMSCode(areaCode + "#" + txt_phone, "1", false, loginActivity.networkProcess);
                    } else {
                        ConnectionManager.getInstance().requestInternationalSMSCode(areaCode + "#" + txt_phone, "01", false, loginActivity.networkProcess);
                    }
                    //植入新的计时器
                    countDownTimer = new DownTimer(1 * 60 * 1000, 1000, loginActivity, txtGetCode);
                    // The countdown lasts 60 000 ms, ticks every 1000 ms and starts as soon as the
                    // request is sent, before any reply arrives; a 409 reply in onNetworkAction
                    // cancels it and re-enables the button.
                    countDownTimer.start();
                    txtGetCode.setEnabled(false);

                    // Hides the keyboard opened by the phone field once a code has been requested.
                    InputMethodManager mInputMethodManager = (InputMethodManager) loginActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    mInputMethodManager.hideSoftInputFromWindow(account_username.getWindowToken(), 0);
                }
                break;
            case R.id.relative_choseCountry:
                Intent intent = new Intent();
                intent.setClass(loginActivity, CountryActivity.class);
                // Because of startActivityForResult with request code 12, the chosen country is
                // delivered to LoginActivity's onActivityResult, not to this view.
                loginActivity.startActivityForResult(intent, 12);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    /**
     * 注册
     */
    public boolean register() {
        // Returns false without sending anything when the protocol has not been accepted. A true
        // result only means the request was sent; the outcome arrives later in onNetworkAction.
        if (!loginActivity.checkReadProtocal()) {
            return false;
        }
        String code = account_usernameCode.getText();
        String password = getPassword();
        String user = account_username.getText();
        if (password.length() < 6) {
            Util.showToast(loginActivity, "密码长度不低于6位");
            return false;
        } else {
            ConnectionManager.getInstance().requestUserRegist(user, password, code, false, loginActivity.networkProcess);
        }
        return true;
    }

    public int onNetworkAction(Response<?> response) {
        String errorMsg;
        int code = response.getCode();
        // A 500 reply is handled for every command before the command is looked at, and it returns
        // -1 instead of the code.
        if (code == 500) {
            Util.showToast(loginActivity, "服务器报错");
            return -1;
        } else if (response.getCommand() == "sms/1.0.0/get_register_sms_code"
                || response.getCommand() == "sms/1.0.0/inlandRestSmsCode"
                || response.getCommand() == "sms/1.9.0/internetRestSmsCode") {
            // 获取注册短信的验证码接口
            if (code == 409) {
                // On 409 the server message is shown, the running countdown is cancelled, and the
                // button text and enabled state are restored so the user can ask for a code again.
                errorMsg = response.getMsg();
                Util.showToast(loginActivity, errorMsg);
                countDownTimer.cancel();
                loginActivity.isEdit = true;
                txtGetCode.setText("获取验证码");
                txtGetCode.setEnabled(true);
            } else if (code == 500) {
                errorMsg = response.getMsg();
                Util.showToast(loginActivity, errorMsg);
            } else if (code == 404) {
                errorMsg = response.getMsg();
                Util.showToast(loginActivity, errorMsg);
            }
        } else if (response.getCommand() == "user/1.0.1/register") {
            // Only a 201 reply to the register command gets a success toast; other codes are just
            // returned to the caller.
            if (code == 201) {
                Util.showToast(loginActivity, "注册成功");
            }
        }
        // Returns the raw response code in every case except the early 500 branch.
        return code;
    }
}
