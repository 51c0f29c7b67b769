/*
 * Shows a paged list of out-product log records in a pull-to-refresh XRecyclerView. getData asks
 * ConnectionManager for page mPageNum through the host OutProductLogsActivity's networkProcess.
 * Pulling to refresh resets the page to 1, and loading more increments it first. onNetworkAction
 * and onRequestFaildAction then update the list for the queryRetailList command: page 1 replaces
 * the rows and later pages append to them. The datas list is shared by the adapter and the
 * LoadView, and both depend on onCreateView having created the views before any response arrives.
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
import com.vallador.activity.inventory.v3.OutProductLogsActivity;
import com.vallador.adapter.OutProductLogsListAdapter;
import com.vallador.model.OutProductLogsBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadView;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.Util;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;

import java.util.ArrayList;

public class TabFragmentOutProductLogs extends Fragment  {


    /**
     * Must be an OutProductLogsActivity, because getData casts it to reach networkProcess.
     */
    private Context mContext;
    private int position;
    private XRecyclerView rv_out_product_logs;
    private String stockType;
    private LoadView loadView;
    private boolean isLoadmore;
    /**
     * Set by onRefresh and cleared once refreshComplete has been called, so the refresh spinner is
     * stopped exactly once.
     */
    private boolean isRefresh;
    OutProductLogsListAdapter outProductLogsListAdapter;
    private String billCode = "";
    /**
     * The single list that both the adapter and LoadView.isHasData read, so it is cleared and
     * filled in place, never replaced.
     */
    ArrayList<OutProductLogsBean> datas = new ArrayList<>();
    /**
     * A one-based page index; page 1 means a fresh list.
     */
    private int mPageNum = 1;

    public TabFragmentOutProductLogs()
    {

    }

    public  TabFragmentOutProductLogs(Context ct,int position,String stockType,String billCode)
    {
          mContext = ct;
          this.position  = position;
          this.stockType = stockType;
          this.billCode  = billCode;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view  = View.inflate(mContext, R.layout.tab_out_product_logs,null);
        // LoadView decides whether the container has data by checking whether datas has any rows.
        loadView = new LoadView((OutProductLogsActivity) getActivity(), (FrameLayout) view.findViewById(R.id.fl_container)) {
            @Override
            public boolean isHasData() {
                return datas.size() > 0;
            }
        };
        rv_out_product_logs = (XRecyclerView)view.findViewById(R.id.rv_out_product_logs);
        outProductLogsListAdapter = new OutProductLogsListAdapter(mContext,datas);
        LinearLayoutManager llm = new LinearLayoutManager(mContext);
        rv_out_product_logs.setLayoutManager(llm);
        rv_out_product_logs.setAdapter(outProductLogsListAdapter);
        rv_out_product_logs.setPullRefreshEnabled(true);
        rv_out_product_logs.setLoadingMoreEnabled(true);
        rv_out_product_logs.getDefaultFootView().setLoadingHint("正在加载中...");
        rv_out_product_logs.getDefaultFootView().setNoMoreHint("已经到底啦");
        rv_out_product_logs.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                // Resetting to page 1 makes the next response replace the list instead of
                // appending to it.
                mPageNum = 1;
                getData(false);
            }

            @Override
            public void onLoadMore() {
                isLoadmore = true;
                // The page is incremented before the request, and a non-404 failure undoes the
                // increment.
                mPageNum ++;
                getData(false);
            }
        });



        return view;
    }



    public void onRequestFaildAction(Response<?> response) {
        Util.showToast(mContext,response.getMsg());
        // For the list command, a 404 on page 1 empties the list and redraws it; on later pages
        // only the refresh state is closed.
        if(response.getCode() == 404){
            if(response.getCommand() == "storeStock/2.9.132/queryRetailList"){

                if(mPageNum==1){
                    datas.clear();
                    rv_out_product_logs.loadMoreComplete();

                    outProductLogsListAdapter.notifyDataSetChanged();
                }

                if(isRefresh){
                    rv_out_product_logs.refreshComplete();
                    isRefresh = false;
                }

            }
        }else{
            // This rolls back the optimistic increment. For example, if loading page 3 fails,
            // mPageNum returns to 2, so the next load-more asks for page 3 again.
            if(mPageNum > 1){
                mPageNum--;
            }
            rv_out_product_logs.loadMoreComplete();
            if(isRefresh){
                rv_out_product_logs.refreshComplete();
                isRefresh = false;
            }
        }



    }

    public void onNetworkAction(Response<?> response) {
        if(response.getCommand() == "storeStock/2.9.132/queryRetailList"){
            // The content must be a list of OutProductLogsBean, and a page of 1 clears the old
            // rows before this page is added.
            ArrayList<OutProductLogsBean> content = (ArrayList<OutProductLogsBean>) response.getContent();
            if(mPageNum==1){
                datas.clear();
            }

            datas.addAll(content);


            rv_out_product_logs.loadMoreComplete();

            if(isRefresh){
                rv_out_product_logs.refreshComplete();
                isRefresh = false;
            }
            // a page shorter than 10 items is the last one
            if(content.size()< 10){
                rv_out_product_logs.setNoMore(true);
            }else{
                rv_out_product_logs.setNoMore(false);

            }
            outProductLogsListAdapter.notifyDataSetChanged();

        }

    }

    /**
     * Does nothing without a context. Passing stop as true forces page 1. Page 1 passes true
     * together with loadView so the loading view covers the list, while later pages pass false and
     * null and rely on the footer spinner.
     */
    public void getData(boolean stop)
    {
        if(mContext == null){
            return;
        }
        if(stop){
           mPageNum = 1;
        }
         if(mPageNum == 1){
             ConnectionManager.getInstance().queryRetailList(mContext,mPageNum,stockType,billCode,true, ((OutProductLogsActivity)mContext).networkProcess,loadView);
         }else{
             ConnectionManager.getInstance().queryRetailList(mContext,mPageNum,stockType,billCode,false, ((OutProductLogsActivity)mContext).networkProcess,null);

         }
    }

    /**
     * The remaining overrides only forward lifecycle events to the analytics tracker after calling
     * super.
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
