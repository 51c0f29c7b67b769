/*
 * Shows invoice options as two pairs of rows, common versus special invoice and individual versus
 * company title, and each pair acts like a radio group of checkboxes. Choosing special reveals the
 * company-information panel and choosing common hides it. The receive-info panel is hidden at
 * setup and nothing here shows it again. No data is loaded or submitted.
 */
package com.vallador.activity.receipt;

import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.vallador.R;
import com.vallador.base.NavigationActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class ApplyReceiptActivity extends NavigationActivity implements View.OnClickListener {

	private LinearLayout ll_common;
	private LinearLayout ll_special;
	private LinearLayout ll_self;
	private LinearLayout ll_company;
	private LinearLayout ll_receive_info;
	private LinearLayout ll_company_info;
	private CheckBox cb_common;
	private CheckBox cb_special;
	private CheckBox cb_self;
	private CheckBox cb_company;

	@Override
	protected void initVariables() {
		super.initVariables();
		this.isShowToast = false;
		// Android requires requestWindowFeature to be called before setContentView. The layout is
		// set here so that the lookups in setTitle find its views.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
				| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		this.setContentView(R.layout.activity_apply_receipt);
	}

	@Override
	protected void loadData() {
		
	}

	@Override
	protected void initViews() {
		// setTitle also looks up every row and checkbox, so initEvents, which registers listeners
		// on those fields, depends on it having run first.
		setTitle();
		changeCommonHeader();

	}

	private void setTitle() {
		View.OnClickListener Action = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ApplyReceiptActivity.this.finish();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		};

		View.OnClickListener rightAction = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		};

		this.registerHeadComponent("申请开票", Color.TRANSPARENT, "返回", R.drawable.ico_back, Action, "", 0, null);
		ll_common = (LinearLayout) findViewById(R.id.ll_common);
		ll_special = (LinearLayout) findViewById(R.id.ll_special);
		ll_self = (LinearLayout) findViewById(R.id.ll_self);
		ll_company = (LinearLayout) findViewById(R.id.ll_company);
		ll_receive_info = (LinearLayout) findViewById(R.id.ll_receive_info);
		ll_company_info = (LinearLayout) findViewById(R.id.ll_company_info);

		cb_common = (CheckBox) findViewById(R.id.cb_common);
		cb_special = (CheckBox) findViewById(R.id.cb_special);
		cb_self = (CheckBox) findViewById(R.id.cb_self);
		cb_company = (CheckBox) findViewById(R.id.cb_company);

		ll_company_info.setVisibility(View.GONE);
		ll_receive_info.setVisibility(View.GONE);
	}

	@Override
	protected void initEvents() {
		ll_common.setOnClickListener(this);
		ll_special.setOnClickListener(this);
		ll_self.setOnClickListener(this);
		ll_company.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Tapping an already-checked row leaves both checkboxes alone, but each tap on an
		// invoice-type row still sets the company panel's visibility.
		case R.id.ll_common:
			ll_company_info.setVisibility(View.GONE);
			if (!cb_common.isChecked()) {
				cb_common.setChecked(true);
				cb_special.setChecked(false);
			}
			break;
		case R.id.ll_special:
			ll_company_info.setVisibility(View.VISIBLE);
			if (!cb_special.isChecked()) {
				cb_common.setChecked(false);
				cb_special.setChecked(true);
			}
			break;
		// The title pair only toggles checkboxes and has no effect on either panel.
		case R.id.ll_self:
			if (!cb_self.isChecked()) {
				cb_self.setChecked(true);
				cb_company.setChecked(false);
			}
			break;
		case R.id.ll_company:
			if (!cb_company.isChecked()) {
				cb_self.setChecked(false);
				cb_company.setChecked(true);
			}
			break;
		default:
			break;
		}
		// Every tap is reported to analytics after the switch, including taps on unhandled ids.
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

}
