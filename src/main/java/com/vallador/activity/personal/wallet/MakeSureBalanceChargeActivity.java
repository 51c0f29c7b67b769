/*
 * Confirms a wallet top-up and runs the payment for it: the amount and order serial come from the
 * intent, and the button opens the payment control's list. Only a password-verification response
 * from the base class starts paying, through Alipay or UnionPay depending on isYSF. The UnionPay
 * path places a server order, passes the returned transaction number to the UnionPay plugin, and
 * on a plugin "success" asks the server for the result by Sn. The Alipay path gets its result
 * through a listener, which posts it to mHandler to be turned into toasts and navigation.
 */
package com.vallador.activity.personal.wallet;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.base.AppManager;
import com.vallador.base.PayBaseActivity;
import com.vallador.engine.AppConstans;
import com.vallador.model.PayResultBean;
import com.vallador.model.YSFBEean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadView;
import com.vallador.ui.loadwindow.LoadWindow;
import com.vallador.utils.KeyManager;
import com.vallador.utils.PayUtils;
import com.vallador.utils.StatusBarUtil;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.melvetix.utils.pay.PayProduct;
import com.melvetix.utils.pay.alipay.AliPay;
import com.melvetix.utils.pay.alipay.AliPayMerchant;
import com.melvetix.utils.pay.alipay.OnPayCompletionListener;
import com.melvetix.utils.pay.alipay.PayResult;
import com.melvetix.utils.pay.wxpay.WeChatParams;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.unionpay.UPPayAssistEx;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MakeSureBalanceChargeActivity extends PayBaseActivity implements View.OnClickListener {

    private TextView tv_money;

    private AliPay mAlipay;
    /**
     * Order serial from the "Sn" extra. It is the order id for Alipay and the key for both the
     * UnionPay order and the later result query.
     */
    private String Sn;
    /**
     * Amount text from the "money" extra, shown and sent exactly as received and never parsed
     * here.
     */
    private String money;

    private LoadView mLoadView;

    /**
     * True selects UnionPay and false selects Alipay. It is false when the extra is absent.
     */
    private boolean isYSF;

    private boolean installedYSF;
    /**
     * Progress window passed to the order and result-query requests, with the prompt set in
     * initVariables.
     */
    private LoadWindow mLoadWindow;

    @Override
    protected void initVariables() {
        super.initVariables();
        setSwipeBackEnable(false);
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.activity_make_sure_balance_charge);
        StatusBarUtil.setContentLayoutParamsOfTop(this);
        registerHeadComponent();

        setTitle("确认支付");

        changeCommonHeaderBlack();
        TextView textView = findViewById(R.id.txt_header);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        // isHasData always returns true, so the container is treated as having content whatever
        // the requests return.
        mLoadView = new LoadView(this, (FrameLayout) findViewById(R.id.fl_contain)) {
            @Override
            public boolean isHasData() {
                return true;
            }
        };

        isYSF = getIntent().getBooleanExtra("isYSF", false);
        // Read once at setup, so installing the plugin while this screen is open is not seen.
        installedYSF = PayUtils.isYunShanFuAvilible(mContext);

        mLoadWindow = new LoadWindow(mContext);
        mLoadWindow.setPromptMessage("正在创建订单");
    }

    @Override
    protected void loadData() {
        KeyManager km = KeyManager.getInstance();
        // Merchant keys are looked up by "ali" and "wx", and the casts assume those stored types.
        AliPayMerchant palipay = (AliPayMerchant) km.getKey("ali");
        WeChatParams wp = (WeChatParams) km.getKey("wx");
        mAlipay = new AliPay(mContext, palipay);

        // Both values are null if the starting intent lacks these extras.
        Sn = getIntent().getStringExtra("Sn");
        money = getIntent().getStringExtra("money");
    }

    @Override
    protected void initViews() {
        tv_money = (TextView) findViewById(R.id.tv_money);
        // Relies on loadData having already filled money, otherwise the label gets null.
        tv_money.setText(money);
    }

    @Override
    protected void initEvents() {
        findViewById(R.id.btn_next).setOnClickListener(this);
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        // Payment starts only after the password check succeeds, so each click goes verify, then
        // pay.
        if (response.getCommand() == "user/2.9.124/verifyPayPasswordV2") {
            //验证支付密码
            if (!isYSF) {
                aliPay();
            } else {
                if (installedYSF) {
                    // The order is placed for Sn and money, and its reply comes back as the
                    // placeAnOrder command handled below.
                    ConnectionManager.getInstance().placeAnOrder(Sn, money, "uac.appOrder", true, networkProcess, mLoadWindow);
                } else {
                    ConnectionManager.getInstance().placeAnOrder(Sn, money, "uac.appOrder", true, networkProcess, mLoadWindow);
                }
            }
        } else if (response.getCommand() == "unionPay/2.9.160/placeAnOrder") {
            //银联申请订单成功
            YSFBEean content = (YSFBEean) response.getContent();
            String tn = content.getAppPayRequest().getTn();
            // A missing transaction number stops the flow with a toast, and the plugin is never
            // opened.
            if (StringHelper.isNull(tn)) {
                Util.showToast(mContext, "订单号不能为空");
            } else {
                payYSF(tn);
            }

        } else if (response.getCommand() == "unionPay/2.9.160/queryPayResult") {
            //查询订单支付状态
            PayResultBean resultBean = (PayResultBean) response.getContent();

            // Only the errCode "SUCCESS" leads anywhere. Any other code leaves the user on this
            // screen with no message.
            if ("SUCCESS".equals(resultBean.getErrCode())) {
                startActivity(BalanceChargeSuccessActivity.class);
                // The success screen opens, the wallet refresh event goes out to subscribers, and
                // the stack unwinds back to WalletDetailsActivity.
                EventBus.getDefault().post(AppConstans.EventBusMsg.REFRESH_WALLET_DATA);
                AppManager.getInstance().backTargetActivity(WalletDetailsActivity.class);
            }

        }
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        // The server's message is shown for every failed request, whichever command it was.
        Util.showToast(mContext, response.getMsg());
    }

    @Override
    public void onClick(View v) {
        //确认(重新)支付
        mPaymentControl.showLevelList();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    private void aliPay() {
        // Arguments are title, amount, description and Sn as the order id.
        PayProduct product = new PayProduct(
                "爱善天使",
                money,
                "专注于女性生殖健康",
                Sn);
        mAlipay.pay(product, new OnPayCompletionListener() {
            @Override
            public void OnCompletion(int resultStatus, Map<String, String> resultMap) {

                Message msg = new Message();
                msg.obj = resultMap;
                msg.what = Pay_Result;

                // The completion callback only builds a Message, so the result is handled on
                // mHandler's thread rather than inside the pay callback.
                mHandler.sendMessage(msg);
            }
        }, true);
    }

    private final int Pay_Result = 1;

    /**
     * The handler is created with the field, so it is bound to the looper of the thread that
     * builds the activity.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Pay_Result: {
                    Map<String, String> resultMap = (Map<String, String>) msg.obj;
                    PayResult payResult = new PayResult(resultMap);
                    // 此处为客户端直接返回支付结果，未做验签
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Util.showToast(mContext, "充值成功");
                        // Unlike the UnionPay path, this success shows no success screen and posts
                        // no refresh event before unwinding.
                        AppManager.getInstance().backTargetActivity(WalletDetailsActivity.class);

                    } else {
                        // “8000”代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Util.showToast(mContext, "支付结果确认中");

                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            Util.showToast(mContext, "支付失败");
                        }
                    }
                }
                break;
                default:
                    break;
            }
        }
    };

    public void payYSF(String tn) {
        // The "00" argument is passed through unchanged, and the plugin reports back through
        // onActivityResult.
        UPPayAssistEx.startPay(mContext, null, null, tn, "00");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /*************************************************
         *  * 银联支付成功后，向服务器查询交易结果
         ************************************************/
        if (data != null) {
            /*
             * 支付控件返回字符串:success、fail、cancel 分别代表支付成功，支付失败，支付取消
             */
            String str = data.getExtras().getString("pay_result");
            if ("success".equalsIgnoreCase(str)) {
                // Plugin "success" is not trusted on its own, because the screen moves on only
                // when the server query returns SUCCESS.
                ConnectionManager.getInstance().queryPayResult(Sn, true, networkProcess, mLoadWindow);
            } else if ("fail".equalsIgnoreCase(str)) {
                Util.showToast(mContext, " 支付失败！ ");
            } else if ("cancel".equalsIgnoreCase(str)) {
                Util.showToast(mContext, " 你已取消了本次订单的支付！ ");
            }

        }
    }

}
