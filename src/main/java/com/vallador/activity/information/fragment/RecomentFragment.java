/*
 * Shows a tab of recommended articles: a pull-to-refresh list whose header row holds an ad
 * carousel, an entry panel and a headline area. onCreate inflates the layout once and then runs
 * initFragment, initData and initEvents in that order, and onCreateView returns the same container
 * each time. Network results arrive in onNetworkAction, keyed by command string. Article pages
 * fill mDatas and are cached through the article DAO. Ad lists are written to the ad DAO, read
 * back by type and posted to mHandler to build the carousel. pageNum, isPullDownToRefresh and
 * isInit are shared by the refresh callbacks and the response handler, so each refresh sets them
 * before it sends its request.
 */
package com.vallador.activity.information.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.vallador.R;
import com.vallador.activity.IronArmyWebViewActivity;
import com.vallador.activity.NewsWebPagesActivity;
import com.vallador.activity.ShareWebViewActivity;
import com.vallador.activity.eight.ConfirmJoinActivity;
import com.vallador.activity.eight.ParticipateQualifyActivity;
import com.vallador.activity.eight.QuitJoinActivity;
import com.vallador.activity.eight.model.VerifyInfo;
import com.vallador.activity.experience.ExperienceAppointmentActivity;
import com.vallador.activity.personal.TopicProductListActivity;
import com.vallador.activity.personal.distributor.MiniStoreBackActivity;
import com.vallador.activity.personal.stock.CommodityListActivityChange;
import com.vallador.activity.promote.PromoteIndexActivity;
import com.vallador.adapter.ArticleListAdapter;
import com.vallador.base.TabFragment;
import com.vallador.db.dao.AnsuDictDaoImpl;
import com.vallador.db.dao.ValladorEAidAdDaoImpl;
import com.vallador.db.dao.ValladorEArticleDaoImpl;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.ValladorUserBean;
import com.vallador.model.EAidAd;
import com.vallador.model.EAidAdposition;
import com.vallador.model.EArticle;
import com.vallador.model.RecomendContainBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadView;
import com.vallador.utils.GotoShopMallHelp;
import com.vallador.utils.GotoWebViewHelp;
import com.vallador.utils.KeyManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.melvetix.activity.BaseActivity;
import com.melvetix.adapter.CarouselViewAdapter;
import com.melvetix.net.HandlerException;
import com.melvetix.net.parse.Response;
import com.melvetix.ui.carousel.CarouselItem;
import com.melvetix.ui.carousel.CarouselView;
import com.melvetix.ui.dialog.prompt.DialogOnClickListener;
import com.melvetix.ui.dialog.prompt.PromptDialog;
import com.melvetix.ui.pullrefresh.PullToRefreshBase;
import com.melvetix.ui.pullrefresh.PullToRefreshListView;
import com.melvetix.utils.DeviceHelper;
import com.melvetix.utils.SharedPreferencesHelper;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.melvetix.utils.pay.wxpay.WeChatParams;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.squareup.picasso.Picasso;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own refresh listener for the list and as the click listener of the header view.
 */
public class RecomentFragment extends TabFragment implements PullToRefreshBase.OnRefreshListener<ListView>, View.OnClickListener  {
    private View mHeaderView;
    private PullToRefreshListView mRefreshView;
    private ListView mListView;
    /**
     * True after a pull-down and false after a pull-up; onNetworkAction reads it to choose between
     * replacing mDatas with the new page and appending the page to it.
     */
    private boolean isPullDownToRefresh;
    /**
     * When non-null and not showing page 0, category responses and activity results are ignored by
     * this fragment.
     */
    private ViewPager mPager;
    private String mCategory;
    private ValladorEArticleDaoImpl mArticleDaoImpl;
    private ValladorEAidAdDaoImpl mAdDaoImpl;
    private CarouselView mCarouselView;
    private ArticleListAdapter mAdapter;
    /**
     * Stays false until the first category response has rewritten the article cache. While false,
     * appended pages are not inserted into the DAO one page at a time.
     */
    private boolean isInit;
    private LoadView mLoadView;
    private Bitmap bitmap1;
    /**
     * isNative, url and miniId are set from outside through the setters and read only by the entry
     * panel click listener in initEvents.
     */
    private boolean isNative;
    private String url;
    private String miniId;
    private RelativeLayout ll_basic_four_items_entry;
    private ImageView iv_1;
    private ImageView iv_2;
    /**
     * Holds the last eligibility answer parsed in onNetworkAction.
     */
    VerifyInfo content;


    public boolean isNative() {
        return isNative;
    }

    public void setNative(boolean aNative) {
        isNative = aNative;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMiniId() {
        return miniId;
    }

    public void setMiniId(String miniId) {
        this.miniId = miniId;
    }

    public ImageView getIv_1() {
        return iv_1;
    }

    public void setIv_1(ImageView iv_1) {
        this.iv_1 = iv_1;
    }

    public ImageView getIv_2() {
        return iv_2;
    }

    public void setIv_2(ImageView iv_2) {
        this.iv_2 = iv_2;
    }

    public RelativeLayout getLl_basic_four_items_entry() {
        return ll_basic_four_items_entry;
    }

    /**
     * Values of Message.what for mHandler.
     */
    private final int HANDLER_SET_INFO = 1;
    private final int HANDLER_SET_CAROUSEL = 2;
    private final int HANDLER_SET_HEADLINES = 3;
    /**
     * Starts at 1, is reset to 1 by a pull-down and goes up by one on each pull-up. A value of 1
     * lets the ad embedded in a category response refresh the carousel.
     */
    private int pageNum = 1;
    private int pageCount = 5;
    /**
     * Backs mAdapter. Row n of the list maps to index n-1 here because the header takes row 0.
     */
    private List<EArticle>mDatas;
    private int textColor;
    private List<EArticle> mHeadLines;
    private AnsuDictDaoImpl ansuDictDaoImpl;
    private List<EArticle>mArticleList;
    /**
     * Created with the no-argument Handler constructor, so it is bound to the Looper of the thread
     * that constructs the fragment. Returning false lets the Handler's own handleMessage run after
     * the callback.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLER_SET_CAROUSEL:
                    List<EAidAd> aidAds = (List<EAidAd>) msg.obj;
                    for (int i = 0; i < aidAds.size(); i++) {
                        Picasso.with(mContext).load(aidAds.get(i).getPath());
                    }
                    // Carousel items come from mAdList, the home slide ads. msg.obj carries the
                    // splash ads instead.
                    List<CarouselItem> list = new ArrayList<CarouselItem>();
                    for (int i = 0; i < mAdList.size(); i++) {
                        list.add(new CarouselItem(mAdList.get(i).getPath(), mAdList.get(i).getTitle()));
                    }
                    mCarouselView.setAdapter(new CarouselViewAdapter(mContext, list));
                    mCarouselView.setFocusable(true);
                    break;

                case HANDLER_SET_INFO:
                    List<EArticle>list1 = (List<EArticle>) msg.obj;
                    // The size is checked before the list is replaced. For example, six entries
                    // stop further loading, while five or fewer leave it enabled.
                    if(mArticleList.size()>5){
                        mRefreshView.setHasMoreData(false);
                    }
                    mArticleList.clear();
                    mArticleList.addAll(list1);
                    mAdapter.notifyDataSetChanged();
                    break;
            }
            return false;
        }
    });
    /**
     * Home slide ads shown in the carousel. The first DAO result is stored directly, and later
     * results are copied into this same list so the click listener reads current data.
     */
    private List<EAidAd> mAdList;


    private List<EArticle> eArticles;
    /**
     * Index into mHeadLines, reduced modulo its size when the header is clicked.
     */
    private int location = 0;// 记录item的位置
    private boolean isDestory = false;

    /**
     * Leaves mCategory, mPager and mLoadView null. The code null-checks mPager and mLoadView
     * before using them.
     */
    public RecomentFragment(){}

    /**
     * The pager and load view are shared with the host, and the category selects which article
     * list requestGetArticleClass asks for.
     */
    public RecomentFragment(String mCategory,ViewPager viewPager,LoadView mLoadView) {
        this.mCategory=mCategory;
        this.mPager=viewPager;
        this.mLoadView=mLoadView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view tree is built here rather than in onCreateView, so the list, adapter and header
        // survive when the view is recreated.
        mContainer = getActivity().getLayoutInflater().inflate(R.layout.recoment_fragment, null);
        mDatas=new ArrayList<>();
        // initFragment must run before initEvents, because initEvents attaches listeners to
        // mRefreshView and ll_basic_four_items_entry.
        initFragment();
        initData();
        initEvents();

    }

    private void initData() {
        // The same two type strings are later passed to getAidadByType to split the cached ads
        // into carousel and splash lists.
        String[] adTypes=new String[]{"asiphoneHomeSilde","SplashAds"};
        // The host activity is cast to BaseActivity to get its networkProcess, so a host of any
        // other type makes this cast throw ClassCastException.
        ConnectionManager.getInstance().requestGetAd(JSON.toJSONString(adTypes), false,((BaseActivity) getActivity()).networkProcess);
        // The DAOs are created only after the request is sent. setCarouselViewDataSource returns
        // early while mAdDaoImpl is still null.
        mAdDaoImpl = new ValladorEAidAdDaoImpl(mContext);
        mArticleDaoImpl = new ValladorEArticleDaoImpl(mContext);
    }

    private void initFragment() {
        mArticleList = new ArrayList<>();
        // mArticleList starts with one empty article as a placeholder. The adapter below is given
        // mDatas, not this list.
        EArticle eArticle = new EArticle();
        mArticleList.add(eArticle);
        mDatas = new ArrayList<>();
        mAdapter = new ArticleListAdapter(mContext, mDatas,true);

        mRefreshView=(PullToRefreshListView)mContainer.findViewById(R.id.sv_info);
        // Pull-up gesture loading is turned off and scroll loading is turned on, so later pages
        // are requested through onPullUpToRefresh as the list scrolls to its end.
        mRefreshView.setPullLoadEnabled(false);
        mRefreshView.setScrollLoadEnabled(true);

        mListView = mRefreshView.getRefreshableView();
        mListView.setAdapter(mAdapter);
        mHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.info_layout,
                null);
        mHeaderView.setOnClickListener(this);
        // Adding the header as the first row shifts every article row down by one.
        // infoListClickListener and onActivityForResult undo this shift by subtracting 1.
        mListView.addHeaderView(mHeaderView);

        mListView.setScrollBarStyle(ListView.SCROLLBARS_INSIDE_OVERLAY);
        mListView.setDividerHeight(0);
        mListView.setOnItemClickListener(infoListClickListener);

        mCarouselView=(CarouselView)mHeaderView.findViewById(R.id.viewpager);

        // 获取四个小功能入口
        ll_basic_four_items_entry = mHeaderView.findViewById(R.id.ll_basic_four_items_entry);
        iv_1 = (ImageView) mHeaderView.findViewById(R.id.iv_1);

        // Members whose levelnum is one of the listed values get an extra image in iv_1. Memory
        // and disk caching are both off for it, so each load fetches the image again. Any other
        // level, or a missing level, leaves iv_1 as inflated.
        if(ValladorApplication.getMember(getContext())!=null && !StringHelper.isNull(ValladorApplication.getMember(getContext()).getLevelnum())){
            String levelnum = ValladorApplication.getMember(getContext()).getLevelnum();
            switch (levelnum){
                case "6":
                case "25":
                case "10":
                case "20":
                case "30":
                case "40":
                case "50":
                    RequestOptions requestOptions = new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
                    Glide.with(mContext)
                            .load("http://assets.example/event/zbs@3x.png")
                            .apply(requestOptions)
                            .into(iv_1);
            }
        }


        mCarouselView.setOnItemClickListener(carouselViewClickListener);

        textColor=getResources().getColor(R.color.text_color);
        ValladorUserBean homeValladorUserBean = ValladorApplication.getMember(mContext);
        // For this one member id, the carousel and the entry panel are hidden.
        if(homeValladorUserBean!=null && "0000GF5I90D9IGO6ARLROTACQ".equals(homeValladorUserBean.getId())){
            mCarouselView.setVisibility(View.GONE);
            ll_basic_four_items_entry.setVisibility(View.GONE);
        }

        // The same two views are also hidden for two member card numbers or for a second member
        // id. StringHelper.isNull guards getMemberCardno before the equals calls.
        if(homeValladorUserBean!=null &&(
                (!StringHelper.isNull(homeValladorUserBean.getMemberCardno()) &&( homeValladorUserBean.getMemberCardno().equals("00000040") ||
                        homeValladorUserBean.getMemberCardno().equals("00098585"))) || "000DQFGSF75EXRNCNRDZ6G".equals(homeValladorUserBean.getId()))){
            mCarouselView.setVisibility(View.GONE);
            ll_basic_four_items_entry.setVisibility(View.GONE);
        }
    }


    /**
     * Scales both axes by screen width divided by bitmap width, which keeps the aspect ratio. For
     * example, on a 1080-pixel-wide screen a 540x300 bitmap gets a factor of 2.0 and becomes
     * 1080x600.
     */
    public Bitmap FitTheScreenSizeImage(Bitmap bitmap){
        int[] screenSize = DeviceHelper.getScreenSize(getContext());
        int screenwidth = screenSize[0];
        int screenheight = screenSize[1];
        float  width=bitmap.getWidth();
        float  height=bitmap.getHeight();
        float zoomWidth=(float)screenwidth/width;
        float zoomHeight=(float)screenheight/height;
        Matrix matrix = new Matrix();
        matrix.postScale(zoomWidth, zoomWidth);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
    private void initEvents() {
        mRefreshView.setOnRefreshListener(this);
        //四个小功能的点击事件
        ll_basic_four_items_entry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A native entry opens the mini store activity. Otherwise, a non-empty miniId
                // routes url through the shop mall helper, and an empty one opens url in a web
                // view.
                if (isNative){
                    Intent i = new Intent(mContext, MiniStoreBackActivity.class);
                    startActivity(i);
                }else {
                    if (!StringHelper.isNull(miniId)){
                        GotoShopMallHelp.gotoShopMall(mContext,url,miniId);
                    }else {
                        GotoWebViewHelp.gotoToWebView(mContext,url);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cached container may still be attached to the parent from an earlier view creation.
        // Android rejects adding a view that already has a parent, so the old parent's children
        // are removed first. This removes all of that parent's children, not only this container.
        ViewGroup parent = (ViewGroup) mContainer.getParent();
        if (parent != null) {
            parent.removeAllViewsInLayout();
        }
        return mContainer;

    }

    public void changedTheme(boolean hasTheme) {
        if (ValladorApplication.hasTheme) {
            boolean result = ValladorApplication.hasTheme;
        }
    }

    @Override
    public void onNetworkAction(Response<?> res) {
        if (res.getCode() == 200) {
            if (res.getCommand() == "article/1.0.0/category") {
                // Category results are dropped while the pager shows any page other than the
                // first.
                if (mPager != null && mPager.getCurrentItem()!=0) {
                    return;
                }
                RecomendContainBean content=(RecomendContainBean)res.getContent();
                eArticles = content.getArticleList();
                if (mLoadView != null) {
                    mLoadView.dismiss();
                }
                // Only a first-page response may refresh the carousel from its embedded ad.
                if (pageNum==1&& content.getAd() != null) {
                    setCarouselViewDataSource(content.getAd());
                }
                // A pull-down replaces the whole list with the fresh page. Every other response
                // appends its page.
                if (isPullDownToRefresh) {
                    mDatas.clear();
                    mDatas.addAll(0, content.getArticleList());
                }else {
                    if (!isInit) {
                        if (mDatas==null) {
                            return;
                        }
                        mDatas.addAll(content.getArticleList());
                    }else {
                        // Once initialised, each appended page is also inserted into the article
                        // cache, so the full rewrite below is not needed. For example, a pull-up
                        // to page 3 inserts only page 3.
                        mArticleDaoImpl.inserts(content.getArticleList());
                        mDatas.addAll(content.getArticleList());
                    }
                }
                // On the first page, on a pull-down, or on the first load, the cached articles are
                // deleted and replaced with all of mDatas. isInit then becomes true.
                if (pageNum==1||isPullDownToRefresh||!isInit) {
                    mArticleDaoImpl.delete();
                    mArticleDaoImpl.inserts(mDatas);
                    isInit=true;
                }
                if (mDatas.size()>0 && mLoadView != null) {
                    mLoadView.dismiss();
                }
                mAdapter.notifyDataSetChanged();
                loadSuccess();
                // An empty page turns off further paging.
                if (content.getArticleList().size()==0) {
                    if (mRefreshView!=null) {
                        mRefreshView.setHasMoreData(false);
                    }
                }
            }
            // Index responses stop here, so none of the branches below runs for them.
            if (res.getCommand()=="article/1.0.0/index") {
                return;
            }
            if (res.getCommand()=="ad/1.0.0/index") {
                EAidAdposition pad = (EAidAdposition)res.getContent();
                setCarouselViewDataSource(pad.getAdList());
            }else if(res.getCommand()=="article/1.7.0/homePage"){
                return;
            }else if (res.getCommand()=="article/1.7.0/like") {
                Util.showToast(mContext, "点赞成功");
            }else if (res.getCommand()== "annualMeeting/2.9.99/checkEligibility"){
                // attendMeeting "2" opens the qualification screen with the qualify flag, "1"
                // opens the confirm screen with the code id and seat number, and "0" opens the
                // quit screen. A null or empty status, or a null content, opens the qualification
                // screen without the flag. Any other status opens nothing.
                content = (VerifyInfo) res.getContent();
                if(content !=null){
                    String  attendMeeting = content.getAttendMeeting();
                    if (!StringHelper.isNull(attendMeeting)){
                        if (attendMeeting.equals("2")){ //未报名
                            Intent i = new Intent(mContext,ParticipateQualifyActivity.class);
                            i.putExtra("qualify",true);
                            mContext.startActivity(i);
                        }else if (attendMeeting.equals("1")){ //已报名
                            Intent i = new Intent(mContext, ConfirmJoinActivity.class);
                            i.putExtra("codeId",content.getCodeId());
                            i.putExtra("seatNumber",content.getSeatNumber());
                            mContext.startActivity(i);
                        }else if (attendMeeting.equals("0")){ //已取消
                            Intent i = new Intent(mContext,QuitJoinActivity.class);
                            mContext.startActivity(i);
                        }
                    }else { //状态为空
                        Intent i = new Intent(mContext,ParticipateQualifyActivity.class);
                        mContext.startActivity(i);
                    }
                }else {
                    Intent i = new Intent(mContext,ParticipateQualifyActivity.class);
                    mContext.startActivity(i);
                }
            }
        }else {
            // Among non-200 responses, only code 300 for the eligibility check is handled, by
            // showing the server message.
            if (res.getCode()== 300){
                if (res.getCommand()  ==  "annualMeeting/2.9.99/checkEligibility"){
                    Util.showToast(mContext,res.getMsg());
                }
            }
        }
    }

    @Override
    public void onRequestFaildAction(Response<?> res) {
        if (res.getCommand() == "article/1.0.0/index") {
            if (mRefreshView!=null) {
                mRefreshView.onPullDownRefreshComplete();
                mRefreshView.onPullUpRefreshComplete();
            }
        }else if (res.getCommand()== "article/1.7.0/like") {
            Util.showToast(mContext, res.getMsg());
        }else if (res.getCommand() == "article/1.0.0/category") {
            if (mRefreshView!=null) {
                mRefreshView.onPullDownRefreshComplete();
                mRefreshView.onPullUpRefreshComplete();
            }
        }else if (res.getCommand()== "annualMeeting/2.9.99/checkEligibility"){
            Util.showToast(mContext,res.getMsg());
        }
    }


    /**
     * Replaces the whole ad cache with adList, then reads back the home slide ads. If there are
     * none, the method returns and the carousel keeps its current items. On the very first call,
     * tracked by the "isload" preference, the carousel update is delayed by 1500 ms. Later calls
     * post the update at once.
     */
    private void setCarouselViewDataSource(List<EAidAd> adList) {
        if (mAdDaoImpl==null) {
            return;
        }
        mAdDaoImpl.delete();
        mAdDaoImpl.inserts(adList);
        List<EAidAd> eAdList = mAdDaoImpl.getAidadByType("asiphoneHomeSilde");
        if (eAdList.size()==0) {
            return;
        }
        // After the first call, the list is updated in place instead of being replaced.
        if (mAdList==null) {
            mAdList=eAdList;
        }else{
            mAdList.clear();
            mAdList.addAll(eAdList);
        }
        int duration=0;
        SharedPreferences sharedPreferences=SharedPreferencesHelper.getSharedPreferences();
        if (!sharedPreferences.getBoolean("isload", false)) {
            duration=1500;
            // commit writes the flag synchronously, so the delay applies only to the first call.
            sharedPreferences.edit().putBoolean("isload", true).commit();
        }
        List<EAidAd> eSysmetaList = mAdDaoImpl.getAidadByType("SplashAds");
        if (duration>0) {
            mHandler.sendMessageDelayed(mHandler.obtainMessage(HANDLER_SET_CAROUSEL, eSysmetaList), duration);
        }else {
            mHandler.sendMessage(mHandler.obtainMessage(HANDLER_SET_CAROUSEL, eSysmetaList));
        }
    }

    private void gotoIronArmy(String url){
        Intent intent = new Intent(mContext, IronArmyWebViewActivity.class);
        intent.putExtra("url",url);
        startActivity(intent);
    }

    int count = 0;
    /**
     * Opens the same web view as gotoIronArmy and also counts each call in count.
     */
    private void gotoTicket(String url){
        count = count+1;
        Intent intent = new Intent(mContext, IronArmyWebViewActivity.class);
        intent.putExtra("url",url);
        startActivity(intent);

    }

    private void goToWXLaunchMiniProgram(){
        // Gets the app id from the key stored under "wx". The stored key must be a WeChatParams,
        // or the cast throws. The request then opens the release build of a mini program at the
        // given page path.
        WeChatParams key = (WeChatParams) KeyManager.getInstance().getKey("wx");
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(mContext, key.getKWXAppID());
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req ();
        req.userName = " " ; // 填小程序原始id
        req.path = "pages/index/index?scene=luckDraw@null" ;   //拉起小程序页面的路径
        // 0-正式版、1-测试版、2-体验版
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE ;   //拉起小程序的类型
        iwxapi.sendReq(req);


    }

    private AdapterView.OnItemClickListener carouselViewClickListener=new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The carousel position is reduced modulo the number of ads. For example, position 7
            // with 3 ads selects index 1.
            EAidAd ad = mAdList.get(position%mAdList.size());
            // Ad types "88", "22", "23" and "24" require member level "88". Otherwise they show a
            // toast saying non-distributors cannot take part. Type "101" has the same check but
            // shows nothing when it fails.
            if (ad.getType().equals("100")){
                goToWXLaunchMiniProgram();
            }else if (ad.getType().equals("88")) {
                if (ValladorApplication.getMember(mContext)!=null&&ValladorApplication.getMember(mContext).getMemberLevel()!=null&&ValladorApplication.getMember(mContext).getMemberLevel().equals("88")) {
                    gotoIronArmy(ad.getUrl());
                }else {
                    Util.showToast(mContext, "非经销商不参与该活动");
                }
            }else if (ad.getType().equals("101")) {//体验预约
                if (ValladorApplication.getMember(mContext)!=null&&ValladorApplication.getMember(mContext).getMemberLevel()!=null&&ValladorApplication.getMember(mContext).getMemberLevel().equals("88")) {
                    Intent i = new Intent(mContext, ExperienceAppointmentActivity.class);
                    startActivity(i);
                }
            }else if (ad.getType().equals("102")) {//周年会S-验证
                // The eligibility answer is handled later, in the checkEligibility branch of
                // onNetworkAction, which picks the next screen.
                ConnectionManager.getInstance().checkEligibility(mContext, false, ((BaseActivity) getActivity()).networkProcess, null);
            }else if (ad.getType().equals("22")) {//周年会-TicketList
                if (ValladorApplication.getMember(mContext)!=null&&ValladorApplication.getMember(mContext).getMemberLevel()!=null&&ValladorApplication.getMember(mContext).getMemberLevel().equals("88")) {
                    // The member id is appended to the ad URL as a userId query parameter.
                    gotoTicket(ad.getUrl() + "?userId=" + ValladorApplication.getMember(mContext).getId());
                }else {
                    Util.showToast(mContext, "非经销商不参与该活动");
                }
            }else if (ad.getType().equals("23")) {//TopicProductList
                if (ValladorApplication.getMember(mContext)!=null&&ValladorApplication.getMember(mContext).getMemberLevel()!=null&&ValladorApplication.getMember(mContext).getMemberLevel().equals("88")) {
                    Intent intent = new Intent(mContext,TopicProductListActivity.class);
                    mContext.startActivity(intent);
                }else {
                    Util.showToast(mContext, "非经销商不参与该活动");
                }
            }else if (ad.getType().equals("24")) {//PromoteIndex
                if (ValladorApplication.getMember(mContext)!=null&&ValladorApplication.getMember(mContext).getMemberLevel()!=null&&ValladorApplication.getMember(mContext).getMemberLevel().equals("88")) {
                    Intent intent = new Intent(mContext,PromoteIndexActivity.class);
                    mContext.startActivity(intent);
                }else {
                    Util.showToast(mContext, "非经销商不参与该活动");
                }
            }else if(ad.getType().equals("106")){
                Intent intent = new Intent(mContext,CommodityListActivityChange.class);
                intent.putExtra("type",1);
                mContext.startActivity(intent);
            }else {
                // For any other type, the H5 URL is preferred and the plain URL is the fallback.
                actionWebView(ad.getId(), StringHelper.isNull(ad.getH5Url())?ad.getUrl():ad.getH5Url(), ad.getTitle(),ad.getPath(), ShareWebViewActivity.class);
            }
            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
        }
    };

    private int optIndex;
    private AdapterView.OnItemClickListener infoListClickListener=new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Subtracting 1 skips the header row. optIndex keeps the raw position so
            // onActivityForResult can find the same article again.
            EArticle info = mDatas.get(position - 1);
            optIndex=position;
            if (info.getAtype().equals("100")){
                goToWXLaunchMiniProgram();
            }else{
                // Unlike the carousel, an article's link URL wins over its H5 URL.
                actionWebView(info.getId(),  StringHelper.isNull(info.getLinkUrl()) ?info.getH5Url():info.getLinkUrl(), info.getTitle(), info.getImgpath(),NewsWebPagesActivity.class);
            }
            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
        }
    };


    @Override
    public void onActivityForResult(int requestCode, int resultCode, Intent data) {
        super.onActivityForResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (mPager != null && mPager.getCurrentItem()!=0) {
                return;
            }
            if (requestCode == 101) {
                EArticle eArticle = mDatas.get(optIndex-1);
                eArticle.setLikes(eArticle.getLikes()+1);
                mAdapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    public void onErrorAction(String message, HandlerException exception) {

        super.onErrorAction(message, exception);
        mRefreshView.onPullUpRefreshComplete();
        mRefreshView.onPullDownRefreshComplete();
    }


    /*退出登陆相关*/
    public void levelChanged() {
        DialogOnClickListener listener = new DialogOnClickListener() {
            @Override
            public void onClick(View view, int which) {
            }
        };
        PromptDialog dialog = (PromptDialog) Util.getAlertDialog(mContext, "温馨提示", "您的店铺等级已经发生更改或发生异常,请重新登录。", "重新登陆", "取消", listener);
        dialog.setDialogType(0);
        dialog.show();
    }

    /**
     * 跳转到消息详情<br>
     */
    public void actionWebView(String id,String url, String title, String imgUrl, Class<?> clx) {
        if (StringHelper.isNull(url)) {
            return;
        }
        Intent starter = new Intent(getActivity(), clx);
        starter.putExtra("url", url);
        starter.putExtra("title", title);
        starter.putExtra("imgUrl", imgUrl);
        starter.putExtra("id", id);
        startActivityForResult(starter, 101);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        isPullDownToRefresh = true;
        pageNum=1;
        ConnectionManager.getInstance().requestGetArticleClass(mContext, pageNum, 10, mCategory,false, mLoadView,((BaseActivity) mContext).networkProcess);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        isPullDownToRefresh = false;
        pageNum++;
        ConnectionManager.getInstance().requestGetArticleClass(mContext, pageNum, 10, mCategory,false, mLoadView,((BaseActivity)mContext).networkProcess);
    }

    @Override
    public void onClick(View v) {
        try {
            EArticle headline = mHeadLines.get(location % mHeadLines.size());
            actionWebView(headline.getId(),  StringHelper.isNull(headline.getLinkUrl()) ?headline.getH5Url():headline.getLinkUrl(), headline.getTitle(), headline.getImgpath(), ShareWebViewActivity.class);
        } catch (Exception e) {
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The "eightFresh" flag makes this resume run one eligibility check, and then the flag is
        // cleared so the next resume does not repeat it.
        if(SharedPreferencesHelper.getSharedPreferences().getBoolean("eightFresh",false)){
            ConnectionManager.getInstance().checkEligibility(mContext, false, ((BaseActivity) getActivity()).networkProcess, null);
            SharedPreferencesHelper.getSharedPreferences().edit().putBoolean("eightFresh",false).commit();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Ends both pull states after a category page has been applied to the list.
     */
    private void loadSuccess() {
        mRefreshView.onPullUpRefreshComplete();
        mRefreshView.onPullDownRefreshComplete();
    }

}
