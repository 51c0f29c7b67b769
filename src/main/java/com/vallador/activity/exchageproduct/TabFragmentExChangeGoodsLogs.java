/*
 * Shows one tab of exchange-goods log rows in an XRecyclerView that loads page by page on pull-up.
 * A pull-up bumps the page counter times and requests that page through the host activity's
 * networkProcess. The public onNetworkAction takes the result, appends the rows and stops paging
 * on a short page; the public onRequestFaildAction rolls the counter back. isLoadMore ties each
 * pull-up to its completion, so loadMoreComplete runs only while a pull-up is pending. clearData
 * and reSetData empty the list and put paging back at page 1.
 */
package com.vallador.activity.exchageproduct;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.vallador.R;
import com.vallador.activity.basicfouritems.BaseRecyclerViewAdapter;
import com.vallador.activity.exchageproduct.model.ExchangeGoodsLogBean;
import com.vallador.adapter.ExchangeGoodsLogsAdapter;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.VerticalSwipeRefreshLayout;
import com.vallador.ui.loadwindow.LoadWindow;
import com.melvetix.activity.BaseActivity;
import com.melvetix.net.parse.Response;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TabFragmentExChangeGoodsLogs extends Fragment {

    private Context context;
    /**
     * Besides naming the tab, position is sent as a parameter of every list request.
     */
    private int position; //fragment的位置
    private boolean isRefresh; //判断当前是否是刷新动作
    private boolean isLoadMore; //判断当前是否是加载更多动作
    private int times=1; //加载次数，作为请求页数的参数
    private ArrayList<ExchangeGoodsLogBean.DatasBean> mDatas = new ArrayList<>(); //数据集

    XRecyclerView mRecyclerView;
    ExchangeGoodsLogsAdapter exchangeGoodsLogsAdapter;//数据集的适配器

    /**
     * Lets the host set the page counter; the next pull-up requests times + 1.
     */
    public void setTimes(int times) {
        this.times = times;
    }

    public TabFragmentExChangeGoodsLogs(Context context, int position) {
        this.position = position;
        this.context = context;
    }

    public TabFragmentExChangeGoodsLogs(Context context, int position, boolean isRefresh, VerticalSwipeRefreshLayout swipeRefreshLayout) {
        this.position = position;
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View views = View.inflate(getContext(), R.layout.fragment_exchange_goods_logs, null);
        mRecyclerView = views.findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        //设置xRecyclerView属性
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setArrowImageView(R.drawable.circle_white);
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(false);
        mRecyclerView.getDefaultFootView().setLoadingHint("正在加载中...");
        mRecyclerView.getDefaultFootView().setNoMoreHint("已经到底啦");
        mRecyclerView.setPullRefreshEnabled(false); //禁用下拉刷新
        mRecyclerView.setLoadingMoreEnabled(true); //启用上拉加载更多

        //xRecyclerView加载更多的响应
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            //上拉加载更多
            @Override
            public void onLoadMore() {
                // The counter moves before the request, so with times at 1 the first pull-up asks
                // for page 2; a failure undoes this step in onRequestFaildAction.
                times++;
                isLoadMore = true;
                // getActivity() is cast to BaseActivity to reach its networkProcess, so a pull-up
                // works only while the fragment sits inside a BaseActivity.
                ConnectionManager.getInstance().requestQueryReturnsList(getContext(),
                        position, times, true,
                        ((BaseActivity) getActivity()).networkProcess,
                        new LoadWindow(getContext()));
            }
        });

        exchangeGoodsLogsAdapter = new ExchangeGoodsLogsAdapter(getContext(), mDatas);
        mRecyclerView.setAdapter(exchangeGoodsLogsAdapter);

        exchangeGoodsLogsAdapter.setOnItemClickListner(new BaseRecyclerViewAdapter.OnItemClickListner() {
            @Override
            public void onItemClickListner(View v, int position) {
                Intent intent = new Intent(getContext(), OrderDetailActivity.class);
                // The row is cast to Serializable for the extra, so DatasBean must implement
                // Serializable or this cast throws when the row is tapped.
                intent.putExtra("item", (Serializable) mDatas.get(position));
                startActivity(intent);
            }
        });

        return views;
    }

    /**
     * 数据接口，获取数据填充item
     *
     * @param response
     */
    public void onNetworkAction(Response<?> response) {
        // The content must be an ExchangeGoodsLogBean; any other response type makes this cast
        // throw.
        ExchangeGoodsLogBean content = (ExchangeGoodsLogBean) response.getContent();
        List<ExchangeGoodsLogBean.DatasBean> datas = content.getDatas();
        Log.d("测试滑动数据", "onNetworkAction:!!!!!!!!!! "+mDatas.size());
        // A page shorter than 10 rows is taken as the last one: with 7 rows, setNoMore(true) hides
        // load-more, and in this class only reSetData turns it back on.
        if (datas.size() < 10) {
            mRecyclerView.setNoMore(true);
        }
        //上拉加载更多--加载完成后动作
        if (isLoadMore) {
            isLoadMore = false;
            mRecyclerView.loadMoreComplete();
        }

        // Because rows are appended, clearData or reSetData must run before page 1 is requested
        // again, or rows repeat. Both notify the adapter of the emptied list.
        mDatas.addAll(datas);
        Log.d("测试滑动数据", "onNetworkAction:~~~~~~~~~~~ "+mDatas.size());
        exchangeGoodsLogsAdapter.notifyDataSetChanged();
    }

    public void onRequestFaildAction(Response<?> response) {
        //上拉加载更多--加载失败后动作: the next pull-up asks for the failed page again
        if (isLoadMore) {
            isLoadMore = false;
            times--;
            mRecyclerView.loadMoreComplete();
        }
    }

    /**
     * 清空数据
     */
    public void clearData() {
        // The adapter is notified only when rows were actually removed, and the no-more flag is
        // left as it was, unlike in reSetData.
        if (mDatas != null && mDatas.size() > 0) {
            mDatas.clear();
            exchangeGoodsLogsAdapter.notifyDataSetChanged();
        }
        times = 1;
    }

    public void getData() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns the fragment to its state before any data arrived: page counter 1, load-more
     * re-enabled, list emptied and adapter refreshed.
     */
    public void reSetData() {
        times = 1;
        mRecyclerView.setNoMore(false);
        mDatas.clear();
        exchangeGoodsLogsAdapter.notifyDataSetChanged();
    }

    /**
     * This and the following lifecycle overrides call super first, then forward to
     * FragmentTrackHelper so the analytics SDK sees the fragment's creation and visibility
     * changes.
     */
    @Override
    public void onViewCreated(View view , Bundle savedInstanceState) {
        super.onViewCreated(view , savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this,view , savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this,isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this,hidden);
    }
}
