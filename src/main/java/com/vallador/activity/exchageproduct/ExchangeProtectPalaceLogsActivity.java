/*
 * Shows a scroll-paged list of exchange records and can open the order behind a record. loadData
 * requests page 1, and each onPullUpToRefresh calls querylogs, which advances times and requests
 * the next page. onNetworkAction tells the two kinds of reply apart by command. List pages are
 * appended to logs and the adapter is refreshed. An order-detail reply, requested by queryLogs
 * with one record's targetSn, opens OrderDetailsActivity.
 */
package com.vallador.activity.exchageproduct;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.vallador.R;
import com.vallador.activity.personal.order.OrderDetailsActivity;
import com.vallador.adapter.ExchangeProtectPalaceLogAdapter;
import com.vallador.base.NavigationActivity;
import com.vallador.model.ValladorOrderBean;
import com.vallador.model.ProtectExchangeLogsBean;
import com.vallador.model.ProtectExchangeOrderBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadView;
import com.vallador.ui.loadwindow.LoadWindow;
import com.melvetix.net.parse.Response;
import com.melvetix.ui.pullrefresh.PullToRefreshBase;
import com.melvetix.ui.pullrefresh.PullToRefreshListView;
import com.melvetix.utils.DeviceHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class ExchangeProtectPalaceLogsActivity extends NavigationActivity implements PullToRefreshBase.OnRefreshListener<ListView>{

    private PullToRefreshListView pull_listview;
    private ExchangeProtectPalaceLogAdapter adapter;
    private ListView listView;
    private int times = 1;
    /**
     * Holds every page received so far. The adapter is built on this list, and the LoadView treats
     * it being non-empty as having data.
     */
    private ArrayList<ProtectExchangeLogsBean.DatasBean> logs = new ArrayList();
    private LoadView loadView;
    private FrameLayout fl_contain;
    private List< ProtectExchangeLogsBean> mLogs;

    @Override
    protected void initVariables() {
        setContentView(R.layout.activity_recent_follow_up);
        setSwipeBackEnable(false);
        isShowToast = false;
        fl_contain = (FrameLayout) findViewById(R.id.fl_contain);
        loadView = new LoadView(ExchangeProtectPalaceLogsActivity.this,
                fl_contain) {

            @Override
            public boolean isHasData() {
                return logs != null && logs.size()>0;

            }

        };
    }

    @Override
    protected void loadData() {
        // Page 1 is passed here while times also starts at 1, so the first querylogs call asks for
        // page 2.
        ConnectionManager.getInstance().protectProductExchangeLogs( mContext, 1, true, networkProcess, loadView);
    }

    private void querylogs() {
        // Incremented before the request, so pages go 2, 3, 4 and so on, and the counter advances
        // even if a request fails.
        times +=1;
        ConnectionManager.getInstance().protectProductExchangeLogs( mContext, times, true, networkProcess, loadView);
    }



    @Override
    protected void initViews() {
        setTitle();
        pull_listview = (PullToRefreshListView) findViewById(R.id.pull_listview);
        listView = pull_listview.getRefreshableView();
        listView.setDivider(new ColorDrawable(Color.parseColor("#11000000")));
        listView.setDividerHeight(DeviceHelper.px2dip(mContext, 0));
        // Each time the adapter reports a size change, the loading overlay is dismissed.
        adapter = new ExchangeProtectPalaceLogAdapter(mContext, logs) {
            @Override
            public void onSizeChanged() {
                super.onSizeChanged();
                loadView.dismiss();
            }
        };
        listView.setAdapter(adapter);
        pull_listview.setOnRefreshListener(this);
        // Pull-down refresh and pull-up loading are off and only scroll loading stays on. Paging
        // therefore goes through onPullUpToRefresh, while onPullDownToRefresh does nothing.
        pull_listview.setPullLoadEnabled(false);
        pull_listview.setPullRefreshEnabled(false);
        pull_listview.setScrollLoadEnabled(true);
    }

    private void setTitle() {
        View.OnClickListener backClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };

        // The header gets only a title, with no back text, icon or listener on either side.
        registerHeadComponent("换购记录", 0,
                null, 0, null,
                "", 0, null);
        header.setRightColor(3);
    }

    @Override
    public void onPullUpToRefresh(
            PullToRefreshBase<ListView> refreshView) {
        querylogs();
    }

    @Override
    public void onPullDownToRefresh(
            PullToRefreshBase<ListView> refreshView) {
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        if(response.getCommand() == "ordExchange/2.9.62/queryExchangeRecord"){
            ProtectExchangeLogsBean logBean = (ProtectExchangeLogsBean) response
                    .getContent();
            List<ProtectExchangeLogsBean.DatasBean> datas = logBean.getDatas();
            logs.addAll(datas);
            // Both refresh states are closed, whichever gesture started the request.
            pull_listview.onPullDownRefreshComplete();
            pull_listview.onPullUpRefreshComplete();
            adapter.notifyDataSetChanged();

            // A page shorter than 10 is taken as the last one. For example, 7 records turn further
            // loading off, while exactly 10 leave it on, so the next request may return an empty
            // page.
            if (datas.size() < 10) {
                pull_listview.setHasMoreData(false);
            }
            return;
        }
        if(response.getCommand() == "order/2.9.62/queryStockOrder"){
            ProtectExchangeOrderBean bean = (ProtectExchangeOrderBean) response
                    .getContent();
            ValladorOrderBean order = bean.getOrder();
            Intent intent = new Intent(mContext,
                    OrderDetailsActivity.class);
            // putExtra needs ValladorOrderBean to be Serializable or Parcelable.
            intent.putExtra("order", order);
            // Started through mContext with the order from the reply under the "order" key.
            mContext.startActivity(intent);
            return ;
        }


    }

    @Override
    protected void initEvents() {

    }

    public void queryLogs(int position) {
        // position must index into logs; a position past the end throws IndexOutOfBoundsException.
        // The reply returns through the order branch of onNetworkAction while a LoadWindow is
        // shown.
        String targetSn = logs.get(position).getTargetSn();
        ConnectionManager.getInstance().protectProductExchangeOrderDetail( mContext, targetSn, true, networkProcess,  new LoadWindow(mContext));

    }
}
