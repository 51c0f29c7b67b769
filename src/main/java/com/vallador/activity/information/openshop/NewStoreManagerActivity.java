/*
 * Shows the signed-in user's physical store, and starts store processes from it: opening a store,
 * removal, relocation, branch-to-main conversion and store-type upgrades. The store query runs in
 * loadData and again whenever a refresh is signalled. Its response fills the layout and stores
 * newStoreBean, the store type flags and storeAddr, which later click handlers and the 404 handler
 * read. Each click records CLICK_VIEW_ID and fires a request through the shared networkProcess.
 * The response or failure callback then reads CLICK_VIEW_ID to decide which screen to open, so
 * only the most recent click steers the outcome.
 */
package com.vallador.activity.information.openshop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.OpenPdfActivity;
import com.vallador.activity.ShowCertificationActivity;
import com.vallador.activity.offlinetrain.OfflineTrainLogsActivity;
import com.vallador.activity.personal.CallbackManager;
import com.vallador.activity.personal.CallbackType;
import com.vallador.activity.personal.IContractSubmit;
import com.vallador.base.NavigationActivity;
import com.vallador.engine.AppConstans;
import com.vallador.engine.LoadCallBack;
import com.vallador.engine.OkHttpManager;
import com.vallador.model.ContractNo;
import com.vallador.model.NewStoreApplyProcessBean;
import com.vallador.model.OpenStoreQualificationBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadView;
import com.vallador.ui.loadwindow.LoadWindow;
import com.vallador.utils.StatusBarUtil;
import com.vallador.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.melvetix.activity.BaseActivity;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.AppGlobals;
import com.melvetix.utils.DeviceHelper;
import com.melvetix.utils.SharedPreferencesHelper;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.luck.picture.lib.permissions.PermissionChecker;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

import okhttp3.Call;

/**
 * 店铺管理
 */
public class NewStoreManagerActivity extends NavigationActivity implements View.OnClickListener {

    /**
     * Id of the most recently clicked view; onNetworkAction and onRequestFaildAction use it to
     * tell apart responses to the same command that different buttons started.
     */
    private int CLICK_VIEW_ID;
    private ImageView iv_bac;
    private RelativeLayout rl_branch_store_to_main;
    private LinearLayout ll_offline_train;
    private TextView tv_xqd_upgrade,tv_binded_xqd;
    private LinearLayout ll_download;
    private TextView tv_store;
    private TextView tv_hint_store;
    private TextView tv_lable;
    private RelativeLayout rl_store_remove,rl_store_change;//店铺撤店
    private LinearLayout ll_store_protcal;
    private TextView goto_open_store;
    private LinearLayout ll_no_store;
    private LinearLayout ll_has_store;
    private TextView tv_zmd_to_xqd;
    /**
     * Copies of the "isFirstRemove" and "isFirstChange" preferences. They are read just before use
     * and decide whether the rules page or the form opens.
     */
    private boolean isFirstRemove;
    private boolean isFirstChange;
    /**
     * Area plus street address. It is set only for levels "2" and "7", the same case that shows
     * the certificate download row, and is passed to the certificate screen.
     */
    String storeAddr;
    /**
     * Shared width for the three action cells, computed in initViews.
     */
    private int itemWidth;
    private LoadView mLoadView;
    private boolean isApply;
    /**
     * Store entity from the last store query response. Download, removal and relocation flows read
     * it, so they depend on that response having arrived first.
     */
    private NewStoreApplyProcessBean.EntityBean newStoreBean;
    /**
     * Type flags reset and set by getShopType on every store query response; they control the
     * upgrade buttons and the upgrade click check.
     */
    private boolean isXQD,isZMD;
    /**
     * Read once, when the instance is created.
     */
    boolean  isInitTBS = SharedPreferencesHelper.getSharedPreferences().getBoolean("isInitTBS", false);

    @Override
    protected void initVariables() {
        // Sets the content view, status bar style and loading container before initViews looks up
        // views from this layout.
        super.initVariables();
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.activity_new_store_manager);
        StatusBarUtil.setContentLayoutParamsOfTop(this);
        setSwipeBackEnable(false);
        isShowToast = false;

        FrameLayout contairView = findViewById(R.id.fl_contain);
        // The load view always reports that it has data.
        mLoadView = new LoadView(this, contairView) {

            @Override
            public boolean isHasData() {
                return true;
            }
        };

        // Registers for certificate-status refresh events so the store info reloads after those
        // events fire.
        CallbackManager.getInstance().addCallback(CallbackType.REFRESH_CEERTIFICATION_STATUS, refreshCallback(this));

    }

    /**
     * Static, and holds the activity only through a WeakReference, so the callback registry does
     * not keep a destroyed activity reachable. Events that arrive after the activity is collected
     * or finishing are ignored.
     */
    private static IContractSubmit<String> refreshCallback(NewStoreManagerActivity activity) {
        final WeakReference<NewStoreManagerActivity> ref = new WeakReference<>(activity);
        return new IContractSubmit<String>() {
            @Override
            public void submit(String content) {
                NewStoreManagerActivity a = ref.get();
                if (a != null && !a.isFinishing()) {
                    ConnectionManager.getInstance().requestQueryMyStore(a.mContext, true, a.networkProcess);
                }
            }
        };
    }
    @Override
    protected void loadData() {
        // The initial store query; its success or 404 decides whether the has-store or no-store
        // layout is shown.
        ConnectionManager.getInstance().requestQueryMyStore(mContext, true, networkProcess);
    }
    @Override
    protected void initViews() {
        registerHeadComponent();
        setTitle("店铺管理");
        changeCommonHeaderBlack();
        iv_bac = findViewById(R.id.iv_bac);
        rl_branch_store_to_main = findViewById(R.id.rl_branch_store_to_main);
        ll_offline_train = findViewById(R.id.ll_offline_train);
        tv_xqd_upgrade = findViewById(R.id.tv_xqd_upgrade);
        tv_binded_xqd = findViewById(R.id.tv_binded_xqd);
        ll_download = findViewById(R.id.ll_download);
        tv_store = findViewById(R.id.tv_store);
        tv_hint_store = findViewById(R.id.tv_hint_store);
        tv_lable = findViewById(R.id.tv_lable);
        rl_store_remove = findViewById(R.id.rl_store_remove);
        rl_store_change= findViewById(R.id.rl_store_change);
        ll_store_protcal = findViewById(R.id.ll_store_protcal);
        goto_open_store = findViewById(R.id.goto_open_store);
        ll_no_store = findViewById(R.id.ll_no_store);
        ll_has_store = findViewById(R.id.ll_has_store);
        tv_zmd_to_xqd = findViewById(R.id.tv_zmd_to_xqd);
        // The download row, upgrade link and open-store button start hidden; the store query
        // response decides which of them become visible.
        ll_download.setVisibility(View.GONE);
        tv_zmd_to_xqd.setVisibility(View.GONE);
        goto_open_store.setVisibility(View.GONE);

        // Screen width minus two size_12 margins and two size_5 gaps, divided by three. For
        // example, a 1080 px screen with size_12 = 36 px and size_5 = 15 px gives (1080 - 72 - 30)
        // / 3 = 326 px per cell.
        itemWidth = (DeviceHelper.getScreenSize(AppGlobals.getApplication())[0] - mContext.getResources().getDimensionPixelSize(R.dimen.size_12) * 2 - mContext.getResources().getDimensionPixelSize(R.dimen.size_5)*2) / 3;
        setItemWidth(ll_store_protcal);
        setItemWidth(ll_download);
        setItemWidth(ll_offline_train);

        // Loads the header background as a bitmap and blends a 0x1A black overlay over it (alpha
        // 26/255, about 10%) before showing it.
        Glide.with(mContext).asBitmap().load("https://oss.example/store/applytop.png").into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                Bitmap bitmap = Utils.applyOverlay(mContext, resource, Color.parseColor("#1A000000"));
                iv_bac.setImageBitmap(bitmap);
            }
        });

    }

    /**
     * Casts to LinearLayout.LayoutParams, so each view passed in must sit directly inside a
     * LinearLayout. It assigns the shared itemWidth and reapplies the params so the layout
     * updates.
     */
    private void setItemWidth(LinearLayout ll_store_protcal) {
        ViewGroup.LayoutParams layoutParams = ll_store_protcal.getLayoutParams();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)layoutParams;
        params.width = itemWidth;
        ll_store_protcal.setLayoutParams(params);
    }

    @Override
    protected void initEvents() {
        ll_store_protcal.setOnClickListener(this);
        ll_offline_train.setOnClickListener(this);
        rl_store_remove.setOnClickListener(this);
        rl_store_change.setOnClickListener(this);
        goto_open_store.setOnClickListener(this);
        ll_download.setOnClickListener(this);
        tv_xqd_upgrade.setOnClickListener(this);
        tv_binded_xqd.setOnClickListener(this);
        tv_zmd_to_xqd.setOnClickListener(this);
        rl_branch_store_to_main.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Stored before dispatch because the responses arrive later and are routed on this id.
        CLICK_VIEW_ID = v.getId();
        switch (v.getId()) {
            case R.id.rl_branch_store_to_main://分店转主店
                // Each apply query sends a business type string ("60", "61" or "62", or empty for
                // the upgrade link). An existing record is handled in onNetworkAction; a 404 "no
                // record" reply is handled in onRequestFaildAction.
                ConnectionManager.getInstance().requestQueryMyApply(mContext, "60", true, networkProcess,new LoadWindow(mContext));
                break;
            case R.id.goto_open_store:
                ConnectionManager.getInstance().requestQueryMyApply(mContext, "60", true, networkProcess,new LoadWindow(mContext));
                break;
            case R.id.rl_store_remove://店铺撤销
                ConnectionManager.getInstance().requestQueryMyApply(mContext, "61", true, networkProcess,new LoadWindow(mContext));
                break;
            case R.id.rl_store_change://店铺迁址
                ConnectionManager.getInstance().requestQueryMyApply(mContext, "62", true, networkProcess,new LoadWindow(mContext));
                break;
            case R.id.ll_download://下载证书的地方
                Intent intent = new Intent(mContext, ShowCertificationActivity.class);
                // Relies on newStoreBean and storeAddr from the store query. This row only becomes
                // visible after that response sets them.
                intent.putExtra("createTime",newStoreBean.getCreateTime());
                intent.putExtra("storeAddr",storeAddr);
                intent.putExtra("rank",newStoreBean.getHouseNum());
                intent.putExtra("storeLevel",newStoreBean.getLevel());
                startActivity(intent);
                break;
            case R.id.ll_offline_train:
                startActivity(OfflineTrainLogsActivity.class);
                break;
            case R.id.ll_store_protcal://查看协议
                // Only users whose "storeIsSign" preference is true get the contract lookup, sent
                // to server host 6; everyone else gets a toast.
                if (SharedPreferencesHelper.getSharedPreferences().getBoolean("storeIsSign",false)) {
                    ConnectionManager.getInstance().setSERVER_HOST(6)
                            .queryContractno(mContext, false, networkProcess,null);
                } else {
                    Util.showToast(mContext, "您还没有签约实体店协议");
                }
                break;
            case R.id.tv_zmd_to_xqd://专卖店升级
                ConnectionManager.getInstance().requestQueryMyApply(mContext, "", true, networkProcess,new LoadWindow(mContext));
                break;
            case R.id.tv_binded_xqd://查看绑定的小区店
                startActivity(BindedXQDListActivity.class);
                break;
            case R.id.tv_xqd_upgrade://小区店升级
                // Fetches qualification for the "communityUpStore" type; the matching response
                // branch sees CLICK_VIEW_ID and opens the application form.
                ConnectionManager.getInstance().queryBranchQualification(mContext, "communityUpStore", true, ((BaseActivity)mContext).networkProcess,new LoadWindow(mContext));
                break;
        }

        // Click tracking runs after every branch, including clicks that match no case.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        // An existing apply record: open the status screen for its business type.
        if (response.getCommand() == "store/2.9.0/queryMyApply") {
            NewStoreApplyProcessBean.EntityBean entity = (NewStoreApplyProcessBean.EntityBean) response.getContent();
                Intent intent = new Intent(mContext, NewOpenShopStatusActivity.class);
                intent.putExtra("businessType",entity.getBusinessType());
                // For the upgrade link, a specialty store with an existing record only gets the
                // "process in progress" toast and returns before the status screen opens.
                if (CLICK_VIEW_ID == R.id.tv_zmd_to_xqd && isZMD) {
                    Util.showToast(mContext, "您有进行中的流程");
                    return;
                }else if(CLICK_VIEW_ID == R.id.rl_store_remove && "61".equals(entity.getBusinessType())){
                    intent.putExtra("isRemove",true);
                }else if (CLICK_VIEW_ID == R.id.rl_store_change && "62".equals(entity.getBusinessType())){
                    intent.putExtra("isChange",true);
                }else if (CLICK_VIEW_ID == R.id.rl_branch_store_to_main && "60".equals(entity.getBusinessType())){
                }
                startActivity(intent);
        } else if (response.getCommand() == "store/1.2.0/queryMyStore") {//查看是否有店
            // A successful store query means the user has a store, so the two layouts swap.
            ll_has_store.setVisibility(View.VISIBLE);
            ll_no_store.setVisibility(View.GONE);
            newStoreBean = (NewStoreApplyProcessBean.EntityBean) response.getContent();
            String storeId = newStoreBean.getId();
            // The store id and address are saved to preferences with commit, so the write finishes
            // before other screens read them.
            SharedPreferencesHelper.getSharedPreferences().edit().putString("storeId",storeId).commit();
            SharedPreferencesHelper.getSharedPreferences().edit().putString("storeAddr",newStoreBean.getShopAddress()).commit();
            // Must run before the isXQD and isZMD checks below, because it resets and sets those
            // flags for this response.
            String storeName = getShopType(newStoreBean.getLevel());
            if (isXQD) {
                tv_xqd_upgrade.setVisibility(View.VISIBLE);
            }else {
                tv_xqd_upgrade.setVisibility(View.GONE);
            }
            if (!isZMD) {
                tv_zmd_to_xqd.setVisibility(View.GONE);
            }
            tv_binded_xqd.setVisibility(View.GONE);
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            };
            // Levels "2" and "7" get the certificate download row and the full address it needs.
            if (newStoreBean.getLevel().equals("2") || newStoreBean.getLevel().equals("7")) {
                ll_download.setVisibility(View.VISIBLE);
                storeAddr = newStoreBean.getAreaFullname() + newStoreBean.getShopAddress();
            }
            ll_store_protcal.setVisibility(View.VISIBLE);
            // The shop's full name is used when present, otherwise the manager name, followed by
            // "的" and the type name. For example, shop name "Alpha" at level "2" gives
            // "Alpha的专卖店".
            tv_store.setText(StringHelper.isNull(newStoreBean.getShopFullname())? newStoreBean.getManagerName().trim()+"的"+storeName : newStoreBean.getShopFullname().trim()+"的"+storeName);
            tv_lable.setText(newStoreBean.getAreaFullname()+newStoreBean.getShopAddress());

            isApply = newStoreBean.isApply();
            newStoreBean.getShopStatus();
            // The license status picks both the header action text and where the header action
            // leads. "0" opens the read-only certificate view. "1", "2" or "-1" open the update
            // screen for result 101. Any other value gives empty text and a click that only
            // records tracking.
            String licenseStatus = newStoreBean.getLicenseStatus();
            View.OnClickListener imgListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("0".equals(licenseStatus)) {
                        Intent intent = new Intent(mContext, StoreCertificationActivity.class);
                        intent.putExtra("newStoreBean", newStoreBean);
                        startActivity(intent);

                    } else if ("1".equals(licenseStatus) || "2".equals(licenseStatus) || "-1".equals(licenseStatus)) {
                        Intent intent1 = new Intent(mContext, NewOpenStoreSubmitCertificationImageActivity.class);
                        intent1.putExtra("isApply", isApply ? "true" : "false");
                        intent1.putExtra("isUpdate", true);
                        intent1.putExtra("newStoreBean", newStoreBean);
                        startActivityForResult(intent1, 101);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            };
            String nextstepText = "0".equals(licenseStatus) ? "查看营业执照" : ("1".equals(licenseStatus) || "2".equals(licenseStatus) || "-1".equals(licenseStatus)) ? "更新营业执照" : "";
            // A non-empty level other than "5" gets a header with the license action and marks
            // "isSubmitCertification" as "1".
            if (!StringHelper.isNull(newStoreBean.getLevel()) && !newStoreBean.getLevel().equals("5")) {
                SharedPreferencesHelper.getSharedPreferences().edit().putString("isSubmitCertification","1").commit();
                registerHeadComponent("店铺详情", 0, "", 0, onClickListener, nextstepText, 0, imgListener);
            }
            // Runs after the header set-up above, so for level "6" it replaces that header with
            // one that has no action, and it also hides the relocation row.
            if (newStoreBean.getLevel().equals("6")) {
                rl_store_change.setVisibility(View.GONE);
                registerHeadComponent("店铺详情", 0, "", 0, onClickListener, "", 0, null);
            }
            // Level "7" numbers get an "AS" prefix; every other level shows the bare number.
            if (newStoreBean.getLevel().equals("7")) {
                tv_hint_store.setText("NO.  AS"+newStoreBean.getV1());
            }else {
                tv_hint_store.setText("NO.  "+newStoreBean.getV1());
            }
            // The branch-to-main row follows the store's branch flag.
            if (newStoreBean.isBranchFlag()){//是否有分店
                rl_branch_store_to_main.setVisibility(View.VISIBLE);
            }else {
                rl_branch_store_to_main.setVisibility(View.GONE);
            }
        } else if (response.getCommand() == "axq/2.9.99/contractno") {
            // The contract number is saved to preferences because the download callback reads it
            // back from there, not from this local.
            ContractNo c = (ContractNo) response.getContent();
            final String contractNo = c.getContract();
            SharedPreferencesHelper.getSharedPreferences().edit().putString("contract", contractNo).commit();
            // A PDF cached under the contract number opens at once, after the storage permission
            // check; otherwise it is downloaded first.
            File file = new File(AppConstans.SystemParams.VALLADOR_PROJECT_CACHE_DIR, contractNo + ".pdf");
            if (file.exists()) {
                if (PermissionChecker.checkSelfPermission(mContext, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    OpenPdfActivity.start(mContext, "电子协议", contractNo + ".pdf");
                } else {
                    XXPermissions.with(mContext).permission("android.permission.WRITE_EXTERNAL_STORAGE").request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            OpenPdfActivity.start(mContext, "电子协议", contractNo + ".pdf");
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            // A permanent denial sends the user to the system permission page; a
                            // one-time denial only shows a toast.
                            if (never) {
                                Util.showToast(mContext, "请手动打开文件存储权限");
                                XXPermissions.startPermissionActivity(NewStoreManagerActivity.this, permissions);
                            } else {
                                Util.showToast(mContext, "获取存储权限失败");
                            }
                        }
                    });
                }
            } else {
                downLoadContract(contractNo);
            }
        } else if (response.getCommand() == "store/2.9.0/queryOpenStoreCondition") {
            OpenStoreQualificationBean bean = (OpenStoreQualificationBean) response.getContent();
            OpenStoreQualificationBean.AchievementBean achievement = bean.getAchievement();
            // A missing achievement counts as not meeting the requirement.
            if (achievement != null && achievement.isSatisfy()) {
                Intent intent1 = new Intent(mContext, NewApplyFirstDataActivity.class);
                intent1.putExtra("storetype","2");
                intent1.putExtra("applyType","3");
                startActivity(intent1);
            } else {
                Util.showToast(mContext, "销售业绩不满足");
            }
        } else if (response.getCommand() == "store/3.0.119/queryQualificationByType") {//查询升级资质
            // The same qualification response serves two buttons. The upgrade link opens the
            // application form, while branch-to-main goes on to the branchUpMain request.
            if (CLICK_VIEW_ID == R.id.tv_xqd_upgrade){
                Intent intent1 = new Intent(mContext, NewApplyFirstDataActivity.class);
                intent1.putExtra("storetype", "2");
                intent1.putExtra("applyType", "3");
                startActivity(intent1);
            }else if (CLICK_VIEW_ID == R.id.rl_branch_store_to_main){//分店转主店
                ConnectionManager.getInstance().branchUpMain(mContext, true, networkProcess,new LoadWindow(mContext));
            }

        }else if (response.getCommand() == "store/3.0.119/branchUpMain") {//分店转主店
            // After a successful conversion request, the status screen opens with business type
            // "60".
            Intent intent1 = new Intent(mContext, NewOpenShopStatusActivity.class);
            intent1.putExtra("businessType", "60");
            intent1.putExtra("storetype", "2");
            startActivity(intent1);
        }
        // Runs after every response, so the dark header styling is applied again after any
        // registerHeadComponent call above.
        changeCommonHeaderBlack();
    }


    /**
     * Downloads the signed contract into the project cache directory, then opens it with the same
     * permission handling as the cached-file path.
     */
    private void downLoadContract(String contractNo) {
        OkHttpManager.getInstance().asynDownloadFile(mContext, ConnectionManager.downloadContractUrl + "/axq/2.9.99/exportsigned?contractno=" + contractNo, AppConstans.SystemParams.VALLADOR_PROJECT_CACHE_DIR, new LoadCallBack<String>(mContext) {
            @Override
            protected void onSuccess(Call call, okhttp3.Response response, String responseString) {
                // The file name comes from the "contract" preference written just before the
                // download started.
                String contractNo = SharedPreferencesHelper.getSharedPreferences().getString("contract", "");
                File file = new File(AppConstans.SystemParams.VALLADOR_PROJECT_CACHE_DIR, contractNo + ".pdf");
                if (PermissionChecker.checkSelfPermission(mContext, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    OpenPdfActivity.start(mContext, "电子协议", contractNo + ".pdf");
                } else {
                    XXPermissions.with(mContext).permission("android.permission.WRITE_EXTERNAL_STORAGE").request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            OpenPdfActivity.start(mContext, "电子协议", contractNo + ".pdf");
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            if (never) {
                                Util.showToast(mContext, "请手动打开文件存储权限");
                                XXPermissions.startPermissionActivity(NewStoreManagerActivity.this, permissions);
                            } else {
                                Util.showToast(mContext, "获取存储权限失败");
                            }
                        }
                    });
                }
            }

            @Override
            protected void onEror(Call call, int errorCode, Exception e) {
                // Posts the error toast through runOnUiThread so it is shown on the main thread; a
                // null exception gives no toast.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (e != null)
                            Util.showToast(mContext, e.getMessage());
                    }
                });
            }
        }, null);

    }

    /**
     * Resets both type flags, then maps the level through an intermediate code to a display name.
     * Level "7" maps to 1 and "5" stays 0; both set isXQD and return "小区店". Level "2" sets isZMD
     * and returns "专卖店". Level "3" returns "SSV". Levels "4" and "6", and any unknown level,
     * return "" with both flags false.
     */
    private String getShopType(String level) {
        int type = 0;
        isXQD = false;
        isZMD = false;
        switch (level) {
            case "3":
                type = 3;
                break;
            case "2":
                type = 2;//专卖店
                break;
            case "4":
                type = 4;
                break;
            case "6":
                type = 5;
                break;
            case "5":
                break;
            case "7":
                type = 1;
                break;
            default:
                type = -1;
        }
        switch (type) {
            case 0:
            case 1:
                isXQD = true;
                return "小区店";
            case 2:
                isZMD = true;
                return "专卖店";
            case 3:
                return "SSV";
            default:
                return "";
        }
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        // A 404 on the store query means there is no store, so the empty layout is shown.
        if (response.getCode() == 404 && response.getCommand() == "store/1.2.0/queryMyStore"){
            ll_no_store.setVisibility(View.VISIBLE);
            ll_has_store.setVisibility(View.GONE);
        }else if (response.getCode() == 404 && response.getCommand() == "store/2.9.0/queryMyApply") {//没有申请记录
            // A 404 on the apply query means no record exists; CLICK_VIEW_ID then picks the flow
            // to start.
            if (CLICK_VIEW_ID == R.id.goto_open_store){//开店申请
                startActivity(NewOpenStoreActivity.class);
            }else if (CLICK_VIEW_ID == R.id.rl_store_remove) {//撤店
                // The first removal attempt, tracked by the "isFirstRemove" preference, opens the
                // rules page chosen by store level. Later attempts go straight to the removal
                // form. The flag is committed before navigating.
                isFirstRemove = SharedPreferencesHelper.getSharedPreferences().getBoolean("isFirstRemove",false);
                if (!isFirstRemove) {
                    SharedPreferencesHelper.getSharedPreferences().edit().putBoolean("isFirstRemove",true).commit();
                    Intent intent = new Intent(mContext, NewOpenShopRegActivity.class);
                    intent.putExtra("storetype", "cd");
                    intent.putExtra("isShowCountTime", true);
                    if (newStoreBean.getLevel().equals("6")) {
                        intent.putExtra("url", "https://oss.example/test/%E8%B5%84%E6%BA%90%E6%95%B4%E5%90%88%E5%BA%97%E6%92%A4%E5%BA%97%E8%A7%84%E5%88%99%E6%9C%AC.html");
                    }else if(newStoreBean.getLevel().equals("7")){
                        intent.putExtra("url", "https://oss.example/test/%E6%92%A4%E5%BA%97%E8%A7%84%E5%88%99.html");
                    }else{//专卖店
                        intent.putExtra("url", "https://oss.example/test/%E4%B8%93%E5%8D%96%E5%BA%97%E6%92%A4%E5%BA%97%E8%A7%84%E5%88%99.html");
                    }
                    intent.putExtra("newStoreBean", newStoreBean);
                    startActivity(intent);
                } else {
                    Intent intent1 = new Intent(mContext, NewRemoveStoreActivity.class);
                    intent1.putExtra("newStoreBean", newStoreBean);
                    startActivity(intent1);
                }
            } else if (CLICK_VIEW_ID == R.id.rl_store_change) {//迁址申请
                // Relocation follows the same first-time rule with "isFirstChange". Level "7" gets
                // one rules page and every other level another.
                isFirstChange = SharedPreferencesHelper.getSharedPreferences().getBoolean("isFirstChange",false);
                if (!isFirstChange) {
                    SharedPreferencesHelper.getSharedPreferences().edit().putBoolean("isFirstChange",true).commit();
                    Intent intent = new Intent(mContext, NewOpenShopRegActivity.class);
                    intent.putExtra("storetype", "qz");
                    intent.putExtra("isShowCountTime", true);
                    if ("7".equals(newStoreBean.getLevel())) {
                        intent.putExtra("url", "https://oss.example/test/%E8%BF%81%E5%9D%80%E8%A7%84%E5%88%99.html");
                    }else {
                        intent.putExtra("url", "https://oss.example/test/%E4%B8%93%E5%8D%96%E5%BA%97%E8%BF%81%E5%9D%80%E8%A7%84%E5%88%99.html");
                    }
                    intent.putExtra("newStoreBean", newStoreBean);
                    startActivity(intent);
                } else {
                    Intent intent1 = new Intent(mContext, NewChangeStoreActivity.class);
                    intent1.putExtra("newStoreBean", newStoreBean);
                    startActivity(intent1);
                }
            }else if (CLICK_VIEW_ID == R.id.tv_zmd_to_xqd){//专卖店升级小区店
                Intent intent1 = new Intent(mContext, NewApplyFirstDataActivity.class);
                intent1.putExtra("storetype", "7");
                intent1.putExtra("applyType","7");
                startActivity(intent1);
            }else if (CLICK_VIEW_ID == R.id.rl_branch_store_to_main){//分店转主店
                // With no existing record, branch-to-main first checks the "branchUpMain"
                // qualification; the response branch then sends the conversion request.
                ConnectionManager.getInstance().queryBranchQualification(mContext, "branchUpMain", true, ((BaseActivity)mContext).networkProcess,new LoadWindow(mContext));
            }
        } else {
            // Any other failure, including 404s on other commands, shows the server message.
            Util.showToast(mContext, response.getMsg());
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked: 108 from any launched screen reloads the store info.
        if (resultCode == 108) {//重新刷新数据
            ConnectionManager.getInstance().requestQueryMyStore(mContext, true, networkProcess);
        }

    }
}
