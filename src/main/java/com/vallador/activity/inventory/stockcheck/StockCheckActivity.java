/*
 * Lists past stock checks page by page in a pull-to-refresh list, and starts a new check from the
 * add button. History pages are requested from initViews, on refresh, on load-more and when an
 * EventBus refresh message arrives. Each successful response appends to the stockCheckBeans list
 * that the adapter displays, so every full reload first clears that list and resets pageNum to 1.
 * The add button asks the server for the month's check. The reply opens either the existing
 * check's status screen or, after a contract popup shown until it is first confirmed, the create
 * screen. The EventBus registration made in onCreate is removed in onDestroy.
 */
package com.vallador.activity.inventory.stockcheck;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.vallador.R;
import com.vallador.activity.inventory.stockcheck.adapter.StockCheckAdapter;
import com.vallador.activity.inventory.stockcheck.bean.MonthCheckBean;
import com.vallador.activity.inventory.stockcheck.bean.StockCheckBean;
import com.vallador.activity.inventory.stockcheck.pop.InventoryManageContractPop;
import com.vallador.activity.inventory.stockcheck.utils.SpManager;
import com.vallador.base.NavigationActivity;
import com.vallador.engine.AppConstans;
import com.vallador.net.ConnectionManager;
import com.vallador.utils.StatusBarUtil;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.Util;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StockCheckActivity extends NavigationActivity implements View.OnClickListener {

    //region control
    private TextView tv_title; //标题
    private LinearLayout ll_title_left;

    private XRecyclerView xrv_stock_check;
    private ImageView iv_add;
    //endregion

    //region Variables
    private List<StockCheckBean> stockCheckBeans = new ArrayList<>();
    private StockCheckAdapter stockCheckAdapter;
    private MonthCheckBean mData;
    /**
     * One-based number of the page last requested. A failed load-more rolls it back by one so that
     * the next attempt asks for the same page.
     */
    int pageNum = 1;
    int pageSize = 10;
    //endregion


    public static void start(Context context) {
        Intent intent = new Intent(context, StockCheckActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initVariables() {
        super.initVariables();
        StatusBarUtil.setActivityTransparencyBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.activity_stock_check);
        StatusBarUtil.setContentLayoutParamsOfTopWithRootView(this, findViewById(R.id.rl_root));
    }



    @Override
    protected void initViews() {
        setSwipeBackEnable(false);
        ll_title_left = findViewById(R.id.ll_title_left);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("库存管理");
        iv_add = (ImageView) findViewById(R.id.iv_add);

        xrv_stock_check = (XRecyclerView) findViewById(R.id.xrv_stock_check);
        // The adapter gets the live list, so rows appended by onNetworkAction appear after
        // notifyDataSetChanged.
        stockCheckAdapter = new StockCheckAdapter(mContext, stockCheckBeans);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        xrv_stock_check.setLayoutManager(linearLayoutManager);
        xrv_stock_check.setAdapter(stockCheckAdapter);
        xrv_stock_check.setFootViewText("正在加载中", "没有更多数据了");
        xrv_stock_check.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Clearing and notifying before the request stops the new page 1 from being
                // appended after the old rows.
                pageNum = 1;
                stockCheckBeans.clear();
                stockCheckAdapter.notifyDataSetChanged();
                ConnectionManager.getInstance().requestStockHistoryList(mContext, pageNum, pageSize, true, networkProcess);
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request; onRequestFaildAction decrements it again if this
                // page fails.
                pageNum++;
                ConnectionManager.getInstance().requestStockHistoryList(mContext, pageNum, pageSize, true, networkProcess);
            }
        });
        // The first page is loaded as soon as the views are set up, without waiting for a pull.
        ConnectionManager.getInstance().requestStockHistoryList(mContext, pageNum, pageSize, true, networkProcess);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for receiveMessage. It is paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initEvents() {
        ll_title_left.setOnClickListener(this);
        iv_add.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_title_left:
                finish();
                break;
            case R.id.iv_add:
                // The reply is handled in the monthStockCheck branch of onNetworkAction.
                ConnectionManager.getInstance().requestMonthStockCheck(mContext, true, networkProcess);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        if (response.getCommand() == "storeStockCheck/3.1.100/storeStockHistoryList") {
            // Code 300 hides the add button, but the rows in the same response are still shown.
            if (300 == response.getCode()) {
                iv_add.setVisibility(View.GONE);
            }
            // Both completion calls are made whichever gesture started the request, so the active
            // indicator always stops.
            xrv_stock_check.refreshComplete();
            xrv_stock_check.loadMoreComplete();
            List<StockCheckBean> beanList = (List<StockCheckBean>) response.getContent();
            // A page of at least 10 rows (pageSize) keeps load-more enabled. For example, 10 rows
            // allow another request, while 7 rows or a null list mark the end.
            if (beanList != null && beanList.size() >= 10) {
                xrv_stock_check.setNoMore(false);
            } else {
                xrv_stock_check.setNoMore(true);
            }
            if (beanList != null) {
                stockCheckBeans.addAll(beanList);
            }
            stockCheckAdapter.notifyDataSetChanged();
        }

        if (response.getCommand() == "storeStockCheck/3.1.100/monthStockCheck") {
            mData = ((MonthCheckBean) response.getContent());
            boolean checkRecord = mData.isCheckRecord();
            String status = mData.getStatus();
            //有盘点记录且状态不为3时跳到详情页
            if (checkRecord && !"3".equals(status)) {
                StockCheckStatusActivity.start(mContext, mData.getCheckId());
            } else {
                // When there is no record, or the status is "3", the create screen opens directly
                // if the contract was accepted before.
                if (SpManager.getSeeInventoryContract()) {
                    StockCheckCreateActivity.start(mContext);
                } else {
                    // Outside taps cannot dismiss the popup. The create screen opens only through
                    // confirm, which also stores the flag so that later taps skip the popup.
                    new InventoryManageContractPop(mContext).bindView(AppConstans.ALLOCTAGREMENT).setmConfirmInterface(new InventoryManageContractPop.ConfirmInterface() {
                        @Override
                        public void confirm() {
                            SpManager.setSeeInventoryContract(true);
                            StockCheckCreateActivity.start(mContext);
                        }
                    }).setOutSideDismiss(false).showPopupWindow();
                }
            }
        }
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        if (response.getCommand() == "storeStockCheck/3.1.100/storeStockHistoryList") {
            Util.showToast(mContext, response.getMsg());
            xrv_stock_check.refreshComplete();
            xrv_stock_check.loadMoreComplete();
            // Rolls back the onLoadMore increment, and a failed refresh stays on page 1. For
            // example, if page 3 fails, pageNum goes from 3 to 2, and the next load-more asks for
            // page 3 again.
            if (pageNum > 1) {
                pageNum--;
            }
            if (300 == response.getCode()) {
                iv_add.setVisibility(View.GONE);
            }
        }
        if (response.getCommand() == "storeStockCheck/3.1.100/monthStockCheck") {
            Util.showToast(mContext, response.getMsg());
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void receiveMessage(String msg) {
        // Repeats the onRefresh steps when this string message is posted. ThreadMode.MAIN lets the
        // handler update the adapter directly.
        if (AppConstans.EventBusMsg.REFRESH_STOCK_DATA.equals(msg)) {
            pageNum = 1;
            stockCheckBeans.clear();
            stockCheckAdapter.notifyDataSetChanged();
            ConnectionManager.getInstance().requestStockHistoryList(mContext, pageNum, pageSize, true, networkProcess);
        }
    }

    @Override
    protected void loadData() {
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
