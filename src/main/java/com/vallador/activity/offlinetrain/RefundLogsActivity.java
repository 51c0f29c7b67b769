/*
 * Lists the refund records for one order. The order number comes from the "orderSn" intent extra.
 * initViews sets up a RecyclerView over a shared list and sends the refund-log request with a
 * LoadWindow. When the "eOrdReturns/3.0.119/getByOrderSn" response arrives, its entries are
 * appended to that list and the adapter is refreshed. Failed requests show the server message as a
 * toast.
 */
package com.vallador.activity.offlinetrain;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallador.R;
import com.vallador.adapter.RefundLogsAdapter;
import com.vallador.base.NavigationActivity;
import com.vallador.model.RefundListBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadWindow;
import com.vallador.utils.ClickFilter;
import com.vallador.utils.StatusBarUtil;
import com.melvetix.net.HandlerException;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

public class RefundLogsActivity extends NavigationActivity implements View.OnClickListener {
    private String orderSn;
    RecyclerView rv_refund_logs;
    /**
     * The RefundLogsAdapter holds this same instance, so adding to it and calling
     * notifyDataSetChanged updates the rows.
     */
    ArrayList<RefundListBean> datas;

    RefundLogsAdapter refundLogsAdapter;

    @Override
    protected void initVariables() {
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.activity_refund_logs);
        StatusBarUtil.setContentLayoutParamsOfTop(this);
        setSwipeBackEnable(false);
        orderSn = getIntent().getStringExtra("orderSn");
    }

    @Override
    protected void initViews() {
        setTitle();
        rv_refund_logs = findViewById(R.id.rv_refund_logs);
        rv_refund_logs.setLayoutManager(new LinearLayoutManager(mContext));
        datas = new ArrayList<>();
        refundLogsAdapter = new RefundLogsAdapter(mContext,datas);
        rv_refund_logs.setAdapter(refundLogsAdapter);
        rv_refund_logs.setNestedScrollingEnabled(false);
        // Sent once from initViews, after the adapter is attached, so the response always has a
        // list to fill.
        ConnectionManager.getInstance().getRefundOrderLogs(mContext,orderSn,true,networkProcess,new LoadWindow(mContext));
    }

    @Override
    protected void initEvents() {

    }


    @Override
    protected void loadData() {

    }
    private void setTitle() {
        registerHeadComponent("退款记录", 0, "", 0, new View.OnClickListener() {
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
        if (response.getCommand() == "eOrdReturns/3.0.119/getByOrderSn"){
            // The content is cast to the list type this command returns. A null body leaves the
            // list empty and skips the refresh.
            ArrayList<RefundListBean> content = (ArrayList<RefundListBean>) response.getContent();
            if (content!=null){
                datas.addAll(content);
                refundLogsAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        Util.showToast(mContext, response.getMsg());
    }

    @Override
    protected void onErrorAction(String message, HandlerException e) {
        super.onErrorAction(message, e);
    }

    @Override
    public void onClick(View view) {
        // When ClickFilter.filter() returns false, the click is recorded and the method returns
        // early; otherwise it is recorded after the empty switch.
        if(!ClickFilter.filter()){
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }

        switch (view.getId()) {

            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
