/*
 * Final withdrawal step. It shows the account details carried in the "item" WithdrawBean and takes
 * an amount. On submit it checks the amount against the usable balance before opening the
 * payment-password control. onNetworkAction then drives the rest: a verified password (code below
 * 400) starts SMS verification, and an accepted withdrawDeposit shows a dialog whose button
 * returns RESULT_OK and finishes. onTextChanged keeps the tip line in step with the typed amount.
 */
package com.vallador.activity.personal.wallet;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.GetSmsCodeActivity;
import com.vallador.activity.getsmscode.WithdrawalVerifyAction;
import com.vallador.base.PayBaseActivity;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.WithdrawBean;
import com.vallador.utils.HeaderHelper;
import com.melvetix.net.parse.Response;
import com.melvetix.ui.dialog.prompt.DialogOnClickListener;
import com.melvetix.ui.dialog.prompt.PromptDialog;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * @describe：申请余额提现页面
 */
public class WithdrawActivity extends PayBaseActivity implements TextWatcher {

	private static final int GETSMSCODE = 1;

	private TextView tv_name;
	private TextView tv_bank;
	private TextView tv_cardno;
	private TextView tv_remark;
	private TextView tv_tip;

	private EditText et_money;
	
	private WithdrawBean item;
	/**
	 * Usable balance from the bean. Both the submit check and the live tip compare the typed
	 * amount against it.
	 */
	private double money;

	@Override
	protected void loadData() {
		item = (WithdrawBean) getIntent().getSerializableExtra("item");
		// The intent must contain "item", since it is dereferenced here right away.
		money = item.getUseable_money();
	}
	
	private void setTitle() {
		registerHeadComponent("申请余额退回", 0, "返回", 0,
				null, "提交", 0, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						
						String amount = et_money.getText().toString().trim();
						// Empty input and a lone "." are rejected before parsing, since
						// Float.valueOf cannot parse either.
						if (amount.length() == 0 || amount.equals(".")) {
							Util.showToast(mContext, "请输入余额退回金额");
							SensorsDataAutoTrackHelper.trackViewOnClick(v);
							return;
						}
						// With a balance of 200, entering 250 stops here with a toast. 200 itself
						// passes, because only amounts strictly greater than the balance are
						// refused.
						if (Float.valueOf(amount.toString()) > money) {
							Util.showToast(mContext, "输入金额超过可余额退回余额");
							SensorsDataAutoTrackHelper.trackViewOnClick(v);
							return;
						}

						// 提交申请支付密码
						mPaymentControl.showLevelList();
						SensorsDataAutoTrackHelper.trackViewOnClick(v);
					}
		});
	}
	
	@Override
	protected void initViews() {
		setTitle();
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_bank = (TextView) findViewById(R.id.tv_bank);
		tv_cardno = (TextView) findViewById(R.id.tv_cardno);
		
		et_money = (EditText) findViewById(R.id.et_money);
		
		tv_tip = (TextView) findViewById(R.id.tv_tip);
		
		tv_remark = (TextView) findViewById(R.id.tv_remark);
		

		tv_name.setText(item.getHoster());
		tv_bank.setText(item.getBankName());
		tv_cardno.setText(StringHelper.getCardString(item.getCardNo()));
		tv_remark.setText(item.getRemark());
		
	
		// money is a double, so the tip shows for example "¥200.0" rather than a fixed two
		// decimals.
		tv_tip.setText("可余额退回余额¥" + money);

		new HeaderHelper(mContext, header, et_money, 1);
	}
	
	@Override
	protected void initEvents() {
		et_money.addTextChangedListener(this);
		
		
	
	}
	
	
	
	@Override
	protected void initVariables() {
		setContentView(R.layout.activity_withdraw);
		setSwipeBackEnable(false);
	}
	
	
	
	@Override
	protected void onNetworkAction(Response<?> response) {
		super.onNetworkAction(response);
		
		//验证支付密码，跳转到验证验证码，输入验证码完成验证
		if (response.getCommand() == "user/2.9.124/verifyPayPasswordV2") {
			// A code below 400 counts as success for both commands handled here.
			if (response.getCode() < 400) {
				GetSmsCodeActivity.actionStart(mContext, ValladorApplication.getMember(mContext).getMobile(), 1, new WithdrawalVerifyAction());
			}
		}
		
		if (response.getCommand() == "account/1.2.0/withdrawDeposit") {
			//退回请求成功
			if(response.getCode()<400){
				showSuccessDialog();
			}else {
				Util.showToast(mContext, response.getMsg());
			}
		}
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == GETSMSCODE && resultCode == RESULT_OK) {
			String smsCode = data.getStringExtra("smsCode");
			Util.showToast(mContext, "smsCode" + smsCode);
			Log.d( "测试华为余额退回", "smsCode received");
		}
	}

	// Invoked before the text is changed.
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
								  int after) {
		
	}

	// Invoked when the text is changed.
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Clearing the field restores the default balance tip and its normal colour.
		if (s.length() == 0) {
			tv_tip.setText("可余额退回余额¥" + money);
			tv_tip.setTextColor(getResources().getColor(R.color.text_color));
			return;
		}

		//去掉开头的 0
		CharSequence substring = s.subSequence(0, 1);
		// Stripping a leading 0 calls setText, which runs this method again with the shorter text.
		// For example, "05" becomes "5" and is then checked normally.
		if (substring.toString().equals("0")) {
			et_money.setText(s.subSequence(1, s.length()));
			return;
		}

		// A lone "." skips the balance comparison, since it cannot be parsed, and falls through to
		// the length check below.
		if (!s.toString().equals(".") && Float.valueOf(s.toString()) > money) {
			tv_tip.setText("输入金额超过可余额退回余额");
			tv_tip.setTextColor(Color.parseColor("#ef487f"));
		} else {

			// Amounts shorter than three characters, such as "99", show the minimum-amount
			// warning. "150", if within the balance, restores the normal tip.
			if (s.length() < 3) {
				tv_tip.setText("余额退回金额不少于100元");
				tv_tip.setTextColor(Color.parseColor("#ef487f"));
			} else {
				tv_tip.setText("可余额退回余额¥" + money);
				tv_tip.setTextColor(getResources()
						.getColor(R.color.text_color));
			}
		}
		
		
	}

	// Invoked after text changed.
	@Override
	public void afterTextChanged(Editable s) {
		
	}
	
	private void showSuccessDialog() {
		PromptDialog dialog = new PromptDialog(mContext).setMessage("您已提交提现申请，请等待后台审核。");
		// The dialog cannot be dismissed by touching outside it, so the only way out is the button
		// that reports success.
		dialog.setOutSideTouchFlag(false);

		dialog.setNegativeButton("确定", new DialogOnClickListener() {
			@Override
			public void onClick(View view, int position) {
				// RESULT_OK lets WithDrawTwoActivity, which started this page, close in turn.
				setResult(RESULT_OK);
				finish();
			}
		});
		dialog.show();
	}

	

}
