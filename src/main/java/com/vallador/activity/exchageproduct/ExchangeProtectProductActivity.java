/*
 * Shows a paged list of protect-product exchange orders in an XRecyclerView, with a load-more
 * footer. initVariables sets the layout and a LoadView, initViews wires the list, and getData asks
 * ConnectionManager for page pageNum. Responses are told apart by command string: the query
 * command appends a page to mDatas, and the apply command marks the selected row. mDatas is one
 * list shared by the adapter and the LoadView. It grows one page at a time and is cleared on
 * refresh. pageNum is raised before each load-more request and lowered again when a query fails.
 */
package com.vallador.activity.exchageproduct;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.vallador.R;
import com.vallador.adapter.ExchangeProtectProductAdapter;
import com.vallador.base.NavigationActivity;
import com.vallador.model.ExchangeProtectOrders;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadView;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.Util;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class ExchangeProtectProductActivity extends NavigationActivity implements View.OnClickListener {
    LoadView loadView;
    XRecyclerView rv_item;
    ExchangeProtectProductAdapter exchangeProtectProductAdapter;
    private boolean isRefresh;
    /**
     * Backing list handed to the adapter by reference, so every change is followed by
     * notifyDataSetChanged.
     */
    private ArrayList<ExchangeProtectOrders.DatasBean> mDatas = new ArrayList<>();
    private int pageNum = 1;

    @Override
    protected void initVariables() {
        super.initVariables();
        isShowToast = false;
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_exchange_protect_product);
        // isHasData reads mDatas each time it is called, so it reflects whatever rows have loaded
        // so far.
        loadView = new LoadView(this, findViewById(R.id.fl_contain)) {
            @Override
            public boolean isHasData() {
                return mDatas.size() > 0;
            }
        };
    }

    @Override
    protected void loadData() {
        getData();
    }

    @Override
    protected void initViews() {
        setTitle();
        changeCommonHeader();
        rv_item = findViewById(R.id.rv_item);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rv_item.setLayoutManager(linearLayoutManager);
        rv_item.setRefreshProgressStyle(22);
        // Pull-to-refresh is off, so the list grows only through the load-more footer.
        rv_item.setPullRefreshEnabled(false);
        rv_item.setLoadingMoreEnabled(true);
        exchangeProtectProductAdapter = new ExchangeProtectProductAdapter(mContext, mDatas);
        rv_item.setAdapter(exchangeProtectProductAdapter);
        rv_item.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 and empties the list before the request, so the reply
                // is not appended after stale rows; isRefresh tells the success handler to close
                // the refresh header.
                isRefresh = true;
                pageNum = 1;
                mDatas.clear();
                exchangeProtectProductAdapter.notifyDataSetChanged();
                getData();

            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request; onRequestFaildAction undoes this if the
                // query fails.
                pageNum++;
                getData();
            }
        });
    }

    private void getData() {
        ConnectionManager.getInstance().waitExchangeProtectProduct(mContext, pageNum, true, networkProcess, loadView);
    }

    private void setTitle() {
        registerHeadComponent("护宫福换购", 0, "返回",
                R.drawable.ico_back, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        finish();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                }, "", 0, null); // no right-hand action: null keeps the empty header button hidden
    }

    @Override
    protected void initEvents() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onNetworkAction(Response<?> gsonResponse) {
        super.onNetworkAction(gsonResponse);
        if (gsonResponse.getCommand() == "ordExchange/2.9.62/applyWaittingOrder") {
            // Marks the row at the adapter's selected position with status "2"; this relies on
            // selectPosition being an index into mDatas.
            mDatas.get(exchangeProtectProductAdapter.getSelectPosition()).setStatus("2");
            exchangeProtectProductAdapter.notifyDataSetChanged();
        } else if (gsonResponse.getCommand() == "ordExchange/2.9.62/queryExchangeOrder") {
            ExchangeProtectOrders exchangeProtectOrders = (ExchangeProtectOrders) gsonResponse.getContent();
            List<ExchangeProtectOrders.DatasBean> datas = exchangeProtectOrders.getDatas();
            if (datas != null) {
                mDatas.addAll(datas);
            }
            // A page with fewer than 10 rows is taken as the last one, so 7 rows disables the
            // footer. A null page adds nothing and leaves load-more enabled.
            if (datas != null && datas.size() < 10) {
                rv_item.setNoMore(true);
            }
            exchangeProtectProductAdapter.notifyDataSetChanged();
            rv_item.loadMoreComplete();
            if (isRefresh) {
                rv_item.refreshComplete();
                isRefresh = false;
            }
        }
    }

    @Override
    protected void onRequestFaildAction(Response<?> gsonResponse) {
        super.onRequestFaildAction(gsonResponse);
        Util.showToast(mContext, gsonResponse.getMsg());
        int code = gsonResponse.getCode();
        // For the query command, a 404 is treated as the end of the list rather than as an error
        // to retry.
        if (gsonResponse.getCommand() == "ordExchange/2.9.62/queryExchangeOrder" && code == 404) {
            rv_item.setNoMore(true);
            rv_item.loadMoreComplete();
        } else if (gsonResponse.getCommand() == "ordExchange/2.9.62/queryExchangeOrder") {
            // Any other failure closes the footer and steps back so the same page is asked for again.
            if (pageNum > 1) {
                // For example, if page 3 fails, pageNum goes back to 2 and the next load-more asks
                // for 3 again. A failed page 1 stays at 1.
                pageNum--;
            }
            rv_item.loadMoreComplete();
        }
    }
}
