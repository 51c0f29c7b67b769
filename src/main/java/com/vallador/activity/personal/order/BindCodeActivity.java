/*
 * Lets the user edit a list of code strings shown in a ListView through BindListAdapter, starting
 * from the Intent's codes extra or one blank entry. Saving returns the list as the codes extra
 * with RESULT_OK, and results from another screen replace the list contents.
 */
package com.vallador.activity.personal.order;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.vallador.R;
import com.vallador.adapter.BindListAdapter;
import com.vallador.base.NavigationActivity;
import com.vallador.utils.StatusBarUtil;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

/**
 * 绑定溯源码页面
 */
public class BindCodeActivity extends NavigationActivity implements View.OnClickListener {
	private ArrayList<String> mCodes;
	private ListView lv_codes;

	public ListView getLv_codes() {
		return lv_codes;
	}

	private BindListAdapter mAdapter;
	/** 记录原有的溯源码个数 */
	private int initCount;

	@Override
	protected void initVariables() {
		super.initVariables();
		mCodes = new ArrayList<String>();
		mCodes.add("");
		StatusBarUtil.setActivityWhiteBar(this);
		StatusBarUtil.statusBarLightMode(this);
		setContentView(R.layout. activity_bind_code);
		StatusBarUtil.setContentLayoutParamsOfTop(this);
		Button conditionButton = (Button) findViewById(R.id.btn_header_right);

	}

	@Override
	protected void loadData() {
		// Takes the list from the Intent when present and non-empty, otherwise starts with one
		// blank entry; initCount records that starting size, for example 3 for three passed codes.
		ArrayList<String> codes = getIntent().getStringArrayListExtra("codes");
		mCodes = codes;
		if (mCodes == null || mCodes.size() <= 0) {
			mCodes = new ArrayList<String>();
			mCodes.add("");
		}
		initCount = mCodes.size();
	}

	@Override
	protected void initViews() {
		setTitle();
		mAdapter = new BindListAdapter(mContext, mCodes);
		lv_codes = (ListView) findViewById(R.id.listView1);
		lv_codes.setAdapter(mAdapter);
	}

	private void setTitle() {

		this.registerHeadComponent("绑定溯源码", 0, null, 0, null, "保存", 0, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mCodes.size() <= 0) {
					Util.showToast(mContext, "请至少绑定一个溯源码再进行保存操作");
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					return;
				}
				Intent intent = new Intent();
				intent.putExtra("codes", mCodes);
				setResult(RESULT_OK, intent);
				// Adds initCount minus the current size: starting from 2 codes and saving 3 lowers
				// DeliveryActivity.count by 1, while saving 1 raises it by 1.
				if (mCodes.size() != initCount) {
					DeliveryActivity.count += (initCount - mCodes.size());
				}
				finish();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});

		this.changeCommonHeaderBlack();
	}

	@Override
	protected void initEvents() {
		findViewById(R.id.tv_add).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		// Appends a new blank row only when StringHelper.isNull does not flag the last entry;
		// otherwise a toast asks for the previous code first.
		if (!StringHelper.isNull(mCodes.get(mCodes.size() - 1))) {
			mCodes.add("");
			mAdapter.notifyDataSetChanged();
			Util.setListViewHeightBasedOnChildren(lv_codes);
		} else {
			Util.showToast(mContext, "请先录入上一条溯源码");
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data == null) {
			return;
		}
		ArrayList<String> codes = data.getStringArrayListExtra("codes");
		// Refills the existing list rather than assigning a new one, keeping the same object that
		// was handed to BindListAdapter, then refreshes the rows and the list height.
		mCodes.clear();
		mCodes.addAll(codes);
		mAdapter.notifyDataSetChanged();
		Util.setListViewHeightBasedOnChildren(lv_codes);
	}
	
}
