/*
 * Runs the site-selection check screen for a store application. It builds a three-card list from
 * the application entity, updates those cards when a location picker returns, and uploads chosen
 * photos to OSS before registering their URLs with the server. loadData reads the entity and
 * status from the intent, initViews turns the entity's JSON store lists into cards through
 * SiteSelectCheckCreatDataHelp, and onActivityResult recomputes intentionStatus from the picked
 * location. submitImage uploads every photo in the adapter's step-3 list in the background. The
 * OssHelper callbacks count completions under the activity's lock and send one comma-joined URL
 * string once all have arrived. onNetworkAction dispatches server replies by command name.
 */
package com.vallador.activity.information.openshop;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.vallador.R;
import com.vallador.activity.ValladorActivity;
import com.vallador.activity.information.openshop.adapter.MultiSiteSelectCheckAdapter;
import com.vallador.activity.information.openshop.bean.SiteSelectCheckBean;
import com.vallador.activity.personal.CallbackManager;
import com.vallador.activity.personal.CallbackType;
import com.vallador.activity.personal.IContractSubmit;
import com.vallador.activity.personal.wxcircleaddpic.PictureSelectorConfig;
import com.vallador.base.AppManager;
import com.vallador.base.NavigationActivity;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.NewStoreApplyProcessBean;
import com.vallador.model.OpenStoreLocationBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadWindow;
import com.vallador.utils.oss.OnUploadListener;
import com.vallador.utils.oss.OssHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.config.PictureConfig;
import com.melvetix.net.DefaultThreadPool;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @describe：<p>选址检测界面</p>
 */


public class SiteSelectCheckActivity extends NavigationActivity implements OnUploadListener {
    private RecyclerView rv_item;
    MultiSiteSelectCheckAdapter multiSiteSelectCheckAdapter;
    List<SiteSelectCheckBean> siteSelectCheckBeans;

    String intentionStatus;
    String entityId;
    String level;
    NewStoreApplyProcessBean.EntityBean entity;

    public String getEntityId() {
        return entityId;
    }

    public NewStoreApplyProcessBean.EntityBean getEntity() {
        return entity;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    //不存在店铺
    private boolean isNoStore;

    @Override
    protected void initVariables() {
        super.initVariables();
        setSwipeBackEnable(false);
        isShowToast = false;
        setContentView(R.layout.activity_site_select_check);

        // The OSS helper is created here, and this activity registers itself as its upload
        // listener in initEvents.
        mOss = new OssHelper(mContext);
    }

    Gson gson = new Gson();


    @Override
    protected void loadData() {
        intentionStatus = getIntent().getStringExtra("intentionStatus");
        entityId = getIntent().getStringExtra("id");
        // The entity arrives as a Serializable and is cast. Its level decides the object-key tag
        // for uploads and whether a location pick builds the merged store list.
        Serializable entityString = getIntent().getSerializableExtra("entity");
        entity = (NewStoreApplyProcessBean.EntityBean) entityString;
        level = entity.getLevel();
        isNoStore= getIntent().getBooleanExtra("isNoStore", false);
    }

    @Override
    protected void initViews() {
        setTitle();
        rv_item = findViewById(R.id.rv_item);

        String shopLocation = "";
        ArrayList<OpenStoreLocationBean.StoreListBean> subscribeStore = null;
        ArrayList<OpenStoreLocationBean.StoreListBean> nearStore = null;
        ArrayList<OpenStoreLocationBean.StoreListBean> zmdStore = null;
        // Without an entity, the cards start with an empty location and no store lists. Each
        // nearby list arrives as a JSON string and is parsed by Gson into a StoreListBean list.
        if (entity != null) {
            shopLocation = entity.getShopLocation();
            //意向店
            String nearbySubscribeStore = entity.getNearbySubscribeStore();
            //预约店
            String nearbyAreastore = entity.getNearbyAreastore();
            //专卖店
            String nearbyStore = entity.getNearbyStore();
            subscribeStore = gson.fromJson(nearbySubscribeStore, new TypeToken<List<OpenStoreLocationBean.StoreListBean>>() {
            }.getType());
            nearStore = gson.fromJson(nearbyAreastore, new TypeToken<List<OpenStoreLocationBean.StoreListBean>>() {
            }.getType());
            zmdStore = gson.fromJson(nearbyStore, new TypeToken<List<OpenStoreLocationBean.StoreListBean>>() {
            }.getType());
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);

        rv_item.setLayoutManager(linearLayoutManager);


        // The cards and adapter are built only when a status was supplied. The helper returns them
        // in a fixed order: address card at index 0, area-check card at 1, specialty-store card at
        // 2. The index-based updates in onActivityResult rely on that order.
        if (!StringHelper.isNull(intentionStatus)) {


            siteSelectCheckBeans = SiteSelectCheckCreatDataHelp.creatSiteSelectCheckData(intentionStatus, shopLocation, subscribeStore, nearStore, zmdStore);

            multiSiteSelectCheckAdapter = new MultiSiteSelectCheckAdapter(mContext, siteSelectCheckBeans);

            rv_item.setAdapter(multiSiteSelectCheckAdapter);
        }


    }

    private void setTitle() {

        registerHeadComponent("选址检测", 0, "返回", 0, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SiteSelectCheckActivity.this.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        }, "", 0, null);
    }


    @Override
    protected void initEvents() {

        mOss.setUploadListener(this);

    }

    String compressPath;

    public ArrayList<String> getCompressPaths() {
        return compressPaths;
    }

    private ArrayList<String> compressPaths = new ArrayList<>();

    /**
     * 处理图片选择和选址结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch is on resultCode, not requestCode. RESULT_OK carries a gallery pick, which
        // the adapter handles, while the custom code 105 is the location picker's reply.
        switch (resultCode) {
            case RESULT_OK:
                //从相册选择
                if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                    multiSiteSelectCheckAdapter.onActivityResult(requestCode, resultCode, data);
                }
                break;
            case 105:

                //选址返回
                if (data != null) {
                    ArrayList<OpenStoreLocationBean.StoreListBean> limitZMDStores = (ArrayList<OpenStoreLocationBean.StoreListBean>) data.getSerializableExtra("limitZMDStores");
                    ArrayList<OpenStoreLocationBean.StoreListBean> limitXQDStores = (ArrayList<OpenStoreLocationBean.StoreListBean>) data.getSerializableExtra("limitXQDStores");
                    ArrayList<OpenStoreLocationBean.StoreListBean> limitYYDStores = (ArrayList<OpenStoreLocationBean.StoreListBean>) data.getSerializableExtra("limitYYDStores");
                    String locationAddress = data.getStringExtra("locationAddress");
                    //不管在哪一个页面去选择地址了,意向模块,小区店模块 ,专卖店模块都要做同步该动作
                    if ("2".equals(level)) {
                        ArrayList<OpenStoreLocationBean.StoreListBean> allStores =
                                new ArrayList<>(limitXQDStores.size() + limitYYDStores.size());
                        allStores.addAll(limitYYDStores);
                        allStores.addAll(limitXQDStores);
                        allStores.addAll(limitZMDStores);
                        siteSelectCheckBeans.get(2).setAllStoreList(allStores);
                    }
                    // The status follows the first non-empty list in priority order: YYD gives
                    // "1", XQD gives "2", ZMD gives "4", and with none it is "6" or "9" depending
                    // on isNoStore. For example, 0 YYD, 3 XQD and 2 ZMD stores give status "2" and
                    // put the 3 XQD stores on the area card.
                    if (limitYYDStores.size() > 0) {
                        intentionStatus = "1";

                        siteSelectCheckBeans.get(1).setRigionStoreList(limitYYDStores);

                    } else {
                        if (limitXQDStores.size() > 0 && limitYYDStores.size() <= 0) {
                            intentionStatus = "2";

                            siteSelectCheckBeans.get(1).setRigionStoreList(limitXQDStores);

                        } else {

                            if (limitZMDStores.size() > 0) {
                                intentionStatus = "4";
                                siteSelectCheckBeans.get(2).setZMDStoreList(limitZMDStores);

                            } else {
                                //附近没有任何门店
                                if (isNoStore) {
                                    intentionStatus = "6";

                                } else {
                                    intentionStatus = "9";
                                }
                            }
                        }

                    }
                    //所有小模块都要刷新
                    for (int i = 0; i < siteSelectCheckBeans.size(); i++) {
                        siteSelectCheckBeans.get(i).setIntentionStatus(intentionStatus);
                        siteSelectCheckBeans.get(i).setShopLocation(locationAddress);

                    }
                    multiSiteSelectCheckAdapter.notifyDataSetChanged();
                }
                break;
        }

    }

    /**
     * Upload callbacks share the lock that loadLocalPictureTask takes when it resets the counters.
     * Each success adds a public URL built from the bucket and key, in completion order rather
     * than photo order. When the count reaches the number queued, the URLs are joined with commas
     * (three uploads give "u1,u2,u3" once the trailing comma is cut). The string is sent with
     * submitAgreeImg and the counters are reset for the next batch.
     */
    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        synchronized (this) {
            submitImgCount++;

            String url = "http://" + request.getBucketName() + ".oss-cn-shanghai.aliyuncs.com/" + request.getObjectKey();
            mSubmitUrls.add(url);
            //完成
            if (submitImgCount == requireSubmitImgCount) {
                String submitUrl = "";
                for (int i = 0; i < mSubmitUrls.size(); i++) {
                    submitUrl += mSubmitUrls.get(i) + ",";
                }

                if (submitUrl.length() > 0) {
                    //去掉最后的逗号
                    submitUrl = submitUrl.substring(0, submitUrl.length() - 1);
                }
                ConnectionManager.getInstance().submitAgreeImg(mContext
                        , entityId
                        , submitUrl
                        , true
                        , networkProcess
                        , new LoadWindow(mContext));
                mSubmitUrls.clear();
                submitImgCount = 0;
            }
        }


    }

    private ArrayList<String> mSubmitUrls = new ArrayList<>();
    private OssHelper mOss;
    private int submitImgCount = 0;
    private int requireSubmitImgCount = 0;
    String type = "";

    @Override
    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
    }

    /**
     * A failure only shows a toast on the UI thread and does not advance submitImgCount, so the
     * batch is not sent until a later submitImage resets the counters.
     */
    @Override
    public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Util.showToast(mContext, "图片上传失败,请重新上传");
            }
        });

    }

    private String time;

    //提交图片
    public void submitImage() {
        // Runs the upload task on the shared thread pool, keeping list reading and upload starts
        // off the UI thread.
        DefaultThreadPool.getInstance().execute(loadLocalPictureTask);

    }

    Runnable loadLocalPictureTask = new Runnable() {
        @Override
        public void run() {
            if (mOss != null) {
                // The photo list comes from the adapter's step-3 delegate, so it depends on the
                // adapter built in initViews.
                ArrayList<String> compressPaths = multiSiteSelectCheckAdapter.getDelegataStep3().getmPicList();
                // The counters are reset under the lock before any upload starts, so every
                // callback from this batch counts toward the new total.
                synchronized (SiteSelectCheckActivity.this) {
                    mSubmitUrls.clear();
                    submitImgCount = 0;
                    requireSubmitImgCount = compressPaths.size();
                }
                // level picks the tag in the object key: "5" or "7" give XQD, "2" gives ZMD, and
                // any other level keeps the previous value of type.
                if ("7".equals(level) || "5".equals(level)) {
                    type = "XQD";
                }
                if ("2".equals(level)) {
                    type = "ZMD";
                }

                for (int i = 0; i < compressPaths.size(); i++) {
                    // Object keys combine the member id, the tag, the photo index and the current
                    // milliseconds, so photos in one batch still differ by index when their times
                    // match.
                    time = System.currentTimeMillis() + "";
                    String objectKey = "store/" + ValladorApplication.getMember(mContext).getId() + type + i +
                    time +
                            ".jpg";
                    mOss.upload(compressPaths.get(i), objectKey);
                }
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util.showToast(mContext, "数据出现异常,请检查当前网络");
                    }
                });
            }
        }
    };

    public void selectPic(int maxSelectNum) {
        // Opens the picture selector with a limit of maxSelectNum photos; the chosen photos come
        // back through onActivityResult.
        PictureSelectorConfig.initMultiConfig(this, maxSelectNum);
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);

        // After a refundReserve reply, the server's message is shown and AppManager goes back to
        // ValladorActivity.
        if (response.getCommand() == "store/2.9.104/refundReserve") {

            Util.showToast(mContext, response.getMsg());

            AppManager.getInstance().backTargetActivity(ValladorActivity.class);

        } else if (response.getCommand() == "store/2.9.104/submitAgreeImg") {
            // Once the photo URLs are accepted, the image-success callback and the step refresh
            // run on the UI thread. Either callback is skipped when none is registered.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    IContractSubmit iContractSubmit = CallbackManager.getInstance().getCallback(CallbackType
                            .STORECHERCK_SUBMIT_IMAGE_SUCCESS);
                    if (iContractSubmit != null) {
                        iContractSubmit.submit(new Object());
                    }
                    refreshStepData();
                }
            });
        } else if(response.getCommand() == "store/2.9.104/continueSubmit"){
            // A continueSubmit reply carries an updated entity, whose intentionStatus is copied to
            // every card before the list redraws.
            NewStoreApplyProcessBean.EntityBean content = (NewStoreApplyProcessBean.EntityBean) response.getContent();
            refreshStepData();
            intentionStatus = content.getIntentionStatus();
            for (int i = 0;i<siteSelectCheckBeans.size();i++){
                siteSelectCheckBeans.get(i).setIntentionStatus(intentionStatus);
            }
            multiSiteSelectCheckAdapter.notifyDataSetChanged();

        }
    }

    /**
     * Invokes the callback registered under PACHASE_OPEN_STORE_GOODS, if there is one, with a new
     * empty Object.
     */
    private void refreshStepData(){
        IContractSubmit callback = CallbackManager.getInstance().getCallback(CallbackType.PACHASE_OPEN_STORE_GOODS);
        if(callback != null){
            callback.submit(new Object());
        }
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        // Any failed request shows the server's message.
        Util.showToast(mContext, response.getMsg());
    }
}
