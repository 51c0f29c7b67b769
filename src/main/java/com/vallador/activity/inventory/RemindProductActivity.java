/*
 * Shows a paged list of records loaded through ConnectionManager.queryRecentUseUp, with
 * pull-to-refresh, load-more, and a call button on each row that dials that row's trade phone.
 * initViews sets up the loading overlay, the header, the list and its adapter, asks for page 1,
 * and then wires the listeners. Responses come back through the overridden callbacks, which append
 * rows, decide whether more pages exist, and stop the spinners. productBeans is the one list read
 * by the adapter, the call handler, the overlay and the refresh handler, and pageNum is the shared
 * page cursor.
 */
package com.vallador.activity.inventory;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallador.R;
import com.vallador.activity.inventory.model.ProductBean;
import com.vallador.adapter.ProductRemindDetailAdapter;
import com.vallador.base.NavigationActivity;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadView;
import com.vallador.utils.CallPhone;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvetix.net.HandlerException;
import com.melvetix.net.parse.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * description：近期产品使用完毕提醒
 */
public class RemindProductActivity extends NavigationActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.fl_contain)
    FrameLayout flContain;
    private ProductRemindDetailAdapter adapter;
    /**
     * Rows gathered across all loaded pages. The adapter displays this same list, so row positions
     * index straight into it.
     */
    private List<ProductBean> productBeans;
    /**
     * Requested page length. A returned page smaller than this is treated as the final page.
     */
    private int pageSize = 10;
    /**
     * One-based cursor. Load-more raises it first, refresh sets it back to 1, and an error on a
     * later page lowers it again.
     */
    private int pageNum = 1;
    /**
     * Overlay shown in flContain while a request is running.
     */
    private LoadView loadView;

    @Override
    protected void initVariables() {
        super.initVariables();
        isShowToast = false;
        setSwipeBackEnable(false);
        // Provides the view tree the @BindView fields are resolved from.
        setContentView(R.layout.activity_remind_product);
    }

    @Override
    protected void initViews() {
        // The overlay counts as having data whenever productBeans holds at least one row.
        loadView = new LoadView(this, flContain) {
            @Override
            public boolean isHasData() {
                return productBeans.size() > 0;
            }
        };
        setTitle();
        productBeans = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new ProductRemindDetailAdapter();
        recyclerView.setAdapter(adapter);
        // The first page is requested before the listeners exist; its rows arrive in
        // onNetworkAction.
        getData();
        listner();
    }

    private void getData() {
        // Size and page are sent as strings, for example "10" and "2" on the first load-more.
        ConnectionManager.getInstance().queryRecentUseUp(mContext, "" + pageSize, "" + pageNum, true, networkProcess, loadView);
    }

    private void listner() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_call:
                        // The clicked position is used directly on productBeans, because that list
                        // backs the adapter.
                        new CallPhone(RemindProductActivity.this, productBeans.get(position).getTradePhone()).callPhone2();
                        break;
                }
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advanced before the request so the page number sent is the new one;
                // onErrorAction reverts it if the request errors.
                pageNum++;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                // Clearing first and notifying the adapter stops page 1 from being stacked after
                // rows from the previous load.
                productBeans.clear();
                adapter.notifyDataSetChanged();
                getData();
            }
        });
    }

    private void setTitle() {
        // The back entry finishes the screen and reports the click to analytics.
        registerHeadComponent("近期产品使用完毕提醒", 0, "返回", R.drawable.ico_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        }, "", 0, null);
        changeCommonHeader();
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        // The content is cast unchecked to a list of ProductBean, and its rows are added after
        // those already shown.
        ArrayList<ProductBean> data = (ArrayList<ProductBean>) response.getContent();
        productBeans.addAll(data);
        adapter.setNewData(productBeans);
        // Only an empty first page shows the empty view. An empty later page leaves the earlier
        // rows in place.
        if (pageNum == 1 && data.size() == 0) {
            adapter.setEmptyView(R.layout.emptyview, recyclerView);
        }
        // With pageSize 10, a page of 4 rows turns load-more off on both the adapter and the
        // layout. A page of exactly 10 leaves it on, so the next pull fetches pageNum plus one.
        if (data.size() < pageSize) {
            adapter.setEnableLoadMore(false);
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.setNoMoreData(true);
            refreshLayout.finishRefreshWithNoMoreData();
        } else {
            adapter.setEnableLoadMore(true);
            refreshLayout.setEnableLoadMore(true);
        }
        // Both kinds of spinner are closed every time, since either a refresh or a load-more may
        // have led here.
        adapter.loadMoreComplete();
        adapter.notifyDataSetChanged();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        loadView.dismiss();
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        loadView.dismiss();
        // On a failed response, the empty view is shown only when no rows were ever loaded.
        // Finishing with no more data also disables further load-more.
        if (pageNum == 1 && productBeans.size() == 0) {
            adapter.setEmptyView(R.layout.emptyview, recyclerView);
        }
        adapter.notifyDataSetChanged();
        refreshLayout.finishRefreshWithNoMoreData();
    }


    @Override
    protected void onErrorAction(String httpUrl, HandlerException error) {
        super.onErrorAction(httpUrl, error);
        loadView.dismiss();
        // Stepping back lets the next load-more retry the page that errored; the cursor stays at 1
        // on the first page.
        if (pageNum > 1) {
            pageNum--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attaches the @BindView fields after the base onCreate completes.
        ButterKnife.bind(this);
    }


}
