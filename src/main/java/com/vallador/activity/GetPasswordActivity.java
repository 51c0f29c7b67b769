/*
 * Lets the user set a login password after SMS verification. The phone number, SMS code and title
 * arrive as intent extras. The request itself is delegated to an IGetPassword object deserialized
 * from the "action" byte array. confirm checks the two entries before calling that object, and
 * onNetworkAction shows a success toast and closes the screen whenever it is called.
 */
package com.vallador.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.vallador.R;
import com.vallador.activity.getsmscode.IGetPassword;
import com.vallador.base.NavigationActivity;
import com.vallador.ui.PasswordView;
import com.vallador.utils.SerializableUtils;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;

/**
 * 设置登录密码
 */
public class GetPasswordActivity extends NavigationActivity {

	private PasswordView pv_pwd;
	private PasswordView pv_confirm_pwd;
	private String mPhone;
	private String mTitle;
	private String mCode;
	private IGetPassword iGetPassword;

	@Override
	protected void initVariables() {
		setContentView(R.layout.activity_set_password);
		setSwipeBackEnable(false);
	}

	@Override
	protected void loadData() {
		Intent intent = getIntent();
		mPhone = intent.getStringExtra("phone");
		mCode = intent.getStringExtra("smsCode");
		mTitle = getIntent().getStringExtra("title");

		byte[] action = getIntent().getByteArrayExtra("action");
		try {
			// If deserialization throws, only a log line is written, tagged with
			// GetSmsCodeActivity's name, and iGetPassword stays null.
			iGetPassword = (IGetPassword) SerializableUtils.deserialize(action);
		} catch (Exception e) {
			Log.e(GetSmsCodeActivity.class.getSimpleName(), "获取实例失败");
		}
	}

	@Override
	protected void initViews() {
		registerHeadComponent();
		setTitle(mTitle);

		pv_pwd = (PasswordView) findViewById(R.id.pswd_password);
		pv_confirm_pwd = (PasswordView) findViewById(R.id.edit_confirm_password);
	}

	@Override
	protected void initEvents() {

	}

	@Override
	protected void onNetworkAction(Response<?> response) {
		super.onNetworkAction(response);
		Util.showToast(mContext, "密码设置成功");
		finish();
	}

	public void confirm(View v) {
		String pwd = pv_pwd.getPassword();
		String confirmPwd = pv_confirm_pwd.getPassword();
		// The empty checks come first, so the mismatch message only appears when both fields hold
		// text. For example, "abc1" and "abc2" reach the second branch, and only equal non-empty
		// entries reach the request.
		if (StringHelper.isNull(pwd) || StringHelper.isNull(confirmPwd)) {
			Util.showToast(mContext, "密码或确认密码不能为空");
		} else if (!pwd.equals(confirmPwd)) {
			Util.showToast(mContext, "两次密码输入不一致");
		} else {
			iGetPassword.request(mContext, mCode, mPhone, pwd);
		}
	}
}
