/*
 * Takes a phone number for a credit-card installment payment, asks the server to create an
 * aggregated payment order and opens the returned URL in an external payment app, then confirms
 * the outcome with the server. submit and pay validate input, createAggregationPayOrder posts the
 * request and stores the reply in mAggBean, and openAlipay starts the external app and arms
 * shouldCheckPaymentResult. When this activity resumes, the lifecycle callback sees that flag and
 * shows a popup whose buttons both query the payment status. The status reply comes back through
 * onNetworkAction, onRequestFaildAction or onErrorAction by command name. These open the success,
 * partial-success or failure screen, or offer a retry.
 */
package com.vallador.activity.personal.stock;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.ValladorActivity;
import com.vallador.activity.personal.order.PurchaseOrdersActivity;
import com.vallador.base.AppManager;
import com.vallador.base.PayBaseActivity;
import com.vallador.engine.AppConstans;
import com.vallador.engine.LoadCallBack;
import com.vallador.engine.OkHttpManager;
import com.vallador.model.ValladorOrderAggregateBean;
import com.vallador.model.ValladorOrderAggregateResponse;
import com.vallador.model.ValladorOrderBean;
import com.vallador.model.ValladorPaymentBean;
import com.vallador.model.ValladorWalletBean;
import com.vallador.model.BankResultListBean;
import com.vallador.net.Api;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadWindow;
import com.vallador.ui.loadwindow.pop.NoticePop;
import com.vallador.utils.BigDecimalUtis;
import com.vallador.utils.CommonHelp;
import com.vallador.utils.CustomerServiceWebChatHelper;
import com.vallador.utils.StatusBarUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.melvetix.net.HandlerException;
import com.melvetix.ui.dialog.prompt.DialogOnClickListener;
import com.melvetix.ui.dialog.prompt.PromptDialog;
import com.melvetix.utils.ApkHelper;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class CreditCardPayActivity extends PayBaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {
    /**
     * Static, so it holds the order from whichever instance last ran initVariables; every payment
     * request and result screen reads it from here.
     */
    public static ValladorOrderBean mOrder;

    ArrayList<BankResultListBean.BankListBean> bank_list;
    BankResultListBean.BankListBean bank;
    TextView tv_xingyongka, tv_stages_fee, tv_wait_pay;
    EditText et_phone;
    private TextView tv_no, tv_orderPrice, tv_payed_amount;
    TextView tv_bank;
    String province_code, installmentDescription;
    String finalPaymentDescription;
    ValladorPaymentBean selectData;
    private LoadWindow loadWindow;
    private ValladorWalletBean mWallet;

    private final int Get_SmsCode = 2;
    Gson gson = new Gson();
    double singlePaymentAmount;
    float totalSuit;// 订单的总套装数量
    ValladorOrderAggregateBean mAggBean;
    double minimumAmount;//支付最低金额
    /**
     * payMoney is the amount sent in this payment and comes only from the intent; waitPay is
     * recomputed in initViews, and the two are compared exactly to tell a full payment from a
     * partial one.
     */
    double waitPay, payMoney;
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks;
    /**
     * hasShownResult stops the confirmation popup from showing twice, and shouldCheckPaymentResult
     * is set only after the external app was launched, so a plain resume shows nothing.
     */
    private boolean hasShownResult = false;
    private boolean shouldCheckPaymentResult = false;

    @Override
    protected void initVariables() {
        //状态栏背景为白色
        StatusBarUtil.setActivityWhiteBar(CreditCardPayActivity.this);
        StatusBarUtil.statusBarLightMode(CreditCardPayActivity.this);
        setContentView(R.layout.activity_credit_card_pay_payment);
        StatusBarUtil.setContentLayoutParamsOfTop(CreditCardPayActivity.this);
        setSwipeBackEnable(false);
        isShowToast = false;
        loadWindow = new LoadWindow(mContext);
        Intent intent = getIntent();
        // initViews dereferences mOrder, bank and selectData without null checks, so callers must
        // supply the "order", "bank" and "selectData" extras.
        mOrder = (ValladorOrderBean) intent.getSerializableExtra("order");
        bank = (BankResultListBean.BankListBean) intent.getSerializableExtra("bank");
        totalSuit = getIntent().getFloatExtra("totalSuit", 0f);
        province_code = getIntent().getStringExtra("province_code");
        installmentDescription = getIntent().getStringExtra("installmentDescription");
        selectData = (ValladorPaymentBean) getIntent().getSerializableExtra("selectData");
        // A missing "payMoney" extra gives 0, which pay() rejects before any request is sent.
        payMoney = getIntent().getDoubleExtra("payMoney", 0f);
        waitPay = getIntent().getDoubleExtra("waitPay", 0f);

        View.OnClickListener leftClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCancelPromptDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        View.OnClickListener rightClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomerServiceWebChatHelper.open(mContext);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        String head_title = "信用卡付款";
        registerHeadComponent(head_title, 0,
                "", 0, leftClick, "",
                0, null);
        changeCommonHeaderBlack();
    }

    @Override
    protected void initViews() {
        tv_bank = (TextView) findViewById(R.id.tv_bank);
        tv_xingyongka = (TextView) findViewById(R.id.tv_xingyongka);
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_phone.setInputType(InputType.TYPE_CLASS_NUMBER);
        tv_stages_fee = (TextView) findViewById(R.id.tv_stages_fee);
        tv_payed_amount = (TextView) findViewById(R.id.tv_payed_amount);
        tv_wait_pay = (TextView) findViewById(R.id.tv_wait_pay);
        tv_no = (TextView) findViewById(R.id.txt_order_no);
        tv_orderPrice = (TextView) findViewById(R.id.txt_order_price);
        // The pattern always prints two decimals and a leading space, e.g. 12.5 becomes " 12.50".
        DecimalFormat decimalFormat = new DecimalFormat(" 0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
        String moneyTotal = decimalFormat.format(mOrder.getMoneyTotal());

        tv_payed_amount.setText(Util.getStringYuan()
                + Util.getDoubleString(mOrder.getAmountpaidTotal()));
        tv_no.setText(mOrder.getSn());
        tv_orderPrice.setText(Util.getStringYuan()
                + moneyTotal);

        // Replaces the intent's waitPay with a value derived from the order's total and amount
        // already paid, so the full-payment test in the result handlers uses the order's own
        // figures.
        waitPay = BigDecimalUtis.sub(mOrder.getMoneyTotal().doubleValue(), mOrder.getAmountpaidTotal().doubleValue());

        // 构造要设置的字体尺寸
        String str = Util.getStringYuan() + Util.getDoubleString(payMoney);
        SpannableString spannableString = new SpannableString(str);
        // Shrinks only the first character, the prefix returned by Util.getStringYuan, to 70% of
        // the amount's size.
        spannableString.setSpan(new RelativeSizeSpan(0.7f), 0, 1,
                1);
        tv_wait_pay.setText(spannableString);


        tv_stages_fee.setText(installmentDescription);
        tv_xingyongka.setText(selectData.getIcon());
        tv_bank.setText(bank.getBank_name());
        // Registering here ties the resume check to this instance; it is removed again in
        // onActivityDestroyed.
        setupLifecycleCallbacks();
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initEvents() {
        tv_no.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                CommonHelp.copyUrl(mContext, tv_no.getText().toString(), "复制单据编号成功");

                return true;
            }
        });
    }

    public void submit(View view) {
        // Without a payment method id nothing is sent and a toast asks the user to choose one.
        if (StringHelper.isNull(selectData.getId())) {
            Util.showToast(mContext, "请选择一种支付方式");
            return;
        }
        pay();
    }


    private void pay() {
        // Checks run in order: phone present, at least 11 characters, non-zero amount, order
        // present. The first failure shows a toast and stops.
        String mobile = et_phone.getText().toString();
        if (StringHelper.isNull(mobile)) {
            Util.showToast(mContext, "手机号不能为空");
            return;
        } else if (mobile.length() < 11) {
            Util.showToast(mContext, "");
            return;
        }
        if (payMoney == 0) {
            Util.showToast(mContext, "支付金额必须大于0");
            return;
        }
        if (mOrder == null) {
            Util.showToast(mContext, "order数据不能为空，请重试");
            return;
        }
        // Only the "CREDITCARD" id creates a payment order; any other id falls through and nothing
        // happens.
        switch (selectData.getId()) {
            case "CREDITCARD":
                // The amount is sent as Java's double text, e.g. 700.0 becomes "700.0".
                createAggregationPayOrder(selectData.getId(), payMoney + "", mobile);
                break;
        }

    }


    //创建聚合支付订单
    private void createAggregationPayOrder(String platform, String amount, String customerPhone) {
        // Cleared first, so a failed or empty reply can't leave the previous order for openAlipay
        // or the status query.
        mAggBean = null;
        JsonObject jb = new JsonObject();
        jb.addProperty("sn", mOrder.getSn());
        jb.addProperty("amount", amount);
        jb.addProperty("provinceCode", province_code);
        jb.addProperty("bankCode", bank.getBank_code());
        jb.addProperty("platform", platform);
        jb.addProperty("customerPhone", customerPhone);

        // A reply opens the external app only when its status is 200 and its content is present;
        // every other case ends with a toast.
        OkHttpManager.getInstance().postJson(Api.BASE_URL + "/ali/3.0.126/createAggregationPayOrder", gson.toJson(jb)
                , new LoadCallBack<ValladorOrderAggregateResponse>(mContext) {
                    @Override
                    protected void onSuccess(Call call, Response response, ValladorOrderAggregateResponse result) {
                        if (result != null) {
                            if (200 != result.getStatus()) {
                                Util.showToast(mContext, result.getMessage());
                            } else {
                                ValladorOrderAggregateBean bean = result.getContent();
                                if (bean != null) {
                                    mAggBean = bean;
                                    openAlipay();
                                } else {
                                    Util.showToast(mContext, "聚合订单数据不能为空，请重试");
                                }
                            }
                        } else {
                            Util.showToast(mContext, "创建聚合订单响应数据不能为空，请重试");
                        }
                    }

                    @Override
                    protected void onEror(Call call, int statusCode, Exception e) {
                        // runOnUiThread makes the toast show on the UI thread whichever thread
                        // delivers the error.
                        if (e != null) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Util.showToast(mContext, e.getMessage());
                                }
                            });
                        }

                    }
                }, null);
    }


    //支付宝支付
    private void openAlipay() {
        // A local window separate from the field, dismissed on each path below.
        LoadWindow loadWindow = new LoadWindow(mContext);
        loadWindow.show();
        if (null != mAggBean && !StringHelper.isNull(mAggBean.getQr_code_url())) {
            // The external app is checked by package name before the URL is opened; if it is
            // missing, a toast is shown instead.
            if (!ApkHelper.isInstalled(mContext, "com.eg.android.AlipayGphone")) {
                loadWindow.dismiss();
                Util.showToast(mContext, "未检测到支付宝客户端，请安装后重试");
            } else {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mAggBean.getQr_code_url()));
                    startActivity(intent);
                    // 重置弹窗显示状态
                    hasShownResult = false;
                    shouldCheckPaymentResult = true;

                    // The loading window stays up 500 ms after launch, posted through tv_bank's
                    // handler.
                    tv_bank.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadWindow.dismiss();
                        }
                    }, 500);
                } catch (Exception e) {
                    // 跳转失败时提示并再次尝试跳转
                    loadWindow.dismiss();
                    Util.showToast(mContext, "跳转至支付宝失败：" + e.getMessage());
                    // On an exception the same URL is opened once more after the toast.
                    String url = mAggBean.getQr_code_url();
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                }
            }
        } else {
            loadWindow.dismiss();
            Util.showToast(mContext, "qr_code_url不能为空");
        }
    }

    private void setupLifecycleCallbacks() {
        // Android 4.0 (API 14) 及以上版本使用 ActivityLifecycleCallbacks
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // Fires for every activity in the app, so each callback first checks that the activity
            // is this one.
            lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityResumed(Activity activity) {
                    if (activity == CreditCardPayActivity.this) {
                        // The first resume after onCreate also passes through here, but the flag
                        // is still false, so nothing is shown.
                        if (shouldCheckPaymentResult) {
                            checkPaymentResult();
                        }
                    }
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    if (activity == CreditCardPayActivity.this) {
                        // Unregistering on destroy keeps the application from holding callbacks
                        // for a finished instance.
                        unregisterLifecycleCallbacks();
                    }
                }

                // 其他回调方法...
                @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
                @Override public void onActivityStarted(Activity activity) {}
                @Override public void onActivityPaused(Activity activity) {}
                @Override public void onActivityStopped(Activity activity) {}
                @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
            };
            getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
        } else {
            // Android 4.0 以下不注册回调
            lifecycleCallbacks = null;
        }
    }

    private void unregisterLifecycleCallbacks() {
        if (lifecycleCallbacks != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        }
    }

    private void checkPaymentResult() {
        if (hasShownResult) {
            return;
        }

        // The 100 ms delay is followed by a second flag check, so a resume that comes after the
        // popup was already shown does nothing.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (shouldCheckPaymentResult && !hasShownResult) {
                showPaymentResultDialog();
            }
        }, 100);
    }

    private void showPaymentResultDialog() {
        // Both flags are set before the popup opens, so later resumes can't show it again.
        hasShownResult = true;
        shouldCheckPaymentResult = false;
        NoticePop noticePop = new NoticePop(mContext);
        noticePop.setOutSideDismiss(false);
        noticePop.setBackPressEnable(false);
        // Both buttons run the same server query; the server's answer, not the button pressed,
        // decides the next screen.
        noticePop.bindData("请确认支付状态", "为确保交易安全，请确认您的支付是否已完成")
                .setConfirmColor(mContext.getResources().getColor(R.color.violet))
                .setCancelText("支付失败")
                .setmCancelInterface(new NoticePop.CancelInterface() {
                    @Override
                    public void cancel() {
                        handPayData();
                    }
                })
                .setConfirmText("支付完成")
                .setmConfirmInterface(new NoticePop.ConfirmInterface() {
                    @Override
                    public void confirm() {
                        handPayData();
                    }
                })
                .showPopupWindow();
    }

    private void handPayData() {
        LoadWindow loadWindow = new LoadWindow(mContext);
        // The query uses both trade numbers from mAggBean, so it needs a successful
        // createAggregationPayOrder first. The reply is routed back by the command
        // "ali/3.0.126/queryAggregationPayStatus".
        ConnectionManager.getInstance().requestQueryAggregationPayStatus(mAggBean.getTrade_no(), mAggBean.getOut_trade_no(),
                true, networkProcess, loadWindow);
    }

    @Override
    protected void onNetworkAction(com.melvetix.net.parse.Response<?> response) {
        super.onNetworkAction(response);
        switch (response.getCommand()) {
            case "ali/3.0.126/queryAggregationPayStatus":
                // Only the text "true" (in any case) means paid; any other value, including null,
                // takes the failure path.
                if (Boolean.parseBoolean((String) response.getContent())) {
                    handlePaymentSuccess();
                } else {
                    handlePaymentFailure();
                }
                break;

        }
    }

    private void handlePaymentSuccess() {
        // Asks listeners to refresh the order list before the stack is popped back.
        EventBus.getDefault().post(AppConstans.EventBusMsg.REFRESH_ORDER_LIST);
        // Pops back to ValladorActivity before the result screen starts, so the result screen sits on
        // top of it.
        AppManager.getInstance().backTargetActivity(ValladorActivity.class);
        // Exact double comparison: with waitPay 700.0 and payMoney 700.0 the full-payment screen
        // opens; with payMoney 300.0 the partial screen opens and receives 300.0 as "amount".
        if (waitPay == payMoney) {
            Intent intent = new Intent(mContext, PaySuccessActivity.class);
            mOrder.setPaymentName("支付宝支付");
            intent.putExtra("order", mOrder);
            startActivity(intent);
        } else {
            //部分支付成功
            Intent intent = new Intent(mContext, PartPayResultActivity.class);
            intent.putExtra("order", mOrder);
            intent.putExtra("amount", payMoney);
            startActivity(intent);
        }
    }

    private void handlePaymentFailure() {
        // Unlike the success path, this path also calls finish() after starting the failure
        // screen.
        AppManager.getInstance().backTargetActivity(ValladorActivity.class);
        Intent intent = new Intent(mContext, AggregatePartPayFailActivity.class);
        intent.putExtra("order", mOrder);
        intent.putExtra("aggBean", mAggBean);
        // True when this payment would have covered the whole remaining amount, using the same
        // test as handlePaymentSuccess.
        intent.putExtra("isFinallyPay", (waitPay == payMoney));
        intent.putExtra("amount", payMoney);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onRequestFaildAction(com.melvetix.net.parse.Response<?> response) {
        super.onRequestFaildAction(response);
        // Only a failed status query offers a retry; failures of other commands just show their
        // message.
        if ("ali/3.0.126/queryAggregationPayStatus".equals(response.getCommand())) {
            reQueryPayStatus(response.getMsg());
        } else {
            Util.showToast(mContext, response.getMsg());
        }
    }

    private void reQueryPayStatus(String message) {
        // Cancel only closes the popup; retry sends the same status query again through
        // handPayData.
        NoticePop noticePop = new NoticePop(mContext);
        noticePop.bindData("温馨提示", message)
                .setConfirmColor(mContext.getResources().getColor(R.color.violet))
                .setCancelText("取消")
                .setmCancelInterface(new NoticePop.CancelInterface() {
                    @Override
                    public void cancel() {
                    }
                })
                .setConfirmText("重试")
                .setmConfirmInterface(new NoticePop.ConfirmInterface() {
                    @Override
                    public void confirm() {
                        handPayData();
                    }
                })
                .showPopupWindow();
    }
    @Override
    protected void onErrorAction(String command, HandlerException e) {
        super.onErrorAction(command, e);
        if ("ali/3.0.126/queryAggregationPayStatus".equals(command)) {
            // A null exception gives the retry popup an empty message.
            reQueryPayStatus(e == null ? "" : e.getMessage());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    public void showCancelPromptDialog() {

        DialogOnClickListener clicckListener = new DialogOnClickListener() {
            @Override
            public void onClick(View v, int position) {
                // Leaves the payment flow by returning to the purchase orders screen in the app's
                // activity stack.
                AppManager.getInstance().backTargetActivity(PurchaseOrdersActivity.class);
            }
        };
        PromptDialog cancelD = (PromptDialog) Util.getAlertDialog(mContext, "温馨提示",
                "未完成支付的订单,稍后可以通过\"我\"-\"订单\"进行支付",
                "放弃交易", "继续交易", clicckListener);
        cancelD.setDialogType(0);
        cancelD.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // For request code 2 with a non-empty "smsCode", sends a balance payment for this
                // order with the inherited mPassword and that code.
                case Get_SmsCode:
                    String code = data.getStringExtra("smsCode");
                    if (StringHelper.isNull(code)) {
                        return;
                    }
                    LoadWindow loadWindow = new LoadWindow(mContext);
                    loadWindow.setOutSideTouchFlag(false);
                    ConnectionManager.getInstance().requestBalancePay(mContext,
                            mOrder.getSn(),
                            mPassword, code,
                            true,
                            networkProcess, loadWindow);

                    break;
            }
        }
    }

    public void showConfirmPostage(String content) {
        DialogOnClickListener clicckListener = new DialogOnClickListener() {
            @Override
            public void onClick(View v, int position) {
                // Hands control to the inherited mPaymentControl to show its level list.
                mPaymentControl.showLevelList();
            }
        };
        PromptDialog cancelD = (PromptDialog) Util.getAlertDialog(mContext, "温馨提示", content,
                "确认", "取消", clicckListener);
        cancelD.setDialogType(0);
        cancelD.show();
    }


    @Override
    public void onBackPressed() {
        // Back shows the abandon prompt instead of closing the activity, so the user must choose
        // to leave.
        showCancelPromptDialog();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
