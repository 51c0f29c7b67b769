/*
 * Lets the user enter a top-up amount and choose between two payment methods, remembered in isYSF.
 * The next button rejects an empty amount or the exact text "0", then asks the server to create a
 * balance-charge order with the entered text while mLoadWindow shows its order-creation prompt.
 * When the create-order response arrives, the order's Sn, the method flag and the amount text are
 * passed to MakeSureBalanceChargeActivity, which is started while this screen stays open. Failed
 * requests show the server message as a toast.
 */
package com.vallador.activity.personal.wallet;

import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.base.PayBaseActivity;
import com.vallador.model.BalanceChargeOrderBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.AlertDialog;
import com.vallador.ui.loadwindow.LoadWindow;
import com.vallador.utils.StatusBarUtil;
import com.melvetix.net.parse.Response;
import com.melvetix.ui.dialog.ActionSheetDialog;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.net.URLEncoder;

/**
 * 充值
 * 
 */
public class BalanceChargeActivity extends PayBaseActivity implements View.OnClickListener {
	private static final int ADD_BANK_CARD = 0x0000000001;
	private CheckBox cb_select_zfb, cb_select_ysf;
	private EditText et_charge_value;
	private TextView tv_notify;
	private Button btn_next;
	private LoadWindow mLoadWindow;
	/**
	 * 是否云闪付支付
	 */
	private boolean isYSF;
	private LinearLayout ll_charge_style_ysf, ll_charge_style_zfb;

	@Override
	protected void loadData() {
	}

	@Override
	protected void initVariables() {
		super.initVariables();
		StatusBarUtil.setActivityWhiteBar(this);

		StatusBarUtil.statusBarLightMode(this);
		setContentView(R.layout.activity_balance_charge);
		StatusBarUtil.setContentLayoutParamsOfTop(this);
		setSwipeBackEnable(false);

		// A single progress window is reused for every create-order request; its prompt is set
		// once here.
		mLoadWindow = new LoadWindow(mContext);
		mLoadWindow.setPromptMessage("正在创建订单");
	}

	@Override
	protected void initViews() {
		setTitle();

		changeCommonHeaderBlack();

		cb_select_zfb = (CheckBox) findViewById(R.id.cb_select_zfb);
		cb_select_ysf = (CheckBox) findViewById(R.id.cb_select_ysf);
		ll_charge_style_ysf = (LinearLayout) findViewById(R.id.ll_charge_style_ysf);
		ll_charge_style_zfb = (LinearLayout) findViewById(R.id.ll_charge_style_zfb);

		et_charge_value = (EditText) findViewById(R.id.et_charge_value);
		tv_notify = (TextView) findViewById(R.id.tv_notify);
		btn_next = (Button) findViewById(R.id.btn_next);

		// 监听金额
		et_charge_value.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Shows tv_notify only above 50000, e.g. 50000.01 shows it and 50000 hides it.
				// Text that Double.valueOf cannot parse leaves tv_notify as it was and shows a
				// format toast on that keystroke.
				try {
					if (!StringHelper.isNull(s.toString())
							&& Double.valueOf(s.toString()) > 50000) {
						tv_notify.setVisibility(View.VISIBLE);
					} else {
						tv_notify.setVisibility(View.GONE);
					}
				} catch (NumberFormatException e) {
					e.printStackTrace();
					Util.showToast(mContext, "金额格式不对");
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	/**
	 * 设置 头部 title 信息
	 */
	private void setTitle() {
		View.OnClickListener left = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 当前界面销毁
				finish();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		};

		registerHeadComponent(
				"预付款充值",
				0,
				"",
				0,
				left,
				"",	0, null);
	}

	@Override
	protected void initEvents() {
		btn_next.setOnClickListener(this);
		ll_charge_style_ysf.setOnClickListener(this);
		ll_charge_style_zfb.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_next:
			// Each early return reports the click itself, because the shared tracking call at the
			// end is skipped. Only the exact string "0" is caught here, so "0.0" or "00" still
			// reach the server.
			if (StringHelper.isNull(et_charge_value.getText().toString())) {
				Util.showToast(mContext, "充值金额不能为空");
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				return;
			}
			if (!StringHelper.isNull(et_charge_value.getText().toString())
					&& "0".equals(et_charge_value.getText().toString())) {
				Util.showToast(mContext, "充值金额不能为0");
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				return;
			}
			// 账户余额充值
			ConnectionManager.getInstance().requestCreateOrderBalance(mContext, et_charge_value.getText().toString(), true, networkProcess, mLoadWindow);

			break;
		// The two method rows act as a radio pair: each checks its own box, clears the other and
		// sets isYSF to match.
		case R.id.ll_charge_style_ysf:
			cb_select_zfb.setChecked(false);
			cb_select_ysf.setChecked(true);
			isYSF = true;
			break;
		case R.id.ll_charge_style_zfb:
			isYSF = false;
			cb_select_zfb.setChecked(true);
			cb_select_ysf.setChecked(false);
			break;
		// This action sheet sets isYSF directly and leaves both check boxes untouched.
		case R.id.ll_charge_style:
			// 支付方式
			ActionSheetDialog paySheet = new ActionSheetDialog(mContext);
			paySheet.builder().setCancelable(false).setCanceledOnTouchOutside(false)
					.addSheetItem("支付宝付款",
							ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
								public void onClick(int which) {
									isYSF = false;
								}
							}).addSheetItem("云闪付付款", ActionSheetDialog.SheetItemColor.Blue,
							new ActionSheetDialog.OnSheetItemClickListener() {
								public void onClick(int which) {
									isYSF = true;
								}
							}).show();
			paySheet.setCanceledOnTouchOutside(true);
			break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	@Override
	protected void onNetworkAction(Response<?> response) {
		super.onNetworkAction(response);
		// 创建余额充值订单
		if (response.getCommand() == "cz/2.7.0/createOrder") {
			// Order created: the Sn, the chosen method and the amount as typed go to the
			// confirmation screen. This activity is not finished, so going back returns to the
			// filled-in form.
			BalanceChargeOrderBean balanceChargeOrderBean1 = (BalanceChargeOrderBean) response.getContent();
			String orderNo = balanceChargeOrderBean1.getSn();
			Intent intent = new Intent(mContext, MakeSureBalanceChargeActivity.class);
			intent.putExtra("isYSF", isYSF);
			intent.putExtra("Sn", orderNo);
			intent.putExtra("money", et_charge_value.getText().toString());
			startActivity(intent);
		}
	}

	/**
	 * Percent-encodes as UTF-8 form data, e.g. "a b&c" becomes "a+b%26c". Null, empty input or any
	 * encoding exception yields an empty string. The bytes are first re-decoded as UTF-8 from the
	 * platform default charset.
	 */
	public String toURLEncoded(String paramString) {
		if (paramString == null || paramString.equals("")) {
			return "";
		}
		try {
			String str = new String(paramString.getBytes(), "UTF-8");
			str = URLEncoder.encode(str, "UTF-8");
			return str;
		} catch (Exception localException) {
		}
		return "";
	}

	/**
	 * 
	* @Title: callCMBApp 
	* @Description: 通过链接调用招商银行app
	* @param params 跳转链接
	 */
	private void callCMBApp(String params) {
		// Opens the link with an ACTION_VIEW intent and finishes only if startActivity does not
		// throw. A failure, such as no app handling the link, is only logged.
		try {
			Intent intent = new Intent();
			intent.setData(Uri.parse(params));
			intent.setAction("android.intent.action.VIEW");
			startActivity(intent);
			finish();
		} catch (Exception e) {
			Log.d("错误", "Exception", e);
		}

	}

	@Override
	protected void onRequestFaildAction(Response<?> response) {
		super.onRequestFaildAction(response);
		// Every failed request on this screen shows the server message as a toast, whatever its
		// command.
		Util.showToast(mContext, response.getMsg());
	}

	private void showSuccess() {
		// Non-cancelable confirmation: 查看进度 opens ChargeProgressActivity and keeps this screen,
		// while 知道了 closes it.
		AlertDialog dialog = new AlertDialog(mContext).builder().setTitle("提交成功").setMsg("您的充值申请已经提交成功，\n请等待公司审核。")
				.setCancelable(false);
		dialog.getBtn_neg().setTextColor(getResources().getColor(R.color.text_color));
		dialog.setPositiveButton("查看进度", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(ChargeProgressActivity.class);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		}).setNegativeButton("知道了", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		}).show();
	}
}
