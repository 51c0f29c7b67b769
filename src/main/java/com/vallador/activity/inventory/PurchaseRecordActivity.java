/*
 * Shows a paged list of one customer's recent purchases, with pull-to-refresh and load-more. The
 * customer id comes from the intent. getData requests page mPageNum holding mPageCount records,
 * and each reply reaches onNetworkAction, which appends to latestBuyBeans and decides whether more
 * pages exist. Refresh resets the page to 1 and clears the list before fetching, load-more
 * advances the page, and both use the same request and reply path.
 */
package com.vallador.activity.inventory;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallador.R;
import com.vallador.activity.inventory.model.LatestBuyBean;
import com.vallador.adapter.PurchaseRecordAdapter;
import com.vallador.base.NavigationActivity;
import com.vallador.net.ConnectionManager;
import com.melvetix.net.parse.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

/*
最近购买记录
* */
public class PurchaseRecordActivity extends NavigationActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * One-based page index sent with each request. It is reset to 1 on refresh and raised by one
     * on load-more.
     */
    private int mPageNum = 1;
    /**
     * Page size. A reply shorter than this is taken as the last page.
     */
    private int mPageCount = 10;

    /**
     * Accumulates every page received since the last refresh, and is the list the adapter shows.
     */
    private ArrayList<LatestBuyBean> latestBuyBeans;
    private PurchaseRecordAdapter adapter;
    private String customerId;


    @Override
    protected void initVariables() {
        super.initVariables();
        isShowToast = false;
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_purchase_record);

    }

    @Override
    protected void initViews() {
        setTitle();
        customerId = getIntent().getStringExtra("customerId");
        LinearLayoutManager layoutM = new LinearLayoutManager(this);
        layoutM.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutM);
        adapter = new PurchaseRecordAdapter();
        recyclerView.setAdapter(adapter);

        mPageNum = 1;
        latestBuyBeans = new ArrayList<>();
        getData();
        listner();
    }

    private void listner() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPageNum++;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPageNum = 1;

                // Clearing before the request stops the first-page reply from being appended after
                // stale rows.
                latestBuyBeans.clear();
                getData();
            }
        });

    }

    private void getData() {
        // Page size and number are sent as strings built by concatenation, for example "10" and
        // "3".
        ConnectionManager.getInstance().queryLatestBuyRecord(mContext,
                customerId,
                "" + mPageCount,
                "" + mPageNum,
                false,
                networkProcess,
                null);
    }

    @Override
    public void onNetworkAction(Response<?> response) {
        ArrayList<LatestBuyBean> records = (ArrayList<LatestBuyBean>) response.getContent();
        // Appends instead of replacing, so page 2 follows page 1. The adapter is handed the whole
        // accumulated list each time.
        latestBuyBeans.addAll(records);

        adapter.setNewData(latestBuyBeans);


        // The empty view is set only when the first page itself comes back empty.
        if (mPageNum == 1 && records.size() == 0) {
            adapter.setEmptyView(R.layout.emptyview, recyclerView);
        }
        // With a page size of 10, a reply of 7 records marks the last page: load-more is turned
        // off and the layout shows that no more data exists. A reply of exactly 10 keeps load-more
        // on, even if the next page then returns none.
        if (records.size() < mPageCount) {
            adapter.setEnableLoadMore(false);
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.setNoMoreData(true);
            refreshLayout.finishRefreshWithNoMoreData();
        } else {
            adapter.setEnableLoadMore(true);
            refreshLayout.setEnableLoadMore(true);
        }
        // Ends any running load-more or refresh animation once the list has been updated.
        adapter.loadMoreComplete();
        adapter.notifyDataSetChanged();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }


    @Override
    public void onRequestFaildAction(Response<?> response) {
        // On failure the empty view appears only if nothing has been loaded at all; otherwise
        // earlier pages stay visible.
        if (mPageNum == 1
                &&
                latestBuyBeans.size() == 0
        ) {
            adapter.setEmptyView(R.layout.emptyview, recyclerView);
        }

        adapter.notifyDataSetChanged();
        // Stops the refresh indicator and marks the list as having no more data.
        refreshLayout.finishRefreshWithNoMoreData();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the current content view. recyclerView and refreshLayout
        // stay null until this call runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initEvents() {

    }


    private void setTitle() {
        registerHeadComponent("最近购买记录",
                0,
                "返回",
                R.drawable.ico_back,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                }, "", 0,
                null);
        changeCommonHeader();

    }
}
