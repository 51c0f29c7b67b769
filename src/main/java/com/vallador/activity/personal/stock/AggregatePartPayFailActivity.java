/*
 * Shows a failed aggregate payment for an order and lets the user query its status again, start a
 * new partial payment or reach customer service. loadData reads the order, aggregate bean,
 * final-payment flag and amount from the launching intent, and initViews shows the order's sn. A
 * retry sends queryAggregationPayStatus with the aggregate bean's trade numbers; a true result
 * leads to a success screen, while an error or failed request opens a popup whose confirm sends
 * the same query again. Clicks pass through ClickFilter before they are handled.
 */
package com.vallador.activity.personal.stock;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.base.NavigationActivity;
import com.vallador.engine.AppConstans;
import com.vallador.model.ValladorOrderAggregateBean;
import com.vallador.model.ValladorOrderBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadWindow;
import com.vallador.ui.loadwindow.pop.NoticePop;
import com.vallador.utils.ClickFilter;
import com.vallador.utils.CustomerServiceWebChatHelper;
import com.vallador.utils.StatusBarUtil;
import com.melvetix.net.HandlerException;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import org.greenrobot.eventbus.EventBus;

public class AggregatePartPayFailActivity extends NavigationActivity implements View.OnClickListener {
    private Button btnRetry;
    private TextView tvOrderId;
    private TextView tv_re_pay;
    private TextView tv_customer_service;
    private ValladorOrderAggregateBean mAggBean;
    /**
     * Static, so all instances of this activity share it and each loadData overwrites it.
     */
    public static ValladorOrderBean mOrder;
    /**
     * Chooses which success screen handlePaymentSuccess opens; false when the extra is missing.
     */
    boolean isFinallyPay;
    /**
     * Defaults to 0 when the extra is missing; forwarded only to PartPayResultActivity.
     */
    double amount;

    @Override
    protected void initVariables() {
        super.initVariables();
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.activity_aggregate_part_pay_fail);

        StatusBarUtil.setContentLayoutParamsOfTop(this);
        // Swipe-back is off; the header's left action just finishes without querying the payment.
        setSwipeBackEnable(false);
        registerHeadComponent("支付失败", 0, "", 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, "", 0, null);

        changeCommonHeaderBlack();
    }


    @Override
    protected void loadData() {
        Intent intent = getIntent();
        mOrder = (ValladorOrderBean) intent.getSerializableExtra("order");
        mAggBean = (ValladorOrderAggregateBean) intent.getSerializableExtra("aggBean");
        isFinallyPay = intent.getBooleanExtra("isFinallyPay", false);
        amount = intent.getDoubleExtra("amount", 0d);

    }

    @Override
    protected void initViews() {
        btnRetry = findViewById(R.id.btnRetry);
        tv_customer_service = findViewById(R.id.tv_customer_service);
        tvOrderId = findViewById(R.id.tv_order_id);
        tv_re_pay = findViewById(R.id.tv_re_pay);
        tv_customer_service = findViewById(R.id.tv_customer_service);

        // filterNullString covers a null sn, but mOrder itself must already be set from the
        // "order" extra by loadData.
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
        // A new LoadWindow is made per query; the reply is routed by its command string to
        // onNetworkAction, onErrorAction or onRequestFaildAction.
        ConnectionManager.getInstance().requestQueryAggregationPayStatus(mAggBean.getTrade_no(), mAggBean.getOut_trade_no(), true, networkProcess, loadWindow);
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        String command = response.getCommand();
        switch (command) {
            case "ali/3.0.126/queryAggregationPayStatus":
                // The content is cast to String; parseBoolean yields true only for "true" in any
                // case, so any other value, null included, toasts the server message instead.
                boolean isSuccess = Boolean.parseBoolean((String) response.getContent());
                if (isSuccess) {
                    handlePaymentSuccess();
                } else {
                    Util.showToast(mContext, response.getMsg());
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onErrorAction(String tag, HandlerException exception) {
        super.onErrorAction(tag, exception);
        if ("ali/3.0.126/queryAggregationPayStatus" == tag) {
            // A null exception gives the popup an empty message.
            String msg = exception == null ? "" : exception.getMessage();
            reQueryPayStatus(msg);
        }
    }


    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        String command = response.getCommand();
        switch (command) {
            case "ali/3.0.126/queryAggregationPayStatus":
                reQueryPayStatus(response.getMsg());
                break;
            default:
                break;
        }
    }

    private void reQueryPayStatus(String msg) {
        // Cancel closes with no further action; confirm calls handPayData again, so a further
        // failure opens another popup.
        NoticePop noticePop = new NoticePop(mContext);
        noticePop.bindData("温馨提示", msg)
                .setConfirmColor(mContext.getResources().getColor(R.color.violet))
                .setCancelText("取消")
                .setmCancelInterface(new NoticePop.CancelInterface() {
                    @Override
                    public void cancel() {

                    }
                })
                .setConfirmText("重试").setmConfirmInterface(new NoticePop.ConfirmInterface() {
            @Override
            public void confirm() {
                handPayData();
            }
        });
        noticePop.showPopupWindow();
    }

    private void handlePaymentFailure() {

    }

    private void handlePaymentSuccess() {
        // Posted before navigating, so subscribers refresh order lists whichever success screen
        // opens.
        EventBus.getDefault().post(AppConstans.EventBusMsg.REFRESH_ORDER_LIST);
        // With isFinallyPay true, mOrder gets the payment name and goes to PaySuccessActivity;
        // with false, the order and amount go to PartPayResultActivity.
        if (isFinallyPay) {
            Intent intent = new Intent(mContext, PaySuccessActivity.class);
            mOrder.setPaymentName("支付宝支付");
            intent.putExtra("order", mOrder);
            startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, PartPayResultActivity.class);
            intent.putExtra("order", mOrder);
            intent.putExtra("amount", amount);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // When the filter rejects the click it is still tracked, then dropped without handling.
        if (!ClickFilter.filter()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        switch (v.getId()) {
            case R.id.btnRetry:
                handPayData();
                break;
            case R.id.tv_re_pay:
                // Passes the order total as a double plus the sn, then finishes this screen so
                // going back does not return to it.
                Intent intent = new Intent(mContext, PaymentPartPayActivity.class);
                intent.putExtra("moneyTotal", mOrder.getMoneyTotal().doubleValue());
                intent.putExtra("sn", mOrder.getSn());
                startActivity(intent);
                finish();
                break;
            case R.id.tv_customer_service:
                CustomerServiceWebChatHelper.open(mContext);
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
