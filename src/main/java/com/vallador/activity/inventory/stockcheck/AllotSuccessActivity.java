/*
 * Shows the result screen after a stock check is submitted or withdrawn, picking its status text
 * and the target of its action button from the launch extras. One start overload passes a check id
 * and a profit flag, the other passes only a cancel flag, and onCreate reads all three before
 * initView uses them. When neither cancel nor profit is set, initView requests the check's detail.
 * onNetworkAction then fills in the status text and sets isInventoryLowOrFail, which onClick reads
 * to choose where the button leads.
 */
package com.vallador.activity.inventory.stockcheck;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.inventory.InHouseProductActivity;
import com.vallador.activity.inventory.stockcheck.bean.StockCheckCreateBean;
import com.vallador.base.AppManager;
import com.vallador.base.NavigationActivity;
import com.vallador.net.ConnectionManager;
import com.vallador.utils.StatusBarUtil;
import com.melvetix.utils.ClickFilter;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AllotSuccessActivity extends NavigationActivity implements View.OnClickListener {

    private LinearLayout ll_title_left;
    private boolean isInventoryProfit;
    /**
     * Tri-state flag: null until the detail response arrives, then false, or true when the
     * returned status is "2". onClick treats null as meaning the detail never loaded.
     */
    private Boolean isInventoryLowOrFail = null;
    private StockCheckCreateBean mData;
    private String alloctID;
    private boolean cancel;
    TextView tv_see_check_info;
    TextView tv_title;
    TextView tv_notify;
    TextView tv_status_des;
    /**
     * Formats the current date as year-month (yyyy-MM) for the in-house product screen opened from
     * onClick.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");


    public static void start(Context context, String id, boolean isInventoryProfit) {
        Intent intent = new Intent(context, AllotSuccessActivity.class);
        intent.putExtra("alloctId", id);
        intent.putExtra("isInventoryProfit", isInventoryProfit);
        context.startActivity(intent);
    }

    /**
     * Launches without a check id, so alloctID is null and isInventoryProfit falls back to its
     * default of false.
     */
    public static void start(Context context, boolean isCancel) {
        Intent intent = new Intent(context, AllotSuccessActivity.class);
        intent.putExtra("cancel", isCancel);
        context.startActivity(intent);
    }


    @Override
    protected void initViews() {
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setActivityWhiteBar(this);
        setContentView(R.layout.activity_allot_success);
        StatusBarUtil.setContentLayoutParamsOfTop(this);

        // The extras must be read before initView, because initView branches on cancel and
        // isInventoryProfit and may send the detail request using alloctID.
        alloctID = getIntent().getStringExtra("alloctId");
        isInventoryProfit = getIntent().getBooleanExtra("isInventoryProfit", false);
        cancel = getIntent().getBooleanExtra("cancel", false);

        initView();
        initEvent();
        // Set after initView, which is where tv_title is looked up.
        tv_title.setText("提交盘点");
    }

    private void initEvent() {
        ll_title_left.setOnClickListener(this);
        tv_see_check_info.setOnClickListener(this);
    }

    private void initView() {
        tv_see_check_info = findViewById(R.id.tv_see_check_info);
        ll_title_left = findViewById(R.id.ll_title_left);
        tv_title = findViewById(R.id.tv_title);
        tv_notify = findViewById(R.id.tv_notify);
        tv_status_des = findViewById(R.id.tv_status_des);
        // Cancel takes precedence over the profit flag. When both are false, the detail is fetched
        // and the status views keep their layout text until the response arrives.
        if (cancel) {
            tv_status_des.setText("本次盘点撤回完成");
            tv_notify.setVisibility(View.GONE);
            tv_see_check_info.setText("再次盘点");

        } else {
            if (isInventoryProfit) {
                tv_status_des.setText("本次盘点完成，条码申请中");
                tv_notify.setVisibility(View.VISIBLE);
                tv_see_check_info.setText("查看审批情况");
            } else {
                getStockCheckDetail();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks rejected by ClickFilter skip the switch but still reach the tracking call at the
        // end.
        if (ClickFilter.filter()) {
            switch (v.getId()) {
                case R.id.ll_title_left:
                    finish();
                    AppManager.getInstance().backTargetActivity(StockCheckActivity.class);
                    break;
                case R.id.tv_see_check_info:
                    if (cancel) {
                        finish();
                        StockCheckCreateActivity.start(mContext);
                    } else {
                        // Example: a non-cancel launch with isInventoryProfit false and a detail
                        // status of "2" opens the status screen. Status "1" leaves the flag false,
                        // so the product screen opens for the current month.
                        if (isInventoryProfit || Boolean.TRUE.equals(isInventoryLowOrFail)) {
                            StockCheckStatusActivity.start(mContext, alloctID);
                        } else {
                            // detail request has not succeeded yet
                            if (isInventoryLowOrFail == null) {
                                Util.showToast(mContext, "请求盘点记录失败，请退出页面重试");
                                // The early return skips the tracking call at the end of the
                                // method, so it is made here as well.
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                return;
                            }
                            InHouseProductActivity.start(mContext, simpleDateFormat.format(new Date()));
                        }
                    }
                    break;
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void getStockCheckDetail() {
        ConnectionManager.getInstance().requestCheckItem(mContext, alloctID, true, networkProcess, null);
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        // Only the check-item command is handled here; responses for any other command go only to
        // the superclass.
        if (response.getCommand() == "storeStockCheck/3.1.100/stockCheckItem") {
            mData = ((StockCheckCreateBean) response.getContent());
            mData.isCheckRecord();
            String status = mData.getStatus();
            // Set to false before the status test, so any status other than "2" sends the button
            // to the product screen. Statuses other than "1" and "2" leave the text unchanged.
            isInventoryLowOrFail = false;
            if ("2".equals(status)) {
                tv_status_des.setText("本次盘点完成，条码申请中");
                tv_notify.setVisibility(View.VISIBLE);
                tv_see_check_info.setText("查看审批情况");
                isInventoryLowOrFail = true;
            } else if ("1".equals(status)) {
                tv_status_des.setText("本次盘点成功");
                tv_notify.setVisibility(View.GONE);
                tv_see_check_info.setText("查看库存");
            }
        }
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        if (response.getCommand() == "storeStockCheck/3.1.100/stockCheckItem") {
            // After a failure isInventoryLowOrFail stays null, so a later button tap shows the
            // retry toast instead of navigating.
            Util.showToast(mContext, response.getMsg());
        }
    }

}
