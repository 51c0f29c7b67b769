/*
 * Shows a failed Alipay payment for the order and aggregate trade passed in the intent. The retry
 * button repeats the server status query with the same trade numbers. The re-pay link restarts
 * payment in PaymentActivity with the order, and another link opens customer service chat. Replies
 * and request failures come back through onNetworkAction and onRequestFaildAction, keyed by
 * command string: a true status opens the success screen, and otherwise the server message is
 * shown and this screen stays.
 */
package com.vallador.activity.personal.stock;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.base.NavigationActivity;
import com.vallador.model.ValladorOrderAggregateBean;
import com.vallador.model.ValladorOrderBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadWindow;
import com.vallador.ui.loadwindow.pop.NoticePop;
import com.vallador.utils.ClickFilter;
import com.vallador.utils.CustomerServiceWebChatHelper;
import com.vallador.utils.StatusBarUtil;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class AggregatePayFailActivity extends NavigationActivity implements View.OnClickListener {
    private Button btnRetry;
    private TextView tv_customer_service;
    private TextView tvOrderId;
    private TextView tv_re_pay;

    /**
     * Static, so it is shared by every instance of this screen and overwritten by each loadData
     * call.
     */
    public static ValladorOrderBean mOrder;
    /**
     * Supplies trade_no and out_trade_no for handPayData, so it must arrive with the intent before
     * retry is pressed.
     */
    private ValladorOrderAggregateBean mAggBean;


    @Override
    protected void initVariables() {
        super.initVariables();
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.activity_aggregate_pay_fail);
        StatusBarUtil.setContentLayoutParamsOfTop(this);
        setSwipeBackEnable(false);
        registerHeadComponent("支付失败", 0, "", 0, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        }, "", 0, null);

        changeCommonHeaderBlack();
    }

    @Override
    protected void loadData() {
        Intent mIntent = getIntent();
        mOrder = (ValladorOrderBean) mIntent.getSerializableExtra("order");
        mAggBean = (ValladorOrderAggregateBean) mIntent.getSerializableExtra("aggBean");
    }

    @Override
    protected void initViews() {
        btnRetry = findViewById(R.id.btnRetry);
        tv_customer_service = findViewById(R.id.tv_customer_service);
        tvOrderId = findViewById(R.id.tv_order_id);
        tv_re_pay = findViewById(R.id.tv_re_pay);
        tv_customer_service = findViewById(R.id.tv_customer_service);

        // Reads mOrder, so the intent must carry an order, or this line throws.
        tvOrderId.setText(StringHelper.filterNullString(mOrder.getSn()));
    }

    @Override
    protected void initEvents() {
        btnRetry.setOnClickListener(this);
        tv_re_pay.setOnClickListener(this);
        tv_customer_service.setOnClickListener(this);
    }

    private void handPayData() {
        LoadWindow loadWindow = new LoadWindow(mContext);
        // Sends the same status query as the payment screen, and the reply lands in
        // onNetworkAction below.
        ConnectionManager.getInstance().requestQueryAggregationPayStatus(mAggBean.getTrade_no(), mAggBean.getOut_trade_no(), true, networkProcess, loadWindow);
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        switch (response.getCommand()) {
            case "ali/3.0.126/queryAggregationPayStatus":
                // Only a "true" string, ignoring case, counts as paid; otherwise the server
                // message is shown as a toast and the user stays here to retry or pay again.
                boolean isSuccess = Boolean.parseBoolean((String) response.getContent());
                if (isSuccess) {
                    handlePaymentSuccess();
                } else {
                    Util.showToast(mContext, response.getMsg());
                }
                break;
        }
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        switch (response.getCommand()) {
            case "ali/3.0.126/queryAggregationPayStatus":
                // A failed request offers a retry that repeats handPayData; cancel only closes the
                // dialog.
                new NoticePop(mContext).bindData("温馨提示", response.getMsg())
                        .setConfirmColor(mContext.getResources().getColor(R.color.violet))
                        .setCancelText("取消").setmCancelInterface(new NoticePop.CancelInterface() {
                            @Override
                            public void cancel() {
                            }
                        }).setConfirmText("重试").setmConfirmInterface(new NoticePop.ConfirmInterface() {
                            @Override
                            public void confirm() {
                                handPayData();
                            }
                        }).showPopupWindow();
                break;
        }

    }

    /**
     * 处理支付成功
     */
    private void handlePaymentSuccess() {
        Intent intent = new Intent(mContext, PaySuccessActivity.class);
        // The payment name is set on the shared order before it goes to the success screen, and
        // this screen is left open.
        mOrder.setPaymentName("支付宝支付");
        intent.putExtra("order", mOrder);
        startActivity(intent);
    }

    /**
     * 处理支付失败
     */
    private void handlePaymentFailure() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // When ClickFilter.filter returns false, the click is only tracked and otherwise ignored.
        if (!ClickFilter.filter()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        switch (v.getId()) {
            case R.id.btnRetry:
                handPayData();
                break;
            case R.id.tv_customer_service:
                // Opens the customer service chat and leaves this screen in place.
                CustomerServiceWebChatHelper.open(mContext);
                break;
            case R.id.tv_re_pay:
                // Only the order is passed to PaymentActivity, not aggBean, and this screen is
                // finished so going back skips it.
                Intent intent = new Intent(mContext, PaymentActivity.class);
                intent.putExtra("order", mOrder);
                startActivity(intent);
                finish();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
