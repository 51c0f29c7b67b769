/*
 * Lists the exchange and return records filed under one generated serial number, with
 * pull-to-refresh and paging. initViews reads the serial from the intent and asks for page one;
 * each success response either replaces the rows (page one) or appends them (later pages).
 * Failures step the page counter back, so a repeated load-more asks for the same page again. A
 * refresh message posted on EventBus also reloads from page one, which is why the activity
 * registers in initVariables and unregisters in onDestroy.
 */
package com.vallador.activity.personal.order;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.vallador.R;
import com.vallador.adapter.ExchangeGoodsListAdapter;
import com.vallador.base.PayBaseActivity;
import com.vallador.engine.AppConstans;
import com.vallador.model.NotifyDeliveryFailOrderCountBean;
import com.vallador.model.ReviewBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadView;
import com.melvetix.net.HandlerException;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyExchangeOrdersByOrderSnActivity extends PayBaseActivity implements View.OnClickListener {

    /**
     * Pull-to-refresh list whose loading listener drives mPageNum and requestData.
     */
    XRecyclerView rv_item;
    private LoadView mLoadView;
    /**
     * Set only by pull-to-refresh, so refreshComplete is called just for a refresh the list
     * started itself; a reload from code or from EventBus leaves it false.
     */
    private boolean isRefresh;
    private List<ReviewBean> mDatas;
    private ExchangeGoodsListAdapter mAdapter;
    /**
     * Page to ask for next; starts at 1, and 1 also means the next response replaces all rows.
     */
    private int mPageNum = 1;
    String generateSn;

    @Override
    protected void initVariables() {
        isShowToast = false;
        setContentView(R.layout.activity_exchange_orders);
        setSwipeBackEnable(false);
        EventBus.getDefault().register(this);

        mDatas = new ArrayList<>();

        // The empty prompt shows only while no rows are held, whichever page last loaded.
        mLoadView = new LoadView(this, (FrameLayout) findViewById(R.id.fl_contain)) {
            @Override
            public boolean isHasData() {
                return mDatas != null && mDatas.size() > 0;
            }
        };
        mLoadView.setAbnormalPromptStatus(R.drawable.icon_overstock, "没有数据");
        // The adapter wraps mDatas itself, so the handlers below change that list in place and
        // then notify.
        mAdapter = new ExchangeGoodsListAdapter(mContext, mDatas);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void receiveMessage(NotifyDeliveryFailOrderCountBean bean) {
        String msg = bean.getNotifyMsg();
        // Only the refresh-count message reloads; any other message on this event type is ignored.
        if (!StringHelper.isNull(msg) && msg.equals(AppConstans.EventBusMsg.REFRESH_DILIVERY_FIALED_COUNT)) {
            mPageNum = 1;
            requestData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //请注册了EventBus的页面，在销毁的时候需要解注册，以免报错
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initViews() {
        setTitle();
        changeCommonHeader();

        rv_item = (XRecyclerView) findViewById(R.id.rv_item);
        rv_item.setLayoutManager(new LinearLayoutManager(mContext));
        rv_item.setAdapter(mAdapter);
        Intent intent = getIntent();
        // Must be read before the requestData call at the end of this method, since every page
        // request sends it.
        generateSn = intent.getStringExtra("generateSn");

        rv_item.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                mPageNum = 1;
                requestData();
            }

            @Override
            public void onLoadMore() {
                // The page is raised before the request; a failed response lowers it again in
                // onRequestFaildAction.
                mPageNum++;
                requestData();
            }
        });
        //请求数据
        requestData();
    }

    private void setTitle() {
        registerHeadComponent("调换货记录", 0, "返回", R.drawable.ico_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        }, "", 0, null); // no right button: the header hides a button without a listener
    }

    @Override
    protected void initEvents() {
        findViewById(R.id.btn_header_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

    }


    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        if (response.getCommand() == "stockOverflow/2.9.44/queryApplyStockOverflowPage") {
            ArrayList<ReviewBean> list = (ArrayList<ReviewBean>) response.getContent();

            // Page one replaces the list, so a refresh never leaves rows from an earlier load
            // behind.
            if (mPageNum == 1) {
                //刷新
                mDatas.clear();
            }
            mDatas.addAll(list);

            rv_item.loadMoreComplete();

            if (isRefresh) {
                rv_item.refreshComplete();
                isRefresh = false;
            }
            // Fewer than 10 rows marks the last page, e.g. page 2 returning 7 rows appends 7 and
            // switches load-more off; exactly 10 keeps it on.
            if (list.size() < 10) {
                //代表没有更多
                rv_item.setNoMore(true);
            } else {
                rv_item.setNoMore(false);
            }

            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);

        // A 500 shows its message in both the empty prompt and a toast. It returns before the list
        // handling, so the rows are left as they were; a load-more page is stepped back.
        if (response.getCode() == 500) {
            mLoadView.setAbnormalPromptText(response.getMsg());
            Util.showToast(mContext, response.getMsg());
            if (mPageNum > 1) {
                mPageNum--;
            }
            rv_item.loadMoreComplete();
            if (isRefresh) {
                rv_item.refreshComplete();
                isRefresh = false;
            }
            return;
        }

        switch (response.getCommand()) {
            case "stockOverflow/2.9.44/queryApplyStockOverflowPage":
                // A failed first page empties the list and shows that state; a failed later page
                // keeps its rows and lowers mPageNum, e.g. from 3 to 2, so the next load-more asks
                // for page 3 again.
                if (mPageNum == 1) {
                    //刷新
                    mDatas.clear();
                    rv_item.loadMoreComplete();
                    mAdapter.notifyDataSetChanged();
                } else {
                    mPageNum--;
                    rv_item.loadMoreComplete();
                }

                if (isRefresh) {
                    rv_item.refreshComplete();
                    isRefresh = false;
                }
                break;

            default:
                // Failures of other commands are only shown as a toast.
                Util.showToast(mContext, response.getMsg());
                break;
        }
    }

    @Override
    protected void onErrorAction(String url, HandlerException exception) {
        super.onErrorAction(url, exception);
        mLoadView.setAbnormalPromptText(exception.message);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void requestData() {
        // Both branches send the same request; only the boolean argument differs between page one
        // and later pages.
        if (mPageNum == 1) {
            //刷新
            ConnectionManager.getInstance().queryApplyStockOverflowPageNewBySn(mContext, "", mPageNum + "", generateSn, true, networkProcess, mLoadView);
        } else {
            ConnectionManager.getInstance().queryApplyStockOverflowPageNewBySn(mContext,"", mPageNum + "", generateSn, false, networkProcess, mLoadView);
        }
    }
}
