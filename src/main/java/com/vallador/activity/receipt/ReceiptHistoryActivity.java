/*
 * Shows a paged history of invoice requests, which the user can refresh and extend. Each page is
 * fetched through ConnectionManager. Responses are handled by onNetworkAction or
 * onRequestFaildAction, which fill the shared datas list that the adapter renders, stop the list's
 * loading indicators and reset isRefresh. Pull-to-refresh resets pageNum to 1, and load-more
 * advances it. Tapping a row opens ReceiptDetailActivity, and a result code of 106 coming back
 * reloads page 1.
 */
package com.vallador.activity.receipt;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.vallador.R;
import com.vallador.activity.basicfouritems.BaseRecyclerViewAdapter;
import com.vallador.adapter.ReceiptHistoryAdapter;
import com.vallador.base.NavigationActivity;
import com.vallador.model.ReceiptBean;
import com.vallador.model.ReceiptBeans;
import com.vallador.net.ConnectionManager;
import com.vallador.utils.StatusBarUtil;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.Util;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

/**
 * 开票历史
 */
public class ReceiptHistoryActivity extends NavigationActivity {

    /**
     * 当前页：默认 --1
     */
    private int pageNum = 1;
    /**
     * The same list instance is handed to the adapter, so the response handlers change it in place
     * and then call notifyDataSetChanged.
     */
    private ArrayList<ReceiptBean> datas;

    private XRecyclerView rv_history;

    /**
     * True only from a pull-to-refresh until the next response handler runs, so that
     * refreshComplete is called just for a refresh.
     */
    private boolean isRefresh;
    ReceiptHistoryAdapter receiptHistoryAdapter;

    @Override
    protected void initVariables() {
        super.initVariables();
        isShowToast = false;
        StatusBarUtil.setActivityWhiteBar(ReceiptHistoryActivity.this);
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.activity_receipt_history);
        StatusBarUtil.setContentLayoutParamsOfTop(ReceiptHistoryActivity.this);
        datas = new ArrayList<>();
    }

    @Override
    protected void loadData() {
        // The first load always asks for page 1, because pageNum starts at 1.
        ConnectionManager.getInstance().queryInvoiceHistory(mContext, pageNum, true, networkProcess, null);
    }

    @Override
    protected void initViews() {
        setTitle();
        rv_history = findViewById(R.id.rv_history);
        receiptHistoryAdapter = new ReceiptHistoryAdapter(mContext, datas);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rv_history.setLayoutManager(linearLayoutManager);
        rv_history.setAdapter(receiptHistoryAdapter);

        receiptHistoryAdapter.setOnItemClickListner(new BaseRecyclerViewAdapter.OnItemClickListner() {
            @Override
            public void onItemClickListner(View view, int position) {
                Intent intent = new Intent(mContext, ReceiptDetailActivity.class);
                intent.putExtra("receiptBean", datas.get(position));
                // The reload in onActivityResult checks the result code 106, not this request
                // code.
                startActivityForResult(intent, 106);
            }
        });
        rv_history.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes onNetworkAction replace the list instead of appending
                // to it.
                pageNum = 1;
                isRefresh = true;
                ConnectionManager.getInstance().queryInvoiceHistory(mContext, pageNum, true, networkProcess, null);
            }

            @Override
            public void onLoadMore() {
                // The page number advances before the request, and a failed request other than a
                // 404 rolls it back.
                pageNum++;
                ConnectionManager.getInstance().queryInvoiceHistory(mContext, pageNum, true, networkProcess, null);
            }
        });
    }

    @Override
    protected void initEvents() {

    }

    private void setTitle() {
        registerHeadComponent("开票历史", 0, "返回", R.drawable.ico_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }, "", 0, null);

        changeCommonHeaderBlack();
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);

        ReceiptBeans receiptBeans = (ReceiptBeans) response.getContent();
        ArrayList<ReceiptBean> bean = receiptBeans.getDatas();
        // Page 1 replaces the whole list, while later pages are appended.
        if (pageNum == 1) {
            datas.clear();
        }
        datas.addAll(bean);

        // A page with fewer than 10 rows is treated as the last one. For example, 7 rows on page 3
        // stops further loading. Exactly 10 rows still allows another load, which may come back
        // short or as a 404.
        if (bean.size() < 10) {
            rv_history.setNoMore(true);
        } else {
            rv_history.setNoMore(false);
        }
        // Load-more state is ended on every response, even one that was started by a refresh.
        rv_history.loadMoreComplete();
        receiptHistoryAdapter.notifyDataSetChanged();
        if (isRefresh) {
            rv_history.refreshComplete();
            isRefresh = false;
        }
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);

        // A 404 from this command is read as "no more rows", not as an error. On page 1 this
        // empties the list.
        if (response.getCode() == 404 && "invoice/2.9.50/queryInvoiceHistory".equals(response.getCommand())) {
            if (pageNum == 1) {
                datas.clear();
                receiptHistoryAdapter.notifyDataSetChanged();
            }
            rv_history.loadMoreComplete();
            rv_history.setNoMore(true);

            if (isRefresh) {
                rv_history.refreshComplete();
                isRefresh = false;
            }
        } else {
            Util.showToast(mContext, response.getMsg());
            // Undoes the increment from onLoadMore so the next load-more asks for the same page
            // again. For example, if pageNum 3 fails, it drops to 2 and the next load-more
            // requests 3 again.
            if (!isRefresh && pageNum > 1) {
                pageNum--;
            }
            rv_history.loadMoreComplete();
            if (isRefresh) {
                rv_history.refreshComplete();
                isRefresh = false;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // This reload leaves isRefresh unset, so refreshComplete is not called for it.
        if (resultCode == 106) {
            pageNum = 1;
            ConnectionManager.getInstance().queryInvoiceHistory(mContext, pageNum, true, networkProcess, null);
        }
    }
}
