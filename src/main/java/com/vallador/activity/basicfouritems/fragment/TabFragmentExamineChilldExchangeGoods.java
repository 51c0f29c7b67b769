/*
 * Shows one review status's records from the review stock-overflow page query as ReviewBean rows
 * in a paged, pull-to-refresh XRecyclerView, filtered by the host's applyId and this tab's status.
 * Pull-down, pull-up, an EventBus message and an activity result all lead to getData, which asks
 * ConnectionManager for 10 rows per page with the host ExchangeGoodsNewActivity's networkProcess.
 * Replies reach onNetworkAction and onRequestFaildAction, which share mPageNum to decide whether
 * rows are replaced or appended, and a failed later page is given back so the next pull-up asks
 * for it again. getData casts mContext, so the three-argument constructor must be used with that
 * activity.
 */
package com.vallador.activity.basicfouritems.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.vallador.R;
import com.vallador.activity.inventory.v3.ExchangeGoodsNewActivity;
import com.vallador.adapter.ExchangeExamineGoodsListAdapter;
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

public class TabFragmentExamineChilldExchangeGoods extends Fragment {

    /**
     * Rows shared with the adapter and with loadView's isHasData; they are changed in place and
     * then the adapter is notified, so the list object must stay the same.
     */
    ArrayList<ReviewBean> datas=new ArrayList<>();

    private XRecyclerView rv_exchange_goods;

    ExchangeExamineGoodsListAdapter exchangeGoodsListAdapter;
    /**
     * 1-based page of the request in flight; pull-up raises it, a failed later page lowers it
     * back, and a refresh or the check message sets it to 1.
     */
    private int mPageNum=1;
    private boolean isRefresh;
    private boolean isLoadmore;

    private int position;
    /**
     * Review status code from the parent tab, used as the adapter's status and as the query
     * filter.
     */
    private String status;

    private Context mContext;
    private LoadView loadView;


    public TabFragmentExamineChilldExchangeGoods() {
    }

    /**
     * mContext must be an ExchangeGoodsNewActivity, because getData casts it for applyId and
     * networkProcess.
     */
    public TabFragmentExamineChilldExchangeGoods(Context mContext, int position, String status) {
        this.mContext = mContext;
        this.position = position;
        this.status = status;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view=View.inflate(mContext, R.layout.tab_examine_child_exchange_goods,null);
        // The load view covers fl_container and counts as having data while datas is non-empty;
        // only page-1 requests are given it.
        loadView = new LoadView((ExchangeGoodsNewActivity) getActivity(),(FrameLayout) view.findViewById(R.id.fl_container)) {
            @Override
            public boolean isHasData() {
                return datas.size() > 0;
            }
        };
        rv_exchange_goods=view.findViewById(R.id.rv_exchange_goods);

        exchangeGoodsListAdapter=new ExchangeExamineGoodsListAdapter(mContext,datas);
        exchangeGoodsListAdapter.setStatus(status);
        LinearLayoutManager layoutManager=new LinearLayoutManager(mContext);
        rv_exchange_goods.setLayoutManager(layoutManager);
        rv_exchange_goods.setAdapter(exchangeGoodsListAdapter);
        rv_exchange_goods.setFootViewText("正在加载中","没有更多数据了");
        rv_exchange_goods.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // This field flag tells the response handlers to stop the pull-to-refresh spinner
                // once a reply or a failure arrives.
                isRefresh=true;
                getData(true);
            }

            @Override
            public void onLoadMore() {
                isLoadmore=true;
                // From page 2 this asks for page 3; if that fails, onRequestFaildAction puts the
                // number back to 2.
                mPageNum++;
                getData(false);
            }
        });
        // Registration is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        return view;
    }


    @Subscribe(sticky=false,threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String msg){
        // On the main thread, the my-check refresh message reloads page 1 with the load view;
        // isRefresh is left unset.
        if(msg!=null && AppConstans.EventBusMsg.REFRESH_EXCHANGE_PRODUCT_MY_CHECK_DATA.equals(msg)){
            //刷新数据
            mPageNum=1;
            getData(false);
        }
    }

    /**
     * The server message is shown for every failure, and every failure ends a pull-to-refresh. The
     * rows change only for a 404 on page 1 of the review page query.
     */
    public void onRequestFaildAction(Response<?> response) {
        Util.showToast(mContext, response.getMsg());
        if (response.getCode() == 404 && response.getCommand() == "stockOverflow/2.9.44/queryReviewStockOverflowPage") {
            if (mPageNum == 1) {
                datas.clear();
                rv_exchange_goods.loadMoreComplete();
                exchangeGoodsListAdapter.notifyDataSetChanged();
            }
        }
        if (response.getCommand() == "stockOverflow/2.9.44/queryReviewStockOverflowPage" && mPageNum > 1) {
            // The failed page is asked for again by the next pull-up; a 404 there means no more.
            mPageNum--;
            // Any other failure code lets the footer allow another pull-up for the same page.
            rv_exchange_goods.setNoMore(response.getCode() == 404);
        }
        if (isRefresh) {
            rv_exchange_goods.refreshComplete();
            isRefresh = false;
        }

    }

    /**
     * Page-query replies fill the list; replies to the review, receive or transfer commands reload
     * from page 1 instead.
     */
    public void onNetworkAction(Response<?> response) {
        if (response.getCommand() == "stockOverflow/2.9.44/queryReviewStockOverflowPage") {
            ArrayList<ReviewBean> content = (ArrayList<ReviewBean>) response.getContent();

            if (mPageNum == 1) {
                datas.clear();
            }
            datas.addAll(content);

            // The request asks for 10 rows, so a shorter reply is the last page; 4 rows on page 3
            // turn the footer to no more.
            if (content.size() < 10) {
                // 数据小于一页不允许加载了
                rv_exchange_goods.setNoMore(true);
            } else {
                rv_exchange_goods.setNoMore(false);
            }
            rv_exchange_goods.loadMoreComplete();
            exchangeGoodsListAdapter.notifyDataSetChanged();
            if (isRefresh) {
                rv_exchange_goods.refreshComplete();
                isRefresh = false;
            }
        }
        else if(response.getCommand() == "stockOverflow/2.9.44/reviewStockOverflow"
                || response.getCommand() == "storeStock/2.9.44/updateReceiveGoods"
                || response.getCommand() == "storeStock/2.9.44/transferDeliverGoods"
                ){
            getData(true);
        }
    }

    /**
     * Every activity result reloads page 1, whatever the request and result codes are.
     */
    public void onMyActivityResult(int requestCode, int resultCode, Intent data) {
        getData(true);
    }

    /**
     * The parameter shadows the field; true only resets the page to 1 and does not start the
     * spinner handling.
     */
    public void getData(boolean isRefresh) {
        if (isRefresh) {
            mPageNum = 1;
        }
        String applyId = ((ExchangeGoodsNewActivity)mContext).getApplyId();

        if (mPageNum == 1) {
            // Page 1 passes true and the load view, later pages pass false and none; the "10" page
            // size matches the last-page check in onNetworkAction.
            ConnectionManager.getInstance().queryReviewStockOverflowPage(mContext, applyId, status, "10", mPageNum + "", true,
                    ((ExchangeGoodsNewActivity)mContext).networkProcess, loadView);
        } else {
            ConnectionManager.getInstance().queryReviewStockOverflowPage(mContext, applyId, status, "10", mPageNum + "", false,
                    ((ExchangeGoodsNewActivity)mContext).networkProcess, null);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Each of these lifecycle overrides calls super first and then reports the event to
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
