/*
 * Shows one status's records from the apply stock-overflow page query as ReviewBean rows in a
 * paged, pull-to-refresh XRecyclerView, filtered by the host activity's applyId and this tab's
 * status. Pull-down, pull-up and an EventBus message all lead to getData, which sends the query
 * through ConnectionManager with the host ExchangeGoodsNewActivity's networkProcess. Replies reach
 * onNetworkAction and onRequestFaildAction, which read the shared mPageNum: page 1 replaces the
 * rows and later pages append to them. Use the three-argument constructor, because getData returns
 * without a request while mContext is null.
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
import com.vallador.engine.AppConstans;
import com.vallador.model.ReviewBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadView;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.Util;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TabFragmentChilldExchangeGoods extends Fragment {

    /**
     * Rows shared with the adapter and with loadView's isHasData; the list is changed in place and
     * then the adapter is notified, so it must never be replaced by a new list.
     */
    ArrayList<ReviewBean> datas=new ArrayList<>();

    private XRecyclerView rv_exchange_goods;

    ExchangeGoodsListAdapter exchangeGoodsListAdapter;
    /**
     * 1-based page number of the request in flight; pull-up raises it before asking, while a
     * refresh or the EventBus message sets it back to 1.
     */
    private int mPageNum=1;
    /**
     * Set only by pull-down, so the reply handlers end the refresh spinner and then clear the
     * flag.
     */
    private boolean isRefresh;
    private boolean isLoadmore;

    private int position;
    /**
     * Passed both to the adapter and to the query as its filter.
     */
    private String status;

    private Context mContext;
    private LoadView loadView;


    public TabFragmentChilldExchangeGoods() {
    }

    /**
     * mContext must be an ExchangeGoodsNewActivity, since getData casts it to read applyId and
     * networkProcess.
     */
    public TabFragmentChilldExchangeGoods(Context mContext, int position, String status) {
        this.mContext = mContext;
        this.position = position;
        this.status = status;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view=View.inflate(mContext, R.layout.tab_examine_child_exchange_goods,null);
        // The load view covers fl_container and reports data whenever datas is non-empty; only
        // page-1 requests are handed this view.
        loadView = new LoadView((ExchangeGoodsNewActivity) getActivity(),(FrameLayout) view.findViewById(R.id.fl_container)) {
            @Override
            public boolean isHasData() {
                return datas.size() > 0;
            }
        };
        rv_exchange_goods=view.findViewById(R.id.rv_exchange_goods);

        exchangeGoodsListAdapter=new ExchangeGoodsListAdapter(mContext,datas);
        exchangeGoodsListAdapter.setStatus(status);
        LinearLayoutManager layoutManager=new LinearLayoutManager(mContext);
        rv_exchange_goods.setLayoutManager(layoutManager);
        rv_exchange_goods.setAdapter(exchangeGoodsListAdapter);
        rv_exchange_goods.setFootViewText("正在加载中","没有更多数据了");
        rv_exchange_goods.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                isRefresh=true;
                getData(true);
            }

            @Override
            public void onLoadMore() {
                isLoadmore=true;
                // The page is raised before the request, so the reply handlers see the page that
                // was asked for; from page 2, a pull-up asks for page 3.
                mPageNum++;
                getData(false);
            }
        });
        // The check stops a second registration when the view is built again for the same
        // instance; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }


    /**
     * On the main thread, the my-apply refresh message reloads page 1 with the load view, but
     * isRefresh stays unset, so a running refresh spinner is not stopped by this reply.
     */
    @Subscribe(sticky=false,threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String msg){
        if(msg!=null && AppConstans.EventBusMsg.REFRESH_EXCHANGE_PRODUCT_MY_APPLY_DATA.equals(msg)){
            //刷新数据
            mPageNum=1;
            getData(false);
        }
    }


    /**
     * The server message is always shown; the list changes only for a 404 on the page query, where
     * page 1 empties the rows and a later page marks the list as having no more data.
     */
    public void onRequestFaildAction(Response<?> response) {
        Util.showToast(mContext, response.getMsg());

        if (response.getCode() == 404 && response.getCommand() == "stockOverflow/2.9.44/queryApplyStockOverflowPage") {
            if (mPageNum == 1) {
                datas.clear();
                rv_exchange_goods.loadMoreComplete();
                exchangeGoodsListAdapter.notifyDataSetChanged();
            }
            if (isRefresh) {
                rv_exchange_goods.refreshComplete();
                isRefresh = false;
            }
            if (mPageNum > 1) {
                rv_exchange_goods.loadMoreComplete();
                rv_exchange_goods.setNoMore(true);
            }
        }
    }
    /**
     * Page-query replies fill the list; replies to the review, receive or transfer commands
     * instead trigger a reload from page 1.
     */
    public void onNetworkAction(Response<?> response) {
        if (response.getCommand() == "stockOverflow/2.9.44/queryApplyStockOverflowPage") {
            ArrayList<ReviewBean> content = (ArrayList<ReviewBean>) response.getContent();

            if (mPageNum == 1) {
                datas.clear();
            }
            datas.addAll(content);

            rv_exchange_goods.loadMoreComplete();
            if (isRefresh) {
                rv_exchange_goods.refreshComplete();
                isRefresh = false;
            }

            // A reply of fewer than 10 rows counts as the last page; 7 rows on page 2 turn the
            // footer to no more, while 10 rows allow another pull-up.
            if (content.size() < 10) {
                // 数据小于一页不允许加载了
                rv_exchange_goods.setNoMore(true);
            } else {
                rv_exchange_goods.setNoMore(false);
            }
            exchangeGoodsListAdapter.notifyDataSetChanged();
        }else if(response.getCommand() == "stockOverflow/2.9.44/reviewStockOverflow"
                || response.getCommand() == "storeStock/2.9.44/updateReceiveGoods"
                || response.getCommand() == "storeStock/2.9.44/transferDeliverGoods"
                ){
            getData(true);
        }
    }

    /**
     * The parameter shadows the isRefresh field; true only resets the page to 1 without setting
     * the field.
     */
    public void getData(boolean isRefresh) {
        if (mContext == null) {
            return;
        }

        if (isRefresh) {
            mPageNum = 1;
        }

        String applyId = ((ExchangeGoodsNewActivity)mContext).getApplyId();

        // Page 1 passes true and the load view; later pages pass false and no load view.
        if (mPageNum == 1) {
            ConnectionManager.getInstance().queryApplyStockOverflowPageNew(mContext, applyId, status, mPageNum + "", true,
                    ((ExchangeGoodsNewActivity)getActivity()).networkProcess, loadView);
        } else {
            ConnectionManager.getInstance().queryApplyStockOverflowPageNew(mContext, applyId, status, mPageNum + "", false,
                    ((ExchangeGoodsNewActivity)getActivity()).networkProcess, null);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Each of these lifecycle overrides calls super first and then reports the same event to
     * FragmentTrackHelper.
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
