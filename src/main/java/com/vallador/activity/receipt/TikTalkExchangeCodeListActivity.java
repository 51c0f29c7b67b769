/*
 * Shows a paged list of exchange-log records, fetched through ConnectionManager one page at a
 * time, with pageNum tracking the page and a TikTalkExchangeCodeHistoryAdapter drawing the shared
 * datas list. loadData asks for page 1, pull-to-refresh goes back to page 1, and load-more moves
 * to the next page. Each request passes the base class's networkProcess, and the onNetworkAction
 * and onRequestFaildAction overrides handle the replies. Those handlers use pageNum to choose
 * between replacing and appending rows, and isRefresh to know when to close the refresh spinner.
 */
package com.vallador.activity.receipt;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.vallador.R;
import com.vallador.activity.basicfouritems.BaseRecyclerViewAdapter;
import com.vallador.adapter.TikTalkExchangeCodeHistoryAdapter;
import com.vallador.base.NavigationActivity;
import com.vallador.model.DouyinExchangeLogBean;
import com.vallador.net.ConnectionManager;
import com.vallador.utils.StatusBarUtil;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.Util;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

public class TikTalkExchangeCodeListActivity extends NavigationActivity {

    /**
     * The 1-based page to request next; the reply handlers compare it with 1 to decide whether to
     * replace or append rows.
     */
    private int pageNum = 1;
    private XRecyclerView rv_history;
    /**
     * Set only by pull-to-refresh so the reply handlers know to call refreshComplete, and cleared
     * once they do.
     */
    private boolean isRefresh;
    private ArrayList<DouyinExchangeLogBean> datas;
    TikTalkExchangeCodeHistoryAdapter tikTalkExchangeCodeHistoryAdapter;

    @Override
    protected void initVariables() {
        super.initVariables();
        isShowToast = false;
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.activity_tik_talk_exchange_code_list);
        StatusBarUtil.setContentLayoutParamsOfTop(this);
        // The adapter is built around this same list object, so it is created here and afterwards
        // only cleared or appended to, never replaced.
        datas = new ArrayList<>();
    }

    @Override
    protected void loadData() {
        // Initial load of page 1; isRefresh stays false, so no refresh spinner is closed for this
        // reply.
        ConnectionManager.getInstance().getValidationRechargeList(mContext, pageNum, true, networkProcess, null);
    }

    @Override
    protected void initViews() {
        setTitle();
        rv_history = findViewById(R.id.rv_history);

        tikTalkExchangeCodeHistoryAdapter = new TikTalkExchangeCodeHistoryAdapter(mContext, datas);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rv_history.setLayoutManager(linearLayoutManager);
        rv_history.setAdapter(tikTalkExchangeCodeHistoryAdapter);
        tikTalkExchangeCodeHistoryAdapter.setOnItemClickListner(new BaseRecyclerViewAdapter.OnItemClickListner() {
            @Override
            public void onItemClickListner(View view, int position) {

            }
        });

        rv_history.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh starts over at page 1, so the reply replaces every row instead of
                // appending.
                pageNum = 1;
                isRefresh = true;
                ConnectionManager.getInstance().getValidationRechargeList(mContext, pageNum, true, networkProcess, null);
            }

            @Override
            public void onLoadMore() {
                // The page moves forward before the request so the reply handlers see the new
                // page; a failure other than the 404 case moves it back.
                pageNum++;
                ConnectionManager.getInstance().getValidationRechargeList(mContext, pageNum, true, networkProcess, null);
            }
        });
    }

    private void setTitle() {
        registerHeadComponent("兑换记录", 0, "", R.drawable.ico_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }, "", 0, null);
        changeCommonHeaderBlack();
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void onNetworkAction(Response<?> protocol) {
        super.onNetworkAction(protocol);
        // A page with fewer than 10 rows counts as the last one: page 2 returning 7 rows turns
        // load-more off, while exactly 10 leaves it on.
        ArrayList<DouyinExchangeLogBean> beans = (ArrayList<DouyinExchangeLogBean>) protocol.getContent();
        // Page 1 replaces the list for both the initial load and a refresh; any later page is
        // added to the end.
        if (pageNum == 1) {
            datas.clear();
        }
        datas.addAll(beans);
        if (beans.size() < 10) {
            rv_history.setNoMore(true);
        } else {
            rv_history.setNoMore(false);
        }
        rv_history.loadMoreComplete();
        tikTalkExchangeCodeHistoryAdapter.notifyDataSetChanged();
        if (isRefresh) {
            rv_history.refreshComplete();
            isRefresh = false;
        }
    }

    @Override
    protected void onRequestFaildAction(Response<?> protocol) {
        super.onRequestFaildAction(protocol);
        // A 404 for this screen's list command means the requested page has no rows, so page 1
        // shows an empty list and further loading is turned off.
        if (protocol.getCode() == 404 && "cz/3.0.119/validationRechargeList".equals(protocol.getCommand())) {
            if (pageNum == 1) {
                datas.clear();
                tikTalkExchangeCodeHistoryAdapter.notifyDataSetChanged();
            }
            rv_history.loadMoreComplete();
            rv_history.setNoMore(true);
            if (isRefresh) {
                rv_history.refreshComplete();
                isRefresh = false;
            }
        } else {
            // Any other failure shows the server message; a failed load-more moves pageNum back,
            // e.g. from 3 to 2, so the next load-more asks for page 3 again, while a failed
            // refresh leaves it at 1.
            Util.showToast(mContext, protocol.getMsg());
            if (isRefresh) {
                rv_history.refreshComplete();
                isRefresh = false;
            } else if (pageNum > 1) {
                pageNum--;
            }
            rv_history.loadMoreComplete();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 106 reloads from page 1 without marking a refresh, so onNetworkAction
        // replaces the list.
        if (resultCode == 106) {
            pageNum = 1;
            ConnectionManager.getInstance().getValidationRechargeList(mContext, pageNum, true, networkProcess, null);
        }
    }
}
