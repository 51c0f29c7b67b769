/*
 * Shows a paged list of Care records for customers with upcoming memorial dates. Page 1 is
 * requested in loadData, and each scroll-load at the list end asks for the next page number. Every
 * response is appended to the shared logs list, which backs both the adapter and the LoadView's
 * has-data check. A page with fewer than 10 records stops further loading. Tapping a row opens
 * ActivityClientInfo for that record's customer. loadView is built in initVariables, so that
 * method must run before loadData and initViews use it.
 */
package com.vallador.activity.personal.crm;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.vallador.R;
import com.vallador.adapter.RecentMemorialDateAdapter;
import com.vallador.base.NavigationActivity;
import com.vallador.model.Care;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadView;
import com.melvetix.net.parse.Response;
import com.melvetix.ui.pullrefresh.PullToRefreshBase;
import com.melvetix.ui.pullrefresh.PullToRefreshListView;
import com.melvetix.utils.DeviceHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class ACtivityRecentMemorialDate extends NavigationActivity implements PullToRefreshBase.OnRefreshListener<ListView> {

    private LoadView loadView;
    private FrameLayout fl_contain;
    private RecentMemorialDateAdapter adapter;
    private PullToRefreshListView pull_listview;
    private ListView listView;
    private List<Care> mLogs;
    /**
     * Starts at 1 to match the page loadData fetches; request() increments first, so the first
     * scroll-load asks for page 2.
     */
    private int times = 1;
    /**
     * The same instance is handed to the adapter, so pages must be added to it in place rather
     * than by assigning a new list.
     */
    private List<Care> logs = new ArrayList<>();

    @Override
    protected void initVariables() {
        setContentView(R.layout.activity_recent_memorial_date);
        setSwipeBackEnable(false);
        isShowToast=false;
        fl_contain = (FrameLayout) findViewById(R.id.fl_contain);
        loadView = new LoadView(this, fl_contain) {
            @Override
            public boolean isHasData() {
                // Decides whether the loading view treats the screen as having content once a
                // request finishes.
                return logs != null && logs.size()>0;
            }
        };
    }

    @Override
    protected void loadData() {
        ConnectionManager.getInstance().requestQueryLatelyCares(mContext,1,true,networkProcess,loadView);
    }

    @Override
    protected void initViews() {
        setTitle();
        pull_listview = (PullToRefreshListView) findViewById(R.id.pull_listview);
        listView = pull_listview.getRefreshableView();
        listView.setDivider(new ColorDrawable(Color.parseColor("#11000000")));
        listView.setDividerHeight(DeviceHelper.px2dip(mContext,5));
        setListener(pull_listview);
        // Each time the adapter reports a size change, the loading overlay is dismissed.
        adapter = new RecentMemorialDateAdapter(mContext,logs){
            @Override
            public void onSizeChanged() {
                super.onSizeChanged();
                loadView.dismiss();
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position indexes straight into logs, the list the adapter displays.
                Care care = logs.get(position);
                Intent intent = new Intent(mContext,ActivityClientInfo.class);
                intent.putExtra("customerId",care.getCustomerBy());
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    @Override
    protected void initEvents() {
    }

    private void request(){
        times++;
        ConnectionManager.getInstance().requestQueryLatelyCares(mContext,times,true,networkProcess,loadView);
    }

    private void setTitle(){
        registerHeadComponent("近期纪念日客户列表", 0, null, 0, null,
                "", 0, null);
        header.setRightColor(3);
    }

    private void setListener(PullToRefreshListView pull_listview) {
        pull_listview.setOnRefreshListener(this);
        // Both pull gestures are off, so further pages come only from scroll loading at the list's
        // end, and the pull-down callback is left empty.
        pull_listview.setPullLoadEnabled(false);
        pull_listview.setPullRefreshEnabled(false);
        pull_listview.setScrollLoadEnabled(true);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        request();
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        // Only the memorial-date query is handled; other commands fall through to the base class.
        if (response.getCommand() == "crm_care/1.5.0/queryLatelyCares"){
            mLogs = (List<Care>) response.getContent();
            logs.addAll(mLogs);
            // Both completion calls are made so the footer resets whichever loading mode triggered
            // the request.
            pull_listview.onPullDownRefreshComplete();
            pull_listview.onPullUpRefreshComplete();
            adapter.notifyDataSetChanged();
            // A short page means the server has run out, for example 7 records. If the last full
            // page held exactly 10, the next request returns 0 records and stops loading here.
            if (mLogs.size()<10){
                pull_listview.setHasMoreData(false);
            }
        }
    }
}
