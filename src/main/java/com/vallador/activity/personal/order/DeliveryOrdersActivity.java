/*
 * Shows a supplier's delivery orders in three tabs (all, awaiting shipment, shipped), each a
 * pull-to-refresh list backed by one shared adapter and one shared row list. Requests go through
 * ConnectionManager; successful list responses reach onNetworkAction and are posted with a delay
 * to mHandler, whose getOrderList replaces or extends the rows depending on the current page. A
 * delivery-failure count response fills a notice that shows only on the first two tabs when the
 * count is positive. Confirming receipt runs as a chain of responses: validity check, dialog,
 * password verification, then the confirm request. Tabs are disabled while a list request runs and
 * re-enabled when a success or failure response arrives.
 */
package com.vallador.activity.personal.order;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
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
import com.vallador.utils.StatusBarUtil;
import com.melvetix.activity.BaseActivity;
import com.melvetix.net.HandlerException;
import com.melvetix.net.parse.Response;
import com.melvetix.ui.dialog.prompt.DialogOnClickListener;
import com.melvetix.ui.dialog.prompt.PromptDialog;
import com.melvetix.ui.pullrefresh.PullToRefreshBase;
import com.melvetix.ui.pullrefresh.PullToRefreshListView;
import com.melvetix.ui.tabstrip.OnTabSelectedListener;
import com.melvetix.ui.tabstrip.TabStripView;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives pull gestures from all three list views, tab changes and clicks.
 */
public class DeliveryOrdersActivity extends PayBaseActivity implements PullToRefreshBase.OnRefreshListener<ListView>, OnTabSelectedListener, View.OnClickListener {
    private TabStripView mTabView;
    /**
     * Shared by all three tabs through one adapter; switching tab clears it, so it only holds rows
     * of the tab being shown.
     */
    private List<ValladorOrderBean> mDatas;
    /**
     * Static, so other screens can set it; onResume resets it and reloads page one of the current
     * tab.
     */
    public static boolean refresh = false;//是否刷新。
    /**
     * One list view per tab, added by getTabItem in tab order, so it is indexed by
     * mTabView.getLocation().
     */
    private List<PullToRefreshListView> mPageViews;
    private OrderDeliveryListAdapter mAdapter;
    /**
     * 1-based page. Reset to 1 on refresh or tab change, raised on scroll-load, and stepped back
     * when a later page fails with code 500.
     */
    private int mPageNum = 1;
    private int master = 0;
    private int minor = 0;
    /**
     * Read from the "order" intent extra in loadData.
     */
    private ValladorOrderBean mOrder;
    /**
     * A response with fewer rows than this is treated as the last page.
     */
    private int mPageCount = 6;
    private boolean isLoading = false;
    /**
     * Set by every refresh path; getOrderList clears and resets it only while the first tab is
     * shown.
     */
    private boolean isRefreshAll;
    private LoadView mLoadView;
    /**
     * Last tab chosen; starts at 0, so the failure notice can show on the default tab.
     */
    private int selectPosition;
    /**
     * 是否去B账户，默认false
     */
    boolean gotoB;

    /**
     * Renders the list posted from onNetworkAction after mDelayed (500 ms, set in initVariables)
     * on the main thread. Returning false also passes the message to the Handler's own
     * handleMessage, which a plain Handler leaves empty.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            ValladorOrderList orderList = (ValladorOrderList) msg.obj;
            getOrderList(orderList);
            return false;
        }
    });
    /**
     * Order number kept from the validity check until password verification succeeds, then
     * cleared.
     */
    private String confirmOrderSn = "";
    /**
     * Stays at its previous value, 0 at first, if the response content can't be cast, which keeps
     * the notice hidden.
     */
    private int deliveryFailCount = 0;
    /**
     * Set by the first count response so requestLoadFailDeliveryCount(false) does not ask again.
     */
    private boolean isLoadFailDeliveryCount;

    /**
     * Sets up the window, registers for EventBus (undone in onDestroy) and builds the shared list
     * and adapter before initViews creates the tab pages that use them.
     */
    @Override
    protected void initVariables() {
        isShowToast = false;
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.activity_orders2);
        StatusBarUtil.setContentLayoutParamsOfTop(this);
        setSwipeBackEnable(false);
        EventBus.getDefault().register(this);
        mDelayed = 500;
        // 隐藏底部线
        mTabView = (TabStripView) findViewById(R.id.tabView);
        mTabView.goneBottomLine();
        mTabView.setSelectTextBold(true);
        // isHasData reads mDatas when it is called, so it relies on the list assigned below
        // existing before the load view asks.
        mLoadView = new LoadView(this, mTabView.getFrameLayout()) {
            @Override
            public boolean isHasData() {
                return mDatas.size() > 0;
            }
        };
        mLoadView.setAbnormalPromptStatus(R.drawable.icon_overstock, "没有任何订单");
        mDatas = new ArrayList<>();
        mPageViews = new ArrayList<>();
        // A single adapter serves all three tab list views.
        mAdapter = new OrderDeliveryListAdapter(true, mContext, mDatas);
        registerHeadComponent();
        setTitle("发货订单");
        changeCommonHeaderBlack();
    }

    /**
     * Only the refresh-failure-count message is handled; it forces a new count request past the
     * once-only guard and reloads page one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void receiveMessage(NotifyDeliveryFailOrderCountBean notifyDeliveryFailOrderCountBean) {
        String notifyMsg = notifyDeliveryFailOrderCountBean.getNotifyMsg();
        if (!StringHelper.isNull(notifyMsg)) {
            if (notifyMsg.equals(AppConstans.EventBusMsg.REFRESH_DILIVERY_FIALED_COUNT)) {
                requestLoadFailDeliveryCount(true);
                reFreshData();// 列表重新加载
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void loadData() {
        mOrder = (ValladorOrderBean) getIntent().getSerializableExtra("order");
        gotoB = getIntent().getBooleanExtra("gotoB", false);

    }

    @Override
    protected void initViews() {
        // Tabs stay disabled until the first response. By default the first request asks for page
        // 1 with an empty status, meaning all orders.
        mTabView.setDataSource(new String[]{"全部", "待发货", "已发货"}, getTabViews());
        mTabView.setEnable(false);
        if (gotoB) {//去B账户页面
            gotoB();
        } else {
            ConnectionManager.getInstance().requestQuerySupOrderList(mContext, 1, "", true, networkProcess, mLoadView);//第一页，全部

        }
    }

    /**
     * Clears rows and reloads page one; the failure count is requested at start only on this path.
     */
    private void gotoB() {
        mPageNum = 1;
        mDatas.clear();
        reFreshData();
        requestLoadFailDeliveryCount(false);
    }

    @Override
    protected void initEvents() {
        mTabView.setOnTabSelectedListener(this);
    }


    /**
     * Builds three pages to match the three labels; each getTabItem call appends to mPageViews,
     * which keeps the list index equal to the tab index.
     */
    private List<View> getTabViews() {
        List<View> tabViews = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            tabViews.add(getTabItem());
        }
        return tabViews;
    }

    /**
     * Scrolling to the end triggers onPullUpToRefresh, while the pull-up drag gesture is disabled.
     */
    public View getTabItem() {
        View view = inflate(R.layout.view_pull_refresh_listview);
        PullToRefreshListView pullView = (PullToRefreshListView) view.findViewById(R.id.listview);
        pullView.getRefreshableView().setAdapter(mAdapter);
        pullView.setOnRefreshListener(this);
        pullView.setPullLoadEnabled(false);
        pullView.setScrollLoadEnabled(true);// 实现loadmore效果
        mPageViews.add(pullView);
        return view;
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        switch (response.getCommand()) {
            case "/order/2.5.4/queryEntrustOrderList"://商家委托他人配送
            case "ordFlow/1.6.0/queryOrdFlow": //查询物流
            case "order/2.5.0/getSupDeliveryOrders":
            case "order/1.2.0/querySupDeliveryOrderByStatus":
            case "order/1.2.0/querySupDeliveryOrder":
            case "order/2.5.0/getOrdersListByStatus":
            case "order/2.5.0/getOrdersList":
            case "/order/2.5.4/queryOrderList":
            case "/order/2.5.4/querySupOrderList":
                ValladorOrderList orderList = (ValladorOrderList) response.getContent();
                Handler mHandler2 = mHandler;
                // The list is handed to mHandler rather than rendered directly, so rows appear
                // mDelayed milliseconds after the response.
                mHandler2.sendMessageDelayed(mHandler2.obtainMessage(1, orderList), mDelayed);
                break;
            case "order/1.2.0/confirmReceipt"://确认收款
                Util.showToast(mContext, "收款完成");
                // Marks the adapter's current row as status "2" in place instead of reloading the
                // page.
                mDatas.get(mAdapter.getCurrent()).setStatus("2");
                mAdapter.notifyDataSetChanged();
                break;
            case "order/1.9.0/queryOrderIsvalidV2":
                ValidOrderBean bean = (ValidOrderBean) response.getContent();
                double cashDeposit = bean.getMcirolevel().getCashDeposit();//保证金
                double points = bean.getMcirolevel().getPoints();//品牌管理费
                confirmOrderSn = bean.getSn();
                String name = bean.getName();
                // The dialog's confirm button opens the payment control's level list; a successful
                // password check then arrives as verifyPayPasswordV2 below.
                DialogOnClickListener onClickListener = new DialogOnClickListener() {
                    @Override
                    public void onClick(View view, int result) {
                        mPaymentControl.showLevelList();
                    }
                };
                // The amounts are doubles joined as text, so a deposit of 100 shows as "100.0元".
                String notifyContent = "确保，您已收到" + name + "的货款、保证金、品牌管理费，确认后保证金（" + cashDeposit + "元）+品牌管理费（" + points + "元）将从您的App钱包里扣除";
                PromptDialog notifyDialog = (PromptDialog) Util.getAlertDialog(mContext, "操作提示", notifyContent, "确认收款",
                        "取消", onClickListener);
                notifyDialog.show();
                break;
            case "user/2.9.124/verifyPayPasswordV2":
                // Sends the order number saved from the validity check, then clears it so a later
                // verification can't reuse it.
                ConnectionManager.getInstance().requestConfirmReceipt(mContext, confirmOrderSn, true, ((BaseActivity) mContext).networkProcess, new LoadWindow(mContext));
                confirmOrderSn = "";
                break;
            case "/order/1.3.0/cancelUnConfirmOrder"://撤销未确认订单

                Util.showToast(mContext, response.getMsg());
                // After cancelling, page one of the current tab is reloaded.
                mPageNum = 1;
                isRefreshAll = true;
                requestOrderDatas(mTabView.getLocation());
                break;
            case "order/2.9.132/queryDeliveryFailCount"://发货失败数量查询
                isLoadFailDeliveryCount = true;
                try {
                    deliveryFailCount = (int) response.getContent();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Clicking the notice opens ReDeliveryOrdersActivity; the notice's visibility is
                // then set from the current tab and count.
                mTabView.getTv_notify().setText("您有 " + deliveryFailCount + " 笔订单发货失败，请重新发货");
                mTabView.getTv_notify().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, ReDeliveryOrdersActivity.class);
                        startActivity(intent);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                controlShowDeliveryOrderFailCount();
                break;
        }
        // Runs for every successful response, whatever the command, so tabs are unlocked again.
        mTabView.setEnable(true);
    }


    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        mTabView.setEnable(true);
        // A 500 shows the server message and skips the per-command handling below. For an order
        // list request the refresh indicators complete and a load-more page is stepped back.
        if (response.getCode() == 500) {
            mLoadView.setAbnormalPromptText(response.getMsg());
            Util.showToast(mContext, response.getMsg());
            if (isOrderListCommand(response.getCommand())) {
                PullToRefreshListView listView = mPageViews.get(mTabView.getLocation());
                listView.onPullDownRefreshComplete();
                listView.onPullUpRefreshComplete();
                if (mPageNum > 1) {
                    mPageNum--;
                }
            }
            return;
        }
        // For other list failures, a first page empties the shown list, and a later page stops
        // further scroll-loading.
        if (isOrderListCommand(response.getCommand())) {
            if (mPageNum == 1) {
                mDatas.clear();
                mAdapter.notifyDataSetChanged();
                mPageViews.get(mTabView.getLocation()).onPullDownRefreshComplete();
            } else {
                mPageViews.get(mTabView.getLocation()).setHasMoreData(false);
            }
            return;
        }
        switch (response.getCommand()) {
            // Count failures stay silent; other failures show the server message.
            case "order/2.9.132/queryDeliveryFailCount"://发货失败数量查询
                //什么也不处理
                break;
            default:
                Util.showToast(mContext, response.getMsg());
                break;
        }
    }

    /**
     * Must list the same commands as the list cases in onNetworkAction, or failures would be
     * handled as non-list requests.
     */
    private boolean isOrderListCommand(String command) {
        switch (command) {
            case "/order/2.5.4/queryEntrustOrderList"://商家委托他人配送
            case "ordFlow/1.6.0/queryOrdFlow": //查询物流
            case "/order/2.5.4/queryOrderList":
            case "order/1.2.0/querySupDeliveryOrder":
            case "order/2.5.0/getOrdersListByStatus":
            case "order/1.2.0/querySupDeliveryOrderByStatus":
            case "order/2.5.0/getSupDeliveryOrders":
            case "order/2.5.0/getOrdersList":
            case "/order/2.5.4/querySupOrderList":
                return true;
            default:
                return false;
        }
    }

    /**
     * Example: page 1 with 4 rows clears the list, adds 4 and stops loading since 4 < 6; page 2
     * with 6 rows appends them and keeps loading on.
     */
    public void getOrderList(ValladorOrderList orderList) {
        if (mPageNum == 1) {
            mDatas.clear();
        }
        // The flag is only consumed on the first tab; elsewhere it stays set until a later
        // first-tab render, and page one is already cleared above.
        if (isRefreshAll && mTabView.getLocation() == 0) {
            isRefreshAll = false;
            mDatas.clear();
        }
        PullToRefreshListView listView = mPageViews.get(mTabView.getLocation());
        if (orderList.getOrderList().size() < mPageCount) {
            listView.setHasMoreData(false);
        }
        mDatas.addAll(orderList.getOrderList());
        listView.onPullDownRefreshComplete();
        listView.onPullUpRefreshComplete();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Restart the current tab from its first page.
        mPageNum = 1;
        isRefreshAll = true;
        requestOrderDatas(mTabView.getLocation());
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // 加载下一页
        mPageNum++;
        requestOrderDatas(mTabView.getLocation());
    }

    @Override
    public void onTabSelected(int position) {
        mPageNum = 1;
        mDatas.clear();
        selectPosition = position;
        requestOrderDatas(position);
        controlShowDeliveryOrderFailCount();

    }

    private void controlShowDeliveryOrderFailCount() {
        // Tabs 0 and 1 are all orders and awaiting shipment.
        if ((selectPosition == 0 || selectPosition == 1) && deliveryFailCount > 0) {//默认是全部
            mTabView.getTv_notify().setVisibility(View.VISIBLE);
        } else {
            mTabView.getTv_notify().setVisibility(View.GONE);
        }
    }

    @Override
    protected void onErrorAction(String method, HandlerException exception) {
        super.onErrorAction(method, exception);
        mLoadView.setAbnormalPromptText(exception.message);
    }

    /**
     * Maps the tab to a status string: tab 0 sends "", tab 1 sends "2" and tab 2 sends "3". Tabs
     * stay locked until the response.
     */
    private void requestOrderDatas(int status) {
        if (mPageNum == 1) {
            mDatas.size();
        }
        if (status == 0) {
            ConnectionManager.getInstance().requestQuerySupOrderList(mContext, mPageNum, "", true, networkProcess, mLoadView);///全部
        } else {
            ConnectionManager.getInstance().requestQuerySupOrderList(mContext, mPageNum, (status + 1) + "", true, networkProcess, mLoadView);///不是全部
        }

        mTabView.setEnable(false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void requestLoadFailDeliveryCount(boolean isRefresh) {
        // Requests the count if it hasn't loaded yet or if a refresh is forced.
        if (!isLoadFailDeliveryCount || isRefresh)
            ConnectionManager.getInstance().queryDeliveryFailCoun(mContext, true, networkProcess, mLoadView);

    }

    public void reFreshData() {
        // Resets to page one of the current tab; getOrderList then replaces the rows.
        isRefreshAll = true;
        mPageNum = 1;
        requestOrderDatas(mTabView.getLocation());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Handled once per set: the flag is cleared before reloading.
        if (refresh) {
            refresh = false;
            reFreshData();
        }
    }
}
