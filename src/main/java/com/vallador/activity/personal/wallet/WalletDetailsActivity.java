/*
 * Shows the wallet screen. initViews requests the wallet data, and onNetworkAction handles the
 * myWallet command: it stores the returned ValladorWalletBean, renders the usable and total
 * balances as styled text, builds the per-category breakdown, and shows the charge row only when
 * the safe cert allows it. The withdrawal entry points read doubleValue and mWithdraw, which stay
 * at 0 and null until that response arrives, so a tap before loading only shows the
 * insufficient-balance toast. An EventBus subscription, registered in onCreate and removed in
 * onDestroy, re-sends the request whenever the refresh message is posted.
 */
package com.vallador.activity.personal.wallet;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.base.NavigationActivity;
import com.vallador.engine.AppConstans;
import com.vallador.model.ValladorWalletBean;
import com.vallador.model.SafecertBean;
import com.vallador.model.WalletDetailsBean;
import com.vallador.model.WalletType;
import com.vallador.model.WithdrawBean;
import com.vallador.net.ConnectionManager;
import com.vallador.utils.StatusBarUtil;
import com.melvetix.net.HandlerException;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @describe：钱包页
 */
public class WalletDetailsActivity extends NavigationActivity implements View.OnClickListener{

    private TextView btn_header_right;
    /**
     * Set from the myWallet response and null until then, which is why init checks it before
     * calling bindData.
     */
    private ValladorWalletBean mWallet;
    private ImageView iv_help;


    private RelativeLayout rl_alluseable;

    private LinearLayout ll_charge;
    private LinearLayout ll_charge_progress;
    private LinearLayout ll_show_charge;

    private LinearLayout ll_withdraw;
    private LinearLayout ll_withdraw_progress;
    private LinearLayout  ll_show_withdraw;

    /**
     * Rebuilt from the usable balance on each myWallet response and handed to the withdrawal page
     * as the "item" extra.
     */
    private WithdrawBean mWithdraw;
    private DecimalFormat df=new DecimalFormat("0.00");

    private LinearLayout ll_card_manager;
    private LinearLayout ll_paypassword_mananger;
    private TextView tv_sq_tx;
    private TextView tv_tx_jl;
    private TextView jy_jl;
    private TextView tv_money;
    private TextView tv_alluseable;
    /**
     * Replaced by bindData on every successful load, with one entry per wallet category.
     */
    private List<WalletDetailsBean> mDatas;
    /**
     * Usable balance from the last response. onClick allows withdrawal only when it is above zero,
     * so a zero balance or one not yet loaded gives the toast instead.
     */
    private double doubleValue = 0;
    private boolean isFailed;
    private View v_load;
    private TextView tv_load;
    private ProgressBar progressBar;

    @Override
    protected void loadData() {

    }

    @Override
    protected void initVariables() {
        // Status bar styling comes first, and setContentLayoutParamsOfTop is called only after
        // setContentView has installed the layout.
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.activity_wallet_details);
        StatusBarUtil.setContentLayoutParamsOfTop(this);
        setSwipeBackEnable(false);
    }

    /**
     * 通过接口获取的数据设置用户的资金集合
     */
    public void init() {
        // A null wallet leaves the previous breakdown in place, since bindData dereferences
        // mWallet for every category.
        if(mWallet == null){
            return;
        }
        bindData();
    }


    /**
     * 构建包含了所有小金额分布的 list
     */
    public void bindData() {
        // A new list is made on each call, so a refresh replaces the entries rather than appending
        // to them. The five entries have a fixed order, and each converts a wallet total to float,
        // so mWallet and every total must be non-null.
        mDatas = new ArrayList<>();
        mDatas.add(new WalletDetailsBean(WalletType.ZHAO.name,WalletType.ZHAO.color,mWallet.getPeerawardTotal().floatValue()));// 招募奖励
        mDatas.add(new WalletDetailsBean(WalletType.SHOU.name,WalletType.SHOU.color,mWallet.getIntegTotal().floatValue()));// 收益
        mDatas.add(new WalletDetailsBean(WalletType.FAN.name,WalletType.FAN.color,mWallet.getRebateTotal().floatValue()));// 返利
        mDatas.add(new WalletDetailsBean(WalletType.CHA.name,WalletType.CHA.color,mWallet.getDifferTotal().floatValue()));// 差额
        mDatas.add(new WalletDetailsBean(WalletType.YU.name,WalletType.YU.color,mWallet.getAdvancepayTotal().floatValue()));
    }


    @Override
    protected void initViews() {
        setTitle();
        ll_charge = (LinearLayout) findViewById(R.id.ll_charge);
        ll_charge_progress = (LinearLayout) findViewById(R.id.ll_charge_progress);
        ll_show_charge = (LinearLayout) findViewById(R.id.ll_show_charge);// 是否显示充值

        ll_show_withdraw = (LinearLayout) findViewById(R.id.ll_show_withdraw);// 是否显示提现

        ll_withdraw = (LinearLayout) findViewById(R.id.ll_withdraw);
        ll_withdraw_progress = (LinearLayout) findViewById(R.id.ll_withdraw_progress);
        ll_card_manager = (LinearLayout) findViewById(R.id.ll_card_manager);
        ll_paypassword_mananger = (LinearLayout) findViewById(R.id.ll_paypassword_mananger);
        btn_header_right = (TextView) this.findViewById(R.id.btn_header_right);
        tv_sq_tx = (TextView) findViewById(R.id.tv_sq_tx); // 申请提现
        tv_tx_jl = (TextView) findViewById(R.id.tv_tx_jl); // 提现记录
        jy_jl = (TextView) findViewById(R.id.jy_jl); // 交易记录
        tv_money = (TextView) findViewById(R.id.tv_money);
        iv_help = (ImageView) findViewById(R.id.iv_help);// 帮助
        tv_load = (TextView) findViewById(R.id.txt_load); // 数据加载之前显示

        tv_alluseable = (TextView) findViewById(R.id.tv_alluseable);// 总资产
        progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        v_load = findViewById(R.id.lin_load_data);// 加载数据的动画
        rl_alluseable = (RelativeLayout) findViewById(R.id.rl_alluseable);// 余额 以下的容器
        // The loading view stays on screen until onNetworkAction hides v_load. receiveMessage
        // repeats this same request on refresh.
        ConnectionManager.getInstance().requestGetWalletData(mContext,true, networkProcess);

        // Withdrawal is always shown, unlike the charge row, whose visibility onNetworkAction sets
        // from the safe cert.
        ll_show_withdraw.setVisibility(View.VISIBLE); // 默认显示提现
    }

    /**
     * 注册的头部标题
      */
    private void setTitle() {
        View.OnClickListener rClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(mContext,WalletExplainActivity.class);
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
            }
        };
        // Registers a header with the wallet title and back text and no right-hand action, then
        // switches it to the black style.
        registerHeadComponent("钱包", 0, "返回", 0, null,
                "", 0,null);
        changeCommonHeaderBlack();
    }

    @Override
    protected void initEvents() {
        // Every clickable row and text goes to the single onClick switch below, keyed by view id.
        tv_sq_tx.setOnClickListener(this); // 申请退回
        tv_tx_jl.setOnClickListener(this); // 退回记录
        iv_help.setOnClickListener(this); // 钱包帮助说明
        jy_jl.setOnClickListener(this); // 交易记录

        ll_withdraw.setOnClickListener(this);
        ll_withdraw_progress.setOnClickListener(this);
        ll_card_manager.setOnClickListener(this);
        ll_paypassword_mananger.setOnClickListener(this);

        ll_show_charge.setOnClickListener(this);

        ll_charge.setOnClickListener(this);
        ll_charge_progress.setOnClickListener(this);
    }


    @Override
    protected void onErrorAction(String erroMsg, HandlerException he) {
        super.onErrorAction(erroMsg, he);
        // Network errors replace the loading text and hide the spinner but leave v_load visible,
        // so the balance views stay hidden.
        isFailed = true;
        tv_load.setText("加载失败");
        progressBar.setVisibility(View.GONE);
    }


    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);


        // Only the myWallet command is handled here; any other response passes through with no
        // effect.
        if (response.getCommand() == "account/1.1.0/myWallet") {
            mWallet = (ValladorWalletBean) response.getContent();
            mWithdraw = new WithdrawBean();
            // A new bean is made on each load, so a refresh carries the latest usable balance into
            // the next withdrawal.
            mWithdraw.setUseable_money(mWallet.getUsableBalance().floatValue());

            DecimalFormat df=new DecimalFormat("0.00");
            doubleValue = mWallet.getUsableBalance().doubleValue();
            String mUserbleBalance = df.format(doubleValue);

            // For a balance of 12.5 the text is "￥ 12.50  元". The value starts at index 2, so the
            // size span 2..7 covers exactly "12.50", and the colour span 2..8 also takes the first
            // trailing space.
            SpannableString spanString = new SpannableString("￥ "+mUserbleBalance+"  元");
            ForegroundColorSpan colorSpan_msg1 = new ForegroundColorSpan(Color.parseColor("#8812E3"));//颜色
            spanString.setSpan(colorSpan_msg1, 2, mUserbleBalance.length()+2+1, 1);
            AbsoluteSizeSpan  colorSize = new AbsoluteSizeSpan(30, true);
            spanString.setSpan(colorSize, 2, mUserbleBalance.length()+2, 1);
            tv_money.setText(spanString);
            tv_money.setVisibility(View.VISIBLE);
            rl_alluseable.setVisibility(View.VISIBLE);
            // Swapping v_load for the balance views happens only on success; the failure handlers
            // never do it.
            v_load.setVisibility(View.GONE);
            String mTotalBalance = df.format(mWallet.getTotalBalance().doubleValue());
            String mAlluseable = mTotalBalance+" 元";
            SpannableString spanString22 = new SpannableString(mAlluseable);
            ForegroundColorSpan colorSpan22 = new ForegroundColorSpan(Color.parseColor("#8812E3"));//颜色
            // For a total of 300 the text is "300.00 元", and the colour span 0..7 covers the
            // number plus the following space.
            spanString22.setSpan(colorSpan22, 0, mTotalBalance.length()+1, 1);
            tv_alluseable.setText(spanString22);
            // init is called after mWallet is set, so the breakdown is rebuilt on every successful
            // load.
            init();

            SafecertBean safeCert = mWallet.getSafeCert();// 是否显示充值的关键位置
            // The charge row appears only when a safe cert is present and isAuthCz is true; a
            // missing cert hides the row just as a false flag does.
            if (safeCert != null){
                if(safeCert.isAuthCz()){ // 显示充值
                    ll_show_charge.setVisibility(View.VISIBLE);
                }else {
                    ll_show_charge.setVisibility(View.GONE);
                }
            }else {
                ll_show_charge.setVisibility(View.GONE);
            }

        }

    }

    /**
     * A failed request shows the same text as a network error, but in red.
     */
    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        isFailed = true;
        tv_load.setText("加载失败");
        tv_load.setTextColor(getResources().getColor(R.color.red));
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            // The apply text and the withdraw row behave the same way: both need a positive
            // balance and pass mWithdraw as "item".
            case R.id.tv_sq_tx:
                if (doubleValue > 0) {
                    intent = new Intent(mContext, WithDrawOneActivity.class);
                    intent.putExtra("item", mWithdraw);
                    startActivity(intent);
                } else {
                    Util.showToast(mContext, "余额不足");
                }
                break;

            case  R.id.ll_charge:// 充值
                startActivity(new Intent(mContext, BalanceChargeActivity.class));
                break;
            case R.id.ll_charge_progress:// 充值进度
                startActivity(new Intent(mContext, ChargeProgressActivity.class));
                break;

            case R.id.ll_withdraw: // 申请退回
                if (doubleValue > 0) {
                    intent = new Intent(mContext, WithDrawOneActivity.class);
                    intent.putExtra("item", mWithdraw);
                    startActivity(intent);
                } else {
                    Util.showToast(mContext, "余额不足");
                }
                break;

            // The withdraw-progress row and the withdraw-record text open the same record page.
            case R.id.ll_withdraw_progress: // 提现进度
                startActivity(new Intent(mContext, WithdrawRecordActivity.class));
                break;
            case R.id.ll_card_manager://银行卡管理
                startActivity(new Intent(mContext, BankCardManageActivity.class));
                break;
            case R.id.ll_paypassword_mananger:// 支付密码管理
                // This case uses a startActivity(Class) overload instead of building an Intent.
                startActivity(PayPasswordManagerActivity.class);
                break;

            case R.id.jy_jl://交易记录
                startActivity(new Intent(mContext, WalletDealDetailActivityNew.class));
                break;

            case R.id.tv_tx_jl://提现记录
                startActivity(new Intent(mContext, WithdrawRecordActivity.class));
                break;

            case R.id.iv_help:// 钱包帮助说明
                startActivity(new Intent(mContext, WalletExplainActivity.class));
                break;
        }

        // Click tracking runs once for every click, including ids the switch does not match.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregister in onDestroy, so the bus does not keep
        // delivering to a destroyed activity.
        EventBus.getDefault().register(this);
    }
    
    //在主线程接受通知
    @Subscribe(threadMode = ThreadMode.MAIN)  
    public void receiveMessage(String  msg) {
    	// Any other string posted on the bus is ignored. A match re-sends the wallet request with
    	// the same network callback that initViews uses.
    	if (AppConstans.EventBusMsg.REFRESH_WALLET_DATA.equals(msg)) {
    		 ConnectionManager.getInstance().requestGetWalletData(mContext,true, networkProcess);
		}    	
    }

    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	EventBus.getDefault().unregister(this);
    }
}
