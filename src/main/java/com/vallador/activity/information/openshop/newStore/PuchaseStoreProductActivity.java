/*
 * Shows a fit-up package for a store and pays for it. The package is requested by the id read from
 * the launching intent, both on start and on pull-to-refresh. Results come back in onNetworkAction
 * by command string and are stored in fixProductDetailBean. That field gates the settlement button
 * and tells mLoadView whether data is present. A password-verification result triggers pay(), and
 * a payment result hands the total fee back to the caller and closes the screen. Both error
 * callbacks stop the refresh spinner and show the message in the load view.
 */
package com.vallador.activity.information.openshop.newStore;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.vallador.R;
import com.vallador.adapter.PurchaseStoreListAdapter;
import com.vallador.base.PayBaseActivity;
import com.vallador.model.ValladorProductBean;
import com.vallador.model.FixProductDetailBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.VerticalSwipeRefreshLayout;
import com.vallador.ui.loadwindow.LoadView;
import com.vallador.ui.loadwindow.LoadWindow;
import com.vallador.ui.loadwindow.custom.OpenStorePayDetailWindow;
import com.melvetix.net.HandlerException;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

public class PuchaseStoreProductActivity extends PayBaseActivity implements View.OnClickListener{

	private String storeId;
	private String id;
	private String applyId = "";
	private VerticalSwipeRefreshLayout swipeRefreshLayout;
	private boolean isRefresh;
	private LoadView mLoadView;
	private PurchaseStoreListAdapter mAdapter;
	LinearLayout ll_fix_bag;
@Override
protected void initVariables() {
	super.initVariables();
	isShowToast = false;
	setSwipeBackEnable(false);
	setContentView(R.layout.activity_puchase_store_product);
	// Reports data present only once a package response has stored a non-null bean, so an empty or
	// failed response still counts as having no data.
	mLoadView = new LoadView(this, (FrameLayout) findViewById(R.id.fl_load)){
		@Override
		public boolean isHasData() {
			return fixProductDetailBean != null;
		}
	};
}
private void setTitle() {
	registerHeadComponent("进货下单", 0, "返回", 0, new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			finish();
			SensorsDataAutoTrackHelper.trackViewOnClick(v);
		}
	}, "", 0, null);
}
@Override
protected void loadData() {
	Intent intent = getIntent();
	storeId = intent.getStringExtra("storeId");
	id = intent.getStringExtra("id");
}

@Override
protected void initViews() {
	setTitle();
	ll_fix_bag = findViewById(R.id.ll_fix_bag);
	swipeRefreshLayout = (VerticalSwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
	tv_price = (TextView) findViewById(R.id.txt_total_price);
	btn_settlement = (Button) findViewById(R.id.btn_settlement);
	// Uses id, so loadData must already have read it from the intent.
	ConnectionManager.getInstance().queryFitUpPackage(mContext,id,true,networkProcess,mLoadView);

}
private TextView tv_price;
private Button btn_settlement;


@Override
protected void initEvents() {
	btn_settlement.setOnClickListener(this);
	swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
		@Override
		public void onRefresh() {
			// Marks this request as a refresh, so the package response knows it must stop the
			// spinner.
			isRefresh = true;
			ConnectionManager.getInstance().queryFitUpPackage(mContext,id,true,networkProcess,mLoadView);
		}
	});
}


private List<ValladorProductBean> mDatas;
private double mTotalPrice;
private int mTotalCount;
@Override
public void onClick(View v) {
	switch (v.getId()) {
		case R.id.btn_settlement:
			// Stops the button before a package has loaded or when the response had no content,
			// since the pay window is built from the bean.
			if(fixProductDetailBean == null){
				Util.showToast(mContext,"获取装修数据异常，请重新刷新页面");
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				return;
			}
			OpenStorePayDetailWindow openStorePayDetailWindow = new OpenStorePayDetailWindow(mContext,fixProductDetailBean);
			openStorePayDetailWindow.show();
			break;
	}
	SensorsDataAutoTrackHelper.trackViewOnClick(v);
}
FixProductDetailBean fixProductDetailBean;
@Override
protected void onNetworkAction(Response<?> response){
	super.onNetworkAction(response);
	// Routes each response by its command string: package query, payment, or password
	// verification.
	if(response.getCommand()==("store/2.9.74/queryFitUpPackage")){
		if (isRefresh){
			isRefresh = false;
			swipeRefreshLayout.setRefreshing(false);
		}
		// A null content keeps the bag layout hidden and the button's original background.
		fixProductDetailBean = (FixProductDetailBean) response.getContent();
		if(fixProductDetailBean != null){
			ll_fix_bag.setVisibility(View.VISIBLE);
			btn_settlement.setBackgroundResource(R.drawable.btn_violet_selector);
		}
	}else if(response.getCommand()==("store/2.9.74/payFitUpFee")){
		Intent intent = new Intent();
		// Returns the package's total fee to the caller as "remainMoney" with result code 111,
		// then closes.
		intent.putExtra("remainMoney",fixProductDetailBean.getTotalFee());
		setResult(111,intent);
		finish();
	} else if(response.getCommand()==("user/2.9.124/verifyPayPasswordV2")){
		// Sends the payment request only after the pay password has been verified.
		pay();
	}
}
@Override
protected void onErrorAction(String command, HandlerException exception){
	super.onErrorAction(command,exception);
	mLoadView.setAbnormalPromptText(exception.message);
	// Clears the spinner only if it is showing, so an error on the first load leaves the layout
	// untouched.
	if (swipeRefreshLayout.isRefreshing()){
		swipeRefreshLayout.setRefreshing(false);
	}
}
@Override
protected void onRequestFaildAction(Response<?> response){
	super.onRequestFaildAction(response);
	if (swipeRefreshLayout.isRefreshing()){
		swipeRefreshLayout.setRefreshing(false);
	}
	mLoadView.setAbnormalPromptText(response.getMsg());
	Util.showToast(mContext,response.getMsg());
}
public void pay() {
	// String concatenation turns the fee into text (12.5 becomes "12.5"), and each payment gets
	// its own LoadWindow.
	ConnectionManager.getInstance().payFitUpFee(mContext,id,fixProductDetailBean.getTotalFee()+"",true,networkProcess,new LoadWindow(mContext));
}
public void showConfirmPassword() {
	// mPaymentControl is not declared here, so it comes from the parent class.
	mPaymentControl.showLevelList();
}

}
