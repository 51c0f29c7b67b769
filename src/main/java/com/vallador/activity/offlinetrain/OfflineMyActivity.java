/*
 * Shows the user's own offline activities in a tabbed, pull-to-refresh list. Each of the three
 * tabs maps to a status filter string that is sent with queryMyActivityList. The same request is
 * issued on first load, on tab change, on pull-to-refresh and after an apply response. Results
 * come back through onNetworkAction, which creates the adapter on first use, then replaces or
 * appends to activityDatas depending on pageNo, and marks the list as exhausted when a page comes
 * back short. The LoadView also reads activityDatas to decide whether there is data, so the list
 * and the loading overlay share that one list.
 */
package com.vallador.activity.offlinetrain;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.adapter.OfflineMyActivityAdapter;
import com.vallador.base.NavigationActivity;
import com.vallador.model.MyOfflineActivityBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadView;
import com.vallador.utils.StatusBarUtil;
import com.google.android.material.tabs.TabLayout;
import com.melvetix.net.HandlerException;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.Util;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class OfflineMyActivity extends NavigationActivity implements View.OnClickListener {
    TabLayout tab_layout;
    // 0页码
    private int pageNo = 0;
    /**
     * Status filter sent with every list query: empty for the first tab, "1" for the second and
     * "0" for the third. It is kept in a field so that refreshes and apply responses re-query the
     * tab currently shown.
     */
    private String status = "";
    LoadView mLoadView;
    OfflineMyActivityAdapter offlineMyActivityAdapter;
    /**
     * Backing list shared by the adapter and the LoadView. It is only cleared and refilled in
     * place, so the adapter created on the first response keeps pointing at current data.
     */
    ArrayList<MyOfflineActivityBean> activityDatas = new ArrayList<>();


    @Override
    protected void initVariables() {
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.activity_offline_my_activity);
        StatusBarUtil.setContentLayoutParamsOfTop(this);
        isShowToast = false;
        setSwipeBackEnable(false);
    }

    @Override
    protected void initViews() {
        setTitle();
        initRecyclerView(this, true, false);
        tab_layout = findViewById(R.id.tl);
        tab_layout.setTabMode(TabLayout.MODE_FIXED);
        tab_layout.addTab(tab_layout.newTab().setText("全部").setTag(0));
        tab_layout.addTab(tab_layout.newTab().setText("已报名").setTag(1));
        tab_layout.addTab(tab_layout.newTab().setText("已取消").setTag(2));

        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tags were set to 0, 1 and 2 when the tabs were added, so the cast unboxes one of
                // those three values.
                int tap = (int) tab.getTag();
                // Clearing noMore re-enables load-more for the new tab, and pageNo 1 makes the
                // response replace the list instead of appending to it.
                mRecyclerView.setNoMore(false);
                pageNo = 1;
                if (tap == 0) {
                    status = "";
                } else if (1 == tap) {
                    status = "1";
                } else if (2 == tap) {
                    status = "0";
                }
                ConnectionManager.getInstance().queryMyActivityList(mContext, status, true, networkProcess, mLoadView);
                // The custom view is inflated lazily the first time a tab's style changes, and its
                // text1 TextView is then restyled. Selected tabs use the violet style, unselected
                // tabs use black_40.
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.tab_layout_text);
                }
                TextView textView = tab.getCustomView().findViewById(android.R.id.text1);
                textView.setTextAppearance(mContext, R.style.TabLayoutTextSize);
                textView.setTextColor(getResources().getColor(R.color.violet));
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.tab_layout_text);
                }
                TextView textView = tab.getCustomView().findViewById(android.R.id.text1);
                textView.setTextAppearance(mContext, R.style.TabLayoutTextSize_two);
                textView.setTextColor(getResources().getColor(R.color.black_40));
            }

            // Reselecting only restores the selected style; no new request is sent.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.tab_layout_text);
                }
                TextView textView = tab.getCustomView().findViewById(android.R.id.text1);
                textView.setTextAppearance(mContext, R.style.TabLayoutTextSize);
                textView.setTextColor(getResources().getColor(R.color.violet));
            }
        });
        //外层recyclerview刷新接口
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Page 1 makes the next list response clear activityDatas before the new items are
                // added.
                pageNo = 1;
                ConnectionManager.getInstance().queryMyActivityList(mContext, status, true, networkProcess, mLoadView);
            }

            @Override
            public void onLoadMore() {
                pageNo++;
            }
        });
        FrameLayout fl_contain = findViewById(R.id.fl_contain);
        // isHasData reports whether any activity is already listed.
        mLoadView = new LoadView(this, fl_contain) {

            @Override
            public boolean isHasData() {
                return activityDatas.size() > 0;
            }
        };
        // The first query asks for all statuses while pageNo is still 0, so its response appends
        // to activityDatas, which is still empty here. mLoadView must be built before this call
        // because it is passed in.
        ConnectionManager.getInstance().queryMyActivityList(mContext, "", true, networkProcess, mLoadView);

    }

    private void setTitle() {
        registerHeadComponent("我的活动", 0, "", 0, new View.OnClickListener() {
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
    protected void loadData() {

    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        if ("activity/3.1.100/list".equals(response.getCommand())) {
            List<MyOfflineActivityBean> content = (List<MyOfflineActivityBean>) response.getContent();
            // The adapter is created and attached only on the first list response, bound to the
            // shared activityDatas list.
            if (offlineMyActivityAdapter == null) {
                offlineMyActivityAdapter = new OfflineMyActivityAdapter(mContext, activityDatas);
                mRecyclerView.setAdapter(offlineMyActivityAdapter);
            }
            if (pageNo == 1) {
                activityDatas.clear();
                offlineMyActivityAdapter.notifyDataSetChanged();
            }
            activityDatas.addAll(content);
            offlineMyActivityAdapter.notifyDataSetChanged();
            // A page with fewer than 10 items is taken as the last one. For example, 7 items turns
            // load-more off, while 10 items leaves it on.
            if (content.size() < 10) {
                mRecyclerView.setNoMore(true);
            }
            // Both completion calls are made so that whichever indicator is running, refresh or
            // load-more, stops.
            mRecyclerView.refreshComplete();
            mRecyclerView.loadMoreComplete();
        } else if ("activity/3.1.100/apply".equals(response.getCommand())) {
            // An apply response reloads page 1 of the current tab so that the changed registration
            // shows in the list.
            pageNo = 1;
            ConnectionManager.getInstance().queryMyActivityList(mContext, status, true, networkProcess, mLoadView);
        }
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        Util.showToast(mContext, response.getMsg());
    }

    @Override
    protected void onErrorAction(String errorMssage, HandlerException handlerException) {
        super.onErrorAction(errorMssage, handlerException);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
