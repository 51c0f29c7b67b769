/*
 * Pages through the coupon gifting history in an XRecyclerView. initViews attaches
 * ExchangeLogsAdapter to the shared mLogList and requests page times, which starts at 1, behind
 * the LoadView. Each load-more raises times and requests the next page behind a LoadWindow.
 * onNetworkAction clears the list on page 1 and appends every page, and onRequestFaildAction
 * either marks the end of the list or rolls times back.
 */
package com.vallador.activity.personal;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.vallador.R;
import com.vallador.adapter.ExchangeLogsAdapter;
import com.vallador.base.NavigationActivity;
import com.vallador.model.ExchangeCoupondListBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadView;
import com.vallador.ui.loadwindow.LoadWindow;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.Util;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 兑换使用列表
 */
public class ExchangeCoupondLogsActivity extends NavigationActivity implements View.OnClickListener {

    ExchangeCoupondListBean exchangeCoupondListBean;
    private LoadView loadView;
    SimpleDateFormat simpleDateFormat;
    /**
     * Page number of the latest request; it starts at 1, is raised before each load-more and
     * lowered when a later page fails.
     */
    private int times = 1;
    /**
     * Backing list held by the adapter; it is changed in place, so notifyDataSetChanged is enough
     * for the adapter to see every change.
     */
    List<ExchangeCoupondListBean.LogListBean> mLogList = new ArrayList<>();
    ExchangeLogsAdapter exchangeLogsAdapter;

    @Override
    protected void initVariables() {
        setContentView(R.layout.activity_exchange_logs);
        setSwipeBackEnable(false);
        registerHeadComponent();
        setTitle("使用历史记录");
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        registerHeadComponent("使用历史记录", 0, "返回", 0, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ExchangeCoupondLogsActivity.this.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        }, "", 0, null);
        changeCommonHeader();
        loadView = new LoadView(this, (FrameLayout) findViewById(R.id.fl_contain)) {
            @Override
            public boolean isHasData() {
                // The empty state stays until a response has arrived and at least one entry is in
                // the list.
                return exchangeCoupondListBean != null && mLogList.size() > 0;
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initViews() {
        initRecyclerView(this, false, true);
        exchangeLogsAdapter = new ExchangeLogsAdapter(mContext, mLogList);
        mRecyclerView.setAdapter(exchangeLogsAdapter);
        // Refresh does nothing here; only load-more fetches further pages.
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                times = times + 1;
                ConnectionManager.getInstance().queryGiveOtherList(mContext, times, true, networkProcess, new LoadWindow(mContext));
            }
        });
        ConnectionManager.getInstance().queryGiveOtherList(mContext, times, true, networkProcess, loadView);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initEvents() {

    }

    @Override
    public void onClick(View v) {
        v.getId();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onNetworkAction(Response<?> resp) {
        super.onNetworkAction(resp);
        if (resp.getCommand() == "onceCoupon/2.9.116/queryGiveOtherList") {
            exchangeCoupondListBean = (ExchangeCoupondListBean) resp.getContent();
            List<ExchangeCoupondListBean.LogListBean> logList = exchangeCoupondListBean.getLogList();
            // Page 1 replaces the list contents rather than appending to them.
            if (times == 1) {
                mLogList.clear();
                exchangeLogsAdapter.notifyDataSetChanged();
            }
            mLogList.addAll(logList);
            // A page with fewer than 10 entries is taken as the last one. For example, 7 entries
            // turn on no-more, while exactly 10 leave loading enabled.
            if (logList.size() < 10) {
                mRecyclerView.setNoMore(true);
            } else {
                mRecyclerView.setNoMore(false);
            }

            mRecyclerView.loadMoreComplete();
            exchangeLogsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onRequestFaildAction(Response<?> resp) {
        super.onRequestFaildAction(resp);
        Util.showToast(mContext, resp.getMsg());
        // On a later page, code 404 is treated as the end of the list and times is kept. Other
        // failures on later pages step times back so the next scroll asks for the same page again;
        // for example, a failed page 3 sets times to 2, and the next load-more requests page 3. On
        // page 1 only the toast is shown.
        if (times != 1 && resp.getCode() == 404) {
            mRecyclerView.setNoMore(true);
            mRecyclerView.loadMoreComplete();
            exchangeLogsAdapter.notifyDataSetChanged();
        } else if (times != 1) {
            times = times - 1;
            mRecyclerView.loadMoreComplete();
        }
    }
}
