package com.vallador.activity.personal.stock;

import android.content.Intent;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.personal.order.FrtSubOrderListActivity;
import com.vallador.base.PayBaseActivity;
import com.vallador.model.ValladorOrderBean;
import com.vallador.model.ValladorPartPaymentBean;
import com.vallador.model.BankResultListBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.pop.NoticePop;
import com.vallador.utils.BigDecimalUtis;
import com.vallador.utils.CommonHelp;
import com.vallador.utils.CustomerServiceWebChatHelper;
import com.vallador.utils.StatusBarUtil;
import com.google.gson.Gson;
import com.melvetix.net.HandlerException;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.text.DecimalFormat;

public class PartPayResultActivity extends PayBaseActivity implements
        AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * Static, so every instance shares it; it is overwritten in initVariables and again when the
     * collection query succeeds.
     */
    public static ValladorOrderBean mOrder;
    BankResultListBean.BankListBean bank;
    TextView tv_current_pay, tv_wait_pay;
    TextView tv_see_order_detail;
    double amount, waitPay, payMoney;
    Gson gson = new Gson();
    private TextView tv_no, tv_payed_amount, tv_orderPrice;
    float totalSuit;

    @Override
    protected void initVariables() {
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.activity_part_pay_result_payment);
        StatusBarUtil.setContentLayoutParamsOfTop(this);

        setSwipeBackEnable(false);
        isShowToast = false;
        Intent intent = getIntent();
        mOrder = (ValladorOrderBean) intent.getSerializableExtra("order");
        bank = (BankResultListBean.BankListBean) intent.getSerializableExtra("bank");
        totalSuit = getIntent().getFloatExtra("totalSuit", 0);
        waitPay = getIntent().getDoubleExtra("waitPay", 0);
        amount = getIntent().getDoubleExtra("amount", 0);


        View.OnClickListener customerServiceOnClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击打开客服
                CustomerServiceWebChatHelper.open(mContext);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        registerHeadComponent("支付结果", 0, "", 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }, "", 0, null);

        changeCommonHeaderBlack();
    }

    private void queryPayMethod() {
        // Needs a non-null order with a money total from the intent; otherwise this throws before
        // any request is sent.
        ConnectionManager.getInstance().requestPartialPaymentCollection(mContext,
                mOrder.getMoneyTotal().doubleValue(), mOrder.getSn(), false, networkProcess);
    }

    @Override
    protected void initViews() {
        tv_see_order_detail = (TextView) findViewById(R.id.tv_see_order_detail);
        tv_current_pay = (TextView) findViewById(R.id.tv_current_pay);
        tv_payed_amount = (TextView) findViewById(R.id.tv_payed_amount);
        tv_wait_pay = (TextView) findViewById(R.id.tv_wait_pay);
        tv_no = (TextView) findViewById(R.id.txt_order_no);
        tv_orderPrice = (TextView) findViewById(R.id.txt_order_price);

        SpannableString spannableString = new SpannableString(Util.getStringYuan() + Util.getDoubleString(amount));
        // 货币符号缩小为原来的 0.7 倍
        RelativeSizeSpan sizeSpan2 = new RelativeSizeSpan(0.7f);
        // Only the first character is shrunk, which assumes the currency symbol is a single
        // character at the start.
        spannableString.setSpan(sizeSpan2, 0, 1, 1);
        tv_current_pay.setText(spannableString);
        // Sent once the views exist: its answer fills them.
        queryPayMethod();
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initEvents() {
        tv_see_order_detail.setOnClickListener(this);
        tv_no.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                CommonHelp.copyUrl(mContext, tv_no.getText().toString(), "复制单据编号成功");
                return true;
            }
        });
    }

    public void submit(View view) {
        Intent intent = new Intent(mContext, PaymentPartPayActivity.class);
        // Uses the server order once the query has succeeded, otherwise the one from the intent.
        intent.putExtra("moneyTotal", mOrder.getMoneyTotal().doubleValue());
        intent.putExtra("sn", mOrder.getSn());
        startActivity(intent);
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        switch (response.getCommand()) {
            case "ali/3.0.126/partialPaymentCollection":
                ValladorPartPaymentBean entity = (ValladorPartPaymentBean) response.getContent();
                // Replaces the order passed in the intent with the server copy, so later taps use
                // the refreshed totals. The flag is set here because the response order does not
                // carry it.
                mOrder = entity.getOrder();
                mOrder.setPartialPaymentFlag(true);
                DecimalFormat myformat = new DecimalFormat(" 0.00");
                String orderTotal = myformat.format(mOrder.getMoneyTotal());
                tv_payed_amount.setText(Util.getStringYuan() + " " + Util.getDoubleString(mOrder.getAmountpaidTotal().doubleValue()));
                tv_no.setText(mOrder.getSn());
                tv_orderPrice.setText(Util.getStringYuan() + " " + Util.getDoubleString(mOrder.getMoneyTotal().doubleValue()));
                // Remaining amount is order total minus amount already paid, e.g. 100.00 total and
                // 30.00 paid leaves 70.00. This overwrites the "waitPay" intent value.
                waitPay = BigDecimalUtis.sub(mOrder.getMoneyTotal().doubleValue(), mOrder.getAmountpaidTotal().doubleValue());
                tv_wait_pay.setText(Util.getStringYuan() + " " + Util.getDoubleString(waitPay));
                break;
        }
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        switch (response.getCommand()) {
            case "ali/3.0.126/partialPaymentCollection":
                // A failed collection query opens the retry dialog; the toast below still shows
                // the server message for every failed command.
                requeryPayMethod();

                break;
        }
        Util.showToast(mContext, response.getMsg());
    }

    private void requeryPayMethod() {
        NoticePop pop = new NoticePop(mContext);
        // The dialog cannot be dismissed by tapping outside or pressing back, so the user must
        // pick retry or cancel. Cancel only closes it and leaves the amount fields empty.
        pop.setOutSideDismiss(false);
        pop.setBackPressEnable(false);
        pop.bindData("温馨提示", "获取支付方式失败，请重试")
                .setConfirmColor(mContext.getResources().getColor(R.color.violet))
                .setCancelText("取消").setmCancelInterface(new NoticePop.CancelInterface() {
            @Override
            public void cancel() {
            }
        }).setConfirmText("重试").setmConfirmInterface(new NoticePop.ConfirmInterface() {
            @Override
            public void confirm() {
                // Sends the same request again, which can open this dialog again if it fails.
                queryPayMethod();
            }
        }).showPopupWindow();
    }

    @Override
    protected void onErrorAction(String command, HandlerException error) {
        super.onErrorAction(command, error);
        switch (command) {
            case "ali/3.0.126/partialPaymentCollection":
                // Network errors get the same retry dialog as server-side failures.
                requeryPayMethod();

                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_see_order_detail:
                if (mOrder == null) {
                    Util.showToast(mContext, "订单数据为空");
                    // Tracking is recorded before each early return because the call at the end of
                    // onClick is skipped.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                String no = mOrder.getSn();
                // Falls back to the number shown on screen, which is filled from the server
                // response.
                if (StringHelper.isNull(no)) {
                    if (tv_no != null) {
                        no = tv_no.getText().toString();
                    }
                }
                if (StringHelper.isNull(no)) {
                    Util.showToast(mContext, "订单号为空");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                // Writes the resolved number back so the order passed on matches "frtOrderSn".
                mOrder.setSn(no);
                Intent intent = new Intent(mContext, FrtSubOrderListActivity.class);
                intent.putExtra("frtOrderSn", no);
                intent.putExtra("parentOrder", mOrder);
                mContext.startActivity(intent);
                // Closing this page keeps back navigation from returning to the payment result.
                finish();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
