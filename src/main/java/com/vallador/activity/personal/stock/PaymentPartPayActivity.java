/*
 * Runs a checkout screen where the buyer pays all or part of an order's outstanding amount. On
 * startup it requests the partial-payment data (limits, descriptions, order and payment methods)
 * and the wallet. The partialPaymentCollection response fills the view and computes waitPay, which
 * the input field and every later amount check depend on. A selected method then goes through
 * pay(): id "40" is handed to mPaymentControl, while the Alipay and credit-card ids create an
 * aggregation order on the server and open its returned URL in another app. When this screen
 * resumes afterwards, a dialog appears and the server is queried for the trade status, which picks
 * the success, partial-result or failure screen.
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
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallador.R;
import com.vallador.activity.ValladorActivity;
import com.vallador.activity.GetSmsCodeActivity;
import com.vallador.activity.getsmscode.VerifyPayPasswordAction;
import com.vallador.activity.personal.CallbackManager;
import com.vallador.activity.personal.CallbackType;
import com.vallador.activity.personal.IContractSubmit;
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
import com.vallador.model.ValladorPartPaymentBean;
import com.vallador.model.ValladorPaymentBean;
import com.vallador.model.ValladorWalletBean;
import com.vallador.model.BankResultListBean;
import com.vallador.model.SmsMoneyBean;
import com.vallador.net.Api;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadWindow;
import com.vallador.ui.loadwindow.custom.NotifyWindow;
import com.vallador.ui.loadwindow.pop.NoticePop;
import com.vallador.ui.loadwindow.pop.OrderCreditPartPayPopView;
import com.vallador.ui.loadwindow.pop.SelectBankCardPop;
import com.vallador.ui.recyclerview.MultiItemTypeAdapter;
import com.vallador.utils.BigDecimalUtis;
import com.vallador.utils.CommonHelp;
import com.vallador.utils.CustomerServiceWebChatHelper;
import com.vallador.utils.EditTextUtil;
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
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Acts as the screen itself, as a list item listener and as a view click handler. The payment
 * state for one order is kept in fields that network responses fill in.
 */
public class PaymentPartPayActivity extends PayBaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * Message what code for Alipay SDK results, posted from aliPay() into mHandler and matched in
     * handleMessage.
     */
    private final int Pay_Result = 1;
    /**
     * Request code for GetSmsCodeActivity. onActivityResult matches on it to resume the balance
     * payment with the returned code.
     */
    private final int Get_SmsCode = 2;
    private WeChatPay mWeChatPay;
    /**
     * Payment methods shown in the list. This same list object is given to PayMethodItemAdapter,
     * so responses clear and refill it in place instead of replacing it. The current choice is
     * stored in each bean's select flag.
     */
    private List<ValladorPaymentBean> mDatas = new ArrayList<>();
    private boolean isFromSub;
    private boolean isStore;
    private AliPay mAlipay;
    private boolean openStore;
    private boolean hasBuy;
    private PayMethodItemAdapter mAdapter;
    /**
     * Handles Alipay SDK results that aliPay() posts after a short delay. The result status string
     * chooses between the success page, a pending toast and a failure toast.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Pay_Result:
                    // msg.obj is the result map that OnPayCompletionListener handed to aliPay().
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // On success, the purchase-order list is asked to refresh only when this
                        // screen was opened from it. The full-payment success page then opens with
                        // the order labelled as Alipay payment.
                        IContractSubmit mCallBack = CallbackManager.
                                getInstance().getCallback(CallbackType.REFRESH_PURCHASEORDERS_LIST);
                        if (mCallBack != null && isFromOrderList) {
                            mCallBack.submit(new Object());
                        }
                        Intent intent = new Intent(mContext, PaySuccessActivity.class);
                        mOrder.setPaymentName("支付宝支付");
                        intent.putExtra("order", mOrder);
                        intent.putExtra("totalSuit", totalSuit);
                        startActivity(intent);
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        Util.showToast(mContext, "支付结果确认中");
                    } else {
                        Util.showToast(mContext, "支付失败");
                    }
                    break;
                default:
                    // Any other what value is shown raw as a toast.
                    Util.showToast(mContext, msg.what + "");
                    break;
            }
        }
    };

    private RecyclerView rv_pay_method;
    private TextView tv_orderPrice;
    private TextView tv_no;
    private TextView tv_alert;
    /**
     * Order being paid, replaced by each partialPaymentCollection response. It is static, so every
     * instance of this activity shares it and it stays set after the screen closes. pay() checks
     * it for null, but the response handlers read it directly.
     */
    public static ValladorOrderBean mOrder;
    TextView btn_submit;
    EditText et_pay;
    TextView tv_stages_fee;
    TextView tv_limit_des;
    TextView tv_select_all_waite;
    private TextView tv_payed_amount;
    TextView tv_wait_pay;
    private LinearLayout ll_contactCustomrService;
    private FrameLayout fl_contain;

    String finalPaymentDescription;
    String installmentDescription;
    private ValladorWalletBean mWallet;
    private boolean isXWDUpgrade;
    /**
     * Set when the wallet request fails. While it is true, the "40" method can't be selected.
     * queryBalance clears it before each new request.
     */
    public boolean isQueryBalanceError;
    /**
     * Amount still owed: order total minus the amount already paid, set in bindView. The input is
     * capped at this value, and comparing the entered amount with it decides between full and
     * partial result screens.
     */
    double waitPay;
    float totalSuit;
    private boolean isFromOrderList;
    /**
     * Refresh hook for the purchase-order list, fetched once when the activity object is built.
     * Every use checks it for null.
     */
    IContractSubmit callback = CallbackManager.getInstance().getCallback(CallbackType.REFRESH_PURCHASEORDERS_LIST);
    Gson gson = new Gson();
    private boolean backToHomeOnCancel;

    /**
     * Banks returned by aggregaCreditCardList. It stays null until the first successful fetch;
     * after that, queryBankList reuses it instead of asking the server again.
     */
    ArrayList<BankResultListBean.BankListBean> bank_list;
    String province_code;
    /**
     * Code of the last bank picked in seletBank. It is passed back into SelectBankCardPop.bindView
     * whenever the picker is reopened.
     */
    private String bank_code = "";
    /**
     * Order total and serial number from the launching intent. They are used only as arguments to
     * the partialPaymentCollection request.
     */
    double moneyTotal;
    String sn;
    /**
     * Aggregation order returned by createAggregationPayOrder. Its trade numbers drive every
     * status query, and it is forwarded to the failure screen.
     */
    private ValladorOrderAggregateBean mAggBean;
    double minimumAmount;   // 最低支付金额
    double singlePaymentAmount; // 单笔金额
    private boolean isFirstPayStore;

    /** 用户是否已经完成支付并查看过结果 */
    private boolean hasShownResult = false;
    /** 是否需要在返回时检查支付结果 */
    private boolean shouldCheckPaymentResult = false;
    /** Application生命周期回调监听器（API 14+） */
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    /**
     * Loader created with a prompt message in initVariables. The network calls further down build
     * their own local LoadWindow instead of using this one.
     */
    private LoadWindow loadWindow;

    @Override
    protected void initVariables() {
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        this.setContentView(R.layout.activity_part_pay_payment);
        StatusBarUtil.setContentLayoutParamsOfTop(this);
        // Swipe-back is off, so a swipe can't close the screen. Leaving by the header back button
        // or by onBackPressed always goes through the cancel prompt.
        setSwipeBackEnable(false);
        isShowToast = false;
        loadWindow = new LoadWindow(mContext);
        loadWindow.setPromptMessage("验证订单状态");
        // The left header action shows the cancel prompt. The right action opens the
        // customer-service web chat.
        registerHeadComponent("收银台", 0, "", 0, new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                showCancelPromptDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }, "联系客服", R.drawable.ico_customer_service_new, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomerServiceWebChatHelper.open(mContext);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        changeCommonHeaderBlack();

    }

    /**
     * Reads the launch flags and amounts. It then builds the Alipay and WeChat pay helpers from
     * merchant parameters that KeyManager holds under "ali" and "wx".
     */
    @Override
    protected void loadData() {
        Intent intent = getIntent();
        isFromSub = intent.getBooleanExtra("fromSub", false);
        isStore = intent.getBooleanExtra("isStore", false);
        openStore = intent.getBooleanExtra("openStore", false);
        hasBuy = intent.getBooleanExtra("hasBuy", false);
        isFromOrderList = intent.getBooleanExtra("isFromOrderList", false);
        backToHomeOnCancel = intent.getBooleanExtra("backToHomeOnCancel", false);
        isFirstPayStore = intent.getBooleanExtra("isFirstPayStore",false);
        isXWDUpgrade = intent.getBooleanExtra("isXWDUpgrade", false);
        // totalSuit is only forwarded to PaySuccessActivity. moneyTotal and sn feed
        // queryPayMethod.
        totalSuit = getIntent().getFloatExtra("totalSuit", 0);
        moneyTotal = getIntent().getDoubleExtra("moneyTotal", 0);
        sn = getIntent().getStringExtra("sn");
        AliPayMerchant payMerchant = (AliPayMerchant) KeyManager.getInstance().getKey("ali");
        WeChatParams weChatParams = (WeChatParams) KeyManager.getInstance().getKey("wx");
        mAlipay = new AliPay(mContext, payMerchant);
        mWeChatPay = new WeChatPay(mContext, weChatParams);
    }

    @Override
    protected void initViews() {
        btn_submit = (TextView) findViewById(R.id.btn_submit);
        et_pay = (EditText) findViewById(R.id.et_pay);
        et_pay.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        tv_stages_fee = (TextView) findViewById(R.id.tv_stages_fee);
        tv_limit_des = (TextView) findViewById(R.id.tv_limit_des);
        tv_select_all_waite = (TextView) findViewById(R.id.tv_select_all_waite);
        tv_payed_amount = (TextView) findViewById(R.id.tv_payed_amount);
        tv_wait_pay = (TextView) findViewById(R.id.tv_wait_pay);
        rv_pay_method = (RecyclerView) findViewById(R.id.rv_pay_method);
        rv_pay_method.setLayoutManager(new LinearLayoutManager(mContext));
        rv_pay_method.setNestedScrollingEnabled(false);
        // The adapter is given mDatas itself, so later clear and addAll calls on that list are
        // what the adapter displays after notifyDataSetChanged.
        mAdapter = new PayMethodItemAdapter(mContext, mDatas);//支付方法
        rv_pay_method.setAdapter(mAdapter);

        tv_no = (TextView) findViewById(R.id.txt_order_no);
        tv_orderPrice = (TextView) findViewById(R.id.txt_order_price);
        tv_alert = (TextView) findViewById(R.id.txt_alert);
        ll_contactCustomrService = (LinearLayout) findViewById(R.id.lin_contact_customer_service);

        // Both requests go out before any data is bound. Their responses arrive in
        // onNetworkAction, and bindView runs only from the partialPaymentCollection case.
        queryPayMethod();
        queryBalance();

        Util.setTextColor(tv_alert, "线下支付请联系示例商城客服人员4000000000",
                15, 25, getResources().getColor(R.color.violet));

        // 注册Activity生命周期回调（仅API 14+）
        setupLifecycleCallbacks();
    }

    /**
     * Fills the order summary from mOrder and from the limits assigned just before it in
     * onNetworkAction. It must therefore run after those fields are set.
     */
    private void bindView() {
        // The pattern starts with a space, so a total of 1000 is shown as " 1000.00" after the
        // currency prefix.
        DecimalFormat format = new DecimalFormat(" 0.00");
        String money = format.format(mOrder.getMoneyTotal());
        tv_payed_amount.setText(Util.getStringYuan() + Util.getDoubleString(mOrder.getAmountpaidTotal().doubleValue()));
        tv_no.setText(mOrder.getSn());
        tv_orderPrice.setText(Util.getStringYuan() + money);
        // Example: a total of 1000 with 400 already paid gives waitPay 600.
        waitPay = BigDecimalUtis.sub(mOrder.getMoneyTotal().doubleValue(), mOrder.getAmountpaidTotal().doubleValue());
        SpannableString price = new SpannableString(Util.getStringYuan() + Util.getDoubleString(waitPay));
        // Shrinks the first character of the remainder text to 70% of its size.
        price.setSpan(new RelativeSizeSpan(0.7f), 0, 1, 1);
        tv_wait_pay.setText(price);
        // When the remainder is no more than the minimum, partial payment is not offered: the
        // field is fixed at the full remainder and disabled. With waitPay 600 and minimumAmount
        // 800, the field shows 600 and can't be edited.
        if (waitPay <= minimumAmount){
            et_pay.setText(Util.getDoubleString(waitPay));
            et_pay.setEnabled(false);
        }
        et_pay.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // EditTextUtil.checkString decides whether the text is worth parsing. When it
                    // returns false, the watcher stops without a toast.
                    if (!EditTextUtil.checkString(et_pay, s.toString()))
                        return;
                    double pay = Double.valueOf(s.toString());
                    BigDecimal bState = BigDecimal.valueOf(pay);
                    BigDecimal bValue = BigDecimal.valueOf(waitPay);//待支付的金额，不能被超过
                    // The difference is taken as BigDecimal. With waitPay 600, typing 650 gives co
                    // = -50, so the text is reset to the waitPay string. That reset fires this
                    // watcher again, but co is then 0 and nothing more happens.
                    double co = bValue.subtract(bState).doubleValue();
                    if (co < 0) {
                        Util.showToast(mContext, "不能超过待支付金额");
                        et_pay.setText(Util.getDoubleString(waitPay));
                        et_pay.setSelection(et_pay.getText().length());
                    }
                } catch (NumberFormatException e) {
                    // Text that Double.valueOf can't parse, such as a lone ".", lands here if
                    // checkString lets it through. The field keeps that text.
                    Util.showToast(mContext, "输入的金额格式不对");
                    e.printStackTrace();
                }
            }
        });
        // Redraws the list after onNetworkAction has refilled mDatas just before this call.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initEvents() {
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Selection is single-choice and is kept in the beans' select flags, not in the
                // adapter.
                ValladorPaymentBean data = mDatas.get(position);
                boolean select = data.isSelect();
                // Tapping credit card while no bank is chosen fetches or shows the bank list. This
                // runs even when the item is already selected, so tapping it again reopens the
                // bank choice.
                if (getBank() == null && "CREDITCARD".equals(data.getId())) {
                    queryBankList();
                }
                // Tapping the selected item changes nothing else, so a second tap can't clear the
                // choice.
                if (select == true) {
                    return;
                } else {
                    // The "40" method is refused while the wallet query is in error. The toast
                    // asks the user to refresh.
                    if (select == false && isQueryBalanceError && "40".equals(data.getId())) {
                        Util.showToast(mContext, "可用余额查询异常，请刷新");
                        return;
                    } else {
                        // Clears every flag before setting the tapped one, so exactly one bean
                        // ends up selected.
                        for (ValladorPaymentBean bean : mDatas) {
                            bean.setSelect(false);
                        }
                        if (select == false) {
                            data.setSelect(true);
                        }
                    }
                }
                // The installment fee text is visible only while credit card is the selected
                // method.
                if (data.isSelect() && "CREDITCARD".equals(data.getId())){
                    tv_stages_fee.setVisibility(View.VISIBLE);
                }else {
                    tv_stages_fee.setVisibility(View.GONE);
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        tv_no.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press copies the order number shown in tv_no to the clipboard.
                CommonHelp.copyUrl(mContext, tv_no.getText().toString(), "复制单据编号成功");
                return true;
            }
        });

        tv_select_all_waite.setOnClickListener(this);
    }

    /**
     * Entry for the pay button. payMethod ends up as the id of the last selected bean, and an
     * empty result stops before pay() runs.
     */
    public void submit(View view) {
        String payMethod = "";
        for (ValladorPaymentBean bean : mDatas) {
            if (bean.isSelect()) {
                payMethod = bean.getId();
            }
        }
        if (mAdapter == null || StringHelper.isNull(payMethod)) {
            Util.showToast(mContext, "请选择一种支付方式");
            return;
        }
        pay();
    }

    /**
     * Reads the amount field; empty text returns 0 and restores the hint, and pay() then rejects
     * that 0. Result handlers call this again later, so they see whatever the field holds at that
     * moment.
     */
    private double getPay() {
        String s = et_pay.getText().toString();
        if (StringHelper.isNull(s)) {
            et_pay.setHint("请输入");
            return 0;
        }
        et_pay.setHint("");
        return Double.valueOf(s);
    }


    /**
     * Validates the selection, the amount and the order, then routes by method id. The checks run
     * in this order, so an absent order is reported only after the amount passes.
     */
    private void pay() {
        final ValladorPaymentBean selectData = getSelectData();
        if (selectData == null || StringHelper.isNull(selectData.getId())) {
            Util.showToast(mContext, "请选择一种支付方式");
            return;
        } else {
            final double payMoney = getPay();
            if (payMoney == 0) {
                Util.showToast(mContext, "支付金额必须大于0");
                return;
            }
            // A payment below the single-payment minimum is allowed only when it settles the whole
            // remainder. With singlePaymentAmount 100 and waitPay 60, paying 60 passes and 50 is
            // rejected. With waitPay 600, paying 50 is rejected.
            if (payMoney < singlePaymentAmount && payMoney != waitPay){
                Util.showToast(mContext, "单次支付金额不能低于"+Util.getStringYuan()+Util.getDoubleString(singlePaymentAmount));
                return;
            }
            if (mOrder == null) {
                Util.showToast(mContext, "order数据不能为空，请重试");
                return;
            }
            switch (selectData.getId()) {
                case "40":
                    // Delegates to mPaymentControl, which is inherited from PayBaseActivity.
                    mPaymentControl.showLevelList();
                    break;

                // Both Alipay ids go straight to creating the aggregation order with the chosen
                // amount.
                case "ALIDIRECT":
                case "ALIPAYSTAGES":
                    createAggregationPayOrder(selectData.getId(), payMoney);
                    break;
                // Credit card needs a bank chosen from the list and a confirmation pop before the
                // order is created. Ids not listed in this switch do nothing.
                case "CREDITCARD":
                    if (getBank() == null){
                        Util.showToast(mContext, "请先选择银行");
                        return;
                    }
                    OrderCreditPartPayPopView creditPayPopView = new OrderCreditPartPayPopView(mContext);
                    creditPayPopView.setmSelectInterface(new OrderCreditPartPayPopView.SelectInterface() {
                        @Override
                        public void select() {
                            createAggregationPayOrder(selectData.getId(), payMoney);
                        }
                    }).showPopupWindow();
                    break;
            }
        }
    }

    /**
     * Pays through the Alipay SDK directly, using the order total rather than the amount typed in.
     * The result is posted to mHandler after 200 ms.
     */
    private void aliPay() {
        mAlipay.pay(new PayProduct("示例商城", "" + mOrder.getMoneyTotal().doubleValue(), "专注于女性生殖健康", mOrder.getSn()), new OnPayCompletionListener() {
            @Override
            public void OnCompletion(int status, Map<String, String> map) {
                Message msg = new Message();
                msg.obj = map;
                msg.what = Pay_Result;
                mHandler.sendMessageDelayed(msg, 200);
            }
        }, false);
    }


    /**
     * 创建支付订单
     *
     * @param platform
     * @param amount
     */
    private void createAggregationPayOrder(final String platform, double amount) {

        // Clears the previous aggregation order first, so a failed request leaves mAggBean null
        // rather than holding the earlier trade.
        mAggBean = null;
        JsonObject params = new JsonObject();
        params.addProperty("sn", mOrder.getSn());
        params.addProperty("amount", amount);
        params.addProperty("platform", platform);
        // For credit card, the request adds the province code from the bank-list response and the
        // code of the selected bank. pay() has already required that a bank is selected.
        if ("CREDITCARD".equals(platform)) {
            params.addProperty("provinceCode", province_code);
            params.addProperty("bankCode",getBank().getBank_code());
        }
        OkHttpManager.getInstance().postJson(Api.BASE_URL + "/ali/3.0.126/createAggregationPayOrder", gson.toJson(params), new LoadCallBack<ValladorOrderAggregateResponse>(mContext) {
            @Override
            protected void onSuccess(Call call, Response response, ValladorOrderAggregateResponse bean) {
                // Only status 200 with non-null content stores the order and opens its URL. Any
                // other status shows the server message.
                if (bean != null) {
                    if (200 == bean.getStatus()) {
                        ValladorOrderAggregateBean content = bean.getContent();
                        if (content != null) {
                            mAggBean = content;
                            openAlipay(platform);
                        } else {
                            Util.showToast(mContext, "聚合订单数据不能为空，请重试");
                        }
                    } else {
                        Util.showToast(mContext, bean.getMessage());
                    }
                } else {
                    Util.showToast(mContext, "创建聚合订单响应数据不能为空，请重试");
                }
            }

            @Override
            protected void onEror(Call call, int errorId, final Exception e) {

                if (e != null) {
                    // The error toast is posted through runOnUiThread so that it is shown on the
                    // main thread.
                    PaymentPartPayActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Util.showToast(mContext, e.getMessage());
                        }
                    });
                }
            }
        }, null);
    }


    /**
     * Dispatches successful responses by command string. Each case casts getContent() to the type
     * that command returns.
     */
    @Override
    protected void onNetworkAction(com.melvetix.net.parse.Response<?> response) {
        super.onNetworkAction(response);
        switch (response.getCommand()) {
            // Both commands replace the whole method list. A null list leaves it empty.
            case "ali/3.0.126/aggregationMoneyAndSwitchLimit":
            case "paymethod/1.2.0/supDeliverPaymethod":
                List<ValladorPaymentBean> list = (List<ValladorPaymentBean>) response.getContent();
                mDatas.clear();
                if (list != null) {
                    mDatas.addAll(list);
                }
                mAdapter.notifyDataSetChanged();
                break;

            // Main setup response. It stores the limits and descriptions, replaces mOrder and the
            // method list, and then binds the view. Every amount check in pay() depends on these
            // values.
            case "ali/3.0.126/partialPaymentCollection":
                ValladorPartPaymentBean bean = (ValladorPartPaymentBean) response.getContent();
                finalPaymentDescription = bean.getFinalPaymentDescription();
                installmentDescription = bean.getInstallmentDescription();
                minimumAmount = bean.getMinimumAmount();
                singlePaymentAmount = bean.getSinglePaymentAmount();
                mOrder = bean.getOrder();
                tv_limit_des.setText(""+finalPaymentDescription);
                tv_stages_fee.setText(""+installmentDescription);
                ArrayList<ValladorPaymentBean> payMethod = bean.getPayMethod();
                mDatas.clear();
                if (payMethod != null) {
                    mDatas.addAll(payMethod);
                }
                bindView();
                break;
            // Decides whether the balance payment needs an SMS code. Example: a total of 500 with
            // SMS_PAY 200 opens the SMS screen. With SMS_PAY 0 or 500, it pays directly with an
            // empty code.
            case "user/2.9.124/verifyPayPasswordV2":
                SmsMoneyBean mSmsBean = (SmsMoneyBean) response.getContent();
                try {
                    if (mOrder.getMoneyTotal().doubleValue() > mSmsBean.getSMS_PAY() && 0 != mSmsBean.getSMS_PAY()) {
                        Intent intent = new Intent(mContext, GetSmsCodeActivity.class);
                        // The action is serialized into an extra for GetSmsCodeActivity.
                        // SerializableUtils.serialize is where the IOException caught below can
                        // come from.
                        intent.putExtra("action",  SerializableUtils.serialize(new VerifyPayPasswordAction()));
                        intent.putExtra("phone", ValladorApplication.getMember(mContext).getMobile());
                        startActivityForResult(intent, Get_SmsCode);
                    } else {
                        LoadWindow loadWindow = new LoadWindow(mContext);
                        loadWindow.setOutSideTouchFlag(false);
                        ConnectionManager.getInstance().requestPartBalancePay(mContext, mOrder.getSn(),
                                mPassword, "", getPay(), true, networkProcess, loadWindow);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            // This balance command always opens the full-payment success page and passes type as
            // the int 1.
            case "order/1.2.0/balancePay":
                Util.showToast(mContext, "支付成功");
                if (callback != null && isFromOrderList)
                    callback.submit(new Object());
                Intent intent = new Intent(mContext, PaySuccessActivity.class);
                intent.putExtra("order", mOrder);
                mOrder.setPaymentName("余额支付");
                intent.putExtra("type", 1);
                intent.putExtra("totalSuit", totalSuit);
                startActivity(intent);
                break;
            // This balance command pops back to the order list, refreshes it whether or not the
            // screen came from there, and then picks the result screen. With waitPay 600, paying
            // 600 opens PaySuccessActivity; paying 200 opens PartPayResultActivity with amount
            // 200.
            case "order/3.0.126/balancePayV2":
                AppManager.getInstance().backTargetActivity(PurchaseOrdersActivity.class);
                if (callback != null)
                    callback.submit(new Object());
                Intent i = null;
                if (waitPay == getPay()) {
                    i = new Intent(mContext, PaySuccessActivity.class);
                } else {
                    i = new Intent(mContext, PartPayResultActivity.class);
                    i.putExtra("amount", getPay());
                }
                i.putExtra("order", mOrder);
                mOrder.setPaymentName("余额支付");
                i.putExtra("type", "1");
                i.putExtra("totalSuit", totalSuit);
                startActivity(i);
                break;
            // Returns straight to the purchase-order list.
            case "order/1.1.0/updateOfflinePay":
                AppManager.getInstance().backTargetActivity(PurchaseOrdersActivity.class);
                break;
            // Stores the wallet so getBalance can return its usable balance, then redraws the
            // list.
            case "account/1.1.0/myWallet":
                mWallet = (ValladorWalletBean) response.getContent();
                mAdapter.notifyDataSetChanged();
                break;
            // Caches the bank list and province code, then opens the bank picker. A null list
            // stops with a toast and leaves bank_list null, so the next credit-card tap requests
            // it again.
            case "ali/3.0.126/aggregaCreditCardList":
                BankResultListBean resultListBean = (BankResultListBean) response.getContent();
                bank_list = resultListBean.getBank_list();
                province_code = resultListBean.getProvince_code();
                if (bank_list == null){
                    Util.showToast(mContext, "银行卡列表为空");
                    return;
                }
                SelectBankCardPop pop = new SelectBankCardPop(mContext);
                pop.bindView(province_code, bank_list, bank_code).setmSelectInterface(new SelectBankCardPop.SelectInterface() {
                    @Override
                    public void select() {
                        seletBank();
                    }
                }).showPopupWindow();
                break;

            case "ali/3.0.126/queryAggregationPayStatus":
                // The content is a string. Only "true", in any letter case, counts as success; any
                // other value, including null, goes to the failure path.
                boolean isSuccess = Boolean.parseBoolean((String) response.getContent());
                if (isSuccess){
                    handlePaymentSuccess();
                }else {
                    handlePaymentFailure();
                }
                break;
        }
    }


    /**
     * Returns the first selected method, or null when nothing is selected or the list is empty.
     */
    private ValladorPaymentBean getSelectData() {
        for (ValladorPaymentBean bean : mDatas) {
            if (bean.isSelect())
                return bean;
        }
        return null;
    }

    /**
     * Handles server-side failure codes for each command. Commands not listed here just show the
     * server message.
     */
    @Override
    protected void onRequestFaildAction(com.melvetix.net.parse.Response<?> response) {
        super.onRequestFaildAction(response);
        if (response.getCommand() == "order/1.2.0/balancePay") {
            // Code 412 on this command makes the adapter draw the balance as not enough.
            if (response.getCode() == 412) {
                mAdapter.setBalanceEnough(false);
                mAdapter.notifyDataSetChanged();

            }
            Util.showToast(mContext, response.getMsg());
        } else if (response.getCommand() == "order/1.9.0/queryOrderIsvalidV2") {
            // Codes 400 and 500 each open a notice: one says the order status has changed, the
            // other that the server is under maintenance. Other codes show nothing.
            if (response.getCode() == 400) {
                NotifyWindow notify = new NotifyWindow(mContext, "温馨提示", "该订单状态已经发生改变，请勿重复支付。请返回上级页面重新刷新。", "谢谢提醒，知道了。");
                notify.show();
            }
            if (response.getCode() == 500) {
                NotifyWindow notify = new NotifyWindow(mContext, "操作提示", "服务器正在维护，请耐心等待几分钟...", "谢谢提醒，知道了。");
                notify.show();
            }
        } else if (response.getCommand() == "user/2.9.124/verifyPayPasswordV2") {
            Util.showToast(mContext, response.getMsg());
        } else if (response.getCommand() == "ali/3.0.126/aggregationMoneyAndSwitchLimit") {
            Util.showToast(mContext, response.getMsg());
        } else if (response.getCommand() == "account/1.1.0/myWallet") {
            // A failed wallet query blocks the "40" method until queryBalance runs again.
            isQueryBalanceError = true;
            mAdapter.notifyDataSetChanged();
        } else if (response.getCommand() == "ali/3.0.126/partialPaymentCollection") {
            // A failed setup request offers a retry, because the screen has no order or method
            // data without it.
            requeryPayMethod();
        } else if (response.getCommand() == "ali/3.0.126/queryAggregationPayStatus"){
            // A failed status query shows the server message with a retry button.
            reQueryPayStatus(response.getMsg());
        }else {
            Util.showToast(mContext, response.getMsg());
        }
    }

    @Override
    protected void onErrorAction(String command, HandlerException he) {
        super.onErrorAction(command, he);
        switch (command) {
            case "account/1.1.0/myWallet":
                isQueryBalanceError = true;
                mAdapter.notifyDataSetChanged();
                break;
            case "ali/3.0.126/partialPaymentCollection":
                requeryPayMethod();
                break;
            case "ali/3.0.126/queryAggregationPayStatus":
                // he may be null, in which case the retry pop shows an empty message.
                reQueryPayStatus(he == null?"":he.getMessage());
                break;
            default:
                break;
        }
    }

    /**
     * Retry pop for a failed status query. Retry calls handPayData with the same mAggBean; cancel
     * leaves the user on this screen.
     */
    private void reQueryPayStatus(String message) {
        NoticePop pop = new NoticePop(mContext);
        pop.bindData("温馨提示",message)
                .setConfirmColor(mContext.getResources().getColor(R.color.violet))              //设置确定按钮的文字颜色
                .setCancelText("取消")                                                           //设置取消按钮的文本
                .setmCancelInterface(new NoticePop.CancelInterface() {                          //设置取消按钮的点击事件
                    @Override
                    public void cancel() {
                    }
                })
                .setConfirmText("重试")                                                         //设置确定按钮文本
                .setmConfirmInterface(new NoticePop.ConfirmInterface() {                        //设置确定按钮的 点击事件
                    @Override
                    public void confirm() {
                        handPayData();
                    }
                })
                .showPopupWindow();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Records the position in the adapter. It shows the customer-service row only when that
        // item's orders value is 30.
        mAdapter.setmPosition(position);
        ll_contactCustomrService.setVisibility(mDatas.get(position).getOrders()
                == 30 ? View.VISIBLE : View.GONE);
        SensorsDataAutoTrackHelper.trackListView(parent,view,position);
    }

    public void showCancelPromptDialog() {
        // The listener does not read position, so it exits for whichever button
        // Util.getAlertDialog routes to it. The exit goes to the order list, then the home tab, or
        // else just finishes, in that order of priority.
        DialogOnClickListener mListener = new DialogOnClickListener() {
            @Override
            public void onClick(final View V, final int position) {
                if (isFromOrderList) {
                    AppManager.getInstance().backTargetActivity(PurchaseOrdersActivity.class);
                } else {
                    if (backToHomeOnCancel) {
                        ValladorActivity.backToMainWithHomeTab();
                    } else {
                        finish();
                    }
                }
            }
        };
        PromptDialog dialog = (PromptDialog) Util.getAlertDialog(mContext, "温馨提示",
                "未完成支付的订单,稍后可以通过\"我\"-\"订单\"进行支付",
                "放弃交易", "继续交易", mListener);
        dialog.setDialogType(0);
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Resumes the balance payment once GetSmsCodeActivity returns a non-empty code. Cancelled
        // or empty results do nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == Get_SmsCode) {
                String code = data.getStringExtra("smsCode");
                if (StringHelper.isNull(code))
                    return;
                LoadWindow loadWindow = new LoadWindow(mContext);
                loadWindow.setOutSideTouchFlag(false);
                // Uses the amount in the field at this moment, not the amount that was in it when
                // the SMS screen opened.
                ConnectionManager.getInstance().requestPartBalancePay(mContext,
                        mOrder.getSn(), mPassword, code, getPay(), true, networkProcess, loadWindow);
            }
        }
    }

    public void showConfirmPostage(String notice) {
        // Confirmation prompt that continues into mPaymentControl's level list. Its listener does
        // not read which button was pressed.
        DialogOnClickListener mListener = new DialogOnClickListener() {
            @Override
            public void onClick(final View V, final int position) {
                mPaymentControl.showLevelList();
            }
        };
        PromptDialog dialog = (PromptDialog) Util.getAlertDialog(mContext, "温馨提示",
                notice,
                "确认", "取消", mListener);
        dialog.setDialogType(0);
        dialog.show();
    }



    @Override
    public void onBackPressed() {
        // Back shows the cancel prompt instead of closing the screen.
        showCancelPromptDialog();
    }

    @Override
    protected void onDestroy() {
        // The lifecycle callbacks unregister themselves in onActivityDestroyed, so nothing extra
        // is needed here.
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // "Select all" fills the field with the full remainder and moves the cursor to the end.
        // The watcher then sees an amount equal to waitPay and leaves it unchanged.
        if (view.getId() == R.id.tv_select_all_waite) {
            et_pay.setText(Util.getDoubleString(waitPay));
            et_pay.setSelection(et_pay.getText().length());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public BigDecimal getBalance() {
        // Returns null until the wallet response has arrived.
        if(mWallet == null)
            return null;
        return mWallet.getUsableBalance();
    }

    public void queryBalance() {
        // Clears the flag before the request, so a later success re-enables "40". A failure sets
        // it again in onRequestFaildAction or onErrorAction.
        isQueryBalanceError = false;
        ConnectionManager.getInstance().requestGetWalletData(mContext, true, networkProcess);
    }

    public void queryBankList() {
        // The first call fetches the list and needs mOrder's serial number. Later calls reopen the
        // picker with the cached list and the last bank_code.
        if (bank_list == null){
            ConnectionManager.getInstance().queryBankList(mContext, mOrder.getSn(), true, networkProcess, new LoadWindow(mContext));
        }else {
            SelectBankCardPop pop = new SelectBankCardPop(mContext);
            pop.bindView(province_code, bank_list, bank_code).setmSelectInterface(new SelectBankCardPop.SelectInterface() {
                @Override
                public void select() {
                    seletBank();
                }
            }).showPopupWindow();
        }
    }

    /**
     * Runs when the picker reports a selection. It copies the first selected bank's code into
     * bank_code and its name into the adapter, then shows a notice whose two button handlers are
     * empty.
     */
    private void seletBank() {
        for (BankResultListBean.BankListBean bean : bank_list) {
            if (bean.isSelect()) {
                bank_code = bean.getBank_code();
                mAdapter.setBankName(bean.getBank_name());
                mAdapter.notifyDataSetChanged();
                break;
            }
        }
        NoticePop pop = new NoticePop(mContext);
        pop.setOutSideDismiss(false);
        pop.setBackPressEnable(false);
        pop.bindData("温馨提示", "请选择分期银行并确认额度")
                .setConfirmColor(mContext.getResources().getColor(R.color.violet))              //设置确定按钮的文字颜色
                .setCancelText("取消")                                                           //设置取消按钮的文本
                .setmCancelInterface(new NoticePop.CancelInterface() {                          //设置取消按钮的点击事件
                    @Override
                    public void cancel() {
                    }
                })
                .setConfirmText("确认")                                                         //设置确定按钮文本
                .setmConfirmInterface(new NoticePop.ConfirmInterface() {                        //设置确定按钮的 点击事件
                    @Override
                    public void confirm() {

                    }
                })
                .showPopupWindow();
    }

    /**
     * Bank selection lives in the beans' select flags. This returns the first selected bank, or
     * null when the list is absent or nothing is selected; pay() and createAggregationPayOrder
     * rely on it.
     */
    private BankResultListBean.BankListBean getBank() {
        if (bank_list  == null){
            return null;
        }
        for (BankResultListBean.BankListBean bean: bank_list) {
            if (bean.isSelect()){
                return bean;
            }
        }
        return null;
    }

    /**
     * 处理支付成功
     */
    private void handlePaymentSuccess() {
        // Refreshes the order list, pops back to it, and then opens the full or partial result
        // screen. Example: with waitPay 600 and 600 in the field, PaySuccessActivity opens. With
        // 250 in the field, PartPayResultActivity opens with amount 250 and the order flagged as
        // partial.
        if (callback != null)
            callback.submit(new Object());
        AppManager.getInstance().backTargetActivity(PurchaseOrdersActivity.class);
        Intent i = null;
        if (waitPay == getPay()) {
            i = new Intent(mContext, PaySuccessActivity.class);
            mOrder.setPaymentName("支付宝支付");
            i.putExtra("order", mOrder);
            startActivity(i);
        } else {
            i = new Intent(mContext, PartPayResultActivity.class);
            mOrder.setPartialPaymentFlag(true);
            i.putExtra("order", mOrder);
            i.putExtra("amount", getPay());
            startActivity(i);
        }
    }

    /**
     * 处理支付失败
     */
    private void handlePaymentFailure() {
        // Pops back to the order list and opens the failure screen with the order, the aggregation
        // order and the amount. It then finishes this activity.
        AppManager.getInstance().backTargetActivity(PurchaseOrdersActivity.class);
        Intent i = new Intent(mContext, AggregatePartPayFailActivity.class);
        i.putExtra("order", mOrder);
        i.putExtra("aggBean",mAggBean);
        // 传递参数给失败页面，判断是否是尾款
        i.putExtra("isFinallyPay", waitPay == getPay());
        i.putExtra("amount", getPay());
        startActivity(i);
        finish();
    }

    private void handPayData() {
        // Needs mAggBean, which is set only after a successful createAggregationPayOrder. The
        // status comes back as queryAggregationPayStatus in onNetworkAction or in the failure
        // handlers.
        LoadWindow loadWindow = new LoadWindow(mContext);
        ConnectionManager.getInstance().requestQueryAggregationPayStatus(mAggBean.getTrade_no(),mAggBean.getOut_trade_no(), true, networkProcess, loadWindow);
    }

    /**
     * Shows a loader, then opens the aggregation URL in another app. Credit card opens it
     * directly, while other types first require the Alipay client to be installed. After a launch,
     * the two flags arm the resume check, so returning to this screen brings up the payment result
     * dialog.
     */
    private void openAlipay(final String payType) {
        final LoadWindow loadWindow = new LoadWindow(mContext);
        loadWindow.show();
        // A null or empty URL dismisses the loader and stops with a toast.
        if (mAggBean != null && !StringHelper.isNull(mAggBean.getQr_code_url())) {
            if ("CREDITCARD".equals(payType)) {
                try {
                    // If ACTION_VIEW can't be started, for example because no app handles the URL,
                    // the catch block dismisses the loader.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mAggBean.getQr_code_url())));

                    hasShownResult = false;
                    shouldCheckPaymentResult = true;
                    // The loader is dismissed 500 ms after launch through a post on a view that is
                    // already on screen.
                    tv_select_all_waite.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadWindow.dismiss();
                        }
                    },500);
                } catch (Exception e) {
                    loadWindow.dismiss();
                    Util.showToast(mContext, "跳转至信用卡分期失败："+e.getMessage());
                }
            } else {
                // The URL is opened only when the Alipay client package is installed; otherwise a
                // toast asks the user to install it.
                if (!ApkHelper.isInstalled(mContext, "com.eg.android.AlipayGphone")) {
                    loadWindow.dismiss();
                    Util.showToast(mContext, "未检测到支付宝客户端，请安装后重试");
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mAggBean.getQr_code_url())));
                        // 支付宝成功打开后，返回时检查支付结果
                        hasShownResult = false;
                        shouldCheckPaymentResult = true;
                        tv_select_all_waite.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadWindow.dismiss();
                            }
                        },500);

                    } catch (Exception e) {
                        loadWindow.dismiss();
                        Util.showToast(mContext, "跳转至支付宝失败："+e.getMessage());
                    }
                }
            }

        } else {
            loadWindow.dismiss();
            Util.showToast(mContext, "qr_code_url不能为空");
        }
    }

    /**
     * 设置Application生命周期回调监听器（仅API 14+）
     */
    private void setupLifecycleCallbacks() {
        // Registers at the Application level so the check can run when this activity resumes after
        // another app. The identity test in each callback ignores every other activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityResumed(Activity activity) {
                    // 当本页面回到前台时
                    if (activity == PaymentPartPayActivity.this && shouldCheckPaymentResult) {
                        checkPaymentResult();
                    }
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    // 注销生命周期回调，避免内存泄漏
                    if (activity == PaymentPartPayActivity.this) {
                        unregisterLifecycleCallbacks();
                    }
                }

                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

                @Override
                public void onActivityStarted(Activity activity) {}

                @Override
                public void onActivityPaused(Activity activity) {}

                @Override
                public void onActivityStopped(Activity activity) {}

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
            };

            // 注册Application级别的生命周期回调
            getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
        } else {
            // Below API 14 nothing is registered, so unregisterLifecycleCallbacks has nothing to
            // do.
            lifecycleCallbacks = null;
        }
    }

    /**
     * 注销生命周期回调（仅API 14+）
     */
    private void unregisterLifecycleCallbacks() {
        // Guarded by the same API check and by the null field, so it is harmless when nothing was
        // registered.
        if (lifecycleCallbacks != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        }
    }

    /**
     * 检查支付结果并显示对话框
     */
    private void checkPaymentResult() {
        // Defers the dialog by 100 ms and checks both flags again inside the delayed task. A
        // dialog shown in the meantime is therefore not shown twice.
        if (!hasShownResult) {
            // 延迟一小段时间确保页面完全恢复
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                if (shouldCheckPaymentResult && !hasShownResult) {
                    showPaymentResultDialog();
                }
            }, 100);
        }
    }

    /**
     * 显示支付结果确认对话框
     */
    private void showPaymentResultDialog() {
        hasShownResult = true;  // 标记已显示，避免重复显示
        // Disarms the resume check, so later resumes of this screen don't ask again until
        // openAlipay arms it once more.
        shouldCheckPaymentResult = false;

        // Both buttons call handPayData, so the server status, not the button the user picks,
        // decides the outcome. Outside touches and back can't dismiss this pop.
        NoticePop pop = new NoticePop(mContext);
        pop.setOutSideDismiss(false);
        pop.setBackPressEnable(false);
        pop.bindData("请确认支付状态", "为确保交易安全，请确认您的支付是否已完成")
                .setConfirmColor(mContext.getResources().getColor(R.color.violet))              //设置确定按钮的文字颜色
                .setCancelText("支付失败")                                                          //设置取消按钮的文本
                .setmCancelInterface(new NoticePop.CancelInterface() {                          //设置取消按钮的点击事件
                    @Override
                    public void cancel() {
                        handPayData();
                    }
                })
                .setConfirmText("支付完成")                                                         //设置确定按钮文本
                .setmConfirmInterface(new NoticePop.ConfirmInterface() {                        //设置确定按钮的 点击事件
                    @Override
                    public void confirm() {
                        handPayData();
                    }
                })
                .showPopupWindow();
    }

    /**
     * Shown when the setup request fails. Retry repeats queryPayMethod; cancel leaves the screen
     * without any methods or order data.
     */
    private void requeryPayMethod(){
        NoticePop pop = new NoticePop(mContext);
        pop.setOutSideDismiss(false);
        pop.setBackPressEnable(false);
        pop.bindData("温馨提示", "获取支付方式失败，请重试")
                .setConfirmColor(mContext.getResources().getColor(R.color.violet))              //设置确定按钮的文字颜色
                .setCancelText("取消")                                                           //设置取消按钮的文本
                .setmCancelInterface(new NoticePop.CancelInterface() {                          //设置取消按钮的点击事件
                    @Override
                    public void cancel() {
                    }
                })
                .setConfirmText("重试")                                                         //设置确定按钮文本
                .setmConfirmInterface(new NoticePop.ConfirmInterface() {                        //设置确定按钮的 点击事件
                    @Override
                    public void confirm() {
                        queryPayMethod();
                    }
                })
                .showPopupWindow();
    }
    /**
     * Setup request. Its response drives the partialPaymentCollection case in onNetworkAction, and
     * its failures lead back to requeryPayMethod.
     */
    private void queryPayMethod(){
        ConnectionManager.getInstance().requestPartialPaymentCollection(mContext, moneyTotal, sn,false,networkProcess);
    }
}
