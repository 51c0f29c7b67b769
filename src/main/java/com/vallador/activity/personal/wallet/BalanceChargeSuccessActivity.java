/*
 * Shows the top-up success page, where both the back text and the next button simply close the
 * screen after reporting the click to analytics.
 */
package com.vallador.activity.personal.wallet;

import android.view.View;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.base.NavigationActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * @Description: 充值成功
 * 
 */
public class BalanceChargeSuccessActivity extends NavigationActivity implements View.OnClickListener {
	private TextView tv_back_btn, btn_next;

	@Override
	protected void loadData() {
	}

	@Override
	protected void initVariables() {
		super.initVariables();
		setSwipeBackEnable(false);
		setContentView(R.layout.activity_balance_charge_success);
	}

	@Override
	protected void initViews() {
		tv_back_btn = (TextView) findViewById(R.id.tv_back_btn);
		btn_next = (TextView) findViewById(R.id.btn_next);
	}

	@Override
	protected void initEvents() {
		tv_back_btn.setOnClickListener(this);
		btn_next.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_next:
		// Both ids fall through to the same finish call, so the two controls behave identically.
		case R.id.tv_back_btn:
			finish();
			break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}


}
