/*
 * Shows one status's exchange records in an XRecyclerView that pages with load-more and has
 * pull-to-refresh off. The constructor maps the tab position to a numeric status and creates the
 * row list. Each load-more raises the page counter times and requests that page from
 * ConnectionManager. The reply is fed back into onNetworkAction or onRequestFaildAction: success
 * appends rows, and failure rolls the counter back. reSetData empties the list and returns paging
 * to page 1.
 */
package com.vallador.activity.basicfouritems.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.vallador.R;
import com.vallador.adapter.ExchangeListAdapter;
import com.vallador.model.ExchangeInfoListBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadWindow;
import com.melvetix.activity.BaseActivity;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.Util;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;

import java.util.ArrayList;

public class TabFragmentExchangeInfo extends Fragment {

    private Context context;
    private int position;
    private int status;//当前类别
    XRecyclerView mRecyclerView;
    /**
     * True while a load-more request is pending; a failure uses it to decide whether times must be
     * rolled back.
     */
    private boolean isLoadMore;
    /**
     * Page number last requested; it starts at 1 and is raised before each load-more request.
     */
    private int times = 1;
    ArrayList<ExchangeInfoListBean> exchangeInfoListBeans;
    ExchangeListAdapter exchangeListAdapter;

    public ExchangeListAdapter getExchangeListAdapter() {
        return exchangeListAdapter;
    }



    /**
     * Leaves context, status and the row list unset; the two-argument constructor is the one that
     * prepares them.
     */
    public TabFragmentExchangeInfo() {

    }

    public TabFragmentExchangeInfo(Context context, int position) {
        this.context = context;
        this.position = position;

        // Position 0, 1 and 2 give status 10, 20 and 30; any other position leaves status at 0.
        switch (position) {
            case 0:
                status = 10;
                break;

            case 1:
                status = 20;
                break;

            case 2:
                status = 30;

                break;

        }
        // The list is created once here; onCreateView passes it to the adapter, onNetworkAction
        // appends to it and reSetData clears it.
        exchangeInfoListBeans = new ArrayList<>();
    }

    public ArrayList<ExchangeInfoListBean> getExchangeInfoListBeans() {
        return exchangeInfoListBeans;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with the constructor's context, so that context must be set; the list starts
        // with refresh off and load-more on.
        View view = View.inflate(context, R.layout.tab_fragment_exchanging, null);
        initRecyclerView(view, false, true);

        exchangeListAdapter = new ExchangeListAdapter(getContext(), exchangeInfoListBeans);
        mRecyclerView.setAdapter(exchangeListAdapter);

        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {

                // Marks a pending load-more and raises the page before the request; with times at
                // 1, this asks for page 2 at the current status.
                isLoadMore = true;
                times++;
                // The cast needs context to be a BaseActivity; its networkProcess is passed along
                // with a new LoadWindow.
                ConnectionManager.getInstance().requestFindReviewChangePage(context, times, status, true, ((BaseActivity) context).networkProcess,
                        new LoadWindow(context));
            }
        });


        return view;
    }

    /**
     * Sets up a vertical linear layout with the loader styles and hints, then turns
     * pull-to-refresh and load-more on or off as the two flags say.
     */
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


    /**
     * Shows the response message as a toast; when no load-more is pending, nothing else changes.
     */
    public void onRequestFaildAction(Response<?> response) {
        Util.showToast(context, response.getMsg());
        // A failed load-more ends, and the next one asks for the same page again.
        if (isLoadMore) {
            isLoadMore = false;
            times--;
            mRecyclerView.loadMoreComplete();
        }
    }

    /**
     * Treats the content as an ArrayList and appends it. A page of fewer than 10 rows marks the
     * end: 7 rows, or an empty page, call setNoMore(true), and no further load-more fires.
     */
    public void onNetworkAction(Response<?> response) {

        ArrayList as = (ArrayList) response.getContent();
        exchangeInfoListBeans.addAll(as);
        exchangeListAdapter.notifyDataSetChanged();
        if (as.size() < 10) {

            mRecyclerView.setNoMore(true);
        }
        // Clearing the flag here means a later failure cannot roll times back past this completed
        // page.
        isLoadMore = false;
        mRecyclerView.loadMoreComplete();

    }

    /**
     * Needs onCreateView to have run first. It returns to page 1, lifts the no-more state and
     * empties the list, but requests no data itself.
     */
    public void reSetData() {

        times = 1;
        mRecyclerView.setNoMore(false);
        exchangeInfoListBeans.clear();
        exchangeListAdapter.notifyDataSetChanged();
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
