/*
 * Shows the member's wallet: it loads wallet data over the network, prints the usable balance, and
 * sends taps on each row to the bill, detail, charge, withdraw, bank card, pay password and bond
 * screens. initVariables sets the layout that initViews then searches with findViewById. initViews
 * also starts the wallet request, whose reply arrives in onNetworkAction, or in
 * onRequestFaildAction on failure. That reply fills tv_money and builds mWithdraw, which the
 * withdraw row needs before it can open. An EventBus subscription, registered in onCreate and
 * dropped in onDestroy, lets other screens ask for the wallet to be loaded again.
 */
package com.vallador.activity.personal.ansunknow;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.personal.wallet.ActivityBondManage;
import com.vallador.activity.personal.wallet.BalanceChargeActivity;
import com.vallador.activity.personal.wallet.BankCardManageActivity;
import com.vallador.activity.personal.wallet.PayPasswordManagerActivity;
import com.vallador.activity.personal.wallet.WalletDealDetailActivityNew;
import com.vallador.activity.personal.wallet.WalletDetailsActivity;
import com.vallador.activity.personal.wallet.WithDrawOneActivity;
import com.vallador.base.NavigationActivity;
import com.vallador.engine.ValladorApplication;
import com.vallador.engine.AppConstans;
import com.vallador.model.ValladorUserBean;
import com.vallador.model.ValladorWalletBean;
import com.vallador.model.WithdrawBean;
import com.vallador.net.ConnectionManager;
import com.vallador.utils.StatusBarUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的账户
 */
public class ActivityMyAssets extends NavigationActivity implements View.OnClickListener {


    private ImageView iv_back;

    private RelativeLayout rl_bill;
    private RelativeLayout rl_card_manager;
    private RelativeLayout rl_charge;
    private RelativeLayout rl_tx;
    private RelativeLayout rl_paypassword_mananger;
    private RelativeLayout rl_return_bond;

    /**
     * Set only by a successful wallet reply in onNetworkAction, so it stays null until then.
     */
    private ValladorWalletBean mWallet;
    /**
     * Rebuilt from the wallet's usable balance on each successful reply; the withdraw click will
     * not proceed while this is still null.
     */
    private WithdrawBean mWithdraw;
    private TextView tv_money;
    private String valladorConins = "";

    /**
     * getLocationOnScreen fills x at index 0 and y at index 1; only the y value is used, to place
     * the guide views.
     */
    int[] location = new int[2];
    private TextView tv_click_return_bond;
    private TextView tv_return_bond;
    private RelativeLayout rl_guide;
    private TextView tv_guide_next;
    private ImageView iv_return_bond_step1;


    /**
     * Bypasses both Glide's memory cache and its disk cache, so the avatar is fetched again each
     * time it is loaded.
     */
    RequestOptions options = new RequestOptions().skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE);
    private boolean hasWallet;
    private double doubleValue = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy ties receiveMessage to this activity's
        // lifetime.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void initVariables() {

        //设置状态栏透明
        StatusBarUtil.setActivityTransparencyBar(this);
        //状态栏黑色字体
        StatusBarUtil.statusBarDarkMode(this);
        // This must run before initViews, because its findViewById lookups search this layout.
        setContentView(R.layout.activity_my_assets);
        StatusBarUtil.setContentLayoutParamsOfTopWithRootView(this, findViewById(R.id.rl_root));
        setSwipeBackEnable(false);
    }

    @Override
    protected void initViews() {
        tv_click_return_bond = (TextView) findViewById(R.id.tv_click_return_bond);
        tv_return_bond = (TextView) findViewById(R.id.tv_return_bond);
        rl_guide = (RelativeLayout) findViewById(R.id.rl_guide);
        tv_guide_next = (TextView) findViewById(R.id.tv_guide_next);
        iv_return_bond_step1 = (ImageView) findViewById(R.id.iv_return_bond_step1);

        rl_paypassword_mananger = (RelativeLayout) findViewById(R.id.rl_paypassword_mananger);
        rl_return_bond = (RelativeLayout) findViewById(R.id.rl_return_bond);

        rl_card_manager = (RelativeLayout) findViewById(R.id.rl_card_manager);

        rl_charge = (RelativeLayout) findViewById(R.id.rl_charge);

        rl_tx = (RelativeLayout) findViewById(R.id.rl_tx);

        iv_back = (ImageView) findViewById(R.id.iv_back);

        rl_bill = (RelativeLayout) findViewById(R.id.rl_bill);

        tv_money = (TextView) findViewById(R.id.tv_money);


        // Adds the usable and frozen values as BigDecimal and formats the sum with one decimal.
        // For example, 3 and 1.25 give 4.25, which shows as "4.2" under DecimalFormat's default
        // half-even rounding.
        ValladorUserBean member = ValladorApplication.getMember(mContext);
        BigDecimal usersContributions = new BigDecimal(member.getUseValue())
                .add(new BigDecimal(member.getFreezeValue()));
        String format = new DecimalFormat("0.0").format(usersContributions);
        format = format + "";
        SpannableString spanString = new SpannableString(format + " 个");

        // Enlarges only the number part to twice its size; the unit text after it keeps normal
        // size.
        RelativeSizeSpan span = new RelativeSizeSpan(2f);
        spanString.setSpan(span, 0, format.length(), 1);
        String imgurl = "http://cdn.example/avatar-" + ValladorApplication.getMember(mContext).getId() + ".jpg";

        // The reply comes back through networkProcess to onNetworkAction or onRequestFaildAction,
        // and mWithdraw stays null until it arrives.
        ConnectionManager.getInstance().requestGetWalletData(mContext, true,
                networkProcess);
        //引导部分计算左边这部分的距离状态栏多少距离
        tv_return_bond.getLocationOnScreen(location);
        // The screen y of tv_return_bond becomes the top margin of the step image, and the hint
        // text sits size_60 above it. For example, y=800 and size_60=180px give margins of 800 and
        // 620.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv_return_bond_step1.getLayoutParams();
        params.topMargin = location[1];
        iv_return_bond_step1.setLayoutParams(params);

        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) tv_click_return_bond.getLayoutParams();
        params2.topMargin = location[1] - getResources().getDimensionPixelOffset(R.dimen.size_60);
        tv_click_return_bond.setLayoutParams(params2);
        ImageView imagUrl = (ImageView) findViewById(R.id.img_logo);
        Glide.with(mContext).load(imgurl).apply(options)
                .placeholder(R.drawable.defaul_icon)
                .centerCrop()

                .into(imagUrl);
        // The guide overlay starts hidden; tv_guide_next also hides it before it opens the bond
        // screen.
        rl_guide.setVisibility(View.GONE);

    }

    @Override
    protected void initEvents() {
        iv_back.setOnClickListener(this);
        rl_bill.setOnClickListener(this);
        tv_money.setOnClickListener(this);
        rl_charge.setOnClickListener(this);
        rl_tx.setOnClickListener(this);
        rl_card_manager.setOnClickListener(this);
        rl_paypassword_mananger.setOnClickListener(this);
        rl_return_bond.setOnClickListener(this);
        tv_guide_next.setOnClickListener(this);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onClick(View v) {
        // Each case opens one screen chosen by view id; ids that are not listed only reach the
        // tracking call below.
        int id = v.getId();
        switch (id) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.rl_bill:
                startActivity(WalletDealDetailActivityNew.class);
                break;

            case R.id.tv_money:
                startActivity(WalletDetailsActivity.class);
                break;

            case R.id.rl_charge:
                startActivity(BalanceChargeActivity.class);
                break;

            case R.id.rl_tx:
                // mWithdraw exists only after a wallet reply has succeeded. A tap before that, or
                // after a failed load, shows a toast and opens nothing.
                if (mWithdraw == null) {
                    Util.showToast(mContext, "获取余额数据失败，请退出页面重试！");
                    break;
                }
                Intent intent = new Intent(mContext, WithDrawOneActivity.class);
                // The bean is sent as the "item" extra and carries the usable balance into the
                // withdraw flow.
                intent.putExtra("item", mWithdraw
                );
                startActivity(intent);
                break;

            case R.id.rl_card_manager://绑定银行卡
                startActivity(BankCardManageActivity.class);
                break;

            case R.id.rl_paypassword_mananger://支付密码管理
                startActivity(PayPasswordManagerActivity.class);
                break;

            case R.id.rl_return_bond://保证金
                startActivity(ActivityBondManage.class);
                break;

            case R.id.tv_guide_next://引导页说明
                rl_guide.setVisibility(View.GONE);
                startActivity(ActivityBondManage.class);
                break;
        }
        // Runs after the switch for every click, back included, so each tap is reported to the
        // analytics helper.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        // Only the wallet command is handled here; any other reply is handled by the base class
        // alone.
        if (response.getCommand() == "account/1.1.0/myWallet") {
            hasWallet = true;
            mWallet = (ValladorWalletBean) response.getContent();
            // The usable balance feeds both the withdraw bean and the label. For example, 1234.5
            // is shown as "1234.50" by the "0.00" pattern.
            doubleValue = mWallet.getUsableBalance().doubleValue();
            mWithdraw = new WithdrawBean();

            mWithdraw.setUseable_money(mWallet.getUsableBalance().doubleValue());
            String format = new DecimalFormat("0.00").format(mWallet.getUsableBalance().doubleValue());
            tv_money.setText(format);

        }
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        // Only failures of the wallet request show their server message as a toast here.
        if (response.getCommand() == "account/1.1.0/myWallet") {
            Util.showToast(mContext, response.getMsg());
        }
    }

    /**
     * EventBus delivers this on the main thread, so the request below starts from the UI thread;
     * any message other than REFRESH_WALLET_DATA is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void receiveMessage(String message) {
        if (AppConstans.EventBusMsg.REFRESH_WALLET_DATA.equals(message)) {
            // A new reply rebuilds mWithdraw and rewrites tv_money through onNetworkAction.
            ConnectionManager.getInstance().requestGetWalletData(mContext, true,
                    networkProcess);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


}
