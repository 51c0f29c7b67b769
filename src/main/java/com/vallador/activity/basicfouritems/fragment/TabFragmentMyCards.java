/*
 * Lists coupons for one position in an XRecyclerView that has pull-to-refresh and no load-more.
 * Three entry points set isRefresh, reset times to 1 and call loadData: the recycler's onRefresh,
 * the adapter's transferSucess callback and onPullDownToRefresh. loadData requests the coupon list
 * for this position from ConnectionManager. The reply is fed back into onNetworkAction or
 * onRequestFaildAction. Success refills the rows and sends the new count to the hosting
 * MyCardsActivity, so the context must be that activity as well as a BaseActivity.
 */
package com.vallador.activity.basicfouritems.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.vallador.R;
import com.vallador.activity.coupond.MyCardsActivity;
import com.vallador.adapter.MyCardsAdatper;
import com.vallador.model.CoupondListBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadWindow;
import com.melvetix.activity.BaseActivity;
import com.melvetix.net.parse.Response;
import com.melvetix.ui.pullrefresh.PullToRefreshBase;
import com.melvetix.ui.pullrefresh.PullToRefreshListView;
import com.melvetix.utils.DeviceHelper;
import com.melvetix.utils.Util;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的卡券界面 TabContent Fragment
 */
public class TabFragmentMyCards extends Fragment implements PullToRefreshBase.OnRefreshListener<ListView> {

    private PullToRefreshListView pullToRefreshListView;
    private ListView refreshableView;
    private MyCardsAdatper myCardsAdatper;
    private Context context;
    private int position;

    /**
     * Set by each refresh entry point. The next success clears the rows before appending and ends
     * the refresh header; a failure only ends the header.
     */
    private boolean isRefresh;
    //列表数据
    private List<CoupondListBean.DatasBean> coupondListBeans;
    /**
     * Page counter; refreshes set it to 1 and setTimes can change it from outside. While it is 1,
     * a success replaces the rows instead of appending.
     */
    private int times = 1;


    XRecyclerView mRecyclerView;
    private int clickPosition;
    public List<CoupondListBean.DatasBean> getCoupondListBeans() {
        return coupondListBeans;
    }

    public MyCardsAdatper getmyCardsAdapter() {
        return myCardsAdatper;
    }

    public PullToRefreshListView getPullToRefreshListView() {
        return pullToRefreshListView;
    }

    public ListView getRefreshableView() {
        return refreshableView;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public TabFragmentMyCards() {

    }

    /**
     * Keeps the context, which later code casts to BaseActivity and MyCardsActivity, and creates
     * the list that goes to the adapter and is returned by getCoupondListBeans.
     */
    public TabFragmentMyCards(Context context, int postion) {
        this.context = context;
        this.position = postion;
        coupondListBeans = new ArrayList<>();
    }

    public void initRecyclerView(View view, boolean refreshEnable, boolean loadMoreEnable) {
        mRecyclerView = (XRecyclerView) view.findViewById(R.id.recyclerview);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        //设置刷新样式
        mRecyclerView.setRefreshProgressStyle(22);
        //设置加载样式
        mRecyclerView.setLoadingMoreProgressStyle(7);
        //自定义刷新头部ImageView
        mRecyclerView.setArrowImageView(R.drawable.circle_white);
        //是否显示刷新头部的时间
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(false);
        //自定义底部加载提示文字
        mRecyclerView.getDefaultFootView().setLoadingHint("正在加载中...");
        mRecyclerView.getDefaultFootView().setNoMoreHint("已经到底啦");
        //设置是否开启下拉刷新和上拉加载
        mRecyclerView.setPullRefreshEnabled(refreshEnable);
        mRecyclerView.setLoadingMoreEnabled(loadMoreEnable);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Adds 20 dp of bottom padding, converted with DeviceHelper.dip2px, and turns on refresh
        // only, so load-more never triggers onLoadMore below.
        View itemView = View.inflate(context, R.layout.tab_fragment_exchanging, null);
        itemView.setPadding(0, 0, 0, DeviceHelper.dip2px(context, 20));
        initRecyclerView(itemView,true,false);
        myCardsAdatper = new MyCardsAdatper(context, coupondListBeans, "one");
        // The adapter is told this tab's position and given a callback: after a successful
        // transfer, the list reloads from page 1 just as on a pull-down.
        myCardsAdatper.setViewPagePosition(position);
        myCardsAdatper.setTransferInterface(new MyCardsAdatper.TransferInterface() {
            @Override
            public void transferSucess() {
                isRefresh = true;
                times = 1;
                loadData();
            }
        });
        mRecyclerView.setAdapter(myCardsAdatper);
        //设置数据加载监听器
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                times = 1;
                loadData();
            }

            @Override
            public void onLoadMore() {}
        });

        return itemView;

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        //下拉刷新
        isRefresh = true;
        times = 1;
        loadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        //上拉加载更多
    }

    public void onNetworkAction(Response<?> response) {
        if (response.getCommand() == "coupon/2.9.90/queryCouponList") {
            List<CoupondListBean.DatasBean> datasBeans = ((CoupondListBean) (response.getContent())).getDatas();
            // The rows are cleared before appending when a refresh is pending, or when times is 1
            // and rows exist. So a first-page reply replaces the list: 5 old rows and 3 new ones
            // leave 3.
            if (isRefresh) {
                mRecyclerView.refreshComplete();
                isRefresh = false;
                coupondListBeans.clear();
            }
            if (times == 1 && coupondListBeans.size() > 0) {
                coupondListBeans.clear();
            }
            coupondListBeans.addAll(datasBeans);
            // loadMoreComplete runs on every success; after it, the adapter redraws if it has been
            // built, and the activity gets the new row count as a string.
            mRecyclerView.loadMoreComplete();
            if (myCardsAdatper != null) {
                myCardsAdatper.notifyDataSetChanged();
            }
            ((MyCardsActivity) context).setCount(coupondListBeans.size() + "");
        }
    }

    /**
     * Empties the rows and resets paging to 1 without notifying the adapter or requesting data;
     * the null check covers an instance built with the empty constructor.
     */
    public void clearData() {
        if (coupondListBeans != null && coupondListBeans.size() > 0) {
            coupondListBeans.clear();
        }
        times = 1;
    }

    /**
     * Requests the coupon list for this position; context must be a BaseActivity, whose
     * networkProcess is passed along with a new LoadWindow.
     */
    public void loadData() {
        ConnectionManager.getInstance().queryCouponList(context, position, true, ((BaseActivity) context).networkProcess,
                new LoadWindow(context));
    }

    /**
     * Ends a pending refresh and shows the response message, leaving the current rows as they
     * were.
     */
    public void onRequestFaildAction(Response<?> response) {
        if (isRefresh) {
            isRefresh = false;
            mRecyclerView.refreshComplete();
        }

        Util.showToast(context, response.getMsg());
    }

    /**
     * Each lifecycle override below calls the super method first and then reports the same event
     * to FragmentTrackHelper.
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
