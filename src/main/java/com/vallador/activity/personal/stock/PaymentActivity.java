/*
 * Runs the cashier screen for one order, passed in as a serialized "order" extra together with
 * flags that are only carried through to the success page. On start it loads the payment methods
 * the server offers into a shared selectable list and, for normal orders, also loads the wallet
 * balance. For most methods, submitting first asks the server whether the order is still valid,
 * and onNetworkAction then branches on the selected method id to Alipay, WeChat, offline, balance,
 * friend pay or aggregated pay. The credit pay later method skips that check and runs its own
 * chain: Alipay authorization on a worker thread, then a pre-consult request, then either a direct
 * credit pay or a sign-and-pay whose order string goes to the Alipay SDK. Both Alipay paths report
 * to the same mHandler, and the pendingAliSdkResultAsCreditPayB2b flag tells the handler which
 * path started the payment.
 */
package com.vallador.activity.personal.stock;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.app.PayTask;
import com.vallador.R;
import com.vallador.activity.ValladorActivity;
import com.vallador.activity.GetSmsCodeActivity;
import com.vallador.activity.getsmscode.VerifyPayPasswordAction;
import com.vallador.activity.personal.CallbackManager;
import com.vallador.activity.personal.CallbackType;
import com.vallador.activity.personal.IContractSubmit;
import com.vallador.activity.personal.crm.ActivityFriendPay;
import com.vallador.activity.personal.order.PurchaseOrdersActivity;
import com.vallador.adapter.PayMethodItemAdapter;
import com.vallador.base.AppManager;
import com.vallador.base.PayBaseActivity;
import com.vallador.engine.ValladorApplication;
import com.vallador.engine.LoadCallBack;
import com.vallador.engine.OkHttpManager;
import com.vallador.model.ValladorOrderAggregateBean;
import com.vallador.model.ValladorOrderAggregateResponse;
import com.vallador.model.ValladorOrderBean;
import com.vallador.model.ValladorPaymentBean;
import com.vallador.model.ValladorWalletBean;
import com.vallador.model.CreditPayAliAuthResult;
import com.vallador.model.CreditPayB2bActionResponse;
import com.vallador.model.CreditPayB2bPreConsultResponse;
import com.vallador.model.SmsMoneyBean;
import com.vallador.net.Api;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadWindow;
import com.vallador.ui.loadwindow.custom.NotifyWindow;
import com.vallador.ui.recyclerview.MultiItemTypeAdapter;
import com.vallador.utils.BigDecimalUtis;
import com.vallador.utils.CommonHelp;
import com.vallador.utils.CustomerServiceWebChatHelper;
import com.vallador.utils.KeyManager;
import com.vallador.utils.SerializableUtils;
import com.vallador.utils.StatusBarUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.melvetix.net.HandlerException;
import com.melvetix.ui.dialog.prompt.DialogOnClickListener;
import com.melvetix.ui.dialog.prompt.PromptDialog;
import com.melvetix.utils.ApkHelper;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.melvetix.utils.pay.PayProduct;
import com.melvetix.utils.pay.alipay.AliPay;
import com.melvetix.utils.pay.alipay.AliPayMerchant;
import com.melvetix.utils.pay.alipay.OnPayCompletionListener;
import com.melvetix.utils.pay.alipay.PayResult;
import com.melvetix.utils.pay.wxpay.WeChatParams;
import com.melvetix.utils.pay.wxpay.WeChatPay;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class PaymentActivity extends PayBaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {
    /**
     * Static, so every instance shares it, and navigatePaySuccessAfterCreditPayB2b reaches it
     * through the class name. loadData assigns it from the Intent before initViews reads it, so
     * the "order" extra must be present or initViews will throw.
     */
    public static ValladorOrderBean mOrder;
    /** 支付宝 SDK 返回是否由信用支付B2B「签约并支付」触发 */
    private volatile boolean pendingAliSdkResultAsCreditPayB2b;
    /**
     * Read from the Intent and forwarded unchanged to PaySuccessActivity by the balance and credit
     * pay later success paths.
     */
    private boolean isFirstPayStore;
    /** 支付宝 app_id（用于依次「授权 -> 信用支付B2B」） */
    private static final String CREDIT_PAY_ALIPAY_AUTH_APP_ID = "YOUR_ALIPAY_APP_ID";
    /**
     * The what code that mCreditPayAuthHandler matches to recognize the map returned by
     * AuthTask.authV2; other codes go to the default Handler handling.
     */
    private static final int MSG_CREDIT_PAY_ALIPAY_AUTH = 6103;
    private static final String TAG_CREDIT_PAY = "PaymentCreditB2b";
    /**
     * Set to true when the credit pay later chain starts. resetCreditPayB2bFlow clears it on every
     * auth or pre-consult failure and as soon as the pre-consult request returns.
     */
    private volatile boolean creditPayB2bFlowInFlight;
    /**
     * Read as a float extra that defaults to 0, and passed on to every PaySuccessActivity launch
     * in this class.
     */
    float totalSuit;//学位贷应付金额
    private TextView tv_customer_service;
    private PayMethodItemAdapter mAdapter;
    private WeChatPay mWeChatPay;
    private AliPay mAlipay;
    private RecyclerView rv_pay_method;
    private TextView tv_no;
    private TextView tv_alert;
    private FrameLayout fl_contain;
    private LoadWindow loadWindow;
    TextView tv_wait_pay, tv_time_remain_time;
    private LinearLayout ll_contactCustomrService;
    /**
     * This flag and the store flags below come from Intent booleans that default to false; the
     * success paths only add the store extras when they are true.
     */
    private boolean isFromSub;
    /** 是否玖币商城商品*/
    private boolean isStore;
    /** 是否玖币商城商品开通代理*/
    private boolean openStore;
    /** 购买完给推荐人返学位券*/
    private boolean hasBuy;
    private boolean isFromOrderList;
    /** 获取短信验证码. */
    private final int Get_SmsCode = 2;

    /**
     * Chooses where the give-up action in the cancel dialog leads when the screen was not opened
     * from the order list.
     */
    private boolean backToHomeOnCancel;
    /**
     * Message what code for both the plain Alipay result and the credit pay later payV2 result, so
     * both are handled by the same branch of mHandler.
     */
    private final int Pay_Result = 1;
    private PromptDialog mCancelPromptDialog;
    /**
     * The adapter holds this same list instance, so refreshes clear it and refill it in place
     * instead of replacing it. Each bean carries its own selected flag, which is the only record
     * of the chosen method.
     */
    private List<ValladorPaymentBean> mDatas = new ArrayList<>();
    /**
     * Holds the myWallet response; it stays null until that request succeeds, and getBalance
     * returns null until then.
     */
    private ValladorWalletBean mWallet;
    //学位券升级
    private boolean isXWDUpgrade;

    @Override
    protected void initVariables() {
        // The status bar is styled before and after setContentView, and the content is then offset
        // from the top. The shared loadWindow is the progress window used by the order validity
        // check in submit.
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.activity_payment);
        StatusBarUtil.setContentLayoutParamsOfTop(this);
        setSwipeBackEnable(false);
        isShowToast = false;
        loadWindow = new LoadWindow(mContext);
        loadWindow.setPromptMessage("验证订单状态");

        // Both back paths, this header button and onBackPressed, show the same cancel confirmation
        // instead of closing the screen directly.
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
        // Only the title and the left listener are given here, so the header gets no right-hand
        // action.
        registerHeadComponent("收银台", 0, "", 0, leftClick, "", 0, null);
        //变更通用头部为黑色
        changeCommonHeaderBlack();
    }

    @Override
    protected void loadData() {
        // Every flag defaults to false and totalSuit defaults to 0 when the caller leaves it out.
        Intent mIntent = getIntent();
        mOrder = (ValladorOrderBean) mIntent.getSerializableExtra("order");
        isFromSub = mIntent.getBooleanExtra("fromSub", false);
        isStore = mIntent.getBooleanExtra("isStore", false);
        openStore = mIntent.getBooleanExtra("openStore", false);
        hasBuy = mIntent.getBooleanExtra("hasBuy", false);
        isFromOrderList = mIntent.getBooleanExtra("isFromOrderList", false);
        backToHomeOnCancel = mIntent.getBooleanExtra("backToHomeOnCancel", false);
        isFirstPayStore = mIntent.getBooleanExtra("isFirstPayStore", false);
        isXWDUpgrade = mIntent.getBooleanExtra("isXWDUpgrade", false);
        totalSuit = getIntent().getFloatExtra("totalSuit", 0);

        // The Alipay merchant data and the WeChat parameters are fetched from KeyManager under the
        // keys "ali" and "wx" and cast to their types. They must be registered before this screen
        // opens, because both payment clients are built from them here.
        KeyManager manager = KeyManager.getInstance();
        AliPayMerchant merchant = (AliPayMerchant) manager.getKey("ali");
        WeChatParams params = (WeChatParams) manager.getKey("wx");
        mAlipay = new AliPay(mContext, merchant);
        mWeChatPay = new WeChatPay(mContext, params);
    }

    @Override
    protected void initViews() {
        tv_wait_pay = (TextView) findViewById(R.id.tv_wait_pay);
        tv_customer_service = (TextView) findViewById(R.id.tv_customer_service);
        tv_time_remain_time=findViewById(R.id.tv_time_remain_time);
        rv_pay_method = (RecyclerView) findViewById(R.id.rv_pay_method);
        rv_pay_method.setLayoutManager(new LinearLayoutManager(mContext));
        rv_pay_method.setNestedScrollingEnabled(false);
        mAdapter = new PayMethodItemAdapter(mContext, mDatas);
        rv_pay_method.setAdapter(mAdapter);

        tv_no = (TextView) findViewById(R.id.txt_order_no);
        tv_alert = (TextView) findViewById(R.id.txt_alert);
        ll_contactCustomrService = (LinearLayout) findViewById(R.id.lin_contact_customer_service);

        // The pattern starts with a space, so a total of 12.5 is shown as "￥ 12.50". The span
        // covers only index 0, so only the currency sign is drawn at 70% size.
        DecimalFormat decimalFormat = new DecimalFormat(" 0.00");
        String money = decimalFormat.format(mOrder.getMoneyTotal());
        tv_no.setText(mOrder.getSn());

        SpannableString spannableString = new SpannableString("￥" + money);
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.7f);
        spannableString.setSpan(sizeSpan, 0, 1, 1);
        tv_wait_pay.setText(spannableString);

        // Supplier delivery orders ask for their own method list and skip the wallet query, so
        // isQueryBalanceError stays false for them. Other orders send the total, order number and
        // member id, and they also load the balance.
        if (mOrder.isSupDeliveryOrder()) {
            ConnectionManager.getInstance().requestSupDeliveryPaymethodInfo(mContext, false, networkProcess);
            tv_alert.setText("线下支付请下单后电话或微信联系您的发货店铺");
            tv_alert.setTextColor(getResources().getColor(R.color.text_red));
        } else {
            ConnectionManager.getInstance().requestPaymethodInfo(mContext, mOrder.getMoneyTotal().doubleValue(),mOrder.getSn(), ValladorApplication.getMember(mContext).getId(),false, networkProcess);
            queryBalance();
            Util.setTextColor(tv_alert, "线下支付请联系示例商城客服人员4001234567", 15, 25, getResources().getColor(R.color.violet));
        }

        mOrder.getFreight();
    }

    @Override
    protected void initEvents() {
        // Selection works as single choice with toggling: every bean is cleared, and the tapped
        // one is selected again only if it was not selected before. Tapping the selected item
        // therefore leaves nothing selected.
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int pos) {

                ValladorPaymentBean data = mDatas.get(pos);
                final boolean isSelected = data.isSelect();
                // When the balance query has failed, the balance method "40" cannot be newly
                // selected. An item that is already selected can still be tapped, which deselects
                // it.
                if (!isSelected && isQueryBalanceError && "40".equals(data.getId())) {
                    Util.showToast(mContext, "可用余额查询异常，请刷新");
                    return;
                }

                for (ValladorPaymentBean onePayment : mDatas) {
                    onePayment.setSelect(false);
                }
                if (!isSelected) {
                    data.setSelect(true);
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {

                return false;
            }
        });
        tv_customer_service.setOnClickListener(this);
        // A long press copies the shown order number to the clipboard and consumes the event.
        tv_no.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                CommonHelp.copyUrl(mContext, tv_no.getText().toString(),"复制单据编号成功");
                return true;
            }
        });
    }

    /**
     * Submits the selected method: with no selection it shows a toast, credit pay later starts the
     * Alipay authorization chain, and anything else sends the order validity check. The real
     * payment for the other methods starts only when that check comes back in onNetworkAction.
     */
    public void submit(View view) {

        String selectItemId = "";
        // The loop keeps the last selected id. The item click handler allows at most one
        // selection, so this is the selected method or an empty string.
        for (ValladorPaymentBean data : mDatas) {
            final boolean isSelected = data.isSelect();
            if (isSelected) {
                selectItemId = data.getId();
            }
        }
        if (mAdapter == null || StringHelper.isNull(selectItemId)) {//选择支付方式
            Util.showToast(mContext, "请选择一种支付方式");

        }else if (getSelectData() != null && isCreditPayLaterPayment(getSelectData())) {
            startCreditPayLaterAuthChainFromSubmit();
        } else {
            ConnectionManager.getInstance().requestQueryOrderIsvalid(mContext, mOrder.getSn(), true, networkProcess, loadWindow);
        }

    }

    /**
     * 确认已经成功线下支付通知平台
     */
    private void showOfflinePaymentPrompt() {
        // This listener tells the server the order is being paid offline. When updateOfflinePay
        // succeeds, onNetworkAction returns the user to the purchase orders list.
        DialogOnClickListener rightClick = new DialogOnClickListener() {
            @Override
            public void onClick(View v, int dialogType) {

                ConnectionManager.getInstance().requestUpdateOfflinePay(mContext, mOrder.getSn(), false, networkProcess);

            }
        };

        // Supplier delivery orders get a message about contacting the delivery shop. That same
        // text is passed to setTextColor below so its characters 24 to 62 turn red.
        String messageContent = mOrder.isSupDeliveryOrder() ? "线下支付的订单，请尽快联系您的发货店铺进行对接。（注意：只有发货店铺点击了收款、发货，订单方能生效，否则无效，请督促处理！）" : "线下支付的订单,请尽快联系工作人员进行对接。\n客服电话:400-1234-567";
        PromptDialog promptDialog = (PromptDialog) Util.getAlertDialog(mContext, "温馨提示", messageContent, "知道了", "取消", rightClick);
        if (mOrder.isSupDeliveryOrder()) {
            promptDialog.setTextColor("线下支付的订单，请尽快联系您的发货店铺进行对接。（注意：只有发货店铺点击了收款、发货，订单方能生效，否则无效，请督促处理！）", 24, 62, Color.RED);
        }
        // Touching outside the dialog does not dismiss it, so the user has to pick one of the two
        // buttons.
        promptDialog.setOutSideTouchFlag(false);

        promptDialog.show();
    }

    /**
     * The amount is passed as a yuan string built from the BigDecimal total.
     * pendingAliSdkResultAsCreditPayB2b is not set here, so mHandler treats the result as an
     * ordinary Alipay payment.
     */
    private void aliPay() {
        mAlipay.pay(new PayProduct("示例商城", "" + mOrder.getMoneyTotal().doubleValue(), "专注于女性生殖健康", mOrder.getSn()), new OnPayCompletionListener() {
            @Override
            public void OnCompletion(int status, Map<String, String> payResult) {
                // The result map is wrapped in a Pay_Result message and handled by mHandler after
                // 200 ms.
                Log.d("ceshizfb", payResult.toString() + "OnCompletion: ");
                Message msg = new Message();
                msg.obj = payResult;
                msg.what = Pay_Result;
                mHandler.sendMessageDelayed(msg, 200);
            }
        }, false);
    }

    private void wxPay() {
        // WeChat receives the amount in fen, rounded. For example, 0.29 times 100 is
        // 28.999999999999996 as a double, and Math.round turns it into 29; a plain cast would give
        // 28.
        int totalFee = (int) Math.round(mOrder.getMoneyTotal().doubleValue() * 100.0);
        mWeChatPay.pay(new PayProduct("示例商城", String.valueOf(totalFee), "专注于女性生殖健康", mOrder.getSn()));
    }

    /**
     * A single Gson instance that createAggregationPayOrder uses to turn its request JsonObject
     * into the JSON body.
     */
    Gson gson=new Gson();
    private void createAggregationPayOrder() {
        JsonObject jsonObject = new JsonObject();
        // The aggregated order is created only for the unpaid part of the order. For example, a
        // total of 100.00 with 30.00 already paid sends an amount of 70.0.
        double money = BigDecimalUtis.sub(mOrder.getMoneyTotal().doubleValue(), mOrder.getAmountpaidTotal().doubleValue());
        jsonObject.addProperty("amount", money);
        jsonObject.addProperty("sn", mOrder.getSn());
        jsonObject.addProperty("platform", "ALIDIRECT");
        OkHttpManager.getInstance().postJson(Api.BASE_URL + "/ali/3.0.126/createAggregationPayOrder", gson.toJson(jsonObject), new LoadCallBack<ValladorOrderAggregateResponse>(mContext) {
            @Override
            protected void onSuccess(Call call, Response response, ValladorOrderAggregateResponse t) {
                // AggregatePayActivity is opened only when the response is present, its status is
                // 200 and its content bean is present; every other case shows a toast and stays on
                // this screen.
                if (t != null) {
                    if (200 == t.getStatus()) {
                        ValladorOrderAggregateBean aggBean = t.getContent();
                        if (aggBean != null) {
                            Intent mIntent = new Intent(mContext, AggregatePayActivity.class);
                            mIntent.putExtra("order", mOrder);
                            mIntent.putExtra("aggBean", aggBean);
                            startActivity(mIntent);
                        } else {
                            Util.showToast(mContext, "聚合订单数据不能为空，请重试");
                        }
                    } else {
                        Util.showToast(mContext,t.getMessage());
                    }
                } else {
                    Util.showToast(mContext, "创建聚合订单响应数据不能为空，请重试");
                }
            }

            @Override
            protected void onEror(Call call, int errorNo, Exception e) {
                // The error toast is posted to the UI thread with runOnUiThread, and it is shown
                // only when an exception object was passed in.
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

    @Override
    protected void onNetworkAction(final com.melvetix.net.parse.Response<?> response) {
        super.onNetworkAction(response);
        switch (response.getCommand()) {
            // Both method list commands fill the same list. A null list from the server leaves the
            // screen with no methods to choose.
            case "paymethod/1.2.0/supDeliverPaymethod":
            case "ali/3.0.126/aggregationMoneyAndSwitchLimit":
                List<ValladorPaymentBean> allData = (List<ValladorPaymentBean>) response.getContent();
                mDatas.clear();
                if (null != allData) {
                    mDatas.addAll(allData);
                }
                mAdapter.notifyDataSetChanged();
                break;
            // The order is still valid, so the payment for the currently selected method starts
            // here. The selection is read again at this point, not taken from the moment of
            // submit.
            case "order/1.9.0/queryOrderIsvalidV2":

                final ValladorPaymentBean selectData = getSelectData();
                if (selectData != null && !StringHelper.isNull(selectData.getId())) {
                    String selectItemId = selectData.getId();
                    switch (selectItemId) {
                        case "10":

                            aliPay();
                            break;
                        case "20":
                            wxPay();

                            break;
                        case "30":
                            showOfflinePaymentPrompt();
                            break;
                        case "40":
                            // isBalanceEnough is set to false by a 412 reply from balancePay in
                            // onRequestFaildAction.
                            if (mAdapter.isBalanceEnough()) {
                                DecimalFormat decimalFormat = new DecimalFormat("0.00");
                                String postage = decimalFormat.format(mOrder.getFreight());
                                String txt = "支付金额" + decimalFormat.format(mOrder.getMoneyTotal()) + "(含邮费" + postage + "元)请确认";

                                // The freight is tested after it has been formatted. A freight of
                                // 0.004 becomes "0.00" and skips the postage dialog, while 8
                                // becomes "8.00" and shows "(含邮费8.00元)" for confirmation.
                                if (Double.valueOf(postage) > (double) 0) {

                                    showConfirmPostage(txt);

                                } else {
                                    mPaymentControl.showLevelList();
                                }

                            } else {
                                // The toast and the dialog both appear; the dialog asks the user
                                // to check for balance refunds still in progress.
                                Util.showToast(mContext, "余额不足");
                                new PromptDialog(mContext).setMessage("请在余额退回记录中核对您是否有正在处理的余额退回业务").setTitle("温馨提示").setDialogType(0).setNegativeButton("确定", null).show();
                            }


                            break;
                        case "50":
                            //好友代付
                            Intent intentCRM = new Intent(mContext, ActivityFriendPay.class);
                            intentCRM.putExtra("Sn", mOrder.getSn());
                            intentCRM.putExtra("money", "￥" + new DecimalFormat("0.00").format(mOrder.getMoneyTotal()));
                            startActivity(intentCRM);
                            break;
                        case "ALIDIRECT":
                            createAggregationPayOrder();
                            break;
                    }
                } else {
                    Util.showToast(mContext, "请选择一种支付方式");
                }


                break;
            case "order/1.2.0/balancePay":

                Util.showToast(mContext, "支付成功");
                // The purchase order list is refreshed only when this screen was opened from it
                // and a callback is registered.
                IContractSubmit purchaseOrderCallback = CallbackManager.getInstance().getCallback(CallbackType.REFRESH_PURCHASEORDERS_LIST);
                if (purchaseOrderCallback != null && isFromOrderList) {
                    purchaseOrderCallback.submit(new Object());
                }

                // The success page type is 1 by default. When the screen was opened with fromSub,
                // it becomes 2 if the order has no extension code and 3 if it has one.
                int type = 1;
                if (isFromSub) {
                    type = StringHelper.isNull(mOrder.getExtensionCode()) ? 2 : 3;
                }

                Intent mIntent = new Intent(mContext, PaySuccessActivity.class);
                mIntent.putExtra("order", mOrder);
                // The payment name is set after putExtra and before startActivity. The extra
                // bundle is parcelled when the activity starts, so the name still reaches the
                // success page.
                mOrder.setPaymentName("余额支付");
                mIntent.putExtra("type", type);
                mIntent.putExtra("isFirstPayStore", isFirstPayStore);
                mIntent.putExtra("totalSuit", totalSuit);
                //这行代码是 学位券升级
                mIntent.putExtra("isXWDUpgrade",isXWDUpgrade);
                if (isStore) {
                    mIntent.putExtra("isStore", true);
                }
                if(openStore){
                    mIntent.putExtra("openStore", true);
                }
                if(hasBuy){
                    mIntent.putExtra("hasBuy", true);
                }

                startActivity(mIntent);

                break;
            case "user/2.9.124/verifyPayPasswordV2":

                // SMS_PAY works as a threshold for requiring an SMS code. With 500 and a total of
                // 800, GetSmsCodeActivity opens and onActivityResult later retries the payment
                // with the code. With 0, or a total at or under the threshold, balancePay is sent
                // straight away with an empty SMS code.
                SmsMoneyBean smsMoneyBean = (SmsMoneyBean) response.getContent();
                try {
                    if (mOrder.getMoneyTotal().doubleValue() > smsMoneyBean.getSMS_PAY() && 0.0 != smsMoneyBean.getSMS_PAY()) {
                        Intent smsCodeIntent = new Intent(mContext, GetSmsCodeActivity.class);
                        smsCodeIntent.putExtra("action", SerializableUtils.serialize(new VerifyPayPasswordAction()));
                        smsCodeIntent.putExtra("phone", ValladorApplication.getMember(mContext).getMobile());
                        startActivityForResult(smsCodeIntent, Get_SmsCode);
                    } else {
                        LoadWindow loadWindow = new LoadWindow(mContext);
                        loadWindow.setOutSideTouchFlag(false);
                        ConnectionManager.getInstance().requestBalancePay(mContext, mOrder.getSn(), mPassword, "", true, networkProcess, loadWindow);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }

                break;
            case "order/1.1.0/updateOfflinePay":
                //线下支付提交后返回采购单列表
                AppManager.getInstance().backTargetActivity(PurchaseOrdersActivity.class);

                break;
            case "account/1.1.0/myWallet":
                // After the wallet is stored the adapter is refreshed, so the balance row can show
                // the new value.
                mWallet = (ValladorWalletBean) response.getContent();
                mAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    /**
     * Returns the first selected bean, or null when nothing is selected or the list is empty.
     */
    private ValladorPaymentBean getSelectData() {
        ValladorPaymentBean selectData = null;
        for (ValladorPaymentBean data : mDatas) {
            final boolean isSelected = data.isSelect();
            if (isSelected) {
                selectData = data;
                break;
            }
        }
        return selectData;
    }

    /**
     * 网络请求正常响应，但未获取到正确数据
     */
    @Override
    protected void onRequestFaildAction(com.melvetix.net.parse.Response<?> response) {
        super.onRequestFaildAction(response);
        if (response.getCommand() == "order/1.2.0/balancePay") {

            // A 412 reply marks the balance as not enough in the adapter, so the next balance
            // attempt shows the insufficient balance dialog instead of asking for the password.
            if (response.getCode() == 412) {
                mAdapter.setBalanceEnough(false);
                mAdapter.notifyDataSetChanged();

            }
            Util.showToast(mContext, response.getMsg());

        } else if (response.getCommand() == "order/1.9.0/queryOrderIsvalidV2") {

            // A 400 reply warns that the order status has already changed, and a 500 reply reports
            // server maintenance. Other codes show nothing for this command.
            if (response.getCode() == 400) {
                NotifyWindow mNotifyWindow = new NotifyWindow(mContext, "温馨提示", "该订单状态已经发生改变，请勿重复支付。请返回上级页面重新刷新。", "谢谢提醒，知道了。");
                mNotifyWindow.show();
            }
            if (response.getCode() == 500) {
                NotifyWindow mNotifyWindow = new NotifyWindow(mContext, "操作提示", "服务器正在维护，请耐心等待几分钟...", "谢谢提醒，知道了。");
                mNotifyWindow.show();

            }
        } else if (response.getCommand() == "user/2.9.124/verifyPayPasswordV2") {
            Util.showToast(mContext, response.getMsg());
        } else if (response.getCommand() == "ali/3.0.126/aggregationMoneyAndSwitchLimit") {
            Util.showToast(mContext, response.getMsg());
        } else if (response.getCommand() == "account/1.1.0/myWallet") {
            // A wallet failure sets isQueryBalanceError, which stops the balance method from being
            // selected until queryBalance runs again.
            isQueryBalanceError = true;
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onErrorAction(String command, HandlerException handlerException) {
        super.onErrorAction(command, handlerException);
        if (command == "account/1.1.0/myWallet") {
            isQueryBalanceError = true;
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        mAdapter.setmPosition(position);
        ll_contactCustomrService.setVisibility(mDatas.get(position).getOrders() == 30 ? View.VISIBLE : View.GONE);
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    @Override
    protected void onDestroy() {
        if (null != mCancelPromptDialog && mCancelPromptDialog.isShowing()) {
            mCancelPromptDialog.dismiss();
            mCancelPromptDialog = null;
        }
        mCreditPayAuthHandler.removeCallbacksAndMessages(null);
        pendingAliSdkResultAsCreditPayB2b = false;
        super.onDestroy();
    }

    /**
     * Nothing is shown while the activity is finishing or destroyed, or while the dialog is
     * already showing, so repeated back presses do not stack dialogs.
     */
    public void showCancelPromptDialog() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (mCancelPromptDialog != null && mCancelPromptDialog.isShowing()) {
            return;
        }
        DialogOnClickListener clickListener = new DialogOnClickListener() {
            @Override
            public void onClick(View v, int dialogType) {
                // Giving up goes back to the purchase orders list when the screen was opened from
                // it, otherwise to the home tab when that was asked for, and otherwise simply
                // finishes this screen.
                if (isFromOrderList) {
                    AppManager.getInstance().backTargetActivity(PurchaseOrdersActivity.class);
                } else if (backToHomeOnCancel) {
                    ValladorActivity.backToMainWithHomeTab();
                } else {
                    finish();
                }

            }
        };

        mCancelPromptDialog = (PromptDialog) Util.getAlertDialog(mContext, "温馨提示", "未完成支付的订单,稍后可以通过\"我\"-\"订单\"进行支付", "放弃交易", "继续交易", clickListener);
        mCancelPromptDialog.setDialogType(0);
        mCancelPromptDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case Get_SmsCode:
                        String smsCode = data.getStringExtra("smsCode");
                        if (StringHelper.isNull(smsCode))
                            break;
                        LoadWindow loadWindow = new LoadWindow(mContext);
                        loadWindow.setOutSideTouchFlag(false);
                        // The balance payment is retried with the stored password and the SMS
                        // code, using a new progress window that cannot be dismissed by touching
                        // outside it.
                        ConnectionManager.getInstance().requestBalancePay(mContext, mOrder.getSn(), mPassword, smsCode, true, networkProcess, loadWindow);
                        break;
                }
                break;
        }
    }

    /**
     * Confirming the postage leads to the same showLevelList call as the path with no postage.
     */
    public void showConfirmPostage(String messageContent) {

        DialogOnClickListener clickListener = new DialogOnClickListener() {
            @Override
            public void onClick(View v, int dialogType) {
                mPaymentControl.showLevelList();
            }
        };
        PromptDialog promptDialog = (PromptDialog) Util.getAlertDialog(
                mContext,
                "温馨提示",
                messageContent,
                "确认", "取消",
                clickListener);
        promptDialog.setDialogType(0);
        promptDialog.show();
    }

    @Override
    public void onBackPressed() {

        showCancelPromptDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_customer_service:
                CustomerServiceWebChatHelper.open(mContext);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Created during construction without a Looper argument, so it handles messages on the
     * activity's main thread. Results that worker threads post therefore update the UI here.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Pay_Result:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    final String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // PayResult splits the SDK map into the returned info and the status code.
                    Log.i(TAG_CREDIT_PAY, "resultInfo=" + new Gson().toJson(resultInfo));

                    // Status 9000 counts as success. If the credit flag is set, the flag is
                    // cleared and the shared credit success path runs; otherwise the order list is
                    // refreshed and the success page is opened with only the order and totalSuit.
                    final String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        if (pendingAliSdkResultAsCreditPayB2b) {
                            pendingAliSdkResultAsCreditPayB2b = false;
                            navigatePaySuccessAfterCreditPayB2b();
                        } else {
                            IContractSubmit purchaseOrderCallback = CallbackManager.getInstance().getCallback(CallbackType.REFRESH_PURCHASEORDERS_LIST);
                            if (purchaseOrderCallback != null && isFromOrderList) {
                                purchaseOrderCallback.submit(new Object());
                            }
                            Intent intent = new Intent(mContext, PaySuccessActivity.class);
                            mOrder.setPaymentName("支付宝支付");
                            intent.putExtra("order", mOrder);
                            intent.putExtra("totalSuit", totalSuit);
                            startActivity(intent);
                        }
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        pendingAliSdkResultAsCreditPayB2b = false;
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Util.showToast(mContext, "支付结果确认中");

                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            Util.showToast(mContext, "支付失败");

                        }
                    }
                    break;
                default:
                    Util.showToast(mContext, "" + msg.what);

            }
        }
    };

    /**
     * Public flag, set by wallet failures and reset by queryBalance; the item click handler reads
     * it.
     */
    public boolean isQueryBalanceError;

    /**
     * Returns null until the wallet has loaded; after that, the usable balance converted to float.
     */
    public Float getBalance() {
        if (mWallet == null) {
            return null;
        }
        return mWallet.getUsableBalance().floatValue();
    }

    /**
     * The error flag is cleared before the request, so a retry lets the balance method be selected
     * again unless this request fails too.
     */
    public void queryBalance() {
        isQueryBalanceError = false;
        ConnectionManager.getInstance().requestGetWalletData(mContext, true, networkProcess);
    }

    /**
     * 判断是否选中的是「信用支付B2B」（即先采后付），用于与普通「去支付」区分。
     */
    public static boolean isCreditPayLaterPayment(ValladorPaymentBean data) {
        if (data == null) {
            return false;
        }
        String id = data.getId();
        if ("CREDITPAYB2B".equals(id) || "CREDITPAY_B2B".equals(id)) {
            return true;
        }
        String name = data.getName();
        if (name == null) {
            return false;
        }
        return name.contains("先采后付") || name.contains("先用后付");
    }

    /**
     * Declared with the other fields, so it also handles messages on the activity's main thread.
     * Only MSG_CREDIT_PAY_ALIPAY_AUTH messages are processed here.
     */
    private final Handler mCreditPayAuthHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_CREDIT_PAY_ALIPAY_AUTH) {
                // Authorization counts as successful only when the result status is 9000 and the
                // result code is 200. Any other result clears the in-flight flag; an empty auth
                // code is shown as a cancel, anything else as a failure that includes the code.
                @SuppressWarnings("unchecked")
                Map<String, String> raw = (Map<String, String>) msg.obj;
                CreditPayAliAuthResult authResult = new CreditPayAliAuthResult(raw, true);
                if (TextUtils.equals(authResult.getResultStatus(), "9000")
                        && TextUtils.equals(authResult.getResultCode(), "200")) {
                    Util.showToast(mContext, "支付宝授权成功");
                    runCreditPayB2bPreConsultWithAliUserId(authResult);
                } else {
                    resetCreditPayB2bFlow();
                    if (TextUtils.isEmpty(authResult.getAuthCode())) {
                        Util.showToast(mContext, "授权取消");
                    } else {
                        Util.showToast(mContext, String.format(Locale.CHINA, "授权失败_authCode:%s", authResult.getAuthCode()));
                    }
                }
            } else {
                super.handleMessage(msg);
            }
        }
    };

    /**
     * 确认下单：先支付宝授权，成功后用 user_id 调用 {@code creditPayB2bPreConsult}，再按咨询结果分支。
     */
    private void startCreditPayLaterAuthChainFromSubmit() {
        // The Alipay client must be installed, or the chain stops before anything is marked in
        // flight.
        if (!ApkHelper.isAliPayInstalled(mContext)) {
            Util.showToast(mContext, "请先安装支付宝客户端");
            return;
        }
        creditPayB2bFlowInFlight = true;
        beginCreditPayLaterAlipayAuth();
    }

    /**
     * 构建支付宝授权串。
     */
    private String getCreditPayLaterSignInfoBundle() {
        // The partner from the merchant item, the fixed app id, an empty third value and true go
        // into the auth parameter map. The map is turned into the parameter string and signed with
        // the merchant private key, and the two parts are joined with "&".
        Map<String, String> authInfoMap = mAlipay.buildAuthInfoMap(
                mAlipay.getItem().getPartner(),
                CREDIT_PAY_ALIPAY_AUTH_APP_ID,
                "",
                true);
        String info = AliPay.buildOrderParam(authInfoMap);
        String sign = mAlipay.getSign(authInfoMap, mAlipay.getItem().getPrivate_key(), true);
        return info + "&" + sign;
    }

    private void beginCreditPayLaterAlipayAuth() {
        // The signed string is built on the calling thread. authV2 waits until the user returns
        // from Alipay, so it runs on a new thread, and its map is posted to mCreditPayAuthHandler.
        final String authInfo = getCreditPayLaterSignInfoBundle();
        new Thread(() -> {
            try {
                AuthTask authTask = new AuthTask(PaymentActivity.this);
                Map<String, String> authResult = authTask.authV2(authInfo, true);
                Message msg = mCreditPayAuthHandler.obtainMessage(MSG_CREDIT_PAY_ALIPAY_AUTH, authResult);
                mCreditPayAuthHandler.sendMessage(msg);
            } catch (Exception e) {
                Log.e(TAG_CREDIT_PAY, "支付宝授权异常", e);
                resetCreditPayB2bFlow();
                runOnUiThread(() -> {
                    Util.showToast(mContext, e != null ? e.getMessage() : "支付宝授权异常");
                });
            }
        }).start();
    }

    /**
     * The Alipay user_id from the auth result is required for the pre-consult; without it the
     * chain stops with a toast.
     */
    private void runCreditPayB2bPreConsultWithAliUserId(CreditPayAliAuthResult authResult) {
        String aliUserId = authResult != null ? authResult.getUserId() : null;
        if (TextUtils.isEmpty(aliUserId)) {
            Util.showToast(mContext, "未获取到支付宝用户标识(user_id)，请重试");
            resetCreditPayB2bFlow();
            return;
        }
        requestCreditPayB2bPreConsult(aliUserId);
        Log.i("onResponse", " authResult resultStatus=" + authResult.getResultStatus());
    }

    private void resetCreditPayB2bFlow() {
        creditPayB2bFlowInFlight = false;
    }

    /**
     * 待支付金额（元）。
     */
    private String getCreditPayPendingAmountYuan() {
        if (mOrder == null) {
            return "0.00";
        }
        try {
            double money = BigDecimalUtis.sub(mOrder.getMoneyTotal().doubleValue(),
                    mOrder.getAmountpaidTotal().doubleValue());
            if (money <= 0) {
                money = mOrder.getMoneyTotal().doubleValue();
            }
            DecimalFormat df = new DecimalFormat("0.00");
            return df.format(money);
        } catch (Exception e) {
            return new DecimalFormat("0.00").format(mOrder.getMoneyTotal().doubleValue());
        }
    }

    /**
     * The pre-consult posts the Alipay user id and the pending amount. The in-flight flag is
     * cleared as soon as any response arrives, before branching.
     */
    private void requestCreditPayB2bPreConsult(String aliUserId) {
        if (StringHelper.isNull(aliUserId)) {
            Util.showToast(mContext, "aliUserId 为空");
            resetCreditPayB2bFlow();
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("aliUserId", aliUserId);
        params.put("totalAmount", getCreditPayPendingAmountYuan());
        String url = Api.BASE_URL + "/ali/3.0.126/creditPayB2bPreConsult";
        LoadWindow loadWindow = new LoadWindow(mContext);
        loadWindow.setPromptMessage("先采后付咨询中");
        OkHttpManager.getInstance().postRequest(url, new LoadCallBack<CreditPayB2bPreConsultResponse>(mContext) {
            @Override
            protected void onSuccess(Call call, Response response, CreditPayB2bPreConsultResponse result) {
                resetCreditPayB2bFlow();
                if (result == null) {
                    Util.showToast(mContext, "咨询接口无响应");
                    return;
                }
                // Both status 200 and isSuccess are required; the branch then also needs a
                // payload.
                if (result.getStatus() == 200 && result.isSuccess()) {
                    CreditPayB2bPreConsultResponse.CreditPayB2bPreConsultPayload pl = result.getContent();
                    if (pl == null) {
                        Util.showToast(mContext, "咨询接口内容为空");
                        return;
                    }
                    handleCreditPayB2bPreConsultBranch(pl, aliUserId);
                } else {
                    String msg = result.getMessage();
                    Util.showToast(mContext, StringHelper.isNull(msg) ? "咨询失败" : msg);
                }
            }

            @Override
            protected void onEror(Call call, int errorNo, Exception e) {
                resetCreditPayB2bFlow();
                runOnUiThread(() -> Util.showToast(mContext,
                        e != null && !StringHelper.isNull(e.getMessage()) ? e.getMessage() : "网络请求失败"));
            }
        }, params, loadWindow);
    }

    /**
     * 按 {@code channel_enable} 与 {@code user_has_sign} 分支。
     */
    private void handleCreditPayB2bPreConsultBranch(CreditPayB2bPreConsultResponse.CreditPayB2bPreConsultPayload pl,
                                                    String aliUserId) {
        // A disabled channel shows the server's message in a dialog and stops there. Otherwise the
        // member id, Alipay user id and order number are all required, and a signed user goes to
        // direct credit pay while any other user goes to sign-and-pay.
        boolean ok = pl.isChannelEnabled();
        boolean signed = isCreditPayUserSigned(pl != null ? pl.getUser_has_sign() : null);
        Log.d(TAG_CREDIT_PAY, "consult branch: channel_enable=" + ok + " user_has_sign=" + (pl != null ? pl.getUser_has_sign() : null));
        if (!ok) {
            showCreditPayChannelUnavailableDialog(pl.getMsg());
            return;
        }
        final String userId = getCreditPayBizUserId();
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(aliUserId)) {
            Util.showToast(mContext, "下单参数不完整，请重新登录或重试");
            return;
        }
        ValladorOrderBean ord = mOrder;
        if (ord == null || TextUtils.isEmpty(ord.getSn())) {
            Util.showToast(mContext, "下单参数不完整，请重新登录或重试");
            return;
        }
        final String orderSn = ord.getSn();
        if (signed) {
            requestCreditPayB2bCreditPay(orderSn, userId, aliUserId);
        } else {
            requestCreditPayB2bSignAndPay(orderSn, userId, aliUserId);
        }
    }

    /**
     * After trimming, only "1", "true" or "Y" (case ignored for the last two) and "已签约" count as
     * signed. So " y " returns true and "yes" returns false, and null or empty means not signed.
     */
    private static boolean isCreditPayUserSigned(String userHasSign) {
        if (TextUtils.isEmpty(userHasSign)) {
            return false;
        }
        String t = userHasSign.trim();
        return "1".equals(t) || "true".equalsIgnoreCase(t) || "Y".equalsIgnoreCase(t) || "已签约".equals(t);
    }

    /**
     * Returns null when no member is logged in or when looking the member up throws, which makes
     * the branch stop with a parameters incomplete toast.
     */
    private String getCreditPayBizUserId() {
        try {
            if (ValladorApplication.getMember(mContext) == null) {
                return null;
            }
            return ValladorApplication.getMember(mContext).getId();
        } catch (Exception e) {
            Log.e(TAG_CREDIT_PAY, "getCreditPayBizUserId", e);
            return null;
        }
    }

    /**
     * The dialog has only a close button, which closes it with no further action.
     */
    private void showCreditPayChannelUnavailableDialog(String msg) {
        PromptDialog pd = new PromptDialog(mContext);
        pd.setTitle("温馨提示");
        pd.setMessage(msg);
        pd.setDialogType(0);
        pd.setNegativeButton("关闭", null);
        pd.show();
    }

    /**
     * Both credit endpoints receive exactly these three parameters; the amount is not sent again.
     */
    private HashMap<String, String> buildCreditPayB2bCommonParams(String orderSn, String userId, String aliUserId) {
        HashMap<String, String> p = new HashMap<>();
        p.put("orderSn", orderSn);
        p.put("userId", userId);
        p.put("aliUserId", aliUserId);
        return p;
    }

    /**
     * For users who have not signed yet. The server's reply should contain an Alipay order string,
     * which handleCreditPayB2bSignAndPayResponse passes to the SDK.
     */
    private void requestCreditPayB2bSignAndPay(String orderSn, String userId, String aliUserId) {
        String url = Api.BASE_URL + "/ali/3.0.126/creditPayB2bSignAndPay";
        LoadWindow loadWindow = new LoadWindow(mContext);
        loadWindow.setPromptMessage("签约并支付…");
        OkHttpManager.getInstance().postRequest(url, new LoadCallBack<CreditPayB2bActionResponse>(mContext) {
            @Override
            protected void onSuccess(Call call, Response response, CreditPayB2bActionResponse result) {
                handleCreditPayB2bSignAndPayResponse(result);
            }

            @Override
            protected void onEror(Call call, int errorNo, Exception e) {
                runOnUiThread(() -> Util.showToast(mContext,
                        e != null && !StringHelper.isNull(e.getMessage()) ? e.getMessage() : "网络请求失败"));
            }
        }, buildCreditPayB2bCommonParams(orderSn, userId, aliUserId), loadWindow);
    }

    /**
     * Continues only when the response is present, isBizOk is true and the order string is not
     * empty. A missing order string logs the whole response as JSON.
     */
    private void handleCreditPayB2bSignAndPayResponse(CreditPayB2bActionResponse data) {
        if (data == null) {
            Util.showToast(mContext, "签约支付无响应");
            return;
        }
        if (!data.isBizOk()) {
            String msg = data.getMessage();
            Util.showToast(mContext, StringHelper.isNull(msg) ? "签约支付失败" : msg);
            return;
        }
        String orderStr = data.getContent() == null ? null : data.getContent().getOrderStr();
        if (TextUtils.isEmpty(orderStr)) {
            Util.showToast(mContext, StringHelper.isNull(data.getMessage())
                    ? "未获取到支付宝订单串(orderStr)，请稍后重试" : data.getMessage());
            Log.e(TAG_CREDIT_PAY, "signAndPay bizOk but missing orderStr: " + new Gson().toJson(data));
            return;
        }
        runAliPaySdkPayV2(orderStr);
    }

    /**
     * 去掉订单串外层的 BOM 与一对 {@code "..."}（JSON 字符串包装），再交给 {@link PayTask#payV2}。
     */
    private String normalizeOrderInfoForAlipayPayV2(String raw) {
        if (raw == null) {
            return "";
        }
        String s = raw.trim();
        if (s.startsWith("\uFEFF")) {
            s = s.substring(1).trim();
        }
        if (s.length() >= 2 && s.charAt(0) == '"' && s.charAt(s.length() - 1) == '"') {
            s = s.substring(1, s.length() - 1).trim();
            s = s.replace("\\\"", "\"");
        }
        return s.trim();
    }

    /**
     * A substring test for the usual app pay fields. It only decides whether a warning is logged,
     * never whether payment is attempted.
     */
    private boolean isLikelyAliAppPayOrderInfo(String s) {
        if (TextUtils.isEmpty(s)) {
            return false;
        }
        return s.contains("method=")
                && s.contains("alipay.trade.app.pay")
                && s.contains("sign_type=")
                && s.contains("sign=")
                && (s.startsWith("alipay_sdk=") || s.contains("app_id="));
    }

    /**
     * 通过 {@link PayTask#payV2(String, boolean)} 调起支付宝支付。
     */
    private void runAliPaySdkPayV2(String rawOrderInfo) {
        // The string is normalized before checking, so a quoted empty value also gives the empty
        // string toast. The warning log shows at most the first 80 characters.
        final String orderInfo = normalizeOrderInfoForAlipayPayV2(rawOrderInfo);
        if (TextUtils.isEmpty(orderInfo)) {
            Util.showToast(mContext, "支付串为空");
            return;
        }
        if (!isLikelyAliAppPayOrderInfo(orderInfo)) {
            Log.w(TAG_CREDIT_PAY, "orderInfo 格式异常，仍将尝试 payV2。prefix="
                    + orderInfo.substring(0, Math.min(80, orderInfo.length())));
        }
        Log.i("orderInfo", "orderInfo=" + orderInfo);
        // Alipay installation and activity state are checked before the credit flag is set, so an
        // early return leaves the flag untouched.
        if (!ApkHelper.isAliPayInstalled(mContext)) {
            Util.showToast(mContext, "请先安装支付宝客户端");
            return;
        }
        if (isFinishing()) {
            Util.showToast(mContext, "页面已关闭，无法调起支付");
            return;
        }
        final Activity activity = this;
        // The flag must be set before the thread starts so that mHandler sees it when the result
        // arrives; the worker clears it again if the activity is finishing.
        pendingAliSdkResultAsCreditPayB2b = true;
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    if (activity.isFinishing()) {
                        pendingAliSdkResultAsCreditPayB2b = false;
                        return;
                    }
                    PayTask alipay = new PayTask(activity);
                    // payV2 blocks until Alipay returns. Its map goes through the Pay_Result path
                    // of mHandler after 200 ms, the same way as in aliPay.
                    Map<String, String> result = alipay.payV2(orderInfo, true);
                    Message msg = mHandler.obtainMessage(Pay_Result, result);
                    mHandler.sendMessageDelayed(msg, 200);
                } catch (Exception e) {
                    pendingAliSdkResultAsCreditPayB2b = false;
                    Log.e(TAG_CREDIT_PAY, "payV2", e);
                    runOnUiThread(() -> Util.showToast(mContext,
                            e != null && !TextUtils.isEmpty(e.getMessage()) ? e.getMessage() : "调起支付宝失败"));
                }
            }
        };
        Log.d(TAG_CREDIT_PAY, "credit signAndPay -> payV2, orderInfo len=" + orderInfo.length());
        new Thread(payRunnable).start();
    }

    /**
     * For users who have already signed. The server completes the payment itself, so no Alipay SDK
     * step follows.
     */
    private void requestCreditPayB2bCreditPay(String orderSn, String userId, String aliUserId) {
        String url = Api.BASE_URL + "/ali/3.0.126/creditPayB2bCreditPay";
        LoadWindow loadWindow = new LoadWindow(mContext);
        loadWindow.setPromptMessage("免密下单中…");
        OkHttpManager.getInstance().postRequest(url, new LoadCallBack<CreditPayB2bActionResponse>(mContext) {
            @Override
            protected void onSuccess(Call call, Response response, CreditPayB2bActionResponse result) {
                handleCreditPayB2bCreditPayResponse(result);
            }

            @Override
            protected void onEror(Call call, int errorNo, Exception e) {
                runOnUiThread(() -> Util.showToast(mContext,
                        e != null && !StringHelper.isNull(e.getMessage()) ? e.getMessage() : "网络请求失败"));
            }
        }, buildCreditPayB2bCommonParams(orderSn, userId, aliUserId), loadWindow);
    }

    /**
     * A null response or isBizOk false shows the server message, or a default text when there is
     * none. On success the server message is preferred over "支付成功", and then the success page
     * opens.
     */
    private void handleCreditPayB2bCreditPayResponse(CreditPayB2bActionResponse data) {
        if (data == null || !data.isBizOk()) {
            String msg = data != null ? data.getMessage() : null;
            Util.showToast(mContext, StringHelper.isNull(msg) ? "免密下单失败" : msg);
            return;
        }
        if (!TextUtils.isEmpty(data.getMessage())) {
            Util.showToast(mContext, data.getMessage());
        } else {
            Util.showToast(mContext, "支付成功");
        }
        navigatePaySuccessAfterCreditPayB2b();
    }

    /**
     * 先采后付成功后进入支付成功页。
     */
    private void navigatePaySuccessAfterCreditPayB2b() {
        IContractSubmit purchaseOrderCallback = CallbackManager.getInstance()
                .getCallback(CallbackType.REFRESH_PURCHASEORDERS_LIST);
        if (purchaseOrderCallback != null && isFromOrderList) {
            purchaseOrderCallback.submit(new Object());
        }
        int type = 1;
        if (isFromSub) {
            type = StringHelper.isNull(mOrder.getExtensionCode()) ? 2 : 3;
        }
        Intent mIntent = new Intent(mContext, PaySuccessActivity.class);
        mIntent.putExtra("order", mOrder);
        PaymentActivity.mOrder.setPaymentName("先采后付");
        mIntent.putExtra("type", type);
        mIntent.putExtra("isFirstPayStore", isFirstPayStore);
        mIntent.putExtra("totalSuit", totalSuit);
        mIntent.putExtra("isXWDUpgrade", isXWDUpgrade);
        if (isStore) {
            mIntent.putExtra("isStore", true);
        }
        if (openStore) {
            mIntent.putExtra("openStore", true);
        }
        if (hasBuy) {
            mIntent.putExtra("hasBuy", true);
        }
        startActivity(mIntent);
    }

}
