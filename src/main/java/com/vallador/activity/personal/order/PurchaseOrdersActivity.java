/*
 * Shows a paged, pull-to-refresh list of purchase orders, filtered by five order-type tabs in a
 * TabStripView and five status chips in a horizontal RecyclerView. Every reload or new page goes
 * through requestOrderDatas, which records the page in mLastRequestedPageNum, maps the tab to an
 * orderType and sends it with the current status. List responses from onNetworkAction are posted
 * through mHandler to getOrderList, which replaces or appends mDatas, refreshes both caches, ends
 * the refresh or load-more and updates the LoadView; list failures go to
 * handleOrderListLoadFailure instead. All paths share mPageNum, mHasMoreData, mIsLoadingMore,
 * status and mCurrentTab, so a new trigger must reset them the way the existing ones do.
 */
package com.vallador.activity.personal.order;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallador.R;
import com.vallador.activity.personal.CallbackManager;
import com.vallador.activity.personal.CallbackType;
import com.vallador.activity.personal.IContractSubmit;
import com.vallador.adapter.OrderListTopItemAdapter;
import com.vallador.adapter.PurchaseOrdersRecyclerAdapter;
import com.vallador.base.PayBaseActivity;
import com.vallador.engine.ValladorApplication;
import com.vallador.engine.AppConstans;
import com.vallador.model.ValladorOrderBean;
import com.vallador.model.ValladorOrderList;
import com.vallador.model.OrderStatusBean;
import com.vallador.model.ValidOrderBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadView;
import com.vallador.ui.loadwindow.LoadWindow;
import com.vallador.ui.recyclerview.MultiItemTypeAdapter;
import com.vallador.utils.StatusBarUtil;
import com.melvetix.activity.BaseActivity;
import com.melvetix.net.HandlerException;
import com.melvetix.net.parse.Response;
import com.melvetix.ui.dialog.prompt.DialogOnClickListener;
import com.melvetix.ui.dialog.prompt.PromptDialog;
import com.melvetix.ui.tabstrip.OnTabSelectedListener;
import com.melvetix.ui.tabstrip.TabStripView;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 进货订单列表
 */
public class PurchaseOrdersActivity extends PayBaseActivity implements OnTabSelectedListener, View.OnClickListener {
    /**
     * Number of order-type tabs; it sizes mTabCache and the placeholder tab views, and must match
     * the titles given to setDataSource and the cases in resolveOrderTypeByTab.
     */
    private static final int TAB_COUNT = 5;

    private TabStripView mTabView;
    private RecyclerView mRvOrders;
    private LoadView mLoadView;
    private SmartRefreshLayout mSmartRefreshLayout;
    /**
     * After initVariables this list is only cleared and refilled in place; the adapter is built
     * with it and afterwards just notified of changes.
     */
    private List<ValladorOrderBean> mDatas;
    private PurchaseOrdersRecyclerAdapter mAdapter;
    private String levelnum;
    
    // 是否刷新全部
    private boolean isRefreshAll;

    
    // Tab缓存数据
    private final List<List<ValladorOrderBean>> mTabCache = new ArrayList<>();
    // 筛选条件缓存数据 key为tab#status
    private final Map<String, List<ValladorOrderBean>> mFilterCache = new HashMap<>();
    
    // 当前页码
    private int mPageNum = 1;
    /**
     * Intent extras read in loadData; if either is true, initViews loads through gotoV or gotoB
     * instead of the default first request.
     */
    boolean gotoV;
    boolean gotoB;
    private int master = 0;
    private int minor = 0;
    // 每页大小
    private int mPageCount = 5;
    private boolean mHasMoreData = true;  // 是否还有更多数据
    private boolean mIsLoadingMore = false;  // 是否正在加载更多（触发加载时置 true，完成或失败后置 false）

    // 当前选中tab
    private int mCurrentTab = 0;
    /** 与最后一次 requestOrderDatas 请求的页码一致，供网络失败回调使用 */
    private int mLastRequestedPageNum = 1;
    /**
     * Created with the activity on the main thread, so getOrderList runs there; returning false
     * also passes the message to the Handler's own handleMessage, which is not overridden here.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // The object may be null when the response had no content; getOrderList has a separate
            // branch for that.
            ValladorOrderList valladorOrderList = (ValladorOrderList) msg.obj;
            Log.i("PurchaseOrdersActivity", "handleMessage: receive list from handler");
            getOrderList(valladorOrderList);
            return false;
        }
    });

    /**
     * Order serial kept from the validity check until the payment password is verified, then sent
     * with the receipt confirmation.
     */
    private String confirmOrderSn = "";
    /**
     * Order type last resolved from the tab position by requestOrderDatas.
     */
    String orderType = "";

    @Override
    protected void initVariables() {
        isShowToast = false;

        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);

        setContentView(R.layout.activity_orders3);
        StatusBarUtil.setContentLayoutParamsOfTop(this);

        setSwipeBackEnable(false);
        // Registered here and unregistered in onDestroy, so receiveMessage can reload the list
        // while the activity lives.
        EventBus.getDefault().register(this);
        // Zero delay, so a list response is only queued once on the main thread before
        // getOrderList handles it.
        mDelayed = 0;
        mTabView = findViewById(R.id.tabView);
        final RecyclerView rvMyTopList = findViewById(R.id.rv_my_top);
        rvMyTopList.setVisibility(View.VISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvMyTopList.setLayoutManager(layoutManager);
        LinearLayout.LayoutParams llParams = (LinearLayout.LayoutParams)rvMyTopList.getLayoutParams();
        llParams.leftMargin  = mContext.getResources().getDimensionPixelOffset(R.dimen.size_8);
        rvMyTopList.setLayoutParams(llParams);
        // Chip order must match the status codes chosen in the click listener below, e.g. the
        // third chip, position 2, sends status "2".
        ArrayList<OrderStatusBean> topTabData = new ArrayList<>();
        topTabData.add(new OrderStatusBean("全部"));
        topTabData.add(new OrderStatusBean("待付款"));
        topTabData.add(new OrderStatusBean("待发货"));
        topTabData.add(new OrderStatusBean("待收货"));
        topTabData.add(new OrderStatusBean("部分付款"));

        final OrderListTopItemAdapter orderListTopItemAdapter = new OrderListTopItemAdapter(mContext, topTabData);
        rvMyTopList.setAdapter(orderListTopItemAdapter);
        orderListTopItemAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Clicking the chip that is already selected sends no request.
                if(orderListTopItemAdapter.getSelectPosition() != position) {
                    orderListTopItemAdapter.setSelectPosition(position);
                    if(position == 0) {
                        status = "";
                    } else if(position == 1) {
                        status = "0";
                    } else if(position == 2) {
                        status = "2";
                    } else if(position == 3) {
                        status = "3";
                    } else if(position == 4) {
                        status = "10";
                    }
                    // Back to page 1, so the next response replaces mDatas through the first-page
                    // path in getOrderList instead of being appended.
                    mPageNum = 1;
                    mHasMoreData = true;  // Reset hasMoreData when filter changes
                    // 重置刷新控件的 NoMoreData 状态
                    if (mSmartRefreshLayout != null) {
                        mSmartRefreshLayout.setNoMoreData(false);
                    }
                    // 刷新适配器
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                    requestOrderDatas(mCurrentTab);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // 设置TabStrip的字体样式
        mTabView.setSelectTextBold(true);

        // 初始化加载视图
        mLoadView = new LoadView(this, findViewById(R.id.fl_orders_content)) {
            @Override
            public boolean isHasData() {
                // Lets the LoadView tell whether any order row is currently shown.
                return mDatas.size() > 0;
            }
        };
        mLoadView.setAbnormalPromptStatus(R.drawable.icon_overstock, "没有任何订单");

        // 初始化列表和一级缓存
        mDatas = new ArrayList<>();
        // One empty cache list per tab, so onTabSelected and getOrderList can index positions 0 to
        // 4 without null checks.
        for (int i = 0; i < TAB_COUNT; i++) {
            mTabCache.add(new ArrayList<>());
        }

        // 初始化RecyclerView和Adapter
        mRvOrders = findViewById(R.id.rv_orders);
        if (mRvOrders != null) {
            LinearLayoutManager layoutManager2 = new LinearLayoutManager(mContext);
            layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
            mRvOrders.setLayoutManager(layoutManager2);
            mRvOrders.setHasFixedSize(true);
            // 设置 ItemView 缓存大小，减少重新绑定
            mRvOrders.setItemViewCacheSize(20);
            // 将 ItemAnimator 的变更动画时长设为 0，避免 notifyDataSetChanged 时的动画闪烁
            if (mRvOrders.getItemAnimator() != null) {
                mRvOrders.getItemAnimator().setChangeDuration(0);
            }
            mAdapter = new PurchaseOrdersRecyclerAdapter(mContext, mDatas, false);
            mRvOrders.setAdapter(mAdapter);
        }

        // 初始化刷新控件
        mSmartRefreshLayout = findViewById(R.id.srl_orders);
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.setEnableRefresh(true);
            mSmartRefreshLayout.setEnableLoadMore(true);
            mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    // 重置状态并刷新数据
                    mPageNum = 1;
                    // Marks a full refresh so getOrderList clears mDatas before adding the
                    // returned page.
                    isRefreshAll = true;
                    mHasMoreData = true;  // Reset hasMoreData on refresh
                    // 重置刷新控件的 NoMoreData 状态
                    refreshLayout.setNoMoreData(false);
                    requestOrderDatas(mCurrentTab);
                }
            });
            mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    // A page is already loading; this trigger is closed at once so mPageNum is not
                    // advanced twice for one response.
                    if (mIsLoadingMore) {
                        refreshLayout.finishLoadMore();
                        return;
                    }
                    // Check hasMoreData before incrementing page number
                    if (mHasMoreData) {
                        mIsLoadingMore = true;
                        // Advanced before the request; if that page fails, the number stays
                        // advanced and handleOrderListLoadFailure sets mHasMoreData false, so
                        // load-more stops until something resets to page 1.
                        mPageNum++;
                        requestOrderDatas(mCurrentTab);
                    } else {
                        refreshLayout.setNoMoreData(true);
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            });
        }

        // 设置标题
        registerHeadComponent();
        setTitle("进货订单");
        changeCommonHeaderBlack();

        // Other screens can fire this callback to reload page 1; mHasMoreData keeps its value
        // until getOrderList recomputes it from the response.
        CallbackManager.getInstance().addCallback(CallbackType.REFRESH_PURCHASEORDERS_LIST, new IContractSubmit() {
            @Override
            public void submit(Object obj) {
                mPageNum = 1;
                requestOrderDatas(mCurrentTab);
            }
        });
    }

    /**
     * Delivered on the main thread; only the REFRESH_ORDER_LIST string reloads page 1 of the
     * current tab with the current status filter.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void receiveMessage(String msg) {
        if (AppConstans.EventBusMsg.REFRESH_ORDER_LIST.equals(msg)) {
            // 订单状态变化时刷新列表
            mPageNum = 1;
            requestOrderDatas(mCurrentTab);
        }
    }

    @Override
    protected void loadData() {
        gotoV = getIntent().getBooleanExtra("gotoV", false);
        gotoB = getIntent().getBooleanExtra("gotoB", false);
    }

    @Override
    protected void initViews() {
        levelnum = ValladorApplication.getMember(mContext).getLevelnum();
        // 隐藏 Tab 的 FrameLayout
        if (mTabView.getFrameLayout() != null) {
            // The tab content frame stays hidden; tabs only change the order type requested for
            // the single RecyclerView below.
            mTabView.getFrameLayout().setVisibility(View.GONE);
        }
        
        // 设置TabStrip数据
        mTabView.setDataSource(new String[]{"全部", "进货订单", "福利订单", "补发订单", "兑换券订单"}, getTabDummyViews());
        mTabView.setTabSize(6);
        tightenTopTabHorizontalGap();

        // gotoV wins when both extras are set; either path keeps mCurrentTab at 0 and requests
        // page 1.
        if (gotoV || gotoB) {
            if (gotoV) {
                gotoV();
            } else if (gotoB) {
                gotoB();
            }
        } else {
            // 设置默认选中第一个TAB
            mCurrentTab = 0;
            
            // 默认加载全部
            requestOrderDatas(0);
        }
    }

    /**
     * Clears the shown rows and paging state, then requests page 1 of the current tab; gotoB runs
     * the same steps.
     */
    private void gotoV() {
        mPageNum = 1;
        mDatas.clear();
        mHasMoreData = true;
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.setNoMoreData(false);
        }
        mAdapter.notifyDataSetChanged();
        requestOrderDatas(mCurrentTab);
    }
    private void gotoB() {
        mPageNum = 1;
        mDatas.clear();
        mHasMoreData = true;
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.setNoMoreData(false);
        }
        mAdapter.notifyDataSetChanged();
        requestOrderDatas(mCurrentTab);
    }

    @Override
    protected void initEvents() {
        findViewById(R.id.btn_header_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PurchaseOrdersActivity.this.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mTabView.setOnTabSelectedListener(this);
    }

    /**
     * 切换 Tab 筛选条件后，将当前列表滚动到第一项
     */
    private void scrollCurrentListToTop() {
        if (mRvOrders == null) {
            return;
        }
        mRvOrders.scrollToPosition(0);
    }

    @Override
    protected void onNetworkAction(Response<?> result) {
        super.onNetworkAction(result);
        // The five list commands share one path; the list is posted to mHandler instead of being
        // applied here, so getOrderList runs from the main-thread queue after mDelayed
        // milliseconds.
        switch (result.getCommand()) {
            case "/order/1.0.1/queryOrderList":
            case "/order/1.0.1/queryOrderListByStatus":
            case "order/2.5.0/getOrdersList":
            case "/order/2.6.0/queryStockOrderList":
            case "/order/2.6.0/queryFrtOrderList":
                ValladorOrderList valladorOrderList = (ValladorOrderList) result.getContent();
                // A size of -1 in the log means the content or its order list was null;
                // getOrderList treats null content as its own case and a null inner list as empty.
                int listSize = (valladorOrderList != null && valladorOrderList.getOrderList() != null) 
                    ? valladorOrderList.getOrderList().size() : -1;
                Log.i("PurchaseOrdersActivity", "onNetworkAction: cmd=" + result.getCommand() 
                    + ", pageNum=" + mPageNum + ", listSize=" + listSize);
                mHandler.sendMessageDelayed(mHandler.obtainMessage(1, valladorOrderList), mDelayed);
                break;
            case "/order/1.3.0/cancelUnConfirmOrder":
                // After an order is cancelled, confirmed or deleted, the list scrolls to the top
                // and reloads from page 1.
                dropDownRefresh();
                Util.showToast(mContext, "订单取消成功");
                break;
            case "/order/1.0.1/confirmReceiveGoods":
                dropDownRefresh();
                Util.showToast(mContext, result.getMsg());
                break;
            case "/order/1.0.1/cancelLookOrder":
                dropDownRefresh();
                Util.showToast(mContext, "删除订单完成");
                break;
            case "order/1.9.0/queryOrderIsvalidV2":
                ValidOrderBean validOrder = (ValidOrderBean) result.getContent();
                // The deposit and points of the returned level are shown in the prompt text;
                // confirming the dialog calls mPaymentControl.showLevelList.
                double cashDeposit  = validOrder.getMcirolevel().getCashDeposit();
                double points=validOrder.getMcirolevel().getPoints();
                confirmOrderSn=validOrder.getSn();
                String salevolumeName = validOrder.getSalevolumeName();
                String productName=validOrder.getName();
                String showContent="确保您已收到"+productName+"的货款、保证金、品牌管理费，确认后保证金（"+cashDeposit+"元）"+"+加盟费（"+points+"元）将从您的App钱包里扣除";
                DialogOnClickListener comfirmOnClickListener = new DialogOnClickListener() {
                    @Override
                    public void onClick(View button, int which) {
                         mPaymentControl.showLevelList();
                    }
                };

                PromptDialog promptDialog = (PromptDialog) Util.getAlertDialog(mContext, "温馨提示",
                        showContent, "确认收款", "取消",
                        comfirmOnClickListener);
                promptDialog.show();

                break;
            case "user/2.9.124/verifyPayPasswordV2":
                // Confirms receipt for the serial saved by the validity check, then clears it so a
                // later password verification does not reuse it.
                ConnectionManager.getInstance().requestConfirmReceipt(mContext, confirmOrderSn, true, ((BaseActivity) mContext).networkProcess,
                        new LoadWindow(mContext));
                confirmOrderSn="";
                break;
        }
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        // List commands get the list-specific cleanup and return before the toast at the end of
        // this method.
        if (isOrderListCommand(response.getCommand())) {
            handleOrderListLoadFailure(response.getMsg());
            return;
        }
        if (mSmartRefreshLayout != null) {
            // Other commands still close the refresh widget, choosing the refresh or load-more end
            // by the page of the last list request and matching the no-more-data state to
            // mHasMoreData.
            if (mLastRequestedPageNum == 1) {
                // 刷新请求失败，检查是否有更多数据
                if (!mHasMoreData) {
                    mSmartRefreshLayout.setNoMoreData(true);
                    mSmartRefreshLayout.finishRefreshWithNoMoreData();
                } else {
                    mSmartRefreshLayout.setNoMoreData(false);
                    mSmartRefreshLayout.finishRefresh();
                }
            } else {
                // 加载更多请求失败
                if (!mHasMoreData) {
                    mSmartRefreshLayout.setNoMoreData(true);
                    mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mSmartRefreshLayout.setNoMoreData(false);
                    mSmartRefreshLayout.finishLoadMore();
                }
            }
        }
        mIsLoadingMore = false;
        Util.showToast(mContext, response.getMsg());
    }

    /**
     * Must list the same commands as the shared case in onNetworkAction, or a failed list request
     * would miss handleOrderListLoadFailure.
     */
    private boolean isOrderListCommand(String command) {
        return "/order/1.0.1/queryOrderList".equals(command)
                || "/order/1.0.1/queryOrderListByStatus".equals(command)
                || "order/2.5.0/getOrdersList".equals(command)
                || "/order/2.6.0/queryStockOrderList".equals(command)
                || "/order/2.6.0/queryFrtOrderList".equals(command);
    }

    /**
     * 订单列表请求失败时结束刷新/加载，首页失败时清空列表并显示提示。
     *
     * @param msg 失败提示，可为 null。
     */
    private void handleOrderListLoadFailure(String msg) {
        // Ends whichever gesture made the request, chosen by the page recorded in
        // requestOrderDatas.
        if (mSmartRefreshLayout != null) {
            if (mLastRequestedPageNum == 1) {
                mSmartRefreshLayout.finishRefresh();
            } else {
                mSmartRefreshLayout.finishLoadMore();
            }
        }
        mIsLoadingMore = false;
        // A failed first page empties the list and keeps paging open for a retry; a failed later
        // page keeps the shown rows but marks the end, e.g. failing page 3 leaves pages 1 and 2
        // and the next load-more reports no more data.
        if (mLastRequestedPageNum == 1) {
            mDatas.clear();
            mHasMoreData = true;
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
            if (!StringHelper.isNull(msg)) {
                // The server message replaces the empty-list prompt text, so the LoadView shows
                // why loading failed.
                mLoadView.setAbnormalPromptText(msg);
            }
            updateOrderListLoadOverlay();
            postOrderListEmptyOverlayIfNeeded();
        } else {
            mHasMoreData = false;
        }
    }

    public void dropDownRefresh() {
        // Runs after order actions succeed; unlike the pull-to-refresh listener it also scrolls to
        // the top, and it does not start the refresh animation itself.
        scrollCurrentListToTop();
        mPageNum = 1;
        isRefreshAll = true;
        mHasMoreData = true;  // Reset hasMoreData on refresh
        // 重置刷新控件的 NoMoreData 状态
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.setNoMoreData(false);
        }
        requestOrderDatas(mCurrentTab);
    }

    private void updateOrderListLoadOverlay() {
        if (mLoadView == null) {
            return;
        }
        // The failure or empty prompt appears only for an empty first page; any rows, or a later
        // page, dismiss the overlay, e.g. an empty page 2 still dismisses it because page 1 rows
        // remain.
        if (mLastRequestedPageNum == 1 && mDatas.isEmpty()) {
            mLoadView.loadFailed();
        } else {
            mLoadView.dismiss();
        }
    }

    /**
     * 订单 data 写入总方法
     * @param orderList 增量 data
     */
    private void getOrderList(ValladorOrderList orderList) {
        // Null content: a first page or full refresh clears the list so the empty prompt can show,
        // a later page keeps its rows, and mHasMoreData is left unchanged.
        if (orderList == null) {
            Log.i("PurchaseOrdersActivity", "getOrderList: list is null");
            if (isRefreshAll || mLastRequestedPageNum == 1) {
                isRefreshAll = false;
                mDatas.clear();
            }
            // 处理刷新完成状态
            if (mSmartRefreshLayout != null) {
                if (mLastRequestedPageNum == 1) {
                    // 刷新请求完成
                    mSmartRefreshLayout.finishRefresh();
                } else {
                    // 加载更多请求完成
                    mSmartRefreshLayout.finishLoadMore();
                }
            }
            mIsLoadingMore = false;
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
            // 空列表时隐藏加载提示，显示 NoData
            updateOrderListLoadOverlay();
            postOrderListEmptyOverlayIfNeeded();
            return;
        }

        Log.i("PurchaseOrdersActivity", "getOrderList: pageNum=" + mPageNum 
            + ", isRefreshAll=" + isRefreshAll + ", beforeSize=" + mDatas.size());
        // Handle refresh (refresh mode or first page)
        boolean isRefresh = isRefreshAll || mLastRequestedPageNum == 1;
        if (isRefresh) {
            isRefreshAll = false;
            mDatas.clear();
        }

        List<ValladorOrderBean> currentList = orderList.getOrderList();
        if (currentList == null) {
            currentList = new ArrayList<>();
        }
        Log.i("PurchaseOrdersActivity", "getOrderList: receivedSize=" 
            + currentList.size());

        // Check if there's more data - based on page size
        mHasMoreData = currentList.size() >= mPageCount;
        
        // 在添加新数据之前记录当前大小，用于精确的增量更新
        int prevSize = mDatas.size();
        
        mDatas.addAll(currentList);
        // 更新当前tab的缓存
        if (mCurrentTab >= 0 && mCurrentTab < mTabCache.size()) {
            List<ValladorOrderBean> tabCache = mTabCache.get(mCurrentTab);
            tabCache.clear();
            tabCache.addAll(mDatas);
        }
        
        // 更新筛选条件的缓存
        String filterKey = mCurrentTab + "#" + status;
        List<ValladorOrderBean> filterCache = mFilterCache.get(filterKey);
        if (filterCache == null) {
            filterCache = new ArrayList<>();
            mFilterCache.put(filterKey, filterCache);
        }
        filterCache.clear();
        filterCache.addAll(mDatas);

        // 处理刷新完成
        if (mSmartRefreshLayout != null) {
            if (mLastRequestedPageNum == 1) {
                // 刷新请求完成
                mSmartRefreshLayout.finishRefresh();
            } else {
                // 加载更多请求完成
                mSmartRefreshLayout.finishLoadMore();
            }
        }
        // Cleared only after the widget is closed, which lets the next load-more trigger through.
        mIsLoadingMore = false;

        if (mAdapter != null) {
            // The first page needs a full notify because the list was cleared and replaced; a
            // later page only inserts, e.g. 10 rows plus 5 received notifies positions 10 to 14.
            if (mLastRequestedPageNum == 1) {
                // 首页时使用 notifyDataSetChanged
                Log.i("PurchaseOrdersActivity", "getOrderList: notifyDataSetChanged, totalSize=" + mDatas.size());
                mAdapter.notifyDataSetChanged();
            } else {
                // 加载更多时使用 notifyItemRangeInserted（增量通知）
                Log.i("PurchaseOrdersActivity", "getOrderList: notifyItemRangeInserted start=" 
                    + prevSize + ", count=" + currentList.size());
                mAdapter.notifyItemRangeInserted(prevSize, currentList.size());
            }
        }
        // 有列表项时隐藏加载提示，显示 RecyclerView
        updateOrderListLoadOverlay();
        postOrderListEmptyOverlayIfNeeded();
    }

    /**
     * adapter 绑定完成后再检查，避免与空列表/refresh 关闭 LoadView 的顺序冲突。
     */
    private void postOrderListEmptyOverlayIfNeeded() {
        // Posting reruns the overlay check after the RecyclerView's pending work, so a LoadView
        // dismissed while the refresh finished still ends up showing the empty prompt.
        if (mLastRequestedPageNum == 1 && mDatas.isEmpty() && mLoadView != null && mRvOrders != null) {
            mRvOrders.post(this::updateOrderListLoadOverlay);
        }
    }

    @Override
    protected void onErrorAction(String cmd, HandlerException handlerException) {
        super.onErrorAction(cmd, handlerException);
        // List commands get the same failure cleanup as in onRequestFaildAction; for others only
        // the prompt text changes, with no toast or refresh ending here.
        if (isOrderListCommand(cmd)) {
            handleOrderListLoadFailure(handlerException.message);
            return;
        }
        if (!StringHelper.isNull(handlerException.message)) {
            mLoadView.setAbnormalPromptText(handlerException.message);
        }
    }

    @Override
    public void onTabSelected(int position) {
        // Only the tab changes; the selected status chip stays and applies to the new tab's
        // request.
        mCurrentTab = position;
        mPageNum = 1;
        mHasMoreData = true;  // Reset hasMoreData when switching tabs
        // 重置刷新控件的 NoMoreData 状态
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.setNoMoreData(false);
        }
        
        // 使用缓存数据或清空
        if (position >= 0 && position < mTabCache.size()) {
            List<ValladorOrderBean> cacheData = mTabCache.get(position);
            mDatas.clear();
            if (cacheData != null && !cacheData.isEmpty()) {
                mDatas.addAll(cacheData);
            }
            mAdapter.notifyDataSetChanged();
        } else {
            // 没有缓存，清空列表
            mDatas.clear();
            mAdapter.notifyDataSetChanged();
        }
        scrollCurrentListToTop();
        // 请求新数据
        requestOrderDatas(mCurrentTab);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child screen finishing with RESULT_OK reloads page 1, whatever the request code.
        if (resultCode == RESULT_OK) {
            mPageNum = 1;
            requestOrderDatas(mCurrentTab);
        }
    }

    /**
     * 根据订单状态码返回显示的文字
     * @param item 状态码：
     *   0. 待付款
     *   2. 待发货
     *   3. 待收货
     *   10. 部分付款
     * @return 状态文字
     */
    public String getForcedStatusLabelForItem(String item) {
        // Inverse of the status chip mapping, e.g. "3" gives 待收货; any other code such as "1" gives
        // null, as does any input StringHelper.isNull accepts.
        if (StringHelper.isNull(item)) {
            return null;
        }
        
        switch (item) {
            case "0":
                return "待付款";
            case "2":
                return "待发货";
            case "3":
                return "待收货";
            case "10":
                return "部分付款";
            default:
                return null;
        }
    }

    /**
     * 请求订单列表数据
     *
     * @param tabPos TAB索引 0 全部 1 进货订单 2 福利订单 3 补发订单 4 兑换券订单
     */
    private void requestOrderDatas(int tabPos) {
        // Recorded before sending because mPageNum can change before the reply arrives, and every
        // response and failure handler picks refresh or load-more from this value.
        mLastRequestedPageNum = mPageNum;
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.setNoMoreData(false);
        }
        orderType = resolveOrderTypeByTab(tabPos);
        Log.i("PurchaseOrdersActivity", "requestOrderDatas: tabPos=" + tabPos 
            + ", orderType=" + orderType + ", status=" + status + ", pageNum=" + mPageNum);
            // The boolean is true only for a first-page request while no rows are shown, e.g. the
            // initial load or a tab with an empty cache; a pull-to-refresh over existing rows
            // passes false.
            ConnectionManager.getInstance().requestQueryFrtOrderList(mContext, mPageNum, orderType,
                    status, mPageNum == 1 && mDatas.size() == 0,
                    networkProcess, mLoadView);
    }

    /**
     * One placeholder view per tab for setDataSource; the frame that would hold them is hidden in
     * initViews.
     */
    private List<View> getTabDummyViews() {
        List<View> views = new ArrayList<>();
        for (int i = 0; i < TAB_COUNT; i++) {
            views.add(new View(this));
        }
        return views;
    }

    /** 收紧 {@link TabStripView} 内子项水平间距（间隔线左右 margin、tab 左右 padding）。 */
    private void tightenTopTabHorizontalGap() {
        if (mTabView == null) {
            return;
        }
        View tabLine = mTabView.findViewById(R.id.tabLine);
        if (tabLine != null && tabLine.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabLine.getLayoutParams();
            // The divider between tabs gets size_2 on each side.
            int m = getResources().getDimensionPixelOffset(R.dimen.size_2);
            lp.setMarginStart(m);
            lp.setMarginEnd(m);
            tabLine.setLayoutParams(lp);
        }
        LinearLayout llTab = mTabView.findViewById(R.id.ll_tab);
        if (llTab != null) {
            // getDimension already returns pixels, so the size is applied with COMPLEX_UNIT_PX to
            // avoid scaling it a second time.
            float narrowTabTextSize = getResources().getDimension(R.dimen.size_12);
            for (int i = 0; i < llTab.getChildCount(); i++) {
                View child = llTab.getChildAt(i);
                if (!(child instanceof TextView)) {
                    continue;
                }
                TextView tv = (TextView) child;
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, narrowTabTextSize);
                // Horizontal padding is removed so the five titles sit closer together; vertical
                // padding is kept.
                tv.setPadding(0, tv.getPaddingTop(), 0, tv.getPaddingBottom());
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Status code sent with every list request, where empty means no status filter; only the
     * status chips set it, e.g. the 部分付款 chip gives "10", and it is kept across tab switches.
     */
    String status ="";
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the adapter's timers, then unregisters from EventBus to balance the register in
        // initVariables.
        if (mAdapter != null) {
            mAdapter.cancelAllTimers();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * 根据 Tab 索引解析对应的 orderType。
     *
     * @param tabPos Tab 索引（0：全部，1：进货订单，2：福利订单，3：补发订单，4：兑换券订单）
     * @return 满足接口要求的 orderType 字符串
     */
    private String resolveOrderTypeByTab(int tabPos) {
        // Empty orderType means no type filter, used for tab 0 and for any position outside 0 to
        // 4; e.g. tab 3, 补发订单, sends "90".
        switch (tabPos) {
            case 0:
                return "";
            case 1:
                return "20";
            case 2:
                return "91";
            case 3:
                return "90";
            case 4:
                return "93";
            default:
                return "";
        }
    }
}
