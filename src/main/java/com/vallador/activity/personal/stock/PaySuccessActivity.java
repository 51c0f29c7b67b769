/*
 * Shows the screen after an order is paid, built from the ValladorOrderBean passed in the "order"
 * extra plus intent flags such as isXWDUpgrade and totalSuit. loadData reads the extras and asks
 * ConnectionManager for the shop-account switch. initViews then fills the amount and set-count
 * texts, picks a layout from the order's memo, and may start more requests (coupon log, token,
 * permissions) or prompt windows, depending on order type, referer, extension code and the
 * member's level. Responses come back through onNetworkAction, which branches on the command
 * string, and failures through onRequestFaildAction.
 */
package com.vallador.activity.personal.stock;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.ValladorActivity;
import com.vallador.activity.IronArmyWebViewActivity;
import com.vallador.activity.experience.ExperienceRewardActivity;
import com.vallador.activity.personal.ContractListActivity;
import com.vallador.activity.personal.order.FrtSubOrderListActivity;
import com.vallador.activity.personal.order.PurchaseOrdersActivity;
import com.vallador.base.AppManager;
import com.vallador.base.NavigationActivity;
import com.vallador.db.dao.ValladorUserDaoImpl;
import com.vallador.engine.ValladorApplication;
import com.vallador.engine.LoadCallBack;
import com.vallador.engine.OkHttpManager;
import com.vallador.model.AddGiftBean;
import com.vallador.model.ValladorOrderBean;
import com.vallador.model.ValladorUserBean;
import com.vallador.model.LuckBagsCountBean;
import com.vallador.model.ShopSwitchBean;
import com.vallador.model.UsePermissionBean;
import com.vallador.model.XXZTokenBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadWindow;
import com.vallador.ui.loadwindow.custom.BuySuccessPromptWindow;
import com.vallador.ui.loadwindow.custom.CampShareWindow;
import com.vallador.ui.loadwindow.custom.ExperiencePaySucessWindow;
import com.vallador.ui.loadwindow.custom.MothersDayPuchaseWindow;
import com.vallador.ui.loadwindow.custom.ShareAddWxWindow;
import com.vallador.ui.loadwindow.custom.UpgradeSuccessPromptWindow;
import com.vallador.ui.loadwindow.pop.ValladorUniversityPop;
import com.vallador.utils.DialogHelp;
import com.vallador.utils.GotoShopMallHelp;
import com.vallador.utils.GotoWebViewHelp;
import com.vallador.utils.StatusBarUtil;
import com.melvetix.ui.dialog.ActionSheetDialog;
import com.melvetix.utils.ApkHelper;
import com.melvetix.utils.ShareHelper;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.squareup.picasso.Picasso;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class PaySuccessActivity extends NavigationActivity implements View.OnClickListener {

    private ValladorOrderBean mOrder;
    /**
     * Flags copied from intent extras in loadData, each defaulting to false when the extra is
     * absent; isXWDUpgrade makes initViews jump to the contract list.
     */
    private boolean isStore, openStore, hasBuy, isFirstPayStore, isXWDUpgrade;
    private UMShareAPI mShareAPI;
    private LoadWindow loadWindow;
    /**
     * Set count from the "totalSuit" extra; initViews uses it only when that extra is present,
     * because 0.0 is also the default when it is missing.
     */
    float totalSuit;
    TextView tv_sum_suit, tv_reward_info, tv_order_info, tv_close, tv_etov, tv_back_to_top, tv_goto_see;
    private LinearLayout ll_eto, ll_common_content, ll_experience, ll_goto_mall, ll_common;
    private ImageView iv_goto_mall;
    private TextView tv_total_money, tv_des, textView;
    /**
     * Target url and app id of the first mall ad, filled by the shop-switch response and handed to
     * GotoShopMallHelp when the banner is tapped.
     */
    private String path, id;
    /**
     * True only for an order whose memo is "ETOV"; it decides where the "go see" link leads.
     */
    private boolean isETOV;

    private ValladorUserDaoImpl userDaoImpl;

    /**
     * Bound to the main looper, so posted runnables run on the UI thread; the confirm button later
     * removes xwdUpgradeRunnable from it.
     */
    Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Kept as a field so the header confirm button can cancel it with removeCallbacks if it has
     * not run yet.
     */
    Runnable xwdUpgradeRunnable;

    @Override
    protected void initVariables() {
        // Status bar styling is applied before and after setContentView because the top-padding
        // call needs the content layout to exist.
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.activity_pay_success_new);
        StatusBarUtil.setContentLayoutParamsOfTop(this);
        setSwipeBackEnable(false);
        isShowToast = false;
        // One LoadWindow is shared by the shop-switch and coupon requests and is dismissed in
        // onDestroy.
        loadWindow = new LoadWindow(mContext);
        userDaoImpl = new ValladorUserDaoImpl(mContext);
    }

    @Override
    protected void loadData() {
        mShareAPI = UMShareAPI.get(this);
        // initViews and setTitle dereference mOrder without a null check, so the calling screen
        // must always put a serializable order under "order".
        mOrder = (ValladorOrderBean) getIntent().getSerializableExtra("order");

        isStore = getIntent().getBooleanExtra("isStore", false);
        openStore = getIntent().getBooleanExtra("openStore", false);
        isFirstPayStore = getIntent().getBooleanExtra("openStore", false);
        hasBuy = getIntent().getBooleanExtra("hasBuy", false);
        isXWDUpgrade = getIntent().getBooleanExtra("isXWDUpgrade", false);
        totalSuit = getIntent().getFloatExtra("totalSuit", 0.0f);


        // The result arrives in onNetworkAction under the getShopAccountSwitch command and
        // controls the mall banner.
        ConnectionManager.getInstance().requestShopAccountSwitch(mContext, true, networkProcess, loadWindow);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK needs the activity result to finish a WeChat or QQ share started from
        // share().
        mShareAPI.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Posts the member id to queryFunction; when the content flag onlineOrderShowImage is "1" a
     * ShareAddWxWindow is shown, otherwise nothing visible happens.
     */
    private void getUsePermisions(String memberId) {
        String url = ConnectionManager.getInstance().SERVER_HOST + "/appsystem/2.9.183/queryFunction";
        Map<String, String> param = new LinkedHashMap<>();
        param.put("memberId", memberId);

        OkHttpManager.getInstance().postRequest(url, new LoadCallBack<UsePermissionBean>(mContext) {
            @Override
            protected void onSuccess(Call call, Response response, UsePermissionBean queryUserPermissions) {
                // A non-200 status in the body counts as failure even though the HTTP call
                // succeeded, and the server's message is shown as a toast.
                if (200 != queryUserPermissions.getStatus()) {
                    Util.showToast(PaySuccessActivity.this.mContext, queryUserPermissions.getMessage());
                    return;
                }
                UsePermissionBean.ContentBean contentBean = queryUserPermissions.getContent();
                if (contentBean!=null) {
                    contentBean.getCustomer();
                    contentBean.getTransfer();
                    if ("1".equals(contentBean.getOnlineOrderShowImage())) {
                        new ShareAddWxWindow(PaySuccessActivity.this.mContext).show();
                    }
                }
            }

            @Override
            protected void onEror(Call call, int statusCode, final Exception e) {
                if (e != null) {
                    // Posting through a view runs the toast on the main thread, whatever thread
                    // the error callback arrives on.
                    tv_sum_suit.post(new Runnable() {
                        @Override
                        public void run() {
                            Util.showToast(PaySuccessActivity.this.mContext, e.getMessage());
                        }
                    });
                }
            }
        }, param, null);
    }

    @Override
    protected void initViews() {

        setTitle();
        tv_sum_suit = (TextView) findViewById(R.id.tv_sum_suit);
        tv_reward_info = (TextView) findViewById(R.id.tv_reward_info);
        tv_order_info = (TextView) findViewById(R.id.tv_order_info);
        tv_close = (TextView) findViewById(R.id.tv_close);
        tv_etov = (TextView) findViewById(R.id.tv_etov);
        ll_eto = (LinearLayout) findViewById(R.id.ll_eto);
        tv_back_to_top = (TextView) findViewById(R.id.tv_back_to_top);
        tv_goto_see = (TextView) findViewById(R.id.tv_goto_see);
        ll_common_content = (LinearLayout) findViewById(R.id.ll_common_content);
        ll_experience = (LinearLayout) findViewById(R.id.ll_experience);
        textView = (TextView) findViewById(R.id.textView2);
        tv_des = (TextView) findViewById(R.id.tv_des);
        tv_total_money = (TextView) findViewById(R.id.tv_total_money);
        ll_goto_mall = (LinearLayout) findViewById(R.id.ll_goto_mall);
        ll_common = (LinearLayout) findViewById(R.id.ll_common);
        iv_goto_mall = (ImageView) findViewById(R.id.iv_goto_mall);
        // The span starts at index 1 so only the digits grow: for "￥99.00" the sign stays normal
        // size and "99.00" is drawn 1.5 times larger.
        String s = "￥" + mOrder.getShopsTotal();
        SpannableString spannableString = new SpannableString(s);
        spannableString.setSpan(new RelativeSizeSpan(1.5f), 1, s.length(), 1);
        tv_total_money.setText(spannableString);

        ((RelativeLayout) findViewById(R.id.rl_show_inventory)).setVisibility(View.GONE);

        // The prompt is delayed 200 ms on the base class handler; order type "20" gets the upgrade
        // window, "40" the purchase window with the order, and any other type gets none.
        if (!StringHelper.isNull(mOrder.getExtensionCode())) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    String type = mOrder.getOrderType();
                    switch (type) {
                        case "20":
                            new UpgradeSuccessPromptWindow(mContext).show();
                            break;
                        case "40":
                            BuySuccessPromptWindow buySuccessPromptWindow = new BuySuccessPromptWindow(mContext, mOrder);
                            buySuccessPromptWindow.show();
                            break;
                    }
                }
            }, 200);

        }

        String referer = mOrder.getReferer();
        String memo = mOrder.getMemo();

        if (!StringHelper.isNull(memo)) {
            // Indices 2 to 13 cover the bracketed part, from the opening bracket at index 2 up to
            // the closing bracket at index 12, so only that part is colored.
            SpannableString spannableString1 = new SpannableString("请至【个人中心-活动奖励】内查看信息");
            spannableString1.setSpan(new ForegroundColorSpan(Color.parseColor("#9500DA")), 2, 13, 1);
            tv_reward_info.setText(spannableString1);

            SpannableString spannableString2 = new SpannableString("请至【订单页面】内查看发货进度");
            // Same scheme as above: 2 to 8 colors the bracket pair at indices 2 and 7 with the
            // text between them.
            spannableString2.setSpan(new ForegroundColorSpan(Color.parseColor("#9500DA")), 2, 8, 1);
            tv_order_info.setText(spannableString2);

            // Only "ETO" and "ETOV" change the layout; any other non-empty memo keeps the common
            // content with the texts just set.
            switch (memo) {
                case "ETO":
                    new ExperiencePaySucessWindow(mContext).show();
                    ll_common_content.setVisibility(View.GONE);
                    tv_etov.setVisibility(View.GONE);
                    ll_experience.setVisibility(View.VISIBLE);
                    ll_eto.setVisibility(View.VISIBLE);
                    break;
                // Besides swapping panels, isETOV makes tv_goto_see open the order list instead of
                // the reward page.
                case "ETOV":
                    isETOV = true;
                    ll_common_content.setVisibility(View.GONE);
                    ll_eto.setVisibility(View.GONE);
                    ll_experience.setVisibility(View.VISIBLE);
                    new CampShareWindow(mContext, mOrder.getConsigneeName()).show();
                    break;
            }
        }

        String suit;
        double doubleSuit;
        // The set count is taken in this order: intent extra, then the order's totalSuit, then
        // feeGold, then 0.
        if (getIntent().hasExtra("totalSuit")) {
            doubleSuit = totalSuit;
        } else if (mOrder.getTotalSuit() != null) {
            doubleSuit = mOrder.getTotalSuit().doubleValue();
        } else if (mOrder.getFeeGold() != null) {
            doubleSuit = mOrder.getFeeGold().doubleValue();
        } else {
            doubleSuit = 0;
        }
        tv_sum_suit.setVisibility(View.VISIBLE);
        long aLong = (long) doubleSuit;
        // Whole numbers drop the decimal part: 12.0 is shown as "12" and 12.5 as "12.5".
        if (doubleSuit == aLong) {
            suit = String.valueOf(aLong);
        } else {
            suit = String.valueOf(doubleSuit);
        }
        tv_sum_suit.setText("总套数：" + suit + "套");

        // Type "20" orders ask for their one-time coupon log; a non-null result pops a notice with
        // the gift remark, and a failure of this request shows no toast.
        if (mOrder.getOrderType().equals("20")) {
            //赠送礼品
            ConnectionManager.getInstance().queryOnceCouponLogBySn(mContext, mOrder.getSn(), true, networkProcess, loadWindow);

        }

        if ("4980_project".equals(referer)) {
            // This request uses its own LoadWindow; its token response opens the partner H5 page
            // with the token and the member card number.
            ConnectionManager.getInstance().registerToken(mContext, "10", true, networkProcess, new LoadWindow(mContext));
        }

        // After a revive order the cached member loses its register and store levels, and the
        // stored row is replaced by deleting it and inserting the updated bean.
        if ("revive".equals(referer)){
            ValladorUserBean user = ValladorApplication.getMember(mContext);
            user.setRegisterLevel("");
            user.setStoreLevel("");
            ValladorApplication.setMember(user);
            userDaoImpl.delete();
            userDaoImpl.insert(user);
        }

        xwdUpgradeRunnable = new Runnable() {
            @Override
            public void run() {
                Intent intentXXZ = new Intent(mContext, ContractListActivity.class);
                intentXXZ.putExtra("style", "店铺签约");
                startActivity(intentXXZ);
                onFinish();
            }
        };
        if (isXWDUpgrade) {
            // Even with zero delay the runnable runs after initViews returns, on a later pass of
            // the main looper, so it can still be cancelled by the confirm button before it fires.
            mHandler.postDelayed(xwdUpgradeRunnable, 0);
        }

        ValladorUserBean memberBean = ValladorApplication.getMember(mContext);


        if (memberBean != null) {
            // Only members at level "30" whose store level is blank or "0" get the permission
            // query.
            if ("30".equals(memberBean.getLevelnum())
                    && (StringHelper.isNull(memberBean.getStoreLevel())
                    || "0".equals(memberBean.getStoreLevel()))) {
                getUsePermisions(ValladorApplication.getMember(mContext).getId());
            }
        }


        // Any non-empty app id on the order opens the university popup.
        if (!StringHelper.isNull(mOrder.getAppId())) {
            new ValladorUniversityPop(mContext).showPopupWindow();
        }

    }

    @Override
    protected void initEvents() {
        // The banner uses the path and id saved from the shop-switch response; if the banner is
        // tapped before that response arrives, both are still null.
        iv_goto_mall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GotoShopMallHelp.gotoShopMall(mContext, path, id);
                onFinish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        tv_close.setOnClickListener(this);
        tv_back_to_top.setOnClickListener(this);
        tv_goto_see.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        onFinish();
    }

    /**
     * Routes back through AppManager: orders with referer "T00Y01" return to
     * IronArmyWebViewActivity, all others to PurchaseOrdersActivity. Back press, the header back
     * button, the mall banner and xwdUpgradeRunnable all use it.
     */
    public void onFinish() {
        if (mOrder != null && "T00Y01".equals(mOrder.getReferer())) {
            AppManager.getInstance().backTargetActivity(IronArmyWebViewActivity.class);
        } else {
            AppManager.getInstance().backTargetActivity(PurchaseOrdersActivity.class);
        }
    }

    private void setTitle() {
        View.OnClickListener listenerBack = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFinish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        // With no extension code the header gets a text confirm button that opens the sub-order
        // list. With an extension code it gets a share icon, because share() builds its message
        // from that code.
        if (StringHelper.isNull(mOrder.getExtensionCode())) {
            Button button = (Button) findViewById(R.id.btn_header_right);
            registerHeadComponent("支付完成", 0, "", 0, listenerBack, "确认", 0, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An order without an sn cannot open its sub-order list, so the user gets an
                    // error toast and is sent to ValladorActivity instead.
                    if (mOrder != null && !StringHelper.isNull(mOrder.getSn())) {
                        Intent intent = new Intent(mContext,
                                FrtSubOrderListActivity.class);
                        intent.putExtra("frtOrderSn", mOrder.getSn());
                        intent.putExtra("parentOrder", mOrder);
                        // The order object is marked with status "2" before the sub-order screen
                        // is started with it as "parentOrder".
                        mOrder.setStatus("2");
                        startActivity(intent);
                        if (mOrder != null && "T00Y01".equals(mOrder.getReferer())) {
                            AppManager.getInstance().backTargetActivity(IronArmyWebViewActivity.class);
                        } else {
                            AppManager.getInstance().backTargetActivity(ValladorActivity.class);
                        }
                    } else {
                        Util.showToast(mContext, "订单数据异常");
                        AppManager.getInstance().backTargetActivity(ValladorActivity.class);
                    }

                    // Cancels the pending contract-list jump so it cannot fire after the user has
                    // already left through this button.
                    mHandler.removeCallbacks(xwdUpgradeRunnable);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            registerHeadComponent("支付完成", 0, "", R.drawable.btn_back_selector, listenerBack, "", R.drawable.ico_share, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new ActionSheetDialog(PaySuccessActivity.this).
                            builder().
                            setCancelable(false).setCanceledOnTouchOutside(false).
                            addSheetItem("微信分享", ActionSheetDialog.SheetItemColor.Blue,
                                    listener).
                            addSheetItem("QQ分享", ActionSheetDialog.SheetItemColor.Blue,
                                    listener).show();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        changeCommonHeaderBlack();
    }

    /**
     * The item number follows the order in which the sheet items were added: 1 is WeChat and 2 is
     * QQ. Each share first checks that the client's package is installed and shows a toast if it
     * is not.
     */
    ActionSheetDialog.OnSheetItemClickListener listener = new ActionSheetDialog.OnSheetItemClickListener() {
        @Override
        public void onClick(int which) {
            switch (which) {
                case 1:
                    if (ApkHelper.isInstalled(mContext, "com.tencent.mm")) {
                        share(SHARE_MEDIA.WEIXIN);
                    } else {
                        Util.showToast(mContext, "检测到没有微信客户端，请先安装微信客户端");
                    }
                    break;
                case 2:
                    if (ApkHelper.isInstalled(mContext, "com.tencent.mobileqq")) {
                        share(SHARE_MEDIA.QQ);
                    } else {
                        Util.showToast(mContext, "您的手机上并未安装QQ客户端!");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The extension code is split at its first "&": "shop01&abc123" gives title account "shop01"
     * and description password "abc123". The code must therefore contain "&", which only headers
     * built with a non-empty extension code lead to.
     */
    private void share(SHARE_MEDIA platform) {
        String extensionCode = mOrder.getExtensionCode();
        String userName = extensionCode.substring(0, extensionCode.indexOf("&"));
        String pwd = extensionCode.substring(extensionCode.indexOf("&") + 1, extensionCode.length());
        String title = "店铺账号:\n" + userName;
        String description = "默认密码:" + pwd;
        String targetUrl = "http://www.shop.example/";
        Bitmap defaultShareBitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.ico_default_logo)).getBitmap();
        ShareHelper shareHelper = new ShareHelper(title,
                description,
                targetUrl,
                defaultShareBitmap);
        shareHelper.setActivity((Activity) mContext);
        // The share helper is told not to close this activity when the share is over.
        shareHelper.setOverFinish(false);
        shareHelper.setPlatform(platform);
        shareHelper.shareUmeng();
    }

    @Override
    protected void onNetworkAction(com.melvetix.net.parse.Response<?> response) {
        super.onNetworkAction(response);
        // Responses are told apart by their command string; any command not listed here falls
        // through to the lucky-bag branch at the end.
        if (response.getCommand() == "appsystem/2.9.6/getShopAccountSwitch") {
            ShopSwitchBean switchBean = (ShopSwitchBean) response.getContent();
            // A shop switch of "1" shows the banner. Only the first ad in the list is read, for
            // its image and for the url and app id saved for the click.
            if (switchBean.getIsOpen().equals("1")) {
                ll_goto_mall.setVisibility(View.VISIBLE);
                List<ShopSwitchBean.AdListBean> adlist_ = switchBean.getAdList();
                String url_ = adlist_.get(0).getPath();
                if (!StringHelper.isNull(url_)) {
                    Picasso.with(mContext).load(url_).into(iv_goto_mall);
                }

                path = adlist_.get(0).getUrl();
                id = adlist_.get(0).getAppId();
            }

        } else if (response.getCommand() == "onceCoupon/2.9.132/queryOnceCouponLogBySn") {

            AddGiftBean addGiftBean = (AddGiftBean) response.getContent();

            if (addGiftBean != null) {
                DialogHelp.showMsgOneButtonTitle(mContext, "温馨提示", addGiftBean.getRemark(), "知道啦", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }

        } else if (response.getCommand() == "master/2.9.162/registerToken") {
            XXZTokenBean tokenBean = (XXZTokenBean) response.getContent();
            // The partner page gets both the token and the current member's card number as query
            // parameters.
            String microId = ValladorApplication.getMember(mContext).getMemberCardno();
            String token = tokenBean.getToken();
            String url = "https://h5.partner.example/pages/4980/index?token=" + token + "&microId=" + microId;
            GotoWebViewHelp.gotoToWebView(mContext, url, true);
        } else {

            // Any other response is treated as lucky-bag counts. A window appears only when at
            // least one of bag, privilege or lottery count is above zero, and only for order types
            // "20" and "40"; the latter passes the sale volume name.
            LuckBagsCountBean luckBagsCountBean = (LuckBagsCountBean) response.getContent();

            if (luckBagsCountBean != null && (luckBagsCountBean.getBagCount() > 0
                    || luckBagsCountBean.getPrivilegeCount() > 0
                    || luckBagsCountBean.getLotteryCount() > 0)) {
                if (mOrder.getOrderType().equals("20")) {
                    new MothersDayPuchaseWindow(mContext, luckBagsCountBean, true, "").show();
                } else if (mOrder.getOrderType().equals("40")) {
                    new MothersDayPuchaseWindow(mContext, luckBagsCountBean, false,
                            mOrder.getSalevolumeName()).show();
                }
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the shared LoadWindow so it does not outlive the activity if a request is
        // still pending.
        if (loadWindow != null)
            loadWindow.dismiss();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_close:
                AppManager.getInstance().backTargetActivity(ValladorActivity.class);
                break;
            case R.id.tv_back_to_top:
                AppManager.getInstance().backTargetActivity(ValladorActivity.class);
                break;
            // Non-ETOV orders go to the experience reward page; ETOV orders go to the order list
            // with "gotoV" set. Neither branch closes this screen.
            case R.id.tv_goto_see:
                if (!isETOV) {
                    Intent intent = new Intent(mContext, ExperienceRewardActivity.class);
                    startActivity(intent);
                } else {
                    //跳转我的订单
                    Intent intent = new Intent(mContext, PurchaseOrdersActivity.class);
                    intent.putExtra("gotoV", true);
                    startActivity(intent);

                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onRequestFaildAction(com.melvetix.net.parse.Response<?> response) {
        super.onRequestFaildAction(response);
        // 赠送礼品失败不弹
        if (response.getCommand() != "onceCoupon/2.9.132/queryOnceCouponLogBySn") {
            Util.showToast(mContext, response.getMsg());
        }
    }

}
