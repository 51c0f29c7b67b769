/*
 * Shows one status tab of exchange goods requests in an XRecyclerView, paging ten rows at a time
 * through queryAllTeamList with filters read from the hosting ExchangeGoodsNewActivity.
 * Pull-to-refresh and load-more set flags and the page number, then call getData. onNetworkAction
 * and onRequestFaildAction handle the replies, replacing or extending datas and settling the
 * refresh and footer states. Replies to the review, receive and transfer commands reload the list
 * from page 1.
 */
package com.vallador.activity.basicfouritems.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.vallador.R;
import com.vallador.activity.inventory.v3.ExchangeGoodsNewActivity;
import com.vallador.adapter.ExchangeGoodsListAdapter;
import com.vallador.model.ReviewBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadView;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.Util;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;

import java.util.ArrayList;

public class TabFragmentAllExchangeGoods extends Fragment {
    /**
     * Shared by the adapter and by the LoadView's data check, so it is only cleared or appended to
     * in place.
     */
    ArrayList<ReviewBean> datas = new ArrayList<>();
    private LoadView loadView;
    private XRecyclerView rv_exchange_goods;
    ExchangeGoodsListAdapter exchangeGoodsListAdapter;
    /**
     * Set by pull-to-refresh and cleared once refreshComplete has been called for that refresh.
     */
    private boolean isRefresh;
    private Context mContext;
    private int position;
    private String status;
    /**
     * Page of the latest request, starting at 1.
     */
    private int mPageNum = 1;
    private boolean isLoadmore;

    public TabFragmentAllExchangeGoods() {
    }

    /**
     * status is sent as the request filter and is also given to the adapter.
     */
    public TabFragmentAllExchangeGoods(Context context, int position, String status) {
        this.mContext = context;
        this.position = position;
        this.status = status;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(mContext, R.layout.tab_examine_child_exchange_goods, null);
        // The load view counts as having data whenever datas holds at least one row.
        loadView = new LoadView((ExchangeGoodsNewActivity) getActivity(), (FrameLayout) view.findViewById(R.id.fl_container)) {
            @Override
            public boolean isHasData() {
                return datas.size() > 0;
            }
        };

        rv_exchange_goods = view.findViewById(R.id.rv_exchange_goods);

        exchangeGoodsListAdapter = new ExchangeGoodsListAdapter(mContext, datas);
        exchangeGoodsListAdapter.setStatus(status);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rv_exchange_goods.setLayoutManager(linearLayoutManager);
        rv_exchange_goods.setAdapter(exchangeGoodsListAdapter);

        rv_exchange_goods.setFootViewText("正在加载中", "没有更多数据了");
        //刷新数据
        rv_exchange_goods.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts from page 1.
                isRefresh = true;
                mPageNum = 1;
                getData(false);
            }

            @Override
            public void onLoadMore() {
                // Example: from page 1, a load-more requests page 2, and its rows are appended.
                isLoadmore = true;
                mPageNum++;
                getData(false);
            }
        });
        return view;
    }

    /**
     * Every failure shows the server message, but only a 404 for the team list command changes the
     * list: on page 1 it empties the list, and on later pages it stops further loading.
     */
    public void onRequestFaildAction(Response<?> response) {
        Util.showToast(mContext, response.getMsg());
        if (response.getCode()==404&&response.getCommand()=="stockOverflow/2.9.132/queryAllTeamList"){
            if (mPageNum==1){
                datas.clear();
                rv_exchange_goods.loadMoreComplete();
                exchangeGoodsListAdapter.notifyDataSetChanged();
            } else {
                rv_exchange_goods.setNoMore(true);
            }
            // Ends the refresh indicator if this request came from pull-to-refresh.
            if (isRefresh){
                rv_exchange_goods.refreshComplete();
                isRefresh=false;
            }
        }

    }

    public void onNetworkAction(Response<?> response) {
        if (response.getCommand() == "stockOverflow/2.9.132/queryAllTeamList") {
            ArrayList<ReviewBean> list = (ArrayList<ReviewBean>) response.getContent();
            // Page 1 replaces the rows, and later pages append to them.
            if (mPageNum == 1) {
                datas.clear();
            }
            datas.addAll(list);
            // A page shorter than the requested size of 10 ends paging, while a full page turns
            // loading back on.
            if (list.size() < 10) {
                rv_exchange_goods.setNoMore(true);
            }else {
                rv_exchange_goods.setNoMore(false);
            }
            rv_exchange_goods.loadMoreComplete();
            exchangeGoodsListAdapter.notifyDataSetChanged();

            if (isRefresh) {
                rv_exchange_goods.refreshComplete();
                isRefresh = false;
            }
        }else if (response.getCommand() == "stockOverflow/2.9.44/reviewStockOverflow"||response.getCommand() == "storeStock/2.9.44/updateReceiveGoods"||response.getCommand() == "storeStock/2.9.44/transferDeliverGoods"){
            getData(true);
        }
    }

    /**
     * Passing true forces page 1; the loading listener passes false and sets mPageNum itself
     * beforehand.
     */
    public void getData(boolean isLoadingWindow) {
        // A fragment built with the no-argument constructor has no context and makes no request.
        if (mContext == null) {
            return;
        }
        if (isLoadingWindow) {
            mPageNum = 1;
        }
        // The filters are read from the host activity on every call, so changes there apply to the
        // next request.
        String applyId = ((ExchangeGoodsNewActivity) mContext).getApplyId();
        String sameCity = ((ExchangeGoodsNewActivity) mContext).getSameCity();
        String isCrossFlagShip = ((ExchangeGoodsNewActivity) mContext).getIsCrossFlagShip();



        // Only page-1 requests receive loadView, and later pages pass null; the "10" is the page
        // size that onNetworkAction's under-10 check matches.
        if (mPageNum == 1) {
            ConnectionManager.getInstance().queryAllTeamList(mContext, status, "10", "" + mPageNum, applyId, sameCity, isCrossFlagShip, true, ((ExchangeGoodsNewActivity) getActivity()).networkProcess, loadView);
        } else {
            ConnectionManager.getInstance().queryAllTeamList(mContext, status, "10", "" + mPageNum, applyId, sameCity, isCrossFlagShip, true, ((ExchangeGoodsNewActivity) getActivity()).networkProcess, null);
        }


    }

    /**
     * Each lifecycle override below calls the superclass and then reports the event to
     * FragmentTrackHelper for analytics tracking.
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
