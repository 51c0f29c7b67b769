/*
 * Drives the app's home tab: an ad banner, two four-column menu grids ("manage" and "service") and
 * an information list, all filled from server replies and reloaded by pull-to-refresh, an EventBus
 * string event or a registered callback. The root view is inflated once in onCreate, which binds
 * views (initView), requests data (initData) and wires clicks (initEvent) in that order;
 * onCreateView only hands back that same view. The home-page reply is cached in SharedPreferences
 * so that, until the first request succeeds, a failure can fall back to the last saved page. Menu
 * clicks dispatch on each item's code and banner clicks on each ad's type, and several entries
 * fetch a token before opening a web page. Popups from this tab go through showHomeFragmentPopup
 * so the host activity can queue them by priority.
 */
package com.vallador.activity.information;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallador.BuildConfig;
import com.vallador.R;
import com.vallador.activity.ValladorActivity;
import com.vallador.activity.IronArmyWebViewActivity;
import com.vallador.activity.MessageListActivity;
import com.vallador.activity.OfficialInfoActivity;
import com.vallador.activity.ShareWebViewActivity;
import com.vallador.activity.clockin.view.DragView;
import com.vallador.activity.coupond.MyCardsActivity;
import com.vallador.activity.experience.ExperienceAppointmentActivity;
import com.vallador.activity.experience.MonthHelp;
import com.vallador.activity.information.openshop.NewOpenStoreManageActivity;
import com.vallador.activity.information.openshop.branchstore.CloudChainActivity;
import com.vallador.activity.information.pop.HomeEarlyWarningPopView;
import com.vallador.activity.offlinetrain.OfflineTrainActivityDetailActivity;
import com.vallador.activity.personal.ActivityWarman;
import com.vallador.activity.personal.CallbackManager;
import com.vallador.activity.personal.CallbackType;
import com.vallador.activity.personal.ContractActivity;
import com.vallador.activity.personal.ExchangeCoupondActivity;
import com.vallador.activity.personal.FillBankAndAddressActivity;
import com.vallador.activity.personal.IContractSubmit;
import com.vallador.activity.personal.Im.Api;
import com.vallador.activity.personal.Im.imbean.QuestionBean;
import com.vallador.activity.personal.MiyaSettleInActivity;
import com.vallador.activity.personal.TikTalkExchangeCodeActivity;
import com.vallador.activity.personal.TopicProductListActivity;
import com.vallador.activity.personal.ansunknow.ActivityMyAssets;
import com.vallador.activity.personal.mmk.ActivityMMK;
import com.vallador.activity.personal.model.HomePageItem;
import com.vallador.activity.personal.model.MenuListBean;
import com.vallador.activity.personal.model.WrapAdsBean;
import com.vallador.activity.personal.model.WrapHomePageBean;
import com.vallador.activity.personal.order.PurchaseOrdersActivity;
import com.vallador.activity.personal.stock.CommodityListActivityChange;
import com.vallador.activity.promote.PromoteIndexActivity;
import com.vallador.activity.receipt.v2.ApplyReceiptActivityNew;
import com.vallador.activity.videosettledin.VideoSettledInActivity;
import com.vallador.activity.videosettledin.VideoSettledInBindInfoActivity;
import com.vallador.activity.videosettledin.VideoSettledInStatus;
import com.vallador.adapter.IndexInfoItemAdapter;
import com.vallador.adapter.IndexManageItemAdapter;
import com.vallador.adapter.IndexServiceItemAdapter;
import com.vallador.base.TabFragment;
import com.vallador.db.dao.AnsuDictDaoImpl;
import com.vallador.db.dao.ValladorEAidAdDaoImpl;
import com.vallador.engine.ValladorApplication;
import com.vallador.engine.AppConstans;
import com.vallador.engine.LoadCallBack;
import com.vallador.engine.OkHttpManager;
import com.vallador.model.AndroidVersion;
import com.vallador.model.ValladorDict;
import com.vallador.model.ValladorUserBean;
import com.vallador.model.DictItem;
import com.vallador.model.EAidAd;
import com.vallador.model.EAidAdposition;
import com.vallador.model.UsePermissionBean;
import com.vallador.model.VideoSettledInBean;
import com.vallador.model.XXZTokenBean;
import com.vallador.model.XXZTokenWrapBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.AnswerQuetionPop;
import com.vallador.ui.banner.DataBean;
import com.vallador.ui.banner.MultipleTypesAdapter;
import com.vallador.ui.loadwindow.LoadView;
import com.vallador.ui.loadwindow.pop.NoticePop;
import com.vallador.ui.recyclerview.MultiItemTypeAdapter;
import com.vallador.utils.ValladorPopupPriorityCoordinator;
import com.vallador.utils.ClickFilter;
import com.vallador.utils.CustomerServiceWebChatHelper;
import com.vallador.utils.GotoWebViewHelp;
import com.vallador.utils.KeyManager;
import com.vallador.utils.PgyUpdateUtil;
import com.vallador.utils.SensorsDataUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.melvetix.activity.BaseActivity;
import com.melvetix.net.DefaultThreadPool;
import com.melvetix.utils.AppGlobals;
import com.melvetix.utils.DateTimeHelper;
import com.melvetix.utils.DeviceHelper;
import com.melvetix.utils.SharedPreferencesHelper;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.melvetix.utils.pay.wxpay.WeChatParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import razerdp.basepopup.BasePopupWindow;

/**
 * Two request paths meet here: ConnectionManager calls, whose commands match the branches of
 * onNetworkAction and onRequestFaildAction, and OkHttpManager posts, whose replies arrive in
 * anonymous LoadCallBack subclasses. As the View.OnClickListener it also handles clicks on the
 * search, update, see-all and retry views.
 */
public class InfomationFragment extends TabFragment implements View.OnClickListener {

    /**
     * Questionnaire popup, built on the first show_tips message and rebound with new text on later
     * ones, so one instance serves the whole fragment.
     */
    private AnswerQuetionPop payContinueOrderPop;
    /**
     * Local store of splash-screen ads; setCarouselViewDataSource empties it and writes back only
     * the SplashAds entries of each ad reply.
     */
    private ValladorEAidAdDaoImpl mAdDaoImpl;
    /**
     * Member snapshot, reloaded by refreshView; registerToken loads it itself if it is still null.
     */
    private ValladorUserBean mUser;
    /**
     * Local dictionary table, emptied and refilled whenever the queryAllDict reply arrives.
     */
    private AnsuDictDaoImpl ansuDictDaoImpl;

    private DragView mDragView;

    Banner banner;
    /**
     * Wraps the data container; isHasData is overridden so it always reports that data is present.
     */
    LoadView mLoadView;
    private TextView tv_noda_fresh;
    TextView tv_see_all;
    TextView tv_service;
    TextView tv_manage;
    ImageView iv_top;
    RecyclerView rv_manager;
    RecyclerView rv_service;
    RecyclerView rv_info;
    IndexManageItemAdapter indexManageItemAdapter;
    IndexServiceItemAdapter indexServiceItemAdapter;
    IndexInfoItemAdapter indexInfoItemAdapter;
    GridLayoutManager gridLayoutManager, gridLayoutManager2;
    LinearLayout ll_noData;
    LinearLayout ll_has_data;
    private SmartRefreshLayout srl;
    private ImageView iv_search;
    private TextView tv_update;
    /**
     * Set by refreshView when the member's status is "30"; bindHomePageView reads it only when the
     * server sends no menu list, to decide whether to add the default menus.
     */
    private boolean isDistributors;//是否是经销商
    MultipleTypesAdapter multipleTypesAdapter;
    /**
     * Becomes true after the first home-page reply with status 200 and is never reset; from then
     * on loadSuccess only hides the progress bar, so a later failure keeps whatever is on screen.
     */
    private boolean isFirstLoadSuccess;//首次请求成功
    /**
     * Card number captured by getShowQuestionData; the popup's confirm handler reads it at click
     * time, not when the popup was built.
     */
    private String microId_new; //用户账号

    /**
     * Request code for MessageListActivity; the result comes back through onActivityForResult,
     * which here only delegates to the superclass.
     */
    private final int Type_Message_List = 9;//消息中心

    /**
     * Banner pages, rebuilt one-to-one from mAdList, so the modulo in the banner click handlers
     * lands on the ad behind each page.
     */
    List<DataBean> dataBeans = new ArrayList<>();
    /**
     * These lists are only cleared and refilled in place, never reassigned, and each change is
     * followed by notifyDataSetChanged on the adapter built over the list, which keeps click
     * positions in step with what is drawn.
     */
    private List<MenuListBean> mModulesManage = new ArrayList<>();
    private List<MenuListBean> mModulesService = new ArrayList<>();
    private List<WrapHomePageBean.ContentBean.SimpleInfoBean> mModulesInfo = new ArrayList<>();

    Gson gson = new Gson();

    int screenWidth;

    /**
     * Both ad positions are fetched in one request: getHomeSilde sends this array as JSON, and
     * setCarouselViewDataSource splits the reply on these same two strings, so renaming one here
     * needs the matching string changed there.
     */
    String[] adPositionIds = new String[]{"asiphoneHomeSilde", "SplashAds"};
    /**
     * 轮播图实体列表
     */
    private List<EAidAd> mAdList = new ArrayList<>();
    /**
     * 启动页实体列表
     */
    private List<EAidAd> mSplashAdList = new ArrayList<>();

    //是否显示给用户
    boolean isVisible = false;
    /**
     * Latest questionnaire data; written by getShowQuestionData's callback, read by mHandler 500
     * ms later and again when the popup is confirmed.
     */
    private QuestionBean.DataBean bean;
    /**
     * Message code for the delayed questionnaire popup handled in mHandler.
     */
    private final int show_tips = 1234;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The whole view is built here rather than in onCreateView, so the same inflated tree
        // survives view re-creation. initView must run before initData and initEvent because it
        // creates the views and adapters both use, and it already fires the first home-page
        // request through refreshView. Registering with EventBus here, paired with the unregister
        // in onDestroy, means REFRESH_INDEX_PAGE events are received for the fragment's whole
        // life, visible or not.
        super.onCreate(savedInstanceState);
        mAdDaoImpl = new ValladorEAidAdDaoImpl(mContext);
        ansuDictDaoImpl = new AnsuDictDaoImpl(mContext);
        // Inflated with no parent so it can later be attached to whatever container onCreateView
        // is called for.
        mContainer = getActivity().getLayoutInflater().inflate(R.layout.index_fragment, null);
        FrameLayout fl_contain = mContainer.findViewById(R.id.fl_contain);

        RelativeLayout relativeLayout = mContainer.findViewById(R.id.rl_head);
        MonthHelp.controlHead(relativeLayout);
        initView(mContainer);
        EventBus.getDefault().register(this);
        initData();
        initEvent();


    }



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Returns the view built in onCreate. If it is still inside a previous container, that
        // container is emptied first, since Android allows a view only one parent and adding it
        // again would throw IllegalStateException; removeAllViewsInLayout clears every child of
        // that container, not only this view.
        ViewGroup parent = (ViewGroup) mContainer.getParent();
        if (parent != null) {
            parent.removeAllViewsInLayout();
        }
        return mContainer;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so no events reach the fragment after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void onMessageEvent(String msg) {
        // Runs on the main thread; any string other than REFRESH_INDEX_PAGE is ignored, and that
        // one reloads the menus and info list but not the banner.
        if (AppConstans.EventBusMsg.REFRESH_INDEX_PAGE.equals(msg)) {
            getIndexHomePage();
        }
    }

    private void initEvent() {
        // Attaches listeners to views and adapters created in initView. Both grids dispatch on the
        // clicked item's code through if/return chains; a code with no matching branch is still
        // tracked but opens nothing.
        iv_search.setOnClickListener(this);
        tv_update.setOnClickListener(this);

        //更多
        tv_see_all.setOnClickListener(this);

        tv_noda_fresh.setOnClickListener(this);

        indexManageItemAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Position indexes the same list the adapter draws, so it is in range while list
                // and adapter are in sync. getCode() is compared with equals below, so every menu
                // item needs a non-null code.
                MenuListBean dataBean = mModulesManage.get(position);
                SensorsDataUtil.trackHomePageClickItem(dataBean.getName(), dataBean.getCode());
                if (dataBean.getCode().equals(HomePageItem.PROPERTY.getValue())) {
                    //我的资产
                    startActivity(new Intent(getActivity(), ActivityMyAssets.class));

                    return;
                }
                // The numeric strings passed to registerToken pick the branch in its success
                // handler: "20" the contract-signing page, "10" the master page, "30" the store
                // data page and "21" the cloud chain screen.
                if (dataBean.getCode().equals(HomePageItem.SIGNCONTRACT.getValue())) {
                    //签署合同
                    registerToken("20");
                    return;
                }

                if (dataBean.getCode().equals(HomePageItem.MASTER.getValue())) {
                    registerToken("10");
                    return;
                }
                if (dataBean.getCode().equals(HomePageItem.INFOMANAGEMENT.getValue())) {
                    //信息管理
                    startActivity(new Intent(mContext, FillBankAndAddressActivity.class));
                    return;
                }
                if (dataBean.getCode().equals(HomePageItem.COUPON.getValue())) {
                    //我的卡券
                    startActivity(new Intent(mContext, MyCardsActivity.class));
                    return;
                }
                if (dataBean.getCode().equals(HomePageItem.THANKSCOUPON.getValue())) {
                    //感恩卡券
                    startActivity(new Intent(mContext, ExchangeCoupondActivity.class));
                    return;
                }
                if (dataBean.getCode().equals(HomePageItem.INVOICEMANAGE.getValue())) {
                    //发票管理
                    startActivity(new Intent(mContext, ApplyReceiptActivityNew.class));
                    return;
                }
                if (dataBean.getCode().equals(HomePageItem.FORFEIT.getValue())) {
                    //违约
                    startActivity(new Intent(mContext, ContractActivity.class));
                    return;
                }
                if (dataBean.getCode().equals(HomePageItem.ORDER.getValue())) {
                    //我的订单
                    startActivity(new Intent(mContext, PurchaseOrdersActivity.class));
                    return;
                }
                if (dataBean.getCode().equals(HomePageItem.STORESERVICECENTRE.getValue())) {
                    //门店服务中心
                    startActivity(new Intent(mContext, NewOpenStoreManageActivity.class));

                    return;
                }
                if (dataBean.getCode().equals(HomePageItem.STOREBUSINESSDATA.getValue())) {
                    //门店数据
                    registerToken("30");

                    return;
                }
                // The next screen depends on the member's binding record, which the
                // getInfoByMicroNo branch of onNetworkAction turns into a screen or popup.
                if (dataBean.getCode().equals(HomePageItem.VIDEOSETTELEDIN.getValue())) {
                    //视频号入驻
                    getBindInfo();
                    return;
                }
                if (dataBean.getCode().equals(HomePageItem.DOUYINEXCHANGE.getValue())) {
                    //抖店码兑换
                    startActivity(new Intent(mContext, TikTalkExchangeCodeActivity.class));
                    return;
                }
                if (dataBean.getCode().equals(HomePageItem.CLOUDCHAIN.getValue())) {
                    //云链市场
                    registerToken("21");
                    return;
                }
                if (dataBean.getCode().equals(HomePageItem.MIYA.getValue())) {
                    //米雅入驻

                    MiyaSettleInActivity.start(mContext);
                    return;
                }
                // Needs a logged-in member: getId is called directly on what getMember returns.
                // Release builds use the public host and other builds the internal one, both with
                // the member id as a query parameter.
                if (dataBean.getCode().equals(HomePageItem.SHIPPING_LIST.getValue())) {

                    // 货运清单管理
                    ValladorUserBean valladorUserBean = ValladorApplication.getMember(getActivity());
                    if (BuildConfig.IS_PUBLISH)
                        GotoWebViewHelp.gotoToWebViewNew(mContext, "https://h5-main.example/pages/astsApp/shipping/shippingListManage?platform=android&memberId=" + valladorUserBean.getId(), true);
                    else {
                        GotoWebViewHelp.gotoToWebViewNew(mContext, "http://10.0.100.4/pages/astsApp/shipping/shippingListManage?platform=android&memberId=" + valladorUserBean.getId(), true);
                    }
                    return;

                }
                // Here a missing member is tolerated and memberId stays an empty string. The
                // release address is written inline, while other builds take COUPON_MY_VOUCHER_H5
                // from AppConstans.
                if (dataBean.getCode().equals(HomePageItem.EXCHANGE_VOUCHER.getValue())) {
                    // 兑换券
                    ValladorUserBean valladorUserBean = ValladorApplication.getMember(getActivity());
                    String mmeberId= "";
                    if (valladorUserBean != null){
                        mmeberId = valladorUserBean.getId();
                    }
                    String url = "";
                    if (BuildConfig.IS_PUBLISH)
                        url = "https://h5-main.example/pages/astsApp/coupon/myVoucher";
                    else {
                        url = AppConstans.COUPON_MY_VOUCHER_H5;
                    }
                    // Example: member id "A1" gives the chosen address followed by
                    // "?platform=android&memberId=A1".
                    GotoWebViewHelp.gotoToWebViewNew(mContext, url + "?platform=android&memberId=" + mmeberId, true);
                    return;

                }
                // This code can sit in either grid; both listeners send it to openShuiwuSearch,
                // which needs the item's h5Url.
                if (dataBean.getCode().equals(HomePageItem.SHUIWU_SEARCH.getValue())) {
                    // 税务查询
                    openShuiwuSearch(dataBean);
                    return;

                }

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Long clicks are not consumed.
                return false;
            }
        });
        indexServiceItemAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {


            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Indexes mModulesService, to which ensureCustomerServiceCentreForVisitor may have
                // added an item at position 0; positions stay valid because that insert happens
                // before the adapter is notified.
                MenuListBean dataBean = mModulesService.get(position);
                SensorsDataUtil.trackHomePageClickItem(dataBean.getName(), dataBean.getCode());
                if (dataBean.getCode().equals(HomePageItem.MESSAGECENTRE.getValue())) {
                    startActivityForResult(new Intent(getActivity(), MessageListActivity.class), Type_Message_List);
                    return;
                }
                if (dataBean.getCode().equals(HomePageItem.CUSTOMERSERVICECENTRE.getValue())) {
                    CustomerServiceWebChatHelper.open(mContext);
                    return;
                }
                if (dataBean.getCode().equals(HomePageItem.SHUIWU_SEARCH.getValue())) {
                    openShuiwuSearch(dataBean);
                    return;
                }
                if (dataBean.getCode().equals(HomePageItem.WARMHELPER.getValue())) {
                    //暖心助手
                    startActivity(new Intent(mContext, ActivityWarman.class));
                    return;
                }
                if (dataBean.getCode().equals(HomePageItem.GIRLFRIEND.getValue())) {
                    //女友好
                    startActivity(new Intent(mContext, ActivityMMK.class));
                    return;
                }

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // Pull-up loading is turned off; only pull-down refresh is used.
        srl.setEnableLoadMore(false);
        srl.setOnRefreshListener(refreshLayout -> {
            // A refresh reloads both the menus and the banner. The spinner is closed after a fixed
            // one second whether or not either request has finished, so it does not track request
            // completion.
            getIndexHomePage();
            getHomeSilde();
            srl.postDelayed(() -> srl.finishRefresh(), 1000);
        });
    }



    private void getUsePermisions(String memberId) {

        // Asks for the member's function settings and, when the server's end-of-month date puts
        // the current day in the month's last three days, queues the early-warning popup. The
        // number of times it is queued is capped by getEveryDayCloseWarnTipCount and counted in
        // SharedPreferences under a key built from DateTimeHelper.getTime() and the card number,
        // so the count starts again at zero whenever that time string changes.
        Map<String, String> map = new LinkedHashMap<>();
        map.put("memberId", memberId);

        String url = ConnectionManager.getInstance().SERVER_HOST + "/appsystem/2.9.183/queryFunction";
        OkHttpManager.getInstance().postRequest(url, new LoadCallBack<UsePermissionBean>(mContext) {

            @Override
            protected void onSuccess(Call call, Response response, UsePermissionBean resultBean) {

                // Status is checked before content; a non-200 reply shows the server message and
                // never reaches the popup logic.
                if (200 != resultBean.getStatus()) {
                    Util.showToast(mContext, resultBean.getMessage());
                    return;
                }


                UsePermissionBean.ContentBean content = resultBean.getContent();

                if (content != null) {
                    //处于月末最后三天才弹框提示
                    boolean inLastThreeDaysOfMonth = DateTimeHelper.isInLastThreeDaysOfMonth(content.getEndOfMonth());
                    if (inLastThreeDaysOfMonth) {

                        // getMember(mContext) must return a member here because getMemberCardno is
                        // called on it directly.
                        String key = DateTimeHelper.getTime() + "-" + ValladorApplication.getMember(mContext).getMemberCardno();
                        if (!StringHelper.isNull(key)) {
                            SharedPreferences sharedPreferences = SharedPreferencesHelper.getSharedPreferences();
                            // Worked example with a limit of 2: stored 0, popup queued, 1 stored;
                            // next time 1, queued, 2 stored; next time 2 is not below 2, so
                            // nothing is queued until the key changes.
                            int shownCount = sharedPreferences.getInt(key, 0);
                            if (shownCount < content.getEveryDayCloseWarnTipCount()) {
                                // The popup shows the server's close-order and close-pay times and
                                // is handed to showHomeFragmentPopup rather than shown directly,
                                // so it waits for the activity's popup queue.
                                HomeEarlyWarningPopView homeEarlyWarningPopView = new HomeEarlyWarningPopView(mContext).BindView(content.getCloseOrderTime(), content.getClosePayTime());
                                showHomeFragmentPopup(new Runnable() {
                                    @Override
                                    public void run() {
                                        homeEarlyWarningPopView.showPopupWindow();
                                    }
                                }, homeEarlyWarningPopView);
                                // The counter goes up when the popup is queued, not when it
                                // actually appears; commit writes synchronously, so the next check
                                // sees the new count.
                                sharedPreferences.edit().putInt(key, shownCount + 1).commit();
                            }

                        }


                    }
                }


            }

            @Override
            protected void onEror(Call call, int erroCode, Exception e) {
                if (e != null) {

                    // The error toast is posted through tv_manage so it runs on the UI thread; a
                    // null exception shows nothing.
                    tv_manage.post(new Runnable() {
                        @Override
                        public void run() {
                            Util.showToast(mContext, e.getMessage());
                        }
                    });

                }


            }

        }, map, null);

    }


    private void getBindInfo() {
        // Sends the binding-record request with the host activity's networkProcess, so the
        // activity must be a BaseActivity.
        ConnectionManager.getInstance().getBindInfoByMicroNo(mContext, true, ((BaseActivity) getActivity()).networkProcess, null);
    }


    private void initView(View view) {
        // Creates every view reference and adapter the rest of the fragment uses, sizes the grid
        // cells from the screen width, hooks the REFRESH_PERSONAL_VIEW callback and sets up the
        // banner. It calls refreshView, which starts the first home-page request, only after all
        // three adapters exist.
        mLoadView = new LoadView((BaseActivity) mContext, view.findViewById(R.id.fl_contain_data)) {
            @Override
            public boolean isHasData() {
                return true;
            }
        };

        int[] size = DeviceHelper.getScreenSize(AppGlobals.getApplication());
        // size[0] is the screen width in pixels; screenWidth subtracts the size_24 dimension and
        // later becomes the banner's width.
        screenWidth = size[0] - mContext.getResources().getDimensionPixelSize(R.dimen.size_24);

        tv_noda_fresh = view.findViewById(R.id.tv_noda_fresh);
        tv_service = view.findViewById(R.id.tv_service);
        tv_manage = view.findViewById(R.id.tv_manage);
        ll_has_data = view.findViewById(R.id.ll_has_data);
        ll_noData = view.findViewById(R.id.ll_noData);
        iv_top = view.findViewById(R.id.iv_top);
        banner = (Banner) view.findViewById(R.id.banner);
        srl = view.findViewById(R.id.srl);
        tv_see_all = view.findViewById(R.id.tv_see_all);
        iv_search = view.findViewById(R.id.iv_search);
        tv_update = view.findViewById(R.id.tv_update);


        gridLayoutManager = new GridLayoutManager(mContext, 2);
        rv_manager = view.findViewById(R.id.rv_manager);
        // Four columns, matching the divisor in setItemMaxWidth and the step of 4 used by
        // getMaxNameLens.
        GridLayoutManager managerGridLayoutManager = new GridLayoutManager(mContext, 4);
        indexManageItemAdapter = new IndexManageItemAdapter(mContext, mModulesManage);
        // Each cell may take a quarter of the width left after size_30. Example: a 1080 px screen
        // with size_30 resolving to 90 px gives (1080 - 90) / 4 = 247 px per cell.
        indexManageItemAdapter.setItemMaxWidth((size[0] - mContext.getResources().getDimensionPixelSize(R.dimen.size_30)) / 4);
        rv_manager.setLayoutManager(managerGridLayoutManager);
        rv_manager.setAdapter(indexManageItemAdapter);
        // Nested scrolling is off so the grid moves with the outer refresh layout instead of
        // scrolling on its own.
        rv_manager.setNestedScrollingEnabled(false);


        rv_service = view.findViewById(R.id.rv_service);
        gridLayoutManager2 = new GridLayoutManager(mContext, 4);
        indexServiceItemAdapter = new IndexServiceItemAdapter(mContext, mModulesService);
        indexServiceItemAdapter.setItemMaxWidth((size[0] - mContext.getResources().getDimensionPixelSize(R.dimen.size_30)) / 4);
        rv_service.setLayoutManager(gridLayoutManager2);
        rv_service.setAdapter(indexServiceItemAdapter);
        rv_service.setNestedScrollingEnabled(false);

        rv_info = view.findViewById(R.id.rv_info);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        indexInfoItemAdapter = new IndexInfoItemAdapter(mContext, mModulesInfo);
        rv_info.setLayoutManager(linearLayoutManager);
        rv_info.setAdapter(indexInfoItemAdapter);
        rv_info.setNestedScrollingEnabled(false);

        ValladorUserBean valladorUserBean = ValladorApplication.getMember(mContext);
        // For the one account whose id equals this constant, the update-check button is hidden.
        if (valladorUserBean != null && "0000GF5I90D9IGO6ARLROTACQ".equals(valladorUserBean.getId())) {
            tv_update.setVisibility(View.GONE);
        }

        refreshView();


        // Each REFRESH_PERSONAL_VIEW callback re-runs refreshView, which clears the menus and
        // requests the home page again.
        CallbackManager.getInstance().addCallback(CallbackType.REFRESH_PERSONAL_VIEW, new IContractSubmit() {
            @Override
            public void submit(Object obj) {


                refreshView();

            }
        });


        //轮播图
        multipleTypesAdapter = new MultipleTypesAdapter(mContext, dataBeans);
        // Banner pages come from dataBeans through MultipleTypesAdapter; the indicator dots are 8
        // dp circles, white when idle and the navigation color when selected.
        banner.setAdapter(multipleTypesAdapter)
                .setBannerRound2(mContext.getResources().getDimensionPixelOffset(R.dimen.size_12))
                .setIndicator(new CircleIndicator(mContext))
                .setIndicatorGravity(IndicatorConfig.Direction.CENTER)
                .setIndicatorNormalColor(Color.WHITE)
                .setIndicatorSelectedColor(mContext.getResources().getColor(R.color.navigation))
                .setIndicatorHeight(DeviceHelper.dip2px(mContext, 8))
                .setIndicatorWidth(DeviceHelper.dip2px(mContext, 8), DeviceHelper.dip2px(mContext, 8))
                .addOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                })
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        // When ClickFilter.filter() returns false the click is dropped before any
                        // navigation or tracking.
                        if (!ClickFilter.filter())
                            return;

                        itemSelect(position);
                        // The modulo maps the banner position back into mAdList, for example
                        // position 4 with three ads gives index 1. It needs mAdList to be
                        // non-empty, which holds while the banner has pages, since dataBeans is
                        // built from mAdList.
                        EAidAd eaidAd = mAdList.get(position % mAdList.size());
                        String title = eaidAd.getTitle();
                        SensorsDataUtil.trackHomePageClickItem(title, eaidAd.getType());
                    }

                });


    }

    /*
     * 直接跳转小程序
     */
    private void goToWXLaunchMiniProgram() {
        // Builds the WeChat API from the app id stored under the "wx" key and sends a launch
        // request for the mini program page with the scene query. itemSelect calls this for banner
        // ads of type "100".
        WeChatParams key = (WeChatParams) KeyManager.getInstance().getKey("wx");
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, key.getKWXAppID());



        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = " "; // 填小程序原始id



        req.path = "pages/index/index?scene=luckDraw@null";//拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。

        // In the WeChat SDK, 0 is the release mini program type; 1 and 2 are the test and preview
        // types.
        req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }


    /**
     * 拉起微信小程序
     */
    private void openShippingListMiniProgramForTest() {
        WeChatParams key = (WeChatParams) KeyManager.getInstance().getKey("wx");
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, key.getKWXAppID());
        // Stops with a toast when WeChat is not installed; otherwise registers the app id before
        // sending, so the request goes out under this app's id.
        if (!api.isWXAppInstalled()) {
            Util.showToast(mContext, "请先安装微信");
            return;
        }

        // 将该app注册到微信
        api.registerApp(key.getKWXAppID());
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ORIGINAL_ID"; // 填小程序原始id

        req.path = "pages/index/index";//拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。

        req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }


    private void gotoIronArmy(String url) {
        // Opens IronArmyWebViewActivity with the page address in the "url" extra; itemSelect uses
        // this for type "88" ads.
        Intent intent = new Intent(mContext, IronArmyWebViewActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);


    }

    private void gotoTicket(String url) {
        // Same screen and extra as gotoIronArmy; itemSelect passes the type "22" ad address with
        // the member id appended as userId.
        Intent intent = new Intent(mContext, IronArmyWebViewActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }


    public void actionWebView(String eAidAdvertisingId, String webRootUrl,
                              String articleTitle, String articleLogoPath, Class<?> cls) {
        // A blank address opens nothing. Otherwise the address, title, image path and ad id go to
        // cls under "url", "title", "imgUrl" and "id", started with request code 101, whose result
        // only reaches the superclass's onActivityForResult.
        if (StringHelper.isNull(webRootUrl)) {
            return;
        }
        Intent intent = new Intent(getActivity(), cls);
        intent.putExtra("url", webRootUrl);
        intent.putExtra("title", articleTitle);
        intent.putExtra("imgUrl", articleLogoPath);
        intent.putExtra("id", eAidAdvertisingId);
        startActivityForResult(intent, 101);
    }

    private void itemSelect(int position) {
        // Dispatches a banner click on the ad's type string. Types "100" and "102" need no level
        // check; "88", "22", "23", "24", "106", "107" and "2" open their screen only when the
        // member level is "88" and otherwise show a toast; "101" at another level does nothing at
        // all. Any other type opens ShareWebViewActivity through actionWebView.
        EAidAd eAidAd = mAdList.get(position % mAdList.size());
        // getType() must be non-null, since equals is called on it.
        if (eAidAd.getType().equals("100")) {
            goToWXLaunchMiniProgram();
        } else if (eAidAd.getType().equals("88")) {
            // A null member level counts as not "88" and leads to the toast.
            if (ValladorApplication.getMember(mContext).getMemberLevel() != null && ValladorApplication.getMember(mContext).getMemberLevel().equals("88"))
                gotoIronArmy(eAidAd.getUrl());
            else {
                Util.showToast(mContext, "非经销商不参与该活动");
            }

        } else if (eAidAd.getType().equals("101")) {
            if (ValladorApplication.getMember(mContext).getMemberLevel() != null && ValladorApplication.getMember(mContext).getMemberLevel().equals("88"))
                startActivity(new Intent(mContext, ExperienceAppointmentActivity.class));

        } else if (eAidAd.getType().equals("102")) {
            // Eligibility is checked through ConnectionManager with the host activity's
            // networkProcess, whatever the member level.
            ConnectionManager.getInstance().checkEligibility(mContext, false, ((BaseActivity) getActivity()).networkProcess, null);
        } else if (eAidAd.getType().equals("22")) {
            // Example: address "U" and member id "7" become "U?userId=7".
            if (ValladorApplication.getMember(mContext).getMemberLevel() != null && ValladorApplication.getMember(mContext).getMemberLevel().equals("88"))
                gotoTicket(eAidAd.getUrl() + "?userId=" + ValladorApplication.getMember(mContext).getId());
            else {
                Util.showToast(mContext, "非经销商不参与该活动");
            }

        } else if (eAidAd.getType().equals("23")) {
            if (ValladorApplication.getMember(mContext).getMemberLevel() != null && ValladorApplication.getMember(mContext).getMemberLevel().equals("88")) {
                Intent intent = new Intent(mContext, TopicProductListActivity.class);
                mContext.startActivity(intent);
            } else {
                Util.showToast(mContext, "非经销商不参与该活动");
            }

        } else if (eAidAd.getType().equals("24")) {
            if (ValladorApplication.getMember(mContext).getMemberLevel() != null && ValladorApplication.getMember(mContext).getMemberLevel().equals("88")) {
                Intent intent = new Intent(mContext, PromoteIndexActivity.class);
                mContext.startActivity(intent);
            } else {
                Util.showToast(mContext, "非经销商不参与该活动");
            }

        } else if (eAidAd.getType().equals("106")) {
            if (ValladorApplication.getMember(mContext).getMemberLevel() != null && ValladorApplication.getMember(mContext).getMemberLevel().equals("88")) {
                Intent intent = new Intent(mContext, CommodityListActivityChange.class);
                // The value 1 reaches CommodityListActivityChange as its "type" extra.
                intent.putExtra("type",1);
                mContext.startActivity(intent);
            } else {
                Util.showToast(mContext, "非经销商不参与该活动");
            }
        } else if (eAidAd.getType().equals("107")) {
            //线下培训
            if (ValladorApplication.getMember(mContext).getMemberLevel() != null && ValladorApplication.getMember(mContext).getMemberLevel().equals("88")) {
                Intent intent = new Intent(mContext, OfflineTrainActivityDetailActivity.class);
                // The offline-training detail screen receives the ad's id, not its address.
                intent.putExtra("id", eAidAd.getId());
                mContext.startActivity(intent);
            } else {
                Util.showToast(mContext, "非经销商不参与该活动");
            }
        }
        else if (eAidAd.getType().equals("2")) {
            //抖店码
            if (ValladorApplication.getMember(mContext).getMemberLevel() != null && ValladorApplication.getMember(mContext).getMemberLevel().equals("88")) {
                startActivity(new Intent(mContext, TikTalkExchangeCodeActivity.class));
            } else {
                Util.showToast(mContext, "非经销商不参与该活动");
            }
        } else {
            // Prefers the H5 address: an ad with empty h5Url and url "U" opens "U", and one with
            // h5Url "H" opens "H" whatever url holds.
            actionWebView(eAidAd.getId(), StringHelper.isNull(eAidAd.getH5Url())?eAidAd.getUrl():eAidAd.getH5Url(), eAidAd.getTitle(), eAidAd.getPath(), ShareWebViewActivity.class);
        }
    }


    private void refreshView() {
        // Reloads the member and recomputes isDistributors, which is true only for status "30" and
        // false when the member or its status is null. It then empties both menu lists, hides
        // their headings and asks for the home page again; the notify calls show the grids empty
        // until the reply refills them.
        mUser = ValladorApplication.getMember(mContext);
        if (mUser != null && mUser.getMciroStatus() != null && mUser.getMciroStatus().equals("30"))
            isDistributors = true;
        else {
            isDistributors = false;
        }

        initFuncModuleView();
        indexManageItemAdapter.notifyDataSetChanged();
        indexServiceItemAdapter.notifyDataSetChanged();
        indexInfoItemAdapter.notifyDataSetChanged();
        getIndexHomePage();


    }

    private void initFuncModuleView() {
        // The headings stay hidden until a home-page reply with status 200 makes them visible
        // again; the info list is not cleared here.
        mModulesManage.clear();
        mModulesService.clear();
        tv_manage.setVisibility(View.GONE);
        tv_service.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view id; the tracking call after the switch runs for every
        // click, including ids with no case.
        switch (v.getId()) {
            case R.id.tv_update:
                //检查更新
                ConnectionManager.getInstance().queryAppVersion(mContext, false, ((BaseActivity) getContext()).networkProcess);
                break;
            case R.id.iv_search:
                startActivity(new Intent(getActivity(), ValladorSearchActivity.class));
                break;
            case R.id.tv_see_all:
                startActivity(new Intent(getActivity(), OfficialInfoActivity.class));
                break;
            case R.id.tv_noda_fresh:
                // The retry link on the no-data layout only re-requests the home page, not the
                // banner.
                getIndexHomePage();
                break;
            default:
                break;

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);



    }

    private void initData() {
        // Starts three independent requests: the banner ads, the full dictionary and the function
        // settings. The last one reads getId directly from getMember, so a logged-in member is
        // required when the fragment is created.
        getHomeSilde();
        ConnectionManager.getInstance().requestQueryAllDict(false, ((BaseActivity) getContext()).networkProcess);


        getUsePermisions(ValladorApplication.getMember(mContext).getId());

    }

    private void getHomeSilde() {
        // Gson turns the id array into the JSON text ["asiphoneHomeSilde","SplashAds"], so one
        // request returns ads for both positions; the reply arrives as the "ad/1.0.0/index"
        // command in onNetworkAction.
        ConnectionManager.getInstance().requestGetAd(gson.toJson(adPositionIds), false, ((BaseActivity) getActivity()).networkProcess);
    }


    /**
     * 轮播图数据源设置
     *
     */
    private void setCarouselViewDataSource(List<EAidAd> aidAdList) {
        // Splits one ad reply by position id: banner ads feed the carousel, splash ads replace the
        // local table, and ads with any other position id are dropped. Example: three ads tagged
        // banner, splash, banner give mAdList two items and mSplashAdList one.
        mSplashAdList.clear();
        mAdList.clear();
        for (EAidAd item : aidAdList) {
            // 轮播广告
            if ("asiphoneHomeSilde".equals(item.getAdPositionId())) {
                mAdList.add(item);
            } else if ("SplashAds".equals(item.getAdPositionId())) {
                // 启动页
                mSplashAdList.add(item);
            }
        }
        // 更新数据库
        mAdDaoImpl.delete();
        // The table was emptied just before and is refilled only when splash ads came back, so a
        // reply with none leaves it empty.
        if (mSplashAdList.size() > 0) {
            mAdDaoImpl.inserts(mSplashAdList);
        }


        // The cast requires the banner's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) banner.getLayoutParams();

        if (mAdList.size() > 0) {

            // The first image is loaded only to time the resize: once it arrives, the banner is
            // set to 150 dp high and screenWidth wide whatever the bitmap's own size.
            // skipMemoryCache makes Glide bypass its memory cache for this load. With no ads the
            // banner keeps its current size.
            Glide.with(AppGlobals.getApplication()).asBitmap().load(mAdList.get(0).getPath()).skipMemoryCache(true).into(new SimpleTarget<Bitmap>() {

                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    int height = resource.getHeight();
                    int width = resource.getWidth();
                    layoutParams.height = DeviceHelper.dip2px(mContext, 150.0F);
                    layoutParams.width = screenWidth;
                    banner.setLayoutParams(layoutParams);

                }
            });

        }

        dataBeans.clear();
        for (EAidAd item : mAdList) {
            // Each page gets the ad's image path, an empty title and view type 1.
            DataBean dataBean = new DataBean(item.getPath(), "", 1);
            dataBeans.add(dataBean);

        }

        multipleTypesAdapter.notifyDataSetChanged();

    }


    @Override
    public void onNetworkAction(com.melvetix.net.parse.Response<?> result) {
        // Handles ConnectionManager replies by command string: the dictionary, the app version,
        // the ad list and the video-channel binding record. Commands matching none of these are
        // ignored.
        if (result.getCommand() == "appsystem/1.5.0/queryAllDict") {
            // The old dictionary rows are deleted before the background inserts start.
            ansuDictDaoImpl.delete();

            ValladorDict item = (ValladorDict) result.getContent();
            DefaultThreadPool.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    // Categories are inserted in a fixed order inside one try; if any step throws,
                    // for example because a category list is null, the catch swallows it and the
                    // table keeps only the rows inserted before that point.
                    try {
                        for (DictItem dictItem : item.getDISLEVEL()) {
                            ansuDictDaoImpl.insert(dictItem);
                        }

                        for (DictItem dictItem : item.getCrm_follow()) {
                            ansuDictDaoImpl.insert(dictItem);
                        }

                        for (DictItem dictItem : item.getCrm_check()) {
                            ansuDictDaoImpl.insert(dictItem);
                        }

                        for (DictItem dictItem : item.getCrm_dys()) {
                            ansuDictDaoImpl.insert(dictItem);
                        }

                        for (DictItem dictItem : item.getCrm_from()) {
                            ansuDictDaoImpl.insert(dictItem);
                        }

                        for (DictItem dictItem : item.getCrm_intention()) {
                            ansuDictDaoImpl.insert(dictItem);
                        }

                        for (DictItem dictItem : item.getCrm_interest()) {
                            ansuDictDaoImpl.insert(dictItem);
                        }

                        for (DictItem dictItem : item.getCrm_marry()) {
                            ansuDictDaoImpl.insert(dictItem);
                        }

                        for (DictItem dictItem : item.getCrm_notify()) {
                            ansuDictDaoImpl.insert(dictItem);
                        }

                        for (DictItem dictItem : item.getCrm_question()) {
                            ansuDictDaoImpl.insert(dictItem);
                        }

                        for (DictItem dictItem : item.getCrm_recommend()) {
                            ansuDictDaoImpl.insert(dictItem);
                        }

                        for (DictItem dictItem : item.getCrm_relation()) {
                            ansuDictDaoImpl.insert(dictItem);
                        }

                        for (DictItem dictItem : item.getCrm_sex()) {
                            ansuDictDaoImpl.insert(dictItem);
                        }

                        for (DictItem dictItem : item.getCrm_usual()) {
                            ansuDictDaoImpl.insert(dictItem);
                        }

                        for (DictItem dictItem : item.getCrm_work()) {
                            ansuDictDaoImpl.insert(dictItem);
                        }

                        for (DictItem dictItem : item.getCrm_worry()) {
                            ansuDictDaoImpl.insert(dictItem);
                        }

                        for (DictItem dictItem : item.getCrm_card_product()) {
                            ansuDictDaoImpl.insert(dictItem);
                        }


                    } catch (Exception ex) {

                    }
                }
            });

        } else if (result.getCommand() == "appsystem/1.5.0/queryAppVersion") {

            String version = ((AndroidVersion) result.getContent()).getVersion();

            // Equal version strings only show the up-to-date toast.
            if (AppConstans.SystemParams.VALLADOR_SYSTEM_VERSION.equals(version)) {
                Util.showToast(mContext, "您已是最新版本，无需更新！");
            } else {

                // When the versions differ, the update check runs only if the "applyConcact"
                // preference is true; when it is false or absent, the button does nothing visible.
                // mContext must be a ValladorActivity for the call.
                boolean applyUpdate=SharedPreferencesHelper.getSharedPreferences().getBoolean("applyConcact", false);
                if(applyUpdate){
                    PgyUpdateUtil.getInstance().pgyCheckUpdate((ValladorActivity) mContext, false,true);
                }


            }

        } else if (result.getCommand() == "ad/1.0.0/index") {
            EAidAdposition eaidAdposition = (EAidAdposition) result.getContent();
            setCarouselViewDataSource(eaidAdposition.getAdList());
        } else if (result.getCommand() == "thirdPartyPlatformBind/2.9.6/getInfoByMicroNo") {

            // No content means no binding record, so the member starts a fresh application.
            if (result.getContent() == null) {
                startActivity(new Intent(mContext, VideoSettledInActivity.class));
            } else {
                VideoSettledInBean videoSettledInBean = (VideoSettledInBean) result.getContent();

                // Each status maps to one outcome: under review shows a toast, rejected shows the
                // reason with a resubmit button, approved opens the bound-info screen, and reset
                // reopens the application with the previous record. Any other status does nothing.
                if (VideoSettledInStatus.REVIEWING.code.equals(videoSettledInBean.getStatus())) {

                    Util.showToast(mContext, "您提交的申请正在审核中，请耐心等待");

                } else if (VideoSettledInStatus.REVIEWREJECTION.code.equals(videoSettledInBean.getStatus())) {

                    NoticePop noticePop = new NoticePop(mContext);

                    // getResult() supplies the rejection reason shown as the tip; confirming
                    // passes the rejected record to VideoSettledInActivity.
                    noticePop.bindData("绑定申请未通过", "驳回原因:").setTip(videoSettledInBean.getResult())
                            .setOnlyConfirm(true).setTipColor(mContext.getResources().getColor(R.color.black_80))
                            .setTipTextBold().setConfirmColor(mContext.getResources().getColor(R.color.violet))
                            .setCancelText("取消").setConfirmText("重新提交").setmConfirmInterface(new NoticePop.ConfirmInterface() {
                        @Override
                        public void confirm() {
                            Intent intent = new Intent(mContext, VideoSettledInActivity.class);
                            intent.putExtra("videoSettledInBean", videoSettledInBean);
                            startActivity(intent);
                        }
                    });

                    // Queued like the other home popups rather than shown directly.
                    showHomeFragmentPopup(new Runnable() {
                        @Override
                        public void run() {
                            noticePop.showPopupWindow();
                        }
                    }, noticePop);
                } else if (VideoSettledInStatus.REVIEWSUCCESS.code.equals(videoSettledInBean.getStatus())) {

                    Intent intent = new Intent(mContext, VideoSettledInBindInfoActivity.class);
                    intent.putExtra("videoSettledInBean", videoSettledInBean);
                    startActivity(intent);

                } else if (VideoSettledInStatus.RESET.code.equals(videoSettledInBean.getStatus())) {

                    Intent intent = new Intent(mContext, VideoSettledInActivity.class);
                    intent.putExtra("videoSettledInBean", videoSettledInBean);
                    startActivity(intent);
                }
            }

        }
    }

    @Override
    public void onRequestFaildAction(com.melvetix.net.parse.Response<?> result) {
        // Every failed command ends with the server's message in a toast, after the superclass has
        // handled the failure.
        super.onRequestFaildAction(result);
        if (result.getCommand() == "appsystem/1.5.0/queryAllDict") {
            Util.showToast(mContext, result.getMsg());
        } else {
            Util.showToast(mContext, result.getMsg());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume asks again whether a questionnaire popup is due.
        getShowQuestionData();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onActivityForResult(int requestCode, int resultCode, Intent data) {
        super.onActivityForResult(requestCode, resultCode, data);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Records visibility in isVisible and, on becoming visible, fires the SHOW_SIGN_POP
        // callback if one is registered, passing a bare Object. Becoming hidden fires no callback.
        super.setUserVisibleHint(isVisibleToUser);

        this.isVisible = isVisibleToUser;

        checkUpdate();

        //签署合同弹框
        if (isVisibleToUser) {
            IContractSubmit callback = CallbackManager.getInstance().getCallback(CallbackType.SHOW_SIGN_POP);
            if (callback != null) {
                callback.submit(new Object());
            }
        }


    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
    }


    private void checkUpdate() {
    }

    private void getIndexHomePage() {
        ((ValladorActivity) mContext).showBar((ValladorActivity) mContext, true);

        // Shows the progress bar and posts the member's id, level and store level. A missing level
        // is sent as an empty string and a missing store level as "0", so a member with neither
        // sends levelNum="" and storeLevel="0". On status 200 it shows the headings, caches the
        // whole reply under "indexCache" and binds it; any other outcome goes to
        // loadSuccess(false), which may show that cache instead.
        Map<String, String> map = new LinkedHashMap<>();
        // Requires a logged-in member, since getId is read directly.
        ValladorUserBean member = ValladorApplication.getMember(mContext);
        map.put("memberId", member.getId());
        map.put("levelNum", StringHelper.isNull(member.getLevelnum()) ? "" : member.getLevelnum());
        map.put("storeLevel", StringHelper.isNull(member.getStoreLevel()) ? "0" : member.getStoreLevel());

        String url = ConnectionManager.getInstance().SERVER_HOST + "/index/2.9.159/homePage";
        OkHttpManager.getInstance().postRequest(url, new LoadCallBack<WrapHomePageBean>(mContext) {

            @Override
            protected void onSuccess(Call call, Response response, WrapHomePageBean resultBean) {

                // A non-200 reply is treated like a failure, so before the first success it can
                // still bring up the cached page.
                if (200 != resultBean.getStatus()) {
                    loadSuccess(false);
                    Util.showToast(mContext, resultBean.getMessage());
                    return;
                }
                //请求成功
                tv_manage.setVisibility(View.VISIBLE);
                tv_service.setVisibility(View.VISIBLE);
                // loadSuccess(true) must run before isFirstLoadSuccess is set: loadSuccess returns
                // early once the flag is true, so swapping these lines would leave the no-data
                // layout in place after the first success.
                loadSuccess(true);
                isFirstLoadSuccess = true;
                SharedPreferences sharedPreferences = SharedPreferencesHelper.getSharedPreferences();
                // Cached before binding so a later instance whose first request fails can rebuild
                // the page from this copy; commit writes synchronously.
                sharedPreferences.edit().putString("indexCache", gson.toJson(resultBean)).commit();
                bindHomePageView(resultBean);

            }

            @Override
            protected void onEror(Call call, int erroCode, Exception e) {
                // Error handling is posted through a view to run on the UI thread;
                // loadSuccess(false) then chooses between the cache and the no-data layout.
                rv_manager.post(new Runnable() {
                    @Override
                    public void run() {
                        if (e != null) {
                            Util.showToast(mContext, e.getMessage());
                        }
                        //有缓存显示缓存，没有缓存直接显示无网络
                        loadSuccess(false);
                    }
                });

            }

            @Override
            protected void onFailure(Call call, IOException e) {
                // Network failures (IOException) take the same path after the superclass has run.
                super.onFailure(call, e);

                rv_manager.post(new Runnable() {
                    @Override
                    public void run() {
                        if (e != null) {
                            Util.showToast(mContext, e.getMessage());
                        }
                        //有缓存显示缓存，没有缓存直接显示无网络
                        loadSuccess(false);
                    }
                });

            }

        }, map, null);
    }

    private int getMaxNameLens(List<MenuListBean> resource, int index, int size) {
        // Walks every fourth item from index and returns the longest name found, or size if none
        // is visited; in a four-column grid this is one column's widest label. Example: names of
        // lengths 2, 4, 3, 5, 6 with index 0 visit items 0 and 4 and return 6; index 3 visits only
        // item 3 and returns 5.
        while (index < resource.size()) {
            size = Math.max(size, resource.get(index).getName().length());
            if (index >= resource.size())
                break;
            index += 4;

        }
        return size;
    }

    private int getItemImg(String code) {
        // Maps a menu code to its bundled icon; unknown codes fall back to the message-centre
        // icon, so codes added on the server still draw something.
        if (HomePageItem.PROPERTY.getValue().equals(code)) {
            return R.drawable.ico_home_property;
        } else if (HomePageItem.SIGNCONTRACT.getValue().equals(code)) {
            return R.drawable.ico_sign_contract;
        } else if (HomePageItem.MASTER.getValue().equals(code)) {
            return R.drawable.ico_master;
        } else if (HomePageItem.INFOMANAGEMENT.getValue().equals(code)) {
            return R.drawable.ico_info_manage;
        } else if (HomePageItem.COUPON.getValue().equals(code)) {
            return R.drawable.ico_home_coupon;
        } else if (HomePageItem.THANKSCOUPON.getValue().equals(code)) {
            return R.drawable.ico_thank_coupond;
        } else if (HomePageItem.INVOICEMANAGE.getValue().equals(code)) {
            return R.drawable.ico_invoice_manage;
        } else if (HomePageItem.FORFEIT.getValue().equals(code)) {
            return R.drawable.ico_forfeit;
        } else if (HomePageItem.MESSAGECENTRE.getValue().equals(code)) {
            return R.drawable.ico_home_msg_centre;
        } else if (HomePageItem.CUSTOMERSERVICECENTRE.getValue().equals(code)) {
            return R.drawable.ico_home_suctomer_centre;
        } else if (HomePageItem.WARMHELPER.getValue().equals(code)) {
            return R.drawable.ico_home_warm_helper;
        } else if (HomePageItem.GIRLFRIEND.getValue().equals(code)) {
            return R.drawable.ico_home_girlfriend;
        } else if (HomePageItem.STORESERVICECENTRE.getValue().equals(code)) {
            return R.drawable.ico_home_store_service_centre;
        } else if (HomePageItem.ORDER.getValue().equals(code)) {
            return R.drawable.ico_my_order;
        } else if (HomePageItem.STOREBUSINESSDATA.getValue().equals(code)) {
            return R.drawable.ico_store_usiness_data;
        } else if (HomePageItem.VIDEOSETTELEDIN.getValue().equals(code)) {
            return R.drawable.ico_video_setteled_in;
        } else if (HomePageItem.DOUYINEXCHANGE.getValue().equals(code)) {
            return R.drawable.ico_douyin_exchange;
        } else if (HomePageItem.MIYA.getValue().equals(code)) {
            return R.drawable.icon_miya;
        } else if (HomePageItem.SHIPPING_LIST.getValue().equals(code)) {
            return R.drawable.shipping_home_img;
        } else if (HomePageItem.EXCHANGE_VOUCHER.getValue().equals(code)) {
            return R.drawable.duihuanquan_home_icon;
        } else if (HomePageItem.SHUIWU_SEARCH.getValue().equals(code)) {
            return R.drawable.shuiwu_icon;
        }
        return R.drawable.ico_home_msg_centre;
    }


    /**
     * @param dataBean 菜单项，使用其 h5Url 通过 {@link CustomerServiceWebChatHelper} 打开
     */
    private void openShuiwuSearch(MenuListBean dataBean) {
        // A null item or a blank h5Url shows a toast instead of opening anything.
        String targetUrl = dataBean != null ? dataBean.getH5Url() : null;
        if (StringHelper.isNull(targetUrl)) {
            Util.showToast(mContext, "暂未配置跳转地址");
            return;
        }
        CustomerServiceWebChatHelper.openWithBaseH5Url(mContext, targetUrl);

    }

    private void loadSuccess(boolean b) {

        // Always hides the progress bar, then does nothing more once a request has succeeded.
        // Before that, success swaps in the data layout, while failure rebuilds the page from the
        // cached reply if one exists or shows the no-data layout with its retry link. Example: a
        // first launch offline with no cache ends on the no-data layout.
        hideBar();
        //首次加载成功后不再切换无网络界面
        if (isFirstLoadSuccess) {
            return;
        }

        if (b) {

            ll_noData.setVisibility(View.GONE);
            ll_has_data.setVisibility(View.VISIBLE);


        } else {
            //获取最后一次的结果，如果有，显示，如果没有，显示无数据界面
            SharedPreferences sharedPreferences = SharedPreferencesHelper.getSharedPreferences();
            String indexCache = sharedPreferences.getString("indexCache", "");
            if (!StringHelper.isNull(indexCache)) {

                // The cache is a WrapHomePageBean written by Gson in getIndexHomePage, so the same
                // class reads it back.
                WrapHomePageBean resultBean = gson.fromJson(indexCache, WrapHomePageBean.class);
                bindHomePageView(resultBean);

            } else {
                ll_noData.setVisibility(View.VISIBLE);
                ll_has_data.setVisibility(View.GONE);
            }


        }

    }

    private void bindHomePageView(WrapHomePageBean resultBean) {
        // Rebuilds both menu lists from the reply and refreshes all three adapters. Items with
        // isShow false are skipped; column "manage" goes to the manage grid, "service" to the
        // service grid, and any other column is dropped. Each kept item becomes a new MenuListBean
        // with a locally chosen icon and the server's h5Url. content must be non-null.
        WrapHomePageBean.ContentBean content = resultBean.getContent();

        List<MenuListBean> menuList = content.getMenuList();
        List<WrapHomePageBean.ContentBean.SimpleInfoBean> simpleInfo = content.getSimpleInfo();

        mModulesManage.clear();
        mModulesService.clear();
        ValladorUserBean member = ValladorApplication.getMember(mContext);

        if (menuList != null) {

            for (MenuListBean item : menuList) {
                if (!item.isShow()) {
                    continue;
                }

                if ("manage".equals(item.getColumn())) {
                    MenuListBean data = new MenuListBean(item.getName(), item.getCode(), getItemImg(item.getCode()));
                    data.setH5Url(item.getH5Url());
                    mModulesManage.add(data);
                    Log.i("mModulesManage", " data=" + item.getName());

                } else if ("service".equals(item.getColumn())) {
                    MenuListBean data = new MenuListBean(item.getName(), item.getCode(), getItemImg(item.getCode()));
                    data.setH5Url(item.getH5Url());
                    mModulesService.add(data);
                }
            }

            // Visitor accounts get the customer-service entry added only when the server sent a
            // menu list.
            ensureCustomerServiceCentreForVisitor(member);

        } else {
            //后台没配置，默认使用之前的

            if (!isDistributors) {
                // With no server menu list, non-distributors get defaults: customer service, warm
                // helper and girlfriend in the service grid, plus contract signing in the manage
                // grid for a logged-in non-visitor. Distributors are left with both grids empty.
                mModulesService.add(new MenuListBean(HomePageItem.CUSTOMERSERVICECENTRE.getKey(), HomePageItem.CUSTOMERSERVICECENTRE.getValue(), R.drawable.ico_home_suctomer_centre));
                if (member != null) {
                    //签署合同
                    if (!ValladorApplication.isVisitorAccount(mContext))
                        mModulesManage.add(new MenuListBean(HomePageItem.SIGNCONTRACT.getKey(), HomePageItem.SIGNCONTRACT.getValue(), R.drawable.ico_sign_contract));
                }

                mModulesService.add(new MenuListBean(HomePageItem.WARMHELPER.getKey(), HomePageItem.WARMHELPER.getValue(), R.drawable.ico_home_warm_helper));
                mModulesService.add(new MenuListBean(HomePageItem.GIRLFRIEND.getKey(), HomePageItem.GIRLFRIEND.getValue(), R.drawable.ico_home_girlfriend));
            }
        }
        // Widest names of the first column (index 0) and last column (index 3) of each grid; the
        // maxima over both grids go to both adapters so the two grids size those columns alike.
        // Example: a manage first-column maximum of 4 and a service one of 6 give start = 6.
        int start1 = getMaxNameLens(mModulesManage, 0, 0);
        int start2 = getMaxNameLens(mModulesManage, 3, 0);
        int end1 = getMaxNameLens(mModulesService, 0, 0);
        int end2 = getMaxNameLens(mModulesService, 3, 0);

        int start = Math.max(start1, end1);
        int end = Math.max(start2, end2);
        indexManageItemAdapter.setMaxNameLensStart(start);
        indexManageItemAdapter.setMaxNameLensEnd(end);

        indexServiceItemAdapter.setMaxNameLensStart(start);
        indexServiceItemAdapter.setMaxNameLensEnd(end);
        indexManageItemAdapter.notifyDataSetChanged();
        indexServiceItemAdapter.notifyDataSetChanged();
        // A null info list keeps the previous items rather than clearing them.
        if (simpleInfo != null) {
            mModulesInfo.clear();
            mModulesInfo.addAll(simpleInfo);
        }
        indexInfoItemAdapter.notifyDataSetChanged();
    }

    /**
     * 游客账号强制显示「客服中心」。
     */
    private void ensureCustomerServiceCentreForVisitor(ValladorUserBean member) {
        // Does nothing for a null member or a non-visitor. If the service list already has the
        // entry it is not added twice; otherwise it goes in at position 0 so it shows first.
        if (member == null || !ValladorApplication.isVisitorAccount(mContext)) {
            return;
        }
        String code = HomePageItem.CUSTOMERSERVICECENTRE.getValue();
        for (MenuListBean item : mModulesService) {
            if (code.equals(item.getCode())) {
                return;
            }
        }
        mModulesService.add(0, new MenuListBean(HomePageItem.CUSTOMERSERVICECENTRE.getKey(), code, R.drawable.ico_home_suctomer_centre));
    }

    private void hideBar() {

        // Posted through rv_manager so the activity's bar is hidden on the UI thread; mContext
        // must be a ValladorActivity.
        rv_manager.post(new Runnable() {
            @Override
            public void run() {
                ((ValladorActivity) mContext).hideBar();
            }
        });
    }

    /**
     * 获取 token 后按业务类型跳转
     */
    private void registerToken(String businessType) {
        ((ValladorActivity) mContext).showBar((ValladorActivity) mContext, true);

        // Requests a token for businessType with the member id and card number, sending a blank
        // card number as an empty string, then opens the page for that type. The bar is hidden as
        // soon as any reply arrives, including non-200 ones, which only show the server message.
        Map<String, String> map = new LinkedHashMap<>();
        // mUser is normally set by refreshView; this covers a call that comes before it.
        if (mUser == null) {
            mUser = ValladorApplication.getMember(mContext);
        }
        map.put("memberId", mUser.getId());

        if (!StringHelper.isNull(mUser.getMemberCardno())) {
            map.put("memberCardno", mUser.getMemberCardno());
        } else {
            map.put("memberCardno", "");
        }
        map.put("businessType", businessType);

        String url = ConnectionManager.getInstance().SERVER_HOST + "/master/2.9.162/registerToken";
        OkHttpManager.getInstance().postRequest(url, new LoadCallBack<XXZTokenWrapBean>(mContext) {

            @Override
            protected void onSuccess(Call call, Response response, XXZTokenWrapBean resultBean) {
                rv_manager.post(new Runnable() {
                    @Override
                    public void run() {
                        ((ValladorActivity) mContext).hideBar();
                    }
                });
                if (200 != resultBean.getStatus()) {
                    Util.showToast(mContext, resultBean.getMessage());
                    return;
                }
                XXZTokenBean xxzTokenBean = resultBean.getContent();
                ValladorUserBean valladorUserBean = ValladorApplication.getMember(mContext);
                // The microId in the address is read from a fresh getMember call, not from mUser.
                String microId = valladorUserBean.getMemberCardno();
                Log.i("microId", "microId=" + microId);
                String token = xxzTokenBean.getToken();
                // Example: type "20", token "abc" and card "M1" give NEW_SIGN_H5 on release
                // builds, or NEW_SIGN_H5_TEST otherwise, followed by "?token=abc&microId=M1".
                if ("20".equals(businessType)) {
                    if (BuildConfig.IS_PUBLISH)
                        GotoWebViewHelp.gotoToWebView(mContext, AppConstans.NEW_SIGN_H5 + "?token=" + token + "&microId=" + microId, true);
                    else {
                        GotoWebViewHelp.gotoToWebView(mContext, AppConstans.NEW_SIGN_H5_TEST + "?token=" + token + "&microId=" + microId, true);
                    }
                } else if ("10".equals(businessType)) {
                    if (BuildConfig.IS_PUBLISH)
                        GotoWebViewHelp.gotoToWebView(mContext, "https://h5-main.example/pages/4980/index?token=" + token + "&microId=" + microId, true);
                    else {
                        GotoWebViewHelp.gotoToWebView(mContext, "http://h5-test.example/pages/4980/index?token=" + token + "&microId=" + microId, true);
                    }
                }
                else if ("30".equals(businessType)) {
                    // Type "30" uses the same address on every build and passes only the token;
                    // type "21" fetches a token but opens CloudChainActivity without passing it.
                    GotoWebViewHelp.gotoToWebView(mContext, "https://data-h5.example/#?token=" + token, true);
                } else if ("21".equals(businessType)) {
                    //跳转云链市场
                    startActivity(new Intent(mContext, CloudChainActivity.class));
                }
            }

            @Override
            protected void onEror(Call call, int erroCode, Exception e) {
                // Errors show the exception message and hide the bar on the UI thread.
                rv_manager.post(new Runnable() {
                    @Override
                    public void run() {
                        if (e != null) {
                            Util.showToast(mContext, e.getMessage());
                        }
                        ((ValladorActivity) mContext).hideBar();
                    }
                });

            }

        }, map, null);
    }


    private void getAds(String adPositionId) {
        // Fetches ads for one position and replaces the whole local ad table with them, then shows
        // the data layout; an error shows the no-data layout. Nothing is filtered by position here
        // and the banner is left as it is.
        Map<String, String> map = new LinkedHashMap<>();

        map.put("adPositionId", adPositionId);

        String url = ConnectionManager.getInstance().SERVER_HOST + "/ad/1.0.0/index";
        OkHttpManager.getInstance().postRequest(url, new LoadCallBack<WrapAdsBean>(mContext) {
            @Override
            protected void onSuccess(Call call, Response response, WrapAdsBean resultBean) {
                if (200 != resultBean.getStatus()) {
                    Util.showToast(mContext, resultBean.getMessage());
                    return;
                }
                WrapAdsBean.ContentBean contentBean = resultBean.getContent();
                // getContent() and its ad list must be non-null; an empty list leaves the table
                // empty after the delete.
                List<EAidAd> aidAdList = contentBean.getAdList();
                if (mAdDaoImpl == null)
                    return;
                mAdDaoImpl.delete();
                if (aidAdList.size() > 0) {
                    mAdDaoImpl.inserts(aidAdList);
                }
                ll_noData.setVisibility(View.GONE);
                ll_has_data.setVisibility(View.VISIBLE);

            }

            @Override
            protected void onEror(Call call, int erroCode, Exception e) {
                rv_manager.post(new Runnable() {
                    @Override
                    public void run() {
                        if (e != null) {
                            Util.showToast(mContext, e.getMessage());
                        }

                        ll_noData.setVisibility(View.VISIBLE);
                        ll_has_data.setVisibility(View.GONE);
                    }
                });

            }
        }, map, null);
    }



    private void getShowQuestionData() {
        // Stored in a field so the popup's confirm handler can add it to the link later. The
        // request asks whether a questionnaire popup is due for this card on channel "3"; errors
        // are ignored.
        microId_new = ValladorApplication.getMember(mContext).getMemberCardno();

        LinkedHashMap<String, Object> hashMap = new LinkedHashMap<>();
        hashMap.put("microId", microId_new);
        hashMap.put("evaluateChannel", "3");

        String url;

        // Release builds use a fixed data host and other builds the ConnectionManager host, both
        // with the Api.QUESTION path.
        if (!BuildConfig.IS_PUBLISH) {

            url = ConnectionManager.getInstance().SERVER_HOST + Api.QUESTION;
        } else {
            url = "https://data-api.example" + Api.QUESTION;
        }

        OkHttpManager.getInstance().getRequestNew(hashMap, url, new LoadCallBack<QuestionBean>(mContext) {

            @Override
            protected void onSuccess(Call call, Response response, QuestionBean questionBean) {

                if (questionBean != null) {
                    // bean is replaced even when no popup is needed, so a popup already on screen
                    // uses the newest data when confirmed.
                    bean = questionBean.getData();
                    if (bean != null && bean.isNeedPopup()) {
                        // The popup waits 500 ms and reads bean when the message is handled, so a
                        // newer reply arriving in between is the one shown.
                        mHandler.sendEmptyMessageDelayed(show_tips, 500);
                    }
                }
            }

            @Override
            protected void onEror(Call call, int erroCode, Exception e) {


            }
        }, null);

    }

    /**
     * Queues a home-page popup through ValladorActivity at priority 7. The dismiss listener reports
     * the same 7 back to ValladorPopupPriorityCoordinator, so both numbers must change together. The
     * listener is attached before showAction runs, so the dismiss is reported even if the popup
     * closes at once. When mContext is not an ValladorActivity, the popup is shown straight away with
     * no queueing.
     */
    private void showHomeFragmentPopup(Runnable showAction, BasePopupWindow popupWindow) {
        // Runs the dismiss hookup and the show as one unit, so the listener is set at the moment
        // the queue lets the popup through. A null popupWindow skips the hookup and so reports no
        // dismiss.
        Runnable dismissAwareShow = new Runnable() {
            @Override
            public void run() {
                if (popupWindow != null) {
                    popupWindow.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            ValladorPopupPriorityCoordinator.getInstance().onPopupDismissed(7);
                        }
                    });
                }
                if (showAction != null) {
                    showAction.run();
                }
            }
        };
        // 首页弹框按优先级排队显示
        if (mContext instanceof ValladorActivity) {
            ((ValladorActivity) mContext).runPopupWithPriority(7, dismissAwareShow);
        } else {
            dismissAwareShow.run();
        }
    }

    /**
     * Shows the questionnaire popup when show_tips arrives. The popup is built once and rebound on
     * later messages; its confirm handler reads bean and microId_new at click time, so it always
     * uses the newest values.
     */
    private Handler mHandler = new Handler(){

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == show_tips) {

                if (payContinueOrderPop == null) {
                    payContinueOrderPop = new AnswerQuetionPop(mContext).bindView(bean.getPopupTitle(), bean.getPopupText(), bean.getPopupImage())
                            .setmConfirmInterface(new AnswerQuetionPop.ConfirmInterface() {
                                @Override
                                public void confirm() {
                                    // Category "1" links carry the activity id, card number and
                                    // platform. Example: link "L", activity id "7" and card "M"
                                    // give "L?activityId=7&microId=M&platform=android-asts"; other
                                    // categories open the bare link. The same address is also
                                    // shown as a toast.
                                    if ("1".equals(bean.getActivityCategory())) {

                                        GotoWebViewHelp.gotoToWebView(mContext, bean.getH5Link() + "?activityId=" + bean.getActivityId() + "&microId=" + microId_new + "&platform=android-asts", true);
                                        Util.showToast(mContext, bean.getH5Link() + "?activityId=" + bean.getActivityId() + "&microId=" + microId_new + "&platform=android-asts");
                                    } else {

                                        GotoWebViewHelp.gotoToWebView(mContext, bean.getH5Link(), true);
                                        Util.showToast(mContext, bean.getH5Link());
                                    }

                                }
                            });

                } else {
                    payContinueOrderPop.bindView(bean.getPopupTitle(), bean.getPopupText(), bean.getPopupImage())
                            .setmConfirmInterface(new AnswerQuetionPop.ConfirmInterface() {
                                @Override
                                public void confirm() {
                                    if ("1".equals(bean.getActivityCategory())) {

                                        GotoWebViewHelp.gotoToWebView(mContext, bean.getH5Link() + "?activityId=" + bean.getActivityId() + "&microId=" + microId_new + "&platform=android-asts", true);
                                        Util.showToast(mContext, bean.getH5Link() + "?activityId=" + bean.getActivityId() + "&microId=" + microId_new + "&platform=android-asts");
                                    } else {

                                        GotoWebViewHelp.gotoToWebView(mContext, bean.getH5Link(), true);
                                        Util.showToast(mContext, bean.getH5Link());
                                    }

                                }
                            });
                }
                // Only a popup not currently on screen is queued; one already showing is just
                // rebound with the new text.
                if (!payContinueOrderPop.isShowing()) {

                    showHomeFragmentPopup(new Runnable() {
                        @Override
                        public void run() {

                            payContinueOrderPop.showPopupWindow();
                        }
                    }, payContinueOrderPop);
                }


            }
        }
    };
}
