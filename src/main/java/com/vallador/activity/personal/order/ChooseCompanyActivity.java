/*
 * Lets the user pick a delivery company: loadData asks ConnectionManager for the company list, a
 * successful response fills a ListView, and tapping a row returns that ValladorDeliveryCorpBean as
 * the deliveryCorp extra with RESULT_OK. A failed request shows its message on mLoadView, and a
 * separate text view returns a locally built bean the same way.
 */
package com.vallador.activity.personal.order;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.vallador.R;
import com.vallador.adapter.CourierCompanyListAdapter;
import com.vallador.base.NavigationActivity;
import com.vallador.model.ValladorDeliveryCorpBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadView;
import com.melvetix.net.parse.Response;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * 选择物流公司页面
 */
public class ChooseCompanyActivity extends NavigationActivity implements AdapterView.OnItemClickListener, View.OnClickListener {
	private LoadView mLoadView;
	private List<ValladorDeliveryCorpBean> mDatas;

	@Override
	protected void initVariables() {
		setContentView(R.layout. activity_choose_company);
		setSwipeBackEnable(false);
		// isHasData is overridden to always report true, whatever has been loaded.
		mLoadView = new LoadView(this, findViewById(R.id.fl_load)) {
			@Override
			public boolean isHasData() {
				return true;
			}
		};
		
		
	}

	@Override
	protected void initViews() {

		this.registerHeadComponent();
		setTitle("物流公司");
	}

	@Override
	protected void loadData() {
		ConnectionManager.getInstance().requestGetCompnayInfo(true, networkProcess, mLoadView);
	}

	@Override
	protected void initEvents() {
		findViewById(R.id.textview).setOnClickListener(this);
	};

	@Override
	protected void onNetworkAction(Response<?> response) {
		super.onNetworkAction(response);
		// Unchecked cast: the response content is taken to be a list of ValladorDeliveryCorpBean.
		mDatas = (List<ValladorDeliveryCorpBean>) response.getContent();
		CourierCompanyListAdapter adapter = new CourierCompanyListAdapter(mContext, mDatas);
		ListView lv = (ListView) findViewById(R.id.list_company);
		// The item listener is attached only here, after mDatas is set, so onItemClick always has
		// a list to index by position.
		lv.setOnItemClickListener(this);
		lv.setAdapter(adapter);

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		intent.putExtra("deliveryCorp", mDatas.get(position));
		setResult(RESULT_OK, intent);
		finish();
		SensorsDataAutoTrackHelper.trackListView(parent, view, position);
	}

	@Override
	protected void onRequestFaildAction(Response<?> response) {
		super.onRequestFaildAction(response);
		mLoadView.onError(response.getMsg());
	}

	@Override
	public void onClick(View v) {
		// Builds the result locally instead of taking it from mDatas, so this path works even when
		// the company list failed to load.
		ValladorDeliveryCorpBean bean = new ValladorDeliveryCorpBean();
		bean.setDename("买家上门自提");
		bean.setId("00001");
		Intent intent = new Intent();
		intent.putExtra("deliveryCorp", bean);
		setResult(RESULT_OK, intent);
		finish();

		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}
}
