/*
 * Second step of a balance withdrawal. It takes the WithdrawBean passed as "item", collects the
 * card number, bank and remark, and forwards the filled bean to WithdrawActivity for a result.
 * When that page returns RESULT_OK, this one passes RESULT_OK on and finishes, so the whole chain
 * closes together.
 */
package com.vallador.activity.personal.wallet;

import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;

import com.vallador.R;
import com.vallador.base.NavigationActivity;
import com.vallador.model.WithdrawBean;
import com.melvetix.ui.EditText;
import com.melvetix.utils.StringHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe：申请余额提现页面第二个步骤
 */
public class WithDrawTwoActivity extends NavigationActivity implements EditText.MoreEditTextListener {

	/**
	 * Request code of the startActivityForResult call in the 下一步 handler.
	 */
	private static final int WITHDRAWCODE= 1;

	private EditText et_cardNo;
	private EditText  et_bank;
	private EditText et_remark;

	private WithdrawBean item;
	private boolean isReplace; // 中间空格

	@Override
	protected void loadData() {
		// The launching intent must carry a WithdrawBean under "item", because the next-step
		// handler writes into it without a null check.
		item = (WithdrawBean) getIntent().getSerializableExtra("item");
	}
	
	@Override
	protected void initViews() {
		setTitle();
		et_cardNo = (EditText) findViewById(R.id.et_card_no);
		et_bank = (EditText) findViewById(R.id.et_bank);

		et_remark = (EditText) findViewById(R.id.et_remark);

		et_cardNo.setStyle("卡号", "请输入卡号",
				19, header);
		et_cardNo.setMaxLength(23);
		et_cardNo.setInputType(InputType.TYPE_CLASS_PHONE);
		et_cardNo.setLine(false);
		et_cardNo.setNeedLimit(false);




		et_cardNo.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}


			
			@Override
			public void afterTextChanged(Editable s) {
				// Reformatting calls setText, which can run this watcher again, so the flag
				// alternates and the nested call only clears it. When a digit is typed, the flag
				// is false, so it becomes true and the number is reformatted. The nested call then
				// sees true, resets the flag to false and returns.
				if (isReplace) {
					isReplace = false;
				} else {
					isReplace = true;
					et_cardNo.setText(StringHelper.getCardString(et_cardNo.getText()));
					et_cardNo.setSelection();
				}
			}
			
					
		});

		et_bank.setStyle("开户行", "请输入开户行",
				1, header);
		et_bank .setMaxLength(20);
		et_bank.setInputType(InputType.TYPE_CLASS_TEXT);
		et_bank.setLine(false);

		et_remark.setStyle("备注", "请输入备注",
				0, header);
		et_remark.setMaxLength(20);
		et_remark.setMinLength(0);
		et_remark.setInputType(InputType.TYPE_CLASS_TEXT);

		et_cardNo.setListener(this);
		et_bank.setListener(this);
		et_remark.setListener(this);
	}
	
	private void setTitle() {
		registerHeadComponent("申请余额退回", 0, "返回", 0,
				null, "下一步", 0, new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						// The field values go into the same bean received from the previous step,
						// so it keeps its balance and other data for the final page.
						item.setCardNo(et_cardNo.getText());
						item.setBankName(et_bank.getText());
						item.setRemark(et_remark.getText());

						Intent intent = new Intent(mContext,WithdrawActivity.class);
						intent.putExtra("item", item);
						startActivityForResult(intent, WITHDRAWCODE);
						SensorsDataAutoTrackHelper.trackViewOnClick(v);
					}
		});
	}
	
	@Override
	protected void initEvents() {
	}
	
	
	
	
	@Override
	protected void initVariables() {
		setContentView(R.layout.activity_withdraw_two);
		setSwipeBackEnable(false);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful result from the withdraw page is passed on; cancelling there returns
		// to this page with the form still filled in.
		if (requestCode == WITHDRAWCODE && resultCode == RESULT_OK) {
			setResult(RESULT_OK);
			finish();
		}
	}

	@Override
	public List<EditText> setEditTexts() {
		// Hands the MoreEditTextListener the same three fields registered with setListener in
		// initViews.
		List<EditText> list = new ArrayList<EditText>();
		list.add(et_cardNo);
		list.add(et_bank);
		list.add(et_remark);
		return list;
	}

	

}
