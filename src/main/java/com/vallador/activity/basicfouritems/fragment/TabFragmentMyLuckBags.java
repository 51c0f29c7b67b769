/*
 * Shows one tab of LuckBagsListBean items as a three-column pull-to-refresh grid that is built in
 * code around the context passed to the constructor. Pulling down reloads page 1, and reaching the
 * end of the grid requests the next page. Both requests go through ConnectionManager with the host
 * BaseActivity's networkProcess as the callback, and the results come back through
 * onNetworkAction, which replaces or extends the shared list and redraws the adapter. Tapping a
 * cell opens the details screen, and a result code of 101 from that screen removes the bag that
 * was opened.
 */
package com.vallador.activity.basicfouritems.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.vallador.activity.personal.wallet.MyLuckBagsDetailsActivity;
import com.vallador.adapter.MyLuckBagsAdatper;
import com.vallador.model.LuckBagsListBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadWindow;
import com.melvetix.activity.BaseActivity;
import com.melvetix.net.parse.Response;
import com.melvetix.ui.pullrefresh.PullToRefreshBase;
import com.melvetix.ui.pullrefresh.PullToRefreshGridView;
import com.melvetix.utils.DeviceHelper;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TabFragmentMyLuckBags extends Fragment implements
        PullToRefreshBase.OnRefreshListener<GridView> {
    private PullToRefreshGridView pullToRefreshGridView;
    private GridView refreshableView;
    private MyLuckBagsAdatper myLuckBagsAdatper;
    private List<LuckBagsListBean> luckBagsListBeans;
    /**
     * Page number sent with each list request. It starts at 1, pull-down and clearData reset it to
     * 1, and each scroll-to-end load adds one.
     */
    private int times = 1;
    private Context context;
    private int position;// tab index; the list request sends position + 1
    public List<LuckBagsListBean> getLuckBagsListBeans() {
        return luckBagsListBeans;
    }

    public MyLuckBagsAdatper getMyLuckBagsAdatper() {
        return myLuckBagsAdatper;
    }

    public PullToRefreshGridView getPullToRefreshGridView() {
        return pullToRefreshGridView;
    }

    /**
     * The next scroll load sends times + 1, so setTimes(3) followed by reaching the end requests
     * page 4.
     */
    public void setTimes(int times) {
        this.times = times;
    }

    public TabFragmentMyLuckBags() {
    }

    /**
     * Only this constructor sets context and creates the list that onCreateView, the refresh
     * callbacks and onNetworkAction use. The context must be a BaseActivity, because its
     * networkProcess is cast out for every request.
     */
    public TabFragmentMyLuckBags(Context context,int position) {
        this.context = context;
        this.position  = position;
        luckBagsListBeans = new ArrayList<>();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is created in code, so inflater and container are not used. The adapter wraps
        // the same list object that onNetworkAction fills, which is why notifyDataSetChanged alone
        // is enough to show new data.
        pullToRefreshGridView = new PullToRefreshGridView(context);
        pullToRefreshGridView.setBackgroundColor(Color.parseColor("#f0f0f2"));
        myLuckBagsAdatper = new MyLuckBagsAdatper(context, luckBagsListBeans,"other");
        refreshableView = pullToRefreshGridView.getRefreshableView();
        refreshableView.setNumColumns(3);
        refreshableView.setPadding(DeviceHelper.dip2px(context,10),0,0,0);
        refreshableView.setBackgroundColor((Color.parseColor("#f0f0f2")));

        pullToRefreshGridView.setOnRefreshListener(this);
        // Pull-up loading is off and scroll loading is on, so reaching the end of the grid
        // triggers onPullUpToRefresh.
        pullToRefreshGridView.setPullLoadEnabled(false);
        pullToRefreshGridView.setScrollLoadEnabled(true);
        refreshableView.setAdapter(myLuckBagsAdatper);
        refreshableView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Remembers the opened cell so that onActivityResult can remove it. The bean is
                // passed through the cast to Serializable.
                clickPosition = position;
                Intent intent = new Intent(context,MyLuckBagsDetailsActivity.class);
                intent.putExtra("luckBagsListBean",(Serializable) luckBagsListBeans.get(position));
                startActivityForResult(intent,ADD_LUCK_BAG);
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
        return pullToRefreshGridView;
    }

    /**
     * Set by pull-down so that the next bag-list response replaces the list instead of being
     * appended to it.
     */
    private boolean isRefresh;
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
        isRefresh  = true;
        times = 1;
        ConnectionManager.getInstance().setSERVER_HOST(2).requestBagListByUserId(context,
                times,position + 1,true,
                ((BaseActivity)context).networkProcess,new LoadWindow(context));
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
        // Moves to the next page before sending. For example, after pages 1 and 2 are loaded,
        // times becomes 3.
        times++;
        ConnectionManager.getInstance().setSERVER_HOST(2).requestBagListByUserId(context,
                times,position + 1,true,
                ((BaseActivity)context).networkProcess,new LoadWindow(context));
    }

    /**
     * Acts only on responses whose command is the bag-list query, and treats their content as an
     * ArrayList of LuckBagsListBean.
     */
    public void onNetworkAction(Response<?> response){
        if (response.getCommand() == "shopLuckyBag/2.9.9/queryBagListByUserId"){
            ArrayList<LuckBagsListBean> listBeans = (ArrayList<LuckBagsListBean>) response.getContent();
            if(isRefresh){
                isRefresh = false;
                luckBagsListBeans.clear();
            }
            luckBagsListBeans.addAll(listBeans);
            // Both indicators are stopped because this one handler serves both pull-down and
            // scroll loads.
            pullToRefreshGridView.onPullUpRefreshComplete();
            pullToRefreshGridView.onPullDownRefreshComplete();
            if(myLuckBagsAdatper != null){
                myLuckBagsAdatper.notifyDataSetChanged();
            }
            // Fewer than 10 items is treated as the last page, so a page of 7 stops further scroll
            // loading.
            if(listBeans.size() < 10){
                pullToRefreshGridView.setHasMoreData(false);
            }
        }
    }

    /**
     * Empties the list and rewinds paging to page 1. The adapter is not notified here.
     */
    public void clearData(){
        if(luckBagsListBeans != null && luckBagsListBeans.size() > 0){
            luckBagsListBeans.clear();
        }
        times = 1;
    }
    private int clickPosition;
    private static final int ADD_LUCK_BAG = 1;
    private static final int REDUCE_LUCK_BAG = 2;
    private static final int CLEAR_LUCK_BAG = 3;
    private static final int CHANGE_STATUS = 4;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == 101){
            luckBagsListBeans.remove(clickPosition);
            myLuckBagsAdatper.notifyDataSetChanged();
        }
    }

    public static boolean isMutiChosen = false;

    /**
     * Each lifecycle callback below calls super first and then forwards the event to
     * FragmentTrackHelper for analytics.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
