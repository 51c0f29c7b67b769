/*
 * Shows the step list of a store application, chosen by business type "60" (open), "61" (close) or
 * "62" (relocate), and routes taps on steps to follow-up screens. Each apply-process answer
 * replaces newStoreApplyProcessBean, copies level, id, payment and intention fields out of its
 * entity, picks agreementType, builds the step list through NewOpenStoreCreatDataHelp and installs
 * a new adapter and header. onItemClick reads that cached answer. Most routes use request code
 * 100, and onActivityResult queries the process again for result codes 102 to 112. Some routes
 * start a request first and open their screen from onNetworkAction; the /sign route chains
 * queryMciroDetail, then queryPattern, then the agreement web view.
 */
package com.vallador.activity.information.openshop;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.ValladorActivity;
import com.vallador.activity.NewPolicyWebViewActivity;
import com.vallador.activity.ShowMultiPictureActivity;
import com.vallador.activity.information.openshop.newStore.FixProductActivity;
import com.vallador.activity.information.openshop.newStore.FixtureProcessActivity;
import com.vallador.activity.information.openshop.newStore.NewSubmitFixtureImageActivity;
import com.vallador.activity.information.openshop.newStore.NewSubmitFixtureImageYYZXActivity;
import com.vallador.activity.offlinetrain.InterviewLogsActivity;
import com.vallador.activity.offlinetrain.OfflineTrainLogsActivity;
import com.vallador.activity.personal.BuySetMealActivity;
import com.vallador.activity.personal.CallbackManager;
import com.vallador.activity.personal.CallbackType;
import com.vallador.activity.personal.IContractSubmit;
import com.vallador.activity.personal.distributor.ConfirmNewPolicyActivity;
import com.vallador.activity.personal.stock.CommodityListActivity;
import com.vallador.adapter.NewOpenShopStatusAdapter;
import com.vallador.base.AppManager;
import com.vallador.base.NavigationActivity;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.AchievementProgressBean;
import com.vallador.model.ValladorMciroBean;
import com.vallador.model.MemberInfoDetailBean;
import com.vallador.model.NewStoreApplyProcessBean;
import com.vallador.model.OfflineTrainDetailBean;
import com.vallador.model.OpenStoreLocationBean;
import com.vallador.model.QueryPatternBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadWindow;
import com.vallador.utils.DialogHelp;
import com.vallador.utils.StatusBarUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melvetix.activity.BaseActivity;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.SharedPreferencesHelper;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NewOpenShopStatusActivity extends NavigationActivity implements AdapterView.OnItemClickListener,View.OnClickListener {

    
    private ListView lv;
    /**
     * Filled with an empty list in initViews; the steps actually shown and clicked are held in the
     * list field further down.
     */
    private ArrayList<NewStoreApplyProcessBean.ListBean> mdata;
    private String storetype;
    private String businessType;
    /**
     * Null until the first apply-process answer arrives; each later answer replaces it, and
     * onItemClick, buyFixBag and onActivityResult read entity data from it.
     */
    private NewStoreApplyProcessBean newStoreApplyProcessBean;
    private String failReason;
    /**
     * Set from the queryMciroDetail answer together with valladorMciroBean; the pattern answer
     * that follows reads name, identity number and phone from it.
     */
    MemberInfoDetailBean memberInfoDetailBean;
    ValladorMciroBean valladorMciroBean;
    String fitUpPayStatus;

    private boolean isFirst=true;
    private boolean isRemove;
    private boolean isChange;
    private boolean activeTreatment;
    Gson gson=new Gson();


    /**
     * Taken from the entity's payMethods on each apply-process answer and passed to
     * creatOpenStoreData when business type is "60".
     */
    private boolean payMethods;
    /**
     * Level of the latest entity; "6" chooses the ZHD close-store list and stops finished
     * /download steps from opening the picture viewer.
     */
    private String level;
    private String id;

    /**
     * Buffer reused by getRigionStoreList, which clears and refills it on each call.
     */
    ArrayList<OpenStoreLocationBean.StoreListBean> rigionStoreList=new ArrayList<>();
    RelativeLayout rl_interview_logs;
    RelativeLayout rl_offline_train;
    TextView tv_no_join_offline_train;
    /**
     * Year-month-day pattern used to print today's date in both achievement dialogs.
     */
    SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Starts at "31"; each apply-process answer sets it again from the level: "5" or "7" give
     * "31", "2" gives "32", any other level gives an empty string. It is sent to queryPattern and
     * to the agreement web view.
     */
    String agreementType="31";
    private boolean isFromSign;//是否从签约列表来的
    private String intentionStatus;

    /**
     * Read-only views of values from the intent and from the latest apply-process answer.
     */
    public String getId() {
        return id;
    }

    public boolean isRemove() {
        return isRemove;
    }

    public boolean isChange() {
        return isChange;
    }

    public boolean getActiveTreatment() {
        return activeTreatment;
    }

    /**
     * Overwritten on the next apply-process answer, which copies activeTreatment from the entity
     * again.
     */
    public void setActiveTreatment(boolean ativeTreatment){
        this.activeTreatment=ativeTreatment;
    }


    public boolean getPayMethods(){
        return payMethods;
    }

    public void setPayMethods(boolean method){
        this.payMethods=method;
    }

    public String getStoretype() {
        return storetype;
    }

    public NewStoreApplyProcessBean getNewStoreApplyProcessBean() {
        return newStoreApplyProcessBean;
    }

    public String getFailReason(){
        return failReason;
    }

    @Override
    protected void initVariables() {
        super.initVariables();
        setSwipeBackEnable(false);
        isShowToast = false;
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.activity_new_open_shop_status);
        StatusBarUtil.setContentLayoutParamsOfTop(this);
        // The callback reads businessType when it fires, not when it is registered. Non-null data
        // from a goods purchase triggers a fresh apply-process query, so the step list is rebuilt
        // from the server.
        CallbackManager.getInstance().addCallback(CallbackType.PACHASE_OPEN_STORE_GOODS, new IContractSubmit<Object>() {
            @Override
            public void submit(Object data) {
                if(data!=null){
                    ConnectionManager.getInstance().requestQueryApplyProcess(mContext, businessType, true, networkProcess, new LoadWindow(mContext));
                }
            }
        });
    }

    @Override
    protected void loadData() {
        // businessType from the intent is sent with every apply-process query; the title and list
        // use the business type from the answer instead.
        businessType = getIntent().getStringExtra("businessType");
        storetype = getIntent().getStringExtra("storetype");
        isRemove=getIntent().getBooleanExtra("isRemove",false);
        isChange=getIntent().getBooleanExtra("isChange",false);
        isFromSign=getIntent().getBooleanExtra("isFromSign",false);
    }
    @Override
    public void onBackPressed() {
        // When opened from the signing list, back goes to ValladorActivity rather than the previous
        // screen.
        if (isFromSign){
            AppManager.getInstance().backTargetActivity(ValladorActivity.class);
        }else {
            super.onBackPressed();
        }
    }

    @Override
    protected void initViews() {
        registerHeadComponent();
        setTitle("申请状态");
        tv_no_join_offline_train=(TextView)findViewById(R.id.tv_no_join_offline_train);
        rl_interview_logs=(RelativeLayout)findViewById(R.id.rl_interview_logs);
        rl_offline_train=(RelativeLayout)findViewById(R.id.rl_offline_train);
        // The list has no adapter until the first apply-process answer, so no row can be tapped
        // before newStoreApplyProcessBean and list exist.
        lv = (ListView) findViewById(R.id.lv);
        Button btn_right=(Button)findViewById(R.id.btn_header_right);
        Button btn_left=(Button)findViewById(R.id.btn_header_left);
        mdata = new ArrayList<>();
        lv.setOnItemClickListener(this);
        changeCommonHeaderBlack();
    }

    @Override
    protected void initEvents() {
        rl_interview_logs.setOnClickListener(this);
        rl_offline_train.setOnClickListener(this);
        // Sent once the list and hints that the answers fill exist.
        ConnectionManager.getInstance().requestQueryApplyProcess(mContext, businessType, true, networkProcess, new LoadWindow(mContext));
        // Its answer only toggles the "not joined offline training" hint; it passes false where
        // the process query passes true, and no LoadWindow.
        ConnectionManager.getInstance().queryStudyDetail(mContext,false,networkProcess,null);
    }


    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

       // Indexes the field list, the same list object given to the adapter on the latest answer,
       // so arg2 matches the tapped row.
       NewStoreApplyProcessBean.ListBean bean = list.get(arg2);
        boolean isReady = bean.getState().equals("ready");
        boolean isFail=bean.getState().equals("fail");
        boolean isDone=bean.getState().equals("done");
        String tobeSub=bean.getTobeSub();

        // A ready step gives "true" and a failed one "false". The empty value never reaches an
        // intent, because only ready or failed steps enter the branch that puts "first".
        String first=isReady?"true":isFail?"false":"";
        //可点击的状态
        if (isReady||isFail) {
            // A screen opens only when the step has a path and tobeSub is exactly "0". A null or
            // other tobeSub opens nothing here, but the title3 check below still runs.
            if (bean.getPath()==null||(tobeSub==null||!tobeSub.equals("0"))){

            }else {
                String mLevel = newStoreApplyProcessBean.getEntity().getLevel();
                String mBusinessType = newStoreApplyProcessBean.getEntity().getBusinessType();
                Intent intent;

                //判断哪种开店类型
                switch (bean.getPath()) {
                    // Screens started with request code 100 report back through onActivityResult,
                    // where codes 102 to 112 refresh the list.
                    case "/changestorefirst":
                        intent = new Intent(mContext, NewChangeStoreActivity.class);
                        intent.putExtra("storetype", storetype);
                        intent.putExtra("first", first);
                        intent.putExtra("newStoreBean", newStoreApplyProcessBean.getEntity());
                        intent.putExtra("id", newStoreApplyProcessBean.getEntity().getId());
                        startActivityForResult(intent, 100);

                        break;

                    case "/relocate":

                        intent = new Intent(mContext, NewRemoveStoreActivity.class);
                        intent.putExtra("storetype", storetype);
                          intent.putExtra("first", first);
                        intent.putExtra("newStoreBean", newStoreApplyProcessBean.getEntity());
                        intent.putExtra("id", newStoreApplyProcessBean.getEntity().getId());
                        startActivityForResult(intent, 100);
                        break;

                    case "/fill":
                        // Levels "3" and "4" open nothing for /fill; other levels pass the level
                        // as "storetype".
                        if (mLevel.equals("3")|| mLevel.equals("4")){
                        }else {
                            intent = new Intent(mContext, NewApplyFirstDataActivity.class);
                            intent.putExtra("storetype", mLevel);
                            intent.putExtra("first", first);
                            intent.putExtra("applyType", newStoreApplyProcessBean.getEntity().getApplyType());
                            intent.putExtra("id", newStoreApplyProcessBean.getEntity().getId());
                            startActivityForResult(intent, 100);
                        }
                        break;

                    case "/uploadStore":
                        String shopStatus = newStoreApplyProcessBean.getEntity().getShopStatus();
                        String applyType = newStoreApplyProcessBean.getEntity().getApplyType();

                        // Both flags need business type "62": isZMDTOXQD also needs level "7" and
                        // isXQDTOZMD needs level "2". They only steer status "10" between the two
                        // branches below.
                        boolean isZMDTOXQD=("62".equals(mBusinessType)&& "7".equals(newStoreApplyProcessBean.getEntity().getLevel()));
                        boolean isXQDTOZMD=("62".equals(mBusinessType)&& "2".equals(newStoreApplyProcessBean.getEntity().getLevel()));
                        // Status "16" opens the fixture progress screen with the entity's choice
                        // status, business type, level, design and fit-up times and its fit-up
                        // process.
                        if ("16".equals(shopStatus)){
                            intent = new Intent(mContext, FixtureProcessActivity.class);
                            intent.putExtra("choiceStatus", newStoreApplyProcessBean.getEntity().getChoiceStatus());
                            intent.putExtra("businessType", newStoreApplyProcessBean.getEntity().getBusinessType());
                            intent.putExtra("level", newStoreApplyProcessBean.getEntity().getLevel());
                            intent.putExtra("fitUpExpectTime", newStoreApplyProcessBean.getEntity().getFitUpExpectTime());
                            intent.putExtra("designExpectTime", newStoreApplyProcessBean.getEntity().getDesignExpectTime());
                            intent.putExtra("designEndTime", newStoreApplyProcessBean.getEntity().getDesignEndTime());
                            intent.putExtra("process", newStoreApplyProcessBean.getEntity().getFitUpProcess());
                            ((NewOpenShopStatusActivity) mContext).startActivityForResult(intent, 100);



                        }else  if (("12".equals(shopStatus)&&!"2".equals(mLevel))||("10".equals(shopStatus)&&!isXQDTOZMD&&!isZMDTOXQD)||"24".equals(shopStatus)){
                            // Reached for status "24", status "12" at any level except "2", or
                            // status "10" outside both relocation flags. For example, business
                            // type "60", level "7" and status "10" land here because isZMDTOXQD
                            // needs "62".
                            intent = new Intent(mContext, NewOpenShopApplyNewDataActivity.class);
                            intent.putExtra("storetype", storetype);
                            intent.putExtra("first", first);
                            intent.putExtra("applyType", newStoreApplyProcessBean.getEntity().getApplyType());
                            intent.putExtra("level", newStoreApplyProcessBean.getEntity().getLevel());
                            intent.putExtra("id", newStoreApplyProcessBean.getEntity().getId());
                            startActivityForResult(intent, 100);

                        }else if ("31".equals(shopStatus)||"35".equals(shopStatus)||"34".equals(shopStatus)||(isXQDTOZMD && "10".equals(shopStatus)) ||  (isZMDTOXQD&&"10".equals(shopStatus))||("12".equals(shopStatus)&&"2".equals(mLevel))){
                            // Reached for statuses "31", "34", "35", status "10" with either
                            // relocation flag, or status "12" at level "2". For example, business
                            // type "62", level "2" and status "10" come here rather than to the
                            // branch above. Any other status opens nothing.
                            String status=newStoreApplyProcessBean.getEntity().getIntentionStatus();
                            //意向待审核可以添加门店
                            if ("9".equals(status) &&(("2".equals(newStoreApplyProcessBean.getEntity().getLevel())||"7".equals(newStoreApplyProcessBean.getEntity().getLevel())))){
                                intent=new Intent(mContext,StoreCheckedListActivity.class);
                                intent.putExtra("isZMDWaiteVerify",true);
                                intent.putExtra("rigionStoreList",getRigionStoreList(newStoreApplyProcessBean.getEntity()));
                                startActivity(intent);

                            }else {
                                intent = new Intent(mContext, SiteSelectCheckActivity.class);
                                intent.putExtra("id", newStoreApplyProcessBean.getEntity().getId());
                                intent.putExtra("level", newStoreApplyProcessBean.getEntity().getLevel());
                                intent.putExtra("entity", newStoreApplyProcessBean.getEntity());
                                intent.putExtra("intentionStatus",newStoreApplyProcessBean.getEntity().getIntentionStatus());
                                startActivity(intent);

                            }

                        }

                        break;
                    case "/uploadPact":
                        intent = new Intent(mContext, NewOpenStoreSubmitImageActivity.class);
                        intent.putExtra("storeImageType", "zulin");
                        intent.putExtra("first", first);
                        intent.putExtra("id", newStoreApplyProcessBean.getEntity().getId());
                        startActivityForResult(intent, 100);
                        break;
                    case "/relostepTwo":
                        intent = new Intent(mContext, NewSubmitChangeStoreInfoActivity.class);
                        intent.putExtra("first", first);
                        intent.putExtra("level", newStoreApplyProcessBean.getEntity().getLevel());
                        intent.putExtra("id", newStoreApplyProcessBean.getEntity().getId());
                        intent.putExtra("isRemove", isRemove);
                        startActivityForResult(intent, 100);

                        break;

                    case "/uploadImg":

                        intent = new Intent(mContext, NewOpenStorePayServiceFeeActivity.class);
                        intent.putExtra("first", first);
                        intent.putExtra("id", newStoreApplyProcessBean.getEntity().getId());
                        startActivityForResult(intent, 100);
                        break;
                     case "/uploadCertification":
                         // Opens no screen directly. The queryMyStore answer, handled in
                         // onNetworkAction, opens the certification upload screen.
                         ConnectionManager.getInstance().requestQueryMyStore(mContext,  true, ((BaseActivity) mContext).networkProcess);
                        break;
                    case "/fixture":
                          // This route passes only the step's own fit-up process, not the entity
                          // timings that status "16" under /uploadStore sends.
                          intent=new Intent(mContext,FixtureProcessActivity.class);
                        intent.putExtra("process",bean.getFitUpProcess());
                        ((NewOpenShopStatusActivity)mContext).startActivityForResult(intent, 100);
                        break;
                    case "/uploadFixture":
                        //七级要先交营业执照

                        if (newStoreApplyProcessBean.getEntity().getLevel().equals("7")&& newStoreApplyProcessBean.getEntity().getIsUploadLicense()!=null&& newStoreApplyProcessBean.getEntity().getIsUploadLicense()&&!StringHelper.isNull(newStoreApplyProcessBean.getEntity().getLicenseStatus())&&!"1".equals(newStoreApplyProcessBean.getEntity().getLicenseStatus())){
                            String msg="";
                            if ("-1".equals(newStoreApplyProcessBean.getEntity().getLicenseStatus())){
                                msg="请先上传营业执照,是否上传营业执照？";
                            }else  if ("0".equals(newStoreApplyProcessBean.getEntity().getLicenseStatus())){
                                msg="营业执照审核中";
                            }else  if ("2".equals(newStoreApplyProcessBean.getEntity().getLicenseStatus())){
                                msg="驳回原因："+newStoreApplyProcessBean.getReason()+"是否重新上传营业执照？";
                            }
                            if ("0".equals(newStoreApplyProcessBean.getEntity().getLicenseStatus())){
                                DialogHelp.showMsgOneButtonTitle(mContext,"温馨提示",msg, "知道了", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {


                                    }
                                });

                            }else {
                                DialogHelp.showMsgTwoButtonTitle(mContext, "温馨提示", msg,"去上传", "取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {


                                    }
                                }, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The second listener requests the store data. Its answer
                                        // opens the certification upload screen the same way
                                        // /uploadCertification does.
                                        ConnectionManager.getInstance().requestQueryMyStore(mContext,  true, ((BaseActivity) mContext).networkProcess);
                                    }
                                });
                            }

                            return;


                        }
                        // Level "4" uses the YYZX fixture screen, which gets only id and level;
                        // every other level gets the general screen plus the flags below.
                        if (newStoreApplyProcessBean.getEntity().getLevel().equals("4")){
                            intent=new Intent(mContext, NewSubmitFixtureImageYYZXActivity.class);
                            intent.putExtra("id", newStoreApplyProcessBean.getEntity().getId());
                            intent.putExtra("level", newStoreApplyProcessBean.getEntity().getLevel());
                            ((NewOpenShopStatusActivity) mContext).startActivityForResult(intent, 100);
                        }else {
                            intent = new Intent(mContext, NewSubmitFixtureImageActivity.class);
                            intent.putExtra("id", newStoreApplyProcessBean.getEntity().getId());
                            intent.putExtra("level", newStoreApplyProcessBean.getEntity().getLevel());
                            //如果是搬迁 则
                            if ("3".equals(newStoreApplyProcessBean.getEntity().getApplyType())){

                                intent.putExtra("isRemoveShop",true);
                            }

                            // This extra checks business type "60" with applyType "7". The local
                            // isZMDTOXQD above checks business type "62" with level "7", so the
                            // two can differ.
                            if ("60".equals(mBusinessType)&&"7".equals(newStoreApplyProcessBean.getEntity().getApplyType())){

                                intent.putExtra("isZMDTOXQD",true);


                            }
                            if ("62".equals(mBusinessType)&&(("2").equals(newStoreApplyProcessBean.getEntity().getLevel())||("7").equals(newStoreApplyProcessBean.getEntity().getLevel()))){
                                intent.putExtra("isXQDOrZMDChangeShop",true);
                            }


                            ((NewOpenShopStatusActivity) mContext).startActivityForResult(intent, 100);
                        }
                        break;
                    case "/deposit":
                        intent=new Intent(mContext, NewApplyVillageFirstDataActivity.class);
                        intent.putExtra("entity", newStoreApplyProcessBean.getEntity());
                        intent.putExtra("storetype", newStoreApplyProcessBean.getEntity().getLevel());
                        ((NewOpenShopStatusActivity) mContext).startActivityForResult(intent, 100);
                        break;
                    case "/achievementProgress":
                        // The answer is shown as a dialog by the queryAchievement branch of
                        // onNetworkAction.
                        ConnectionManager.getInstance().queryAchievement(mContext,newStoreApplyProcessBean.getEntity().getId(),true,networkProcess,new LoadWindow(mContext));
                        break;
                    case "/backExpense":
                        intent=new Intent(mContext, NewOpenStorePayServiceFeeActivity.class);
                        intent.putExtra("id", newStoreApplyProcessBean.getEntity().getId());
                        intent.putExtra("isBackExpense",true);
                        intent.putExtra("level",newStoreApplyProcessBean.getEntity().getLevel());
                            startActivityForResult(intent, 100);
                        break;
                    case  "/payExpense":
                        intent=new Intent(mContext, NewOpenStorePayServiceFeeActivity.class);
                        intent.putExtra("id", newStoreApplyProcessBean.getEntity().getId());
                        intent.putExtra("isPayExpense",true);
                        startActivityForResult(intent, 100);
                        break;
                    case "/sign":
                        // The first of three chained requests; onNetworkAction issues the pattern
                        // query and finally opens the agreement web view.
                        ConnectionManager.getInstance().queryMciroDetail(mContext, true, networkProcess, new LoadWindow(mContext));
                        break;
                    case "/buySetMeal":
                        intent=new Intent(mContext, BuySetMealActivity.class);
                        intent.putExtra("id", newStoreApplyProcessBean.getEntity().getId());
                        intent.putExtra("storetype", newStoreApplyProcessBean.getEntity().getLevel());
                        startActivityForResult(intent, 100);
                        break;
                    default:
                        break;

                }
            }
            // Handled independently of the path: a ready or failed step whose third title is the
            // order-goods text opens the goods list. A member with levelnum "40" gets a toast and
            // the method returns.
            if (!StringHelper.isNull(bean.getTitle3())){

                String title=bean.getTitle3().trim();
                switch (title){
                    case ("去订购门店货品"):
                        if (ValladorApplication.getMember(mContext).getLevelnum().equals("40")){
                            Util.showToast(mContext,"体系长不用订货");
                            return;
                        }
                        Intent intent=new Intent(mContext, CommodityListActivity.class);
                        intent.putExtra("type",1);
                        intent.putExtra("storeId",newStoreApplyProcessBean.getEntity().getPinyinCode());
                        startActivity(intent);
                        break;
                    default:
                        break;

                }

            }

        }


      // Read for every tapped row, so these lines also depend on an answer already being cached.
      String shopStatus=  newStoreApplyProcessBean.getEntity().getShopStatus();
       String entityLevel= newStoreApplyProcessBean.getEntity().getLevel();
        // A finished /uploadStore step reopens site selection, unless the shop status is "31" or
        // "10". Level "7" passes isXQD and level "2" passes isZMD; the two blocks need different
        // levels, so at most one runs.
        if (isDone&&bean.getPath()!=null&&(!"31".equals(shopStatus)&&!"10".equals(shopStatus))) {
            if (bean.getPath().equals("/uploadStore")&&"7".equals(entityLevel)){
                    Intent intent = new Intent(mContext, SiteSelectCheckActivity.class);
                    intent.putExtra("id", newStoreApplyProcessBean.getEntity().getId());
                    intent.putExtra("isXQD", true);
                    intent.putExtra("entity", newStoreApplyProcessBean.getEntity());
                    intent.putExtra("intentionStatus",newStoreApplyProcessBean.getEntity().getIntentionStatus());
                    startActivity(intent);

        }
        }
        if (isDone&&bean.getPath()!=null&&(!"31".equals(shopStatus)&&!"10".equals(shopStatus))) {
            if (bean.getPath().equals("/uploadStore")&&"2".equals(entityLevel)){

                                    Intent intent = new Intent(mContext, SiteSelectCheckActivity.class);
                                    intent.putExtra("id", newStoreApplyProcessBean.getEntity().getId());
                                    intent.putExtra("isZMD", true);
                                    intent.putExtra("entity", newStoreApplyProcessBean.getEntity());
                                    intent.putExtra("intentionStatus",newStoreApplyProcessBean.getEntity().getIntentionStatus());
                                    startActivity(intent);
            }

        }

        //步骤完成下载拆卸门店图片
        if (isDone && bean.getPath() != null && bean.getPath().equals("/download")) {
            if (level.equals("6")) {
                return;
            } else {
                 Intent intent = new Intent(mContext, ShowMultiPictureActivity.class);
                intent.putExtra("imgUrl", "https://oss.example/store/dismantle_store.png");
                intent.putExtra("canSavePic",true);
                startActivity(intent);
            }
        }

    }

    /**
     * 附近门店
     * @param entity
     * @return
     */
    private ArrayList<OpenStoreLocationBean.StoreListBean> getRigionStoreList(NewStoreApplyProcessBean.EntityBean entity) {
        // The shared list is cleared first, so each call returns only this entity's stores.
        // Callers get the field itself, not a copy, so a later call refills what an earlier caller
        // received.
        rigionStoreList.clear();
        //订阅店铺 nearbySubscribeStore
        String nearbySubscribeStore=   entity.getNearbySubscribeStore();
        //商圈店  nearbyAreastore
        String nearbyAreastore=   entity.getNearbyAreastore();
        //其他直销店
        String nearbyStore=   entity.getNearbyStore();
        // Each non-empty field is parsed as a JSON array of StoreListBean and appended, subscribed
        // stores first, then area stores, then other stores. For example, two subscribed, no area
        // and one other store give three entries, subscribed first.
        if (!StringHelper.isNull(nearbySubscribeStore)){

            ArrayList<OpenStoreLocationBean.StoreListBean> beanList =  gson.fromJson(nearbySubscribeStore,new TypeToken<List<OpenStoreLocationBean.StoreListBean>>() {
            }.getType());
            rigionStoreList.addAll(beanList);

        }
        if (!StringHelper.isNull(nearbyAreastore)){

            ArrayList<OpenStoreLocationBean.StoreListBean> beanList =  gson.fromJson(nearbyAreastore,new TypeToken<List<OpenStoreLocationBean.StoreListBean>>() {
            }.getType());
            rigionStoreList.addAll(beanList);
        }

        if (!StringHelper.isNull(nearbyStore)){

            ArrayList<OpenStoreLocationBean.StoreListBean> beanList =  gson.fromJson(nearbyStore,new TypeToken<List<OpenStoreLocationBean.StoreListBean>>() {
            }.getType());
            rigionStoreList.addAll(beanList);
        }
        return rigionStoreList;

    }

    private void noCardToSign(){
        //没有白卡去签约
       Intent intent=new Intent(mContext,ConfirmNewPolicyActivity.class);
        // Always sends "31" as the agreement type, whatever the agreementType field holds.
        intent.putExtra("agreementType","31");
        intent.putExtra("isFromShopStatus",true);
        startActivity(intent);
    }



    /**
     * Needs a loaded answer, since pinyin code and id come from the cached entity; the result
     * returns with request code 100.
     */
    public void buyFixBag() {
        Intent intent=new Intent(mContext, FixProductActivity.class);
        intent.putExtra("isStore",true);
        intent.putExtra("storeId",newStoreApplyProcessBean.getEntity().getPinyinCode());
        intent.putExtra("id",newStoreApplyProcessBean.getEntity().getId());
        ((NewOpenShopStatusActivity)mContext).startActivityForResult(intent, 100);
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);

        // The submitOption answer, from selfFix, only triggers a fresh apply-process query.
        if (response.getCommand()=="store/2.9.74/submitOption")
        ConnectionManager.getInstance().requestQueryApplyProcess(mContext, businessType, true, networkProcess, new LoadWindow(mContext));
        else if (response.getCommand()=="store/2.9.110/queryAchievement"){
            // achivement is the current count and ts the target; the unmet message shows ts minus
            // achivement. For example, target 10 and 6.5 done show 6.5 and a gap of 3.5, formatted
            // by Util.getDoubleString.
            AchievementProgressBean bean= (AchievementProgressBean) response.getContent();
            boolean satisfy = bean.isSatisfy();
            float achivement = bean.getAchivement();
            float ts=bean.getTs();
            if (satisfy){
                //已满足升级
                String msg="截止到"+simpleDateFormat.format(new Date())+"您当前的业绩为"+Util.getDoubleString(achivement)+"套，您已考核达标；如有疑问请联系客服";
                DialogHelp.showMsgOneButton(mContext, msg, "知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only the met-target dialog refreshes the step list when dismissed; the
                        // unmet dialog's button does nothing.
                        ConnectionManager.getInstance().requestQueryApplyProcess(mContext, businessType, true, networkProcess, new LoadWindow(mContext));
                    }
                });

            }else {
                //未满足升级
                String msg="截止到"+simpleDateFormat.format(new Date())+"您当前的业绩为"+Util.getDoubleString(achivement)+"套，"+"距离目标还差"+Util.getDoubleString((ts-achivement))+"套；如有疑问请联系客服";
                DialogHelp.showMsgOneButton(mContext, msg, "知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
            }

        }else if (response.getCommand()=="dist/2.9.99/queryMciroDetail"){
            //小微村详情
            memberInfoDetailBean=(MemberInfoDetailBean)response.getContent();
            valladorMciroBean=memberInfoDetailBean.getMcirolevel();
            //查询协议
            ConnectionManager.getInstance().setSERVER_HOST(6).queryPattern(mContext,  ValladorApplication.getMember(mContext).getMemberCardno(),agreementType,true , networkProcess,new LoadWindow(mContext));

        }else if(response.getCommand()=="axq/2.9.99/pattern"){
            //跳转协议的web
            QueryPatternBean bean=(QueryPatternBean)response.getContent();
            String pattern=bean.getPattern();
            String url=bean.getUrl();
            // memberInfoDetailBean comes from the earlier queryMciroDetail answer, so this branch
            // needs that answer to have arrived first.
            String name=memberInfoDetailBean.getRealname();
            String identity = memberInfoDetailBean.getIdentityNumber();//身份证
            String phone = memberInfoDetailBean.getLinkagePhone();//手机号
            Intent intent=new Intent(mContext,NewPolicyWebViewActivity.class);
            intent.putExtra("title","协议");
            intent.putExtra("url",url);
            intent.putExtra("valladorMciroBean",valladorMciroBean);
            intent.putExtra("name",name);
            intent.putExtra("card",identity);
            intent.putExtra("phone",phone);
            intent.putExtra("pattern",pattern);
            intent.putExtra("agreementType",agreementType);
            intent.putExtra("isFromShopStatus",true);
            intent.putExtra("identityNumber",memberInfoDetailBean.getIdentityNumber());
            startActivity(intent);

        }else if (response.getCommand()=="store/1.2.0/queryMyStore"){
            // Opens the certification upload for the returned store, passing isApply as the string
            // "true"; the result returns with request code 100.
            NewStoreApplyProcessBean.EntityBean bean= (NewStoreApplyProcessBean.EntityBean) response.getContent();
            Intent intent=new Intent(mContext,NewOpenStoreSubmitCertificationImageActivity.class);
            intent.putExtra("newStoreBean",bean);
            intent.putExtra("isApply","true");
            ((NewOpenShopStatusActivity)mContext).startActivityForResult(intent, 100);
        } else if (response.getCommand()=="activity/3.1.100/studyDetail") {
          OfflineTrainDetailBean  offlineTrainDetailBean= (OfflineTrainDetailBean) response.getContent();
            // The hint shows when there is no training record or its apply status is anything but
            // "2".
            if (offlineTrainDetailBean == null || !"2".equals(offlineTrainDetailBean.getApplyStatus())) {
                tv_no_join_offline_train.setVisibility(View.VISIBLE);
            }else {
                tv_no_join_offline_train.setVisibility(View.GONE);

            }
        } else{
            // Every command not matched above is treated as the apply-process answer.
            newStoreApplyProcessBean = (NewStoreApplyProcessBean) response.getContent();
            // level still holds the previous answer's value here; agreementType is set again below
            // from the new level.
            if ("7".equals(level)){
                agreementType="31";
            }

            failReason=newStoreApplyProcessBean.getReason();
            NewStoreApplyProcessBean.EntityBean entity = newStoreApplyProcessBean.getEntity();
            NewStoreApplyProcessBean.FixtureProcessBean fixtureProcess = newStoreApplyProcessBean.getEntity().getFitUpProcess();
            String shopStatus = entity.getShopStatus();

            activeTreatment = entity.getActiveTreatment();

            fitUpPayStatus=entity.getFitUpPayStatus();
            //付款方式
            payMethods=entity.getPayMethods();
            id = entity.getId();
            level=entity.getLevel();
            intentionStatus=entity.getIntentionStatus();
            // Gives the fixture process the entity id before it goes into the step list.
            if (fixtureProcess!=null)
            fixtureProcess.setEntityId(id);

            if ("5".equals(level)||"7".equals(level)){
                agreementType="31";
            }else if ("2".equals(level)){
                agreementType="32";
            }else {
                agreementType="";
            }
            //业务类型
            String businessType = entity.getBusinessType();

            if (!StringHelper.isNull(entity.getPinyinCode())){
                // A non-empty pinyin code is saved as "storeId" with commit(), which writes before
                // returning.
                SharedPreferencesHelper.getSharedPreferences().edit().putString("storeId",entity.getPinyinCode()).commit();
            }

            // A business type other than "60", "61" or "62" leaves list null when the adapter is
            // built.
            list = null;
             if (businessType.equals("62")) {
                list = NewOpenStoreCreatDataHelp.creatChangeStoreData(entity.getLevel(), entity.getShopStatus(), activeTreatment, fixtureProcess,entity, intentionStatus);
            } else if (businessType.equals("61")) {
                if (level.equals("6")) {
                   list = NewOpenStoreCreatDataHelp.creatZHDRemoveStoreData(entity.getShopStatus());
                } else {
                    list = NewOpenStoreCreatDataHelp.creatRemoveStoreData(entity.getShopStatus());
                }
            } else if (businessType.equals("60")) {
                String applyType = entity.getApplyType();
                String registerLevel = ValladorApplication.getMember(mContext).getRegisterLevel();
                list = NewOpenStoreCreatDataHelp.creatOpenStoreData(mContext,entity.getLevel(), entity.getShopStatus(), activeTreatment, fixtureProcess,payMethods, applyType, registerLevel,intentionStatus);

                // Status "18" at level "2" saves the "isSubmitCertification" flag as "1" in shared
                // preferences.
                if (entity.getShopStatus().equals("18")&&entity.getLevel().equals("2")){
                    SharedPreferencesHelper.getSharedPreferences().edit().putString("isSubmitCertification","1").commit();
                }

            }
            // A new adapter is built on every answer and given the shop status, entity and
            // intention status along with the list.
            NewOpenShopStatusAdapter adapter = new NewOpenShopStatusAdapter(mContext, list);
            adapter.setShopStatus(shopStatus);
            adapter.setEntity(entity);
            adapter.setIntentionStatus(entity.getIntentionStatus());
            lv.setAdapter(adapter);



            //标题
         final   View.OnClickListener leftListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isFromSign){
                        AppManager.getInstance().backTargetActivity(ValladorActivity.class);
                    }else {
                        finish();
                    }
                }
            };
           final View.OnClickListener rightListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            };

          // Relocate and close get their own titles; "60" and any other business type both get the
          // open-store title.
          String nameTitle;
            if (businessType.equals("62")) {
                nameTitle = "迁址申请";
            } else if (businessType.equals("61")) {
                nameTitle = "撤店申请";
            } else if (businessType.equals("60")) {
                nameTitle = "开店申请";

            }else {
                nameTitle= "开店申请";

            }
            registerHeadComponent(nameTitle, 0, "", 0, leftListener, "", 0,null);
            changeCommonHeaderBlack();


        }
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {//请求失败
        super.onRequestFaildAction(response);
        // Shows the server message for any failed request, alongside the base class handling.
        Util.showToast(mContext, response.getMsg());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code from 102 to 112 refreshes the list; the request code is not checked.
        if(resultCode==102 || resultCode==107||resultCode==106||resultCode==103 || resultCode==104 || resultCode==108 || resultCode==105 || resultCode==109||resultCode==111||resultCode==112||resultCode==110){
            ConnectionManager.getInstance().requestQueryApplyProcess(mContext, businessType, true, networkProcess, new LoadWindow(mContext));
        }
        // The dialog reads the products fee from the answer cached before the refresh started
        // above, because the new answer arrives later through onNetworkAction.
        if (data != null && resultCode == 111 && !businessType.equals("62")) {
            double remainMoney = data.getDoubleExtra("remainMoney", 0);
            DialogHelp.showMsgOneButton(mContext, "批量进货" + newStoreApplyProcessBean.getEntity().getProductsFee(), "我知道了", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

        }



    }

    /**
     * Replaced on every apply-process answer and shared with the adapter, so onItemClick positions
     * refer to the rows on screen.
     */
    private List<NewStoreApplyProcessBean.ListBean> list;
    public void selfFix() {
       // Uses the id of the latest answer; the submitOption branch of onNetworkAction then queries
       // the process again.
       ConnectionManager.getInstance().submitOption(mContext, id, true, networkProcess, new LoadWindow(mContext));
    }

    @Override
    public void onClick(View view) {

        // Both rows open their log screens directly with no extras; any other id does nothing.
        switch (view.getId()){
            case R.id.rl_interview_logs:
                //跳转面试随记
                startActivity(InterviewLogsActivity.class);


                break;
            case R.id.rl_offline_train:
                startActivity(OfflineTrainLogsActivity.class);
                break;
            default:
                break;
        }

    }
}
