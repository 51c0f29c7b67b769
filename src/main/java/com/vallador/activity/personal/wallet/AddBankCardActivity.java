/*
 * Collects a bank card number, reserved phone and real name, and adds the card in two server round
 * trips driven by the same next button. While hasCheckData is false, a press sends the card number
 * and phone to the bank-address query. Its success reveals ll_detail_info, fills in the bank name
 * and the province plus city, locks the card and phone fields, and sets hasCheckData. The next
 * press sends the add request, whose success stores the card number, hands the server bean back
 * under result code 1 and closes the screen. Every text change and region choice calls
 * controlSubmit, which applies the current stage's own enable rule to the button.
 */
package com.vallador.activity.personal.wallet;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.base.NavigationActivity;
import com.vallador.model.AddBankCardResultBean;
import com.vallador.model.QueryBankCardAddrBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadView;
import com.vallador.ui.loadwindow.LoadWindow;
import com.vallador.ui.loadwindow.custom.AddressSelectionWindow;
import com.vallador.utils.BandCardEditTextSafeHelper;
import com.vallador.utils.StatusBarUtil;
import com.vallador.utils.Utils;
import com.example.library.BandCardEditText;
import com.melvetix.net.parse.Response;
import com.melvetix.ui.dialog.ActionSheetDialog;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/*
 * 
 * @Description: 添加银行卡
 *
 */
public class AddBankCardActivity extends NavigationActivity implements View.OnClickListener {
	// 未获取到详细数据
	private EditText et_bank_phone, et_real_name;
	/**
	 * Card-number input: getBankCardText() feeds the address query, while the add request and the
	 * stored card number use its raw text with spaces removed.
	 */
	private BandCardEditText et_card_number;
	TextView tv_notify, tv_bank_addr, tv_bank_name;
	private Button btn_next;
	private LoadView mLoadView;
	// bankname：中国工商银行，中国银行，中国邮政银行，招商银行，中国建设银行，中国农业银行
	// 获取到详细数据
	private LinearLayout ll_detail_info;
	/**
	 * Region picker: its chosen area id is kept in areaId and its name is written into
	 * tv_bank_addr. Responses this activity does not handle itself are passed on to it.
	 */
	private AddressSelectionWindow mAddressWindow;
	// 动画载体
	private LoadWindow loadWindow;
	// 有详细数据
	private boolean hasCheckData;
	//地区id
	String areaId;

	@Override
	protected void loadData() {
	}

	@Override
	protected void initVariables() {
		super.initVariables();
		// 更改状态栏颜色
		StatusBarUtil.setActivityWhiteBar(this);

		StatusBarUtil.statusBarLightMode(this);
		setContentView(R.layout.activity_add_bank_card);
		// 设置状态栏的高度
		StatusBarUtil.setContentLayoutParamsOfTop(this);
		FrameLayout fl_contain = (FrameLayout) findViewById(R.id.fl_contain);

		// Progress window for the add request; the address query builds a fresh LoadWindow on each
		// press instead.
		loadWindow = new LoadWindow(AddBankCardActivity.this);
	}

	@Override
	protected void initViews() {
		setTitle();

		changeCommonHeaderBlack();

		ll_detail_info = (LinearLayout) findViewById(R.id.ll_detail_info);
		// The detail section starts hidden; only a successful bank-address query shows it.
		ll_detail_info.setVisibility(View.GONE);

		et_bank_phone = (EditText) findViewById(R.id.et_bank_phone);
		tv_notify = (TextView) findViewById(R.id.tv_notify);
		tv_bank_addr = (TextView) findViewById(R.id.tv_bank_addr);
		tv_bank_name = (TextView) findViewById(R.id.tv_bank_name);
		et_card_number = (BandCardEditText) findViewById(R.id.et_card_number);
		et_real_name = (EditText) findViewById(R.id.et_real_name);
		btn_next = (Button) findViewById(R.id.btn_next);

		BandCardEditTextSafeHelper.protectBandCardEditText(et_card_number);

		// Every phone edit re-runs controlSubmit, so the next button follows the field's content.
		et_bank_phone.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				controlSubmit();
			}
		});

		// Focusing the card field hides the details and blanks bank name and address, so values
		// looked up for an earlier number are not shown beside a new one.
		et_card_number.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					ll_detail_info.setVisibility(View.GONE);
					resetDetailInfo();
				}
			}
		});

		et_card_number.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Any card-number edit drops the looked-up details before re-checking the button.
				// In the checked stage this leaves tv_bank_addr empty, which keeps the button
				// disabled until an address is picked again.
				ll_detail_info.setVisibility(View.GONE);
				resetDetailInfo();
				controlSubmit();
			}
		});

		et_real_name.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				controlSubmit();
			}
		});

		et_bank_phone.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				controlSubmit();
			}
		});

		// The area-name callback stores the id, shows the name as the bank address and re-checks
		// the button. The province/city/area callback is left empty, so only the two-argument
		// result has any effect.
		mAddressWindow = new AddressSelectionWindow(this) {
			@Override
			public void onResult(String areaId, String name) {
				super.onResult(areaId, name);
				AddBankCardActivity.this.areaId = areaId;
				tv_bank_addr.setText(name);
				controlSubmit();
			}

			@Override
			public void onResult(String province, String city, String area) {

			}
		};
	}

	/**
	 * Blanks the two values the address query fills in; it leaves hasCheckData and the locked
	 * fields unchanged.
	 */
	private void resetDetailInfo() {
		tv_bank_name.setText("");
		tv_bank_addr.setText("");
	}

	@Override
	protected void initEvents() {
		btn_next.setOnClickListener(this);
	}

	/*
	 * 设置标题
	 */
	private void setTitle() {
		// left button
		View.OnClickListener left = new View.OnClickListener() {
			public void onClick(View v) {
				finish();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		};
		// title strings
		registerHeadComponent("添加银行卡", 0, null, 0, null, "", 0, null);
		header.setRightColor(3);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The request this button sends depends on hasCheckData. In the add request the card
		// number loses its spaces, e.g. "1234 5678 9012 3456" becomes "1234567890123456". Address
		// and bank name are read back from the text views, so they carry whatever the query or the
		// picker last wrote.
		case R.id.btn_next:
			// 未获取到详情数据
			if (ll_detail_info.getVisibility() == View.GONE) {

			}
			// 获取详情数据
			if (hasCheckData) {
				// 添加银行卡
				ConnectionManager.getInstance().requestAddBankcard(mContext, true,
						et_card_number.getText().toString().trim().replace(" ", ""),
						tv_bank_addr.getText().toString(),
						et_bank_phone.getText().toString(),
						tv_bank_name.getText().toString(), networkProcess, loadWindow);
			} else {
				// Query stage: sends the formatted card text and the phone; the reply arrives in
				// onNetworkAction under the query command.
				ConnectionManager.getInstance().queryBankaddress(mContext, et_card_number.getBankCardText()
						, et_bank_phone.getText().toString()
						, true, networkProcess,
						new LoadWindow(mContext));
			}
			break;
		case R.id.tv_bank_addr:
			// Opens the region picker; its onResult then updates tv_bank_addr and areaId.
			mAddressWindow.show();
			break;
		}
		// Reports the click to analytics after it has been handled, for every view routed here.
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	/*
	 * @Description: 银行选择弹出框
	 */
	private void showAlertDialog() {
		// Bank picker with six fixed entries; each item writes its bank name into tv_bank_name and
		// re-checks the button. It is built non-cancelable and stays open on outside touches.
		new ActionSheetDialog(mContext).builder().setTitle("选择所属银行", R.color.violet2).setCancelable(false)
				.setCanceledOnTouchOutside(false)
				.addSheetItem("中国工商银行", ActionSheetDialog.SheetItemColor.TextColor, new ActionSheetDialog.OnSheetItemClickListener() {
					@Override
					public void onClick(int which) {
						tv_bank_name.setText("中国工商银行");
						controlSubmit();
					}
				}).addSheetItem("中国银行", ActionSheetDialog.SheetItemColor.TextColor, new ActionSheetDialog.OnSheetItemClickListener() {
					@Override
					public void onClick(int which) {
						tv_bank_name.setText("中国银行");
						controlSubmit();
					}
				}).addSheetItem("中国邮政银行", ActionSheetDialog.SheetItemColor.TextColor, new ActionSheetDialog.OnSheetItemClickListener() {
					@Override
					public void onClick(int which) {
						tv_bank_name.setText("中国邮政银行");
						controlSubmit();
					}
				}).addSheetItem("招商银行", ActionSheetDialog.SheetItemColor.TextColor, new ActionSheetDialog.OnSheetItemClickListener() {
					@Override
					public void onClick(int which) {
						tv_bank_name.setText("招商银行");
						controlSubmit();
					}
				}).addSheetItem("中国建设银行", ActionSheetDialog.SheetItemColor.TextColor, new ActionSheetDialog.OnSheetItemClickListener() {
					@Override
					public void onClick(int which) {
						tv_bank_name.setText("中国建设银行");
						controlSubmit();
					}
				}).addSheetItem("中国农业银行", ActionSheetDialog.SheetItemColor.TextColor, new ActionSheetDialog.OnSheetItemClickListener() {
					@Override
					public void onClick(int which) {
						tv_bank_name.setText("中国农业银行");
						controlSubmit();
					}
				}).show();
	}

	@Override
	protected void onNetworkAction(Response<?> response) {
		super.onNetworkAction(response);
		// Add succeeded: the result bean goes back to the caller with hasData true under result
		// code 1. The space-free card number is saved through Utils.setBankcount before the screen
		// closes.
		if (response.getCommand() == "bankcard/2.5.0/add") {
			AddBankCardResultBean addBankCardResultBean = (AddBankCardResultBean) response.getContent();
			Intent intent = new Intent();
			intent.putExtra("hasData", true);
			intent.putExtra("addBankCardResultBean", addBankCardResultBean);
			Utils.setBankcount(et_card_number.getText().toString().trim().replace(" ", ""));
			setResult(1, intent);
			finish();
		} else if (response.getCommand() == "bankcard/2.9.99/queryBankaddress") {
			// Query succeeded: switches to the checked stage and locks card and phone so they
			// cannot change between the query and the add.
			ll_detail_info.setVisibility(View.VISIBLE);
			hasCheckData = true;
			et_card_number.setEnabled(false);
			et_bank_phone.setEnabled(false);

			QueryBankCardAddrBean queryBankCardAddrBean = (QueryBankCardAddrBean) response.getContent();

			String bank = queryBankCardAddrBean.getBank();
			String province = queryBankCardAddrBean.getProvince();
			String city = queryBankCardAddrBean.getCity();

			tv_bank_name.setText(bank);
			// Province and city are joined by one space, e.g. "A" and "B" give "A B"; a null part
			// shows as the text null.
			tv_bank_addr.setText(province + " " + city);
		} else {
			// Responses for any other command are handed to the region picker.
			mAddressWindow.onNetworkAction(response);
		}
	}

	@Override
	protected void onRequestFaildAction(Response<?> response) {
		super.onRequestFaildAction(response);
		// Failures of the add or the query show the server message; any other failure goes to the
		// region picker instead.
		if (response.getCommand() == "bankcard/2.5.0/add"
				|| response.getCommand() == "bankcard/2.9.99/queryBankaddress") {
			Util.showToast(mContext, response.getMsg());
		} else {
			// 地址窗口的异常捕捉
			mAddressWindow.onRequestFaildAction(response);
		}
	}

	/**
	 * 控制提交是否可点击
	 */
	public void controlSubmit() {
		// 未获取到详情数据
		if (ll_detail_info.getVisibility() == View.GONE) {

		}
		// The checked stage needs an address, a phone and more than 15 characters of card text.
		// The length counts the raw field text, spaces included if present. Before the check, a
		// card number and a phone that StringHelper.isNull accepts as non-null enable the button.
		// The real name is not part of either rule.
		if (hasCheckData) {
			if (!StringHelper.isNull(tv_bank_addr.getText().toString())
					&& !StringHelper.isNull(et_bank_phone.getText().toString())
					&& et_card_number.getText().toString().length() > 15) {
				btn_next.setEnabled(true);
			} else {
				btn_next.setEnabled(false);
			}
		} else {
			if (!StringHelper.isNull(et_card_number.getText().toString())
					&& !StringHelper.isNull(et_bank_phone.getText().toString())) {
				btn_next.setEnabled(true);
			} else {
				btn_next.setEnabled(false);
			}
		}
	}
}
