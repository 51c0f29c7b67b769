/*
 * Shows the user's charge records page by page. loadData requests page 1, each pull-up requests
 * the next page number, and every getList response is appended to logs, the list handed to
 * ChargeProgressAdapter in initViews, before the adapter is told to refresh. A page with fewer
 * than 10 records marks the end of the data, after which no more pages are offered.
 */
package com.vallador.activity.personal.wallet;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.vallador.R;
import com.vallador.adapter.ChargeProgressAdapter;
import com.vallador.base.NavigationActivity;
import com.vallador.model.BalanceChargeBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadView;
import com.melvetix.net.parse.Response;
import com.melvetix.ui.pullrefresh.PullToRefreshBase;
import com.melvetix.ui.pullrefresh.PullToRefreshListView;
import com.melvetix.utils.DeviceHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class ChargeProgressActivity extends NavigationActivity implements PullToRefreshBase.OnRefreshListener<ListView> {

    private PullToRefreshListView                pull_listview;
    private ListView                             listView;
    private ChargeProgressAdapter                chargeProgressAdapter;
    private FrameLayout                          fl_contain;
    private LoadView                             loadView;
    /**
     * Created empty up front so neither isHasData nor the adapter ever sees null; it grows with
     * each page and is never cleared here.
     */
    private ArrayList<BalanceChargeBean> logs     = new ArrayList<>();
    /**
     * Holds only the most recent page, which decides whether more pages remain.
     */
    private List<BalanceChargeBean>      mLogs;
    /**
     * Last page number requested; it starts at 1 to match the page loadData asks for, so the first
     * pull-up asks for page 2.
     */
    private                 int                  times    = 1;

    @Override
    protected void initVariables() {
        super.initVariables();
        setContentView(R.layout.activity_charge_progress);
        setSwipeBackEnable(false);
        isShowToast = false;
        fl_contain = (FrameLayout) findViewById(R.id.fl_contain);
        loadView = new LoadView(this, fl_contain) {
            @Override
            public boolean isHasData() {
                return logs != null && logs.size() > 0;
            }
        };
    }



    @Override
    protected void loadData() {
        ConnectionManager.getInstance().requestGetList(mContext,1,true,networkProcess,loadView);
    }

    @Override
    protected void initViews() {
        setTitle();
        pull_listview = (PullToRefreshListView) findViewById(R.id.pull_listview);
        listView = pull_listview.getRefreshableView();
        listView.setDivider(new ColorDrawable(Color.parseColor("#11000000")));
        listView.setDividerHeight(DeviceHelper.px2dip(mContext,5));
        chargeProgressAdapter = new ChargeProgressAdapter(mContext,logs);
        listView.setAdapter(chargeProgressAdapter);
        pull_listview.setOnRefreshListener(this);
        pull_listview.setPullLoadEnabled(false);
        pull_listview.setPullRefreshEnabled(false);
        pull_listview.setScrollLoadEnabled(true);

    }

    @Override
    protected void initEvents() {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

        // times rises before the request is sent, whatever its outcome; after pages 1 and 2 have
        // been asked for, the next pull-up asks for page 3.
        times = times + 1;
        ConnectionManager.getInstance().requestGetList(mContext,times,true,networkProcess,loadView);
    }

    private void setTitle() {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        registerHeadComponent("充值进度",0,null,0,null,"",0,null);
        header.setRightColor(3);
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        if(response.getCommand() == "cz/2.7.0/getList"){
            mLogs = (List<BalanceChargeBean>) response.getContent();
            logs.addAll(mLogs);
            // Both refresh indicators are closed because this one handler serves the first load
            // and every pull-up.
            pull_listview.onPullDownRefreshComplete();
            pull_listview.onPullUpRefreshComplete();
            chargeProgressAdapter.notifyDataSetChanged();
            // For example, a page of 10 records keeps loading enabled while a page of 7 turns it
            // off.
            if (mLogs.size() < 10)
            {
                pull_listview.setHasMoreData(false);
            }
        }
    }
}
