/*
 * Shows one month of stock records for the logged-in member: a header with per-product incoming
 * and outgoing counts plus their totals, and a paged list of stock records that can be filtered by
 * type. The month is moved one step at a time with two arrow buttons, and each move reloads both
 * parts for the new yearMonth key. Both requests go through ConnectionManager, and their results
 * come back in onNetworkAction or onRequestFaildAction, matched by command string. The page
 * counter times, the isLoadmore flag and the chosen stockType are shared between the code that
 * sends requests and the code that handles responses. Two LoadView instances decide their empty
 * state from the sizes of the lists.
 */
package com.vallador.activity.inventory;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.vallador.R;
import com.vallador.activity.inventory.model.DetailProductBean;
import com.vallador.activity.inventory.model.OutgoingDetailBean;
import com.vallador.adapter.InventoryDetailAdatper2;
import com.vallador.adapter.InventoryIncomeTotalDetailAdatper;
import com.vallador.base.NavigationActivity;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.PopUpBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadView;
import com.vallador.utils.SelectInventoryStoreDetailPopupWindow;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.Util;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 库存明细
 */

public class InventoryDetailActivity extends NavigationActivity implements View.OnClickListener {

    private ImageView iv_left;
    private ImageView iv_right;
    private TextView tv_select;
    private TextView tv_select_time;
    private TextView tv_income_sum;
    private TextView tv_outcome_sum;
    /**
     * Holds the month being viewed. It starts at the current date, and the arrows move it by one
     * month; Calendar.add rolls the year over, so going back from month 1 gives month 12 of the
     * previous year.
     */
    private Calendar calendar;
    private int selectPosition;
    //时间
    private String yearMonth;
    private ListView lv;
    private ArrayList<String> mDatas = new ArrayList<>();
    private InventoryDetailAdatper2 inventoryDetailAdatper;
    private GridView gv;
    private GridView gv2;
    /**
     * These lists are subsets of the summary list and back the two grids: products with a positive
     * in count and products with a positive out count. A product with both counts appears in both
     * lists.
     */
    ArrayList<DetailProductBean> incomeProductBeans;
    ArrayList<DetailProductBean> outcomelProductBeans;
    /**
     * Backing list of the paged record list. The adapter holds this same instance, so the list is
     * cleared and appended in place and never reassigned.
     */
    ArrayList<OutgoingDetailBean> outgoingDetailBeans;
    //库存上方合计的详情bean
    ArrayList<DetailProductBean> detailProductBeans;
    private TextView tv_name;
    private TextView tv_store_type;
    LoadView loadView;
    LoadView sumloadView;
    private TextView tv_time;
    private String tvTime;
    /**
     * Page number for the record request, starting at 1. It is reset to 1 on a month or filter
     * change and raised before each load-more request; onNetworkAction checks times == 1 to choose
     * between replacing rows and appending them.
     */
    private int times = 1;
    /**
     * Set only for load-more requests, so that the response and failure handlers know to end the
     * footer's loading state.
     */
    private boolean isLoadmore;
    /**
     * The last filter chosen, kept so that load-more and month changes request the same filter.
     */
    private int stockType = StockType.ALL;
    private InventoryIncomeTotalDetailAdatper inventoryIncomeTotalDetailAdatper;
    private InventoryIncomeTotalDetailAdatper inventoryOutcomeTotalDetailAdatper;



    @Override
    protected void initVariables() {
        super.initVariables();
        isShowToast = false;
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_inventory_detail);
        incomeProductBeans = new ArrayList<>();
        outcomelProductBeans = new ArrayList<>();
        outgoingDetailBeans = new ArrayList<>();
        detailProductBeans = new ArrayList<>();

        //列表页面有数据
        loadView = new LoadView(this, findViewById(R.id.fl_contain)) {
            // The record area counts as empty when the list has no rows at the moment of the
            // check.
            @Override
            public boolean isHasData() {
                return outgoingDetailBeans.size() > 0;
            }
        };

        //头部有数据
        sumloadView = new LoadView(this, findViewById(R.id.fl_sum_contain)) {
            // This reads the field, not a captured list, so it still sees the list that
            // onNetworkAction assigns from the summary response.
            @Override
            public boolean isHasData() {
                return detailProductBeans.size() > 0;
            }
        };

    }

    @Override
    protected void initViews() {
        setTitle();
        changeCommonHeader();

        mRecyclerView = findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(InventoryDetailActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //设置平滑滚动。开启该属性后，RecyclerView 会根据焦点所在位置视图和目的位置项的距离调整滚动持续时间
        layoutManager.setSmoothScrollbarEnabled(true);
        //设置自动测量项。如果设置了该属性，项的测量将自动由 RecyclerView 处理；如果没有，项视图负责它们的大小
        layoutManager.setAutoMeasureEnabled(true);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setArrowImageView(R.drawable.circle_white);
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(false);
        mRecyclerView.getDefaultFootView().setLoadingHint("正在加载中...");
        mRecyclerView.getDefaultFootView().setNoMoreHint("已经到底啦");
        //明细列表不能下拉刷新，只能加载更多
        mRecyclerView.setPullRefreshEnabled(false);
        // Pull-to-refresh is turned off, so paging through load-more is the only way the list
        // grows.
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);

        // The two requests below depend on this calendar, which is set before yearMonth is derived
        // from it.
        calendar = Calendar.getInstance();
        calendar.setTime(new Date());


        tv_time = findViewById(R.id.tv_time);
        tv_name = findViewById(R.id.tv_name);
        tv_store_type = findViewById(R.id.tv_store_type);

        tv_name.setText(ValladorApplication.getMember(mContext).getRealName());
        tv_store_type.setText(ValladorApplication.getMember(mContext).getLevelname());

        gv = (GridView) findViewById(R.id.gv);
        gv2 = (GridView) findViewById(R.id.gv2);
        inventoryIncomeTotalDetailAdatper = new InventoryIncomeTotalDetailAdatper(mContext, incomeProductBeans, true);
        inventoryOutcomeTotalDetailAdatper = new InventoryIncomeTotalDetailAdatper(mContext, outcomelProductBeans, false);

        gv.setAdapter(inventoryIncomeTotalDetailAdatper);
        gv2.setAdapter(inventoryOutcomeTotalDetailAdatper);
        inventoryDetailAdatper = new InventoryDetailAdatper2(mContext, outgoingDetailBeans);
        mRecyclerView.setAdapter(inventoryDetailAdatper);

        iv_left = findViewById(R.id.iv_left);
        iv_right = findViewById(R.id.iv_right);
        tv_select = findViewById(R.id.tv_select);
        tv_select_time = findViewById(R.id.tv_select_time);
        tv_income_sum = findViewById(R.id.tv_income_sum);
        tv_outcome_sum = findViewById(R.id.tv_outcome_sum);

        // One date gives three formats: the display label with year and month, the yyyyMM key sent
        // to the server, and a short month label. For example, the seventh month gives a key
        // ending in 07 and the label 7月. The first summary and page-1 requests then use that key.
        Date time = calendar.getTime();
        tv_select_time.setText(new SimpleDateFormat("yyyy年MM月").format(time));
        yearMonth = new SimpleDateFormat("yyyyMM").format(time);
        tvTime = new SimpleDateFormat("M月").format(time);
        tv_time.setText(tvTime);

        //获取库存信息总览
        ConnectionManager.getInstance().requestQueryStockSummary(mContext, yearMonth, true, networkProcess, sumloadView);
        //获取库存信息明细
        ConnectionManager.getInstance().requestQueryStoreStockItems(mContext, yearMonth, StockType.ALL, times, true, networkProcess, loadView);

        // Only onLoadMore does any work here, because pull-to-refresh is disabled.
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // The page counter is raised before the request, so the next page is fetched with
                // the current month and filter.
                isLoadmore = true;
                times++;
                ConnectionManager.getInstance().requestQueryStoreStockItems(mContext, yearMonth, stockType, times, true, networkProcess, loadView);
            }
        });


    }

    private void setTitle() {
        View.OnClickListener backListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        View.OnClickListener rightListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };

        registerHeadComponent("明细", 0, "返回", R.drawable.ico_back, backListener, "", 0, null);
    }

    @Override
    protected void initEvents() {
        // The two arrow buttons and the filter label all go to the onClick below.
        iv_left.setOnClickListener(this);
        iv_right.setOnClickListener(this);
        tv_select.setOnClickListener(this);
    }

    @Override
    protected void loadData() {


    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.iv_left:
                selectPosition = -1;
                // Moving the calendar back by one month first means every label and yearMonth are
                // derived from the new month before refreshData runs.
                calendar.add(Calendar.MONTH, -1);
                Date previousMonth = calendar.getTime();
                tv_select_time.setText(new SimpleDateFormat("yyyy年MM月").format(previousMonth));
                yearMonth = new SimpleDateFormat("yyyyMM").format(previousMonth);
                tvTime = new SimpleDateFormat("M月").format(previousMonth);
                tv_time.setText(tvTime);

                // refreshData reads yearMonth and stockType, so it has to run after they are
                // updated.
                refreshData();

                String replace = tv_select_time.getText().toString().replace("年", "").replace("月", "");

                break;
            case R.id.iv_right:
                selectPosition = 1;

                // This mirrors the previous-month case with a step of +1. No upper limit is set,
                // so future months can be requested.
                calendar.add(Calendar.MONTH, 1);
                Date nextMonth = calendar.getTime();
                tv_select_time.setText(new SimpleDateFormat("yyyy年MM月").format(nextMonth));
                yearMonth = new SimpleDateFormat("yyyyMM").format(nextMonth);
                tvTime = new SimpleDateFormat("M月").format(nextMonth);
                tv_time.setText(tvTime);

                refreshData();

                replace = tv_select_time.getText().toString().replace("年", "").replace("月", "");


                break;
            case R.id.tv_select:

                //弹出下拉列表
                ArrayList<PopUpBean> listContent = new ArrayList<>();
                // The order of these entries matches positions 0, 1 and 2 in the callback below.
                listContent.add(new PopUpBean(0, "全部"));
                listContent.add(new PopUpBean(0, "进货"));
                listContent.add(new PopUpBean(0, "销货"));
                /**
                 * 显示筛选弹出框
                 */
                new SelectInventoryStoreDetailPopupWindow(new SelectInventoryStoreDetailPopupWindow.PopCallBack() {
                    @Override
                    public void onClick(int position) {
                        // Each choice stores the filter, resets paging to page 1 and requests it.
                        // The summary is not reloaded, and the old rows stay on screen until the
                        // page-1 response clears them.
                        switch (position) {
                            case 0:
                                stockType = StockType.ALL;
                                times = 1;
                                inventoryDetailAdatper.notifyDataSetChanged();
                                ConnectionManager.getInstance().requestQueryStoreStockItems(mContext, yearMonth, StockType.ALL, times, true, networkProcess, loadView);

                                break;
                            case 1:
                                stockType = StockType.IMCOME;
                                times = 1;
                                inventoryDetailAdatper.notifyDataSetChanged();
                                ConnectionManager.getInstance().requestQueryStoreStockItems(mContext, yearMonth, StockType.IMCOME, times, true, networkProcess, loadView);

                                break;
                            case 2:
                                stockType = StockType.OUTCOME;
                                times = 1;
                                inventoryDetailAdatper.notifyDataSetChanged();
                                ConnectionManager.getInstance().requestQueryStoreStockItems(mContext, yearMonth, StockType.OUTCOME, times, true, networkProcess, loadView);

                                break;
                        }
                    }
                }, listContent, mContext, (View) tv_select).showAlertWindow();

                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Starts a fresh load of both the summary and page 1 for the current yearMonth, keeping the
     * chosen filter. The grid lists must be emptied here because the summary response appends to
     * them; without this, switching months would stack products from earlier months.
     */
    private void refreshData() {
        times = 1;
        if (detailProductBeans != null) {
            detailProductBeans.clear();
        }

        incomeProductBeans.clear();
        outcomelProductBeans.clear();

        ConnectionManager.getInstance().requestQueryStockSummary(mContext, yearMonth, true, networkProcess, sumloadView);
        ConnectionManager.getInstance().requestQueryStoreStockItems(mContext, yearMonth, stockType, times, true, networkProcess, loadView);

    }


    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        // Summary response: split the products into the two grids and total each side.
        if (response.getCommand() == "storeStock/2.9.21/queryStockSummary") {
            // 库存信息总览
            detailProductBeans = (ArrayList<DetailProductBean>) response.getContent();
            // Example: products with in/out counts (3,0), (0,2) and (5,1) put the first and third
            // in the income grid and the second and third in the outcome grid.
            for (int i = 0; i < detailProductBeans.size(); i++) {
                DetailProductBean detailProductBean = detailProductBeans.get(i);
                if (detailProductBean.getInCount() > 0) {
                    incomeProductBeans.add(detailProductBeans.get(i));

                }
                if (detailProductBean.getOutCount() > 0) {
                    outcomelProductBeans.add(detailProductBeans.get(i));
                }
            }

            // Continuing the example, the income total is 3 + 5 = 8 and the outgoing total is 2 +
            // 1 = 3.
            int totalInventoryInCount = 0;
            for (int i = 0; i < incomeProductBeans.size(); i++) {
                totalInventoryInCount += incomeProductBeans.get(i).getInCount();
            }

            int totalInventoryOutCount = 0;
            for (int i = 0; i < outcomelProductBeans.size(); i++) {
                totalInventoryOutCount += outcomelProductBeans.get(i).getOutCount();
            }

            inventoryIncomeTotalDetailAdatper.notifyDataSetChanged();
            inventoryOutcomeTotalDetailAdatper.notifyDataSetChanged();

            tv_income_sum.setText(totalInventoryInCount + "");
            tv_outcome_sum.setText(totalInventoryOutCount + "");

        } else if (response.getCommand() == "storeStock/2.9.21/queryStoreStockItems") {
            // 库存信息明细列表
            if (times == 1) {
                // Page 1 replaces the old rows; later pages are appended to them.
                this.outgoingDetailBeans.clear();
            }
            ArrayList<OutgoingDetailBean> outgoingDetailBeans = (ArrayList<OutgoingDetailBean>) response.getContent();
            this.outgoingDetailBeans.addAll(outgoingDetailBeans);
            // Notifying the adapter while RecyclerView is computing a layout throws
            // IllegalStateException, so in that case the notify is deferred by 200 ms.
            if (mRecyclerView.isComputingLayout()) {
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        inventoryDetailAdatper.notifyDataSetChanged();
                    }
                }, 200);
            } else {
                inventoryDetailAdatper.notifyDataSetChanged();
            }


            // 一页 10 条，不足一页说明没有更多数据
            if (outgoingDetailBeans.size() < 10) {
                // Example: 23 records arrive as pages of 10, 10 and 3, and only the third page,
                // being short, marks the end.
                mRecyclerView.setNoMore(true);
            } else {
                mRecyclerView.setNoMore(false);

            }
            // This ends the footer's loading state only when this response answers a load-more
            // request.
            if (isLoadmore) {
                isLoadmore = false;
                mRecyclerView.loadMoreComplete();
            }
        }
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        // Record-list failure. Only a 404 on page 1 empties the list and shows the failed state;
        // other codes leave the current rows.
        if (response.getCommand() == "storeStock/2.9.21/queryStoreStockItems") {
            if (times == 1) {
                if (response.getCode() == 404) {
                    outgoingDetailBeans.clear();
                    inventoryDetailAdatper.notifyDataSetChanged();
                    loadView.loadFailed();
                }

            }

            // A failed load-more still has to end the footer's loading state, or the footer would
            // keep spinning.
            if (isLoadmore) {
                isLoadmore = false;
                mRecyclerView.loadMoreComplete();

            }
        } else if (response.getCommand() == "storeStock/2.9.21/queryStockSummary") {
            // A 404 on the summary empties the summary list, so sumloadView reports no data, and
            // shows the failed state.
            if (response.getCode() == 404) {
                detailProductBeans.clear();
                sumloadView.loadFailed();
            }

        }
        // A 404 is already shown through the load views, so only other failures show the server
        // message as a toast.
        if (response.getCode() != 404)
            Util.showToast(mContext, response.getMsg());
    }
}
