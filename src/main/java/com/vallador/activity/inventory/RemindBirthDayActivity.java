/*
 * Lists customers with upcoming birthdays in pages, with pull-to-refresh, load-more and a call
 * button on each row. getData asks for page pageNum of pageSize entries and passes loadView so a
 * loading overlay can cover flContain. The reply in onNetworkAction appends to customers and sets
 * the load-more state. The failure and error handlers both dismiss the overlay and close the
 * refresh indicators. An error on a later page also steps the page number back, so the next
 * load-more asks for the same page again.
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
import com.vallador.activity.inventory.model.CustomerInfo;
import com.vallador.adapter.BirthdayRemindDetailAdapter;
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

/*
    近期生日提醒
* */
public class RemindBirthDayActivity extends NavigationActivity {


    @BindView(R.id.fl_contain)
    FrameLayout flContain;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private LoadView loadView;
    /**
     * Page size of 10 and a one-based page index. pageNum rises on load-more, resets on refresh
     * and falls back by one after an error.
     */
    private int pageSize = 10, pageNum = 1;
    private BirthdayRemindDetailAdapter adapter;
    /**
     * All customers loaded since the last refresh. The adapter shares this list, so row positions
     * index it directly.
     */
    private ArrayList<CustomerInfo> customers;

    @Override
    protected void initVariables() {
        super.initVariables();
        isShowToast = false;
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_remind_birth_day);
    }

    @Override
    protected void initViews() {
        // The overlay's data check reads customers, which is assigned a few lines below. It
        // reports data once at least one customer has been loaded.
        loadView = new LoadView(this, flContain) {
            @Override
            public boolean isHasData() {
                return customers.size() > 0;
            }
        };
        setTitle();

        customers = new ArrayList<>();
        LinearLayoutManager layoutM = new LinearLayoutManager(this);
        layoutM.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutM);
        adapter = new BirthdayRemindDetailAdapter();
        recyclerView.setAdapter(adapter);
        getData();
        listner();
    }

    private void getData() {
        ConnectionManager.getInstance().queryRecentBirthday(mContext,
                "" + pageSize,
                "" + pageNum,
                true,
                networkProcess,
                loadView);
    }

    private void listner() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_call:
                        // Dials the phone number of the customer in the tapped row. Only the
                        // tv_call child triggers this.
                        new CallPhone(RemindBirthDayActivity.this, customers.get(position).getPhone()).callPhone2();
                        break;
                }
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNum += 1;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                // The list is cleared and the adapter notified before the request, so old rows
                // disappear at once instead of when the first page arrives.
                customers.clear();
                adapter.notifyDataSetChanged();
                getData();

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds flContain, recyclerView and refreshLayout, which stay null until this call runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initEvents() {

    }


    private void setTitle() {
        registerHeadComponent("近期生日提醒",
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


    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        ArrayList<CustomerInfo> tempCustomers = (ArrayList<CustomerInfo>) response.getContent();
        // Appends the page. For example, after two full pages customers holds 20 entries.
        customers.addAll(tempCustomers);
        adapter.setNewData(customers);


        if (pageNum == 1 && tempCustomers.size() == 0) {
            adapter.setEmptyView(R.layout.emptyview, recyclerView);
        }
        // A short page ends paging. With pageSize 10, a reply of 4 disables load-more and marks no
        // more data, while a full reply keeps load-more enabled.
        if (tempCustomers.size() < pageSize) {
            adapter.setEnableLoadMore(false);
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.setNoMoreData(true);
            refreshLayout.finishRefreshWithNoMoreData();
        } else {
            adapter.setEnableLoadMore(true);
            refreshLayout.setEnableLoadMore(true);
        }
        adapter.loadMoreComplete();
        adapter.notifyDataSetChanged();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // The loading overlay is closed only after the list and the indicators have been updated.
        loadView.dismiss();
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        loadView.dismiss();
        // The empty view is shown only when the first page failed and no customers are held.
        if (
                pageNum == 1
                        &&
                        customers.size() == 0

        ) {
            adapter.setEmptyView(R.layout.emptyview, recyclerView);
        }

        adapter.notifyDataSetChanged();
        refreshLayout.finishRefreshWithNoMoreData();
    }

    @Override
    protected void onErrorAction(String method, HandlerException exception) {
        super.onErrorAction(method, exception);
        loadView.dismiss();
        // Rolling the page back keeps a failed load-more from skipping a page. If page 3 fails,
        // pageNum returns to 2 and the next load-more requests page 3 again. Page 1 is never
        // lowered.
        if (pageNum > 1) {
            pageNum -= 1;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
