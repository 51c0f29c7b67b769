/*
 * Shows a paged, pull-to-refresh list of orders fetched by requestQuerySupOrderListFailed and
 * handles the confirm-receipt steps started from that list. requestData asks for the page in
 * mPageNum. List results arrive in onNetworkAction, are posted through mHandler after mDelayed
 * milliseconds, and getOrderList merges them into mDatas, the list the adapter shows. Pull-down,
 * an EventBus refresh event and a cancelled order reset to page 1, while load-more moves to the
 * next page. Confirming receipt runs as a chain of responses: a validity check shows a prompt, a
 * pay-password check sends the confirm request with the saved order sn, and its reply marks the
 * row as status "2".
 */
package com.vallador.activity.personal.order;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.vallador.R;
import com.vallador.adapter.OrderDeliveryListAdapter;
import com.vallador.base.PayBaseActivity;
import com.vallador.engine.AppConstans;
import com.vallador.model.ValladorOrderBean;
import com.vallador.model.ValladorOrderList;
import com.vallador.model.NotifyDeliveryFailOrderCountBean;
import com.vallador.model.ValidOrderBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadView;
import com.vallador.ui.loadwindow.LoadWindow;
import com.melvetix.activity.BaseActivity;
import com.melvetix.net.HandlerException;
import com.melvetix.net.parse.Response;
import com.melvetix.ui.dialog.prompt.DialogOnClickListener;
import com.melvetix.ui.dialog.prompt.PromptDialog;
import com.melvetix.ui.pullrefresh.PullToRefreshBase;
import com.melvetix.ui.pullrefresh.PullToRefreshListView;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReDeliveryOrdersActivity extends PayBaseActivity implements PullToRefreshBase.OnRefreshListener<ListView>,View.OnClickListener{
	/**
	 * 1-based page to request; callers set it before calling requestData.
	 */
	private int mPageNum = 1;
	/**
	 * Page size used to find the last page: a page with fewer items than this ends load-more.
	 */
	private int mPageCount = 6;
	private OrderDeliveryListAdapter mAdapter;
	private List<ValladorOrderBean> mDatas;
	PullToRefreshListView listview;
	private ValladorOrderBean mOrder;
	private LoadView mLoadView;

	/**
	 * Receives list results posted with a delay from onNetworkAction, where msg.obj is always a
	 * ValladorOrderList.
	 */
	Handler mHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			ValladorOrderList firstPageOrderBean = (ValladorOrderList)msg.obj;

			getOrderList(firstPageOrderBean);

			return false;
		}

	});

	/**
	 * One-shot flag set by pull-down and by cancellation; the next merged page clears the list and
	 * resets the flag.
	 */
	private boolean isRefreshAll;

	public void getOrderList(ValladorOrderList orden) {
		// Page 1 always replaces the list, so an EventBus reload clears it even without the flag.
		if (mPageNum == 1) {
			mDatas.clear();
		}
		if (isRefreshAll) {
			isRefreshAll = false;
			mDatas.clear();
		}

		// Example: a page of 4 orders is below 6, so load-more stops; a full page of 6 leaves it
		// on.
		if (orden.getOrderList().size() < mPageCount) {
			listview.setHasMoreData(false);
		}
		mDatas.addAll(orden.getOrderList());

		// Both refresh indicators are closed whichever gesture started the load.
		listview.onPullDownRefreshComplete();
		listview.onPullUpRefreshComplete();

		mAdapter.notifyDataSetChanged();
	}

	/**
	 * 在主线程中接收事件，sticky 为 false 时只接收注册之后发出的事件
	 * @param notifyDeliveryFailOrderCountBean
	 */
	@Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
	public void receiveMessage(NotifyDeliveryFailOrderCountBean notifyDeliveryFailOrderCountBean){
		String notifyMsg=notifyDeliveryFailOrderCountBean.getNotifyMsg();
		// Only the delivery-failed count message reloads; any other message is ignored.
		if(!StringHelper.isNull(notifyMsg)&&notifyMsg.equals(AppConstans.EventBusMsg.REFRESH_DILIVERY_FIALED_COUNT )){
			mPageNum = 1;
			requestData();
		}
	}

	@Override
	protected void initVariables() {
		isShowToast=false;
		setContentView(R.layout.activity_redelivery_orders);
		setSwipeBackEnable(false);
		// Registered here and unregistered in onDestroy, so receiveMessage runs only while the
		// activity is alive.
		EventBus.getDefault().register(this);
		// Delay in milliseconds before list results are merged through mHandler.
		mDelayed = 500;

		mLoadView = new LoadView(ReDeliveryOrdersActivity.this, (FrameLayout) findViewById(R.id.fl_contain)) {

			@Override
			public boolean isHasData() {
				// Reads mDatas when asked, so the empty prompt follows the current list size.
				return mDatas.size() > 0;
			}
		};
		mLoadView.setAbnormalPromptStatus(R.drawable.icon_overstock, "没有任何订单");

		mDatas = new ArrayList<ValladorOrderBean>();
		mAdapter = new OrderDeliveryListAdapter(true, mContext, mDatas);
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	@Override
	protected void initViews() {
		setTitle();
		changeCommonHeader();
		listview = (PullToRefreshListView) findViewById(R.id.listview);
		listview.getRefreshableView().setAdapter(mAdapter);
		listview.setOnRefreshListener(this);
		// The pull-up gesture is off; further pages come from scroll loading instead.
		listview.setPullLoadEnabled(false);
		listview.setScrollLoadEnabled(true);
		// The first page loads as soon as the views exist; loadData is left empty.
		requestData();
	}


	@Override
	protected void loadData() {
	}

	private void setTitle(){
		registerHeadComponent("重新发货订单", 0, "返回",
				R.drawable.ico_back, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
						SensorsDataAutoTrackHelper.trackViewOnClick(v);
					}
				}, "", 0, null); // no right button: the header hides a button without a listener
	}

	@Override
	protected void initEvents() {
		findViewById(R.id.btn_header_left).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
	}


	@Override
	protected void onNetworkAction(Response<?> response) {
		super.onNetworkAction(response);
		switch (response.getCommand()) {
			case "order/1.2.0/confirmReceipt":{
				Util.showToast(mContext, "收款完成");
				// Updates the row at the adapter's current index in place instead of reloading the
				// list.
				mDatas.get(mAdapter.getCurrent()).setStatus("2");
				mAdapter.notifyDataSetChanged();
				break;
			}
			// Every list query shares one path, and its result is delayed by mDelayed before
			// getOrderList merges it.
			case "order/1.2.0/querySupDeliveryOrder":
			case "order/1.2.0/querySupDeliveryOrderByStatus":
			case "ordFlow/1.6.0/queryOrdFlow":
			case "order/2.5.0/getOrdersList":
			case "order/2.5.0/getOrdersListByStatus":
			case "order/2.5.0/getSupDeliveryOrders":
			case "/order/2.5.4/queryOrderList":
			case "/order/2.5.4/querySupOrderList":
			case "/order/2.5.4/queryEntrustOrderList":
			{
				ValladorOrderList orden = (ValladorOrderList) response.getContent();
				Handler handler = mHandler;
				handler.sendMessageDelayed(handler.obtainMessage(1,
						orden), mDelayed);
				break;
			}
			case "order/1.9.0/queryOrderIsvalidV2":{
				//查询订单是否是根据保证金请求升级
				ValidOrderBean mValidOrderBean= (ValidOrderBean) response.getContent();
				String cashDepost=mValidOrderBean.getMcirolevel().getCashDeposit()+"";
				String points= mValidOrderBean.getMcirolevel().getPoints()+"";
				// The sn is kept for the pay-password step below, which sends the confirm request
				// with it.
				confirmOrderSn=mValidOrderBean.getSn();
				String itemName=mValidOrderBean.getName();
				DialogOnClickListener dialogOnClickListener=new DialogOnClickListener() {
					@Override
					public void onClick(View view, int itemIndex) {
						// Confirming in the prompt opens the payment control's level list.
						mPaymentControl.showLevelList();
					}
				};
				PromptDialog mPromptDialog= (PromptDialog)Util.getAlertDialog(
						mContext,
						"操作提示",
						"确保，您已收到"+ itemName+"的货款、保证金、品牌管理费，确认后保证金（"+cashDepost+"元）+品牌管理费（"+points+"元）将从您的App钱包里扣除",
						"确认收款",
						"取消",dialogOnClickListener);
				mPromptDialog.show();
				break;
			}
			case "user/2.9.124/verifyPayPasswordV2":{
				// Sends confirm receipt with the sn saved by the validity check, then clears it so
				// it is used once.
				ConnectionManager.getInstance().requestConfirmReceipt(mContext,confirmOrderSn, true, ((BaseActivity) mContext).networkProcess,new
						LoadWindow(mContext));
				confirmOrderSn="";
				break;
			}
			case "/order/1.3.0/cancelUnConfirmOrder":{
				Util.showToast(mContext,response.getMsg());
				// A cancelled order reloads from page 1 with a full clear.
				mPageNum = 1;
				isRefreshAll = true;
				requestData();
				break;
			}
			default:
				break;
		}
	}

	@Override
	protected void onRequestFaildAction(Response<?> response) {
		super.onRequestFaildAction(response);
		listview.onPullDownRefreshComplete();
		listview.onPullUpRefreshComplete();
		// A 500 code shows the server message and skips the per-command handling below; a failed
		// load-more page is stepped back.
		if(response.getCode()==500){
			mLoadView.setAbnormalPromptText(response.getMsg());
			Util.showToast(mContext, response.getMsg());
			if ("/order/2.5.4/querySupOrderList".equals(response.getCommand()) && mPageNum > 1) {
				mPageNum--;
			}
			return;
		}
		switch (response.getCommand()) {
			case "ordFlow/1.6.0/queryOrdFlow":
			case "order/1.2.0/querySupDeliveryOrder":
			case "order/1.2.0/querySupDeliveryOrderByStatus":
			case "order/2.5.0/getOrdersListByStatus":
			case "order/2.5.0/getOrdersList":
			case "order/2.5.0/getSupDeliveryOrders":
			case "/order/2.5.4/queryOrderList":
			case "/order/2.5.4/querySupOrderList":
			case "/order/2.5.4/queryEntrustOrderList":
			{
				// A failed first page empties the list; a failed later page stops load-more but
				// leaves mPageNum unchanged.
				if (mPageNum == 1) {
					mDatas.clear();
					mAdapter.notifyDataSetChanged();
				} else {
					listview.setHasMoreData(false);
				}
				break;
			}
			default: {
				Util.showToast(mContext, response.getMsg());
			}
		}

	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Resets to page 1 and flags a full clear for the next merged page.
		mPageNum = 1;
		isRefreshAll = true;
		requestData();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Advances the page before requesting; a 500 failure for this command steps it back in
		// onRequestFaildAction.
		mPageNum++;
		requestData();
	}

	


    @Override
    protected void onErrorAction(String cmd, HandlerException ex) {
        super.onErrorAction(cmd, ex);
        // Shows the exception message in the load view's prompt.
        mLoadView.setAbnormalPromptText(ex.message);
    }

	@Override
	public void onClick(View v) {
		v.getId();
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}
	
	/**
	 * Order sn carried from the validity check to the pay-password step; it is empty between
	 * confirmations.
	 */
	private String confirmOrderSn="";
	/**
	 * Requests the page in mPageNum and passes mLoadView to show the load state.
	 */
	public void requestData() {
		//请求发货失败的订单
        ConnectionManager.getInstance().requestQuerySupOrderListFailed(mContext, mPageNum, true, networkProcess,mLoadView);

	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
