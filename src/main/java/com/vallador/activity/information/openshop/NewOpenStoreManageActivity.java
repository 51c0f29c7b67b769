/*
 * A store-management screen. On load it fetches the member's detail record and shows the
 * lock-address row only when that record grants the permission. Taps on rows either open other
 * screens directly or start queries through ConnectionManager. Those queries report back through
 * onNetworkAction and onRequestFaildAction, which route on the response's command string.
 * Depending on the command, a result opens the application-status, rebirth or branch-application
 * screen, while a 404 or 403 from the store or apply query opens the open-store screen.
 */
package com.vallador.activity.information.openshop;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.information.StoreNavigationActivity2;
import com.vallador.activity.information.openshop.bean.OpenBranchStoreBean;
import com.vallador.base.NavigationActivity;
import com.vallador.engine.ValladorApplication;
import com.vallador.engine.LoadCallBack;
import com.vallador.engine.OkHttpManager;
import com.vallador.model.MemberInfoDetailBean;
import com.vallador.model.NewStoreApplyProcessBean;
import com.vallador.model.StoreRebirthBean;
import com.vallador.model.WrapMemberInfoDetailBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadView;
import com.vallador.ui.loadwindow.LoadWindow;
import com.vallador.utils.CustomerServiceWebChatHelper;
import com.vallador.utils.DialogHelp;
import com.vallador.utils.StatusBarUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.melvetix.activity.BaseActivity;
import com.melvetix.utils.SharedPreferencesHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class NewOpenStoreManageActivity extends NavigationActivity implements
        View.OnClickListener {

    private FrameLayout fl_contain;
    private boolean isShowCustomerService = false;
    //锁地址相关
    private RelativeLayout rl_lock_address;
    /**
     * The layout must be set here, before initViews looks up its views by id.
     */
    @Override
    protected void initVariables() {
        super.initVariables();
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.activity_new_openstore_manager);
        StatusBarUtil.setContentLayoutParamsOfTop(this);//修改头部
        setSwipeBackEnable(false);//不允许滑动关闭
        isShowToast=false;
    }

    @Override
    protected void loadData() {
        getUserDetailnfoNew();
    }

    private RelativeLayout rl_open_store;
    private TextView tv_open,tv_rebirth;
    private RelativeLayout rl_store_manage ,rl_store_navigation,rl_store_customer_service;

    @Override
    protected void initViews() {
        registerHeadComponent();
        setTitle("店铺管理");
        changeCommonHeaderBlack();
        fl_contain = (FrameLayout) findViewById(R.id.fl_contain);
        // The LoadView is attached to fl_contain and never stored; its has-data answer comes from
        // isShowCustomerService.
        new LoadView(this,fl_contain) {
            @Override
            public boolean isHasData() {
                return isShowCustomerService;
            }
        };
        rl_lock_address = (RelativeLayout) findViewById(R.id.rl_lock_address);
        rl_open_store = (RelativeLayout) findViewById(R.id.rl_open_store);
        tv_open = (TextView) findViewById(R.id.tv_open);
        tv_rebirth = (TextView) findViewById(R.id.tv_rebirth);
        rl_store_manage = (RelativeLayout) findViewById(R.id.rl_store_manage);
        rl_store_navigation = (RelativeLayout) findViewById(R.id.rl_store_navigation);
        rl_store_customer_service = (RelativeLayout) findViewById(R.id.rl_store_customer_service);

        ImageView iv_top = (ImageView) findViewById(R.id.iv_top);
        // Both the memory cache and the disk cache are turned off, so the header image is fetched
        // again each time this screen builds its views.
        RequestOptions requestOptions = new RequestOptions()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(mContext).
                load("https://cdn.example/store/applytop.png").
                apply(requestOptions).
                into(iv_top);
    }

    @Override
    protected void initEvents() {
        tv_open.setOnClickListener(this);
        tv_rebirth.setOnClickListener(this);
        rl_store_manage.setOnClickListener(this);
        rl_store_navigation.setOnClickListener(this);
        rl_store_customer_service.setOnClickListener(this);
        rl_lock_address.setOnClickListener(this);
    }

    /**
     * Only tv_open and tv_rebirth start network work; their results come back through
     * onNetworkAction or onRequestFaildAction rather than here.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_open:
                ConnectionManager.getInstance().requestQueryMyApply(mContext, "60", true, networkProcess, new LoadWindow(mContext));
                break;
            case R.id.tv_rebirth://申请复活
                // The request is given the networkProcess of mContext cast to BaseActivity, so
                // mContext must be a BaseActivity or this cast throws.
                ConnectionManager.getInstance().queryBranchQualification(mContext,"resurgence",true,((BaseActivity) mContext).networkProcess,new LoadWindow(mContext));
                break;
            case R.id.rl_store_manage://店铺管理
                startActivity(NewStoreManagerActivity.class);
                break;
            case R.id.rl_store_navigation:
                startActivity(new Intent(mContext, StoreNavigationActivity2.class));//店铺导航
                break;
            case R.id.rl_store_customer_service:
                CustomerServiceWebChatHelper.open(mContext);
                break;
            case R.id.rl_lock_address://锁地址
                startActivity(new Intent(mContext, NewOpenShopLockAddressActivity.class));
                break;
            default:
                break;
        }
        // Runs after the switch, so every click, including unmatched ids, is reported to the
        // analytics helper.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 获取个人信息
     */
    private void getUserDetailnfoNew() {
        Map<String, Object> params = new LinkedHashMap<String, Object>();
        // Requires a logged-in member from ValladorApplication; the request is keyed by that
        // member's id.
        params.put("userId", ValladorApplication.getMember(mContext).getId());
        OkHttpManager.getInstance().postRequest(ConnectionManager.getInstance().SERVER_HOST + "/dist/2.9.99/queryMciroDetail",
                new LoadCallBack<WrapMemberInfoDetailBean>(mContext) {
                    @Override
                    protected void onSuccess(Call call, Response response, WrapMemberInfoDetailBean data) {
                        // A non-200 status shows the server message and leaves the row's
                        // visibility as the layout set it.
                        if (200 != data.getStatus()) {
                            Util.showToast(NewOpenStoreManageActivity.this.mContext, data.getMessage());
                            return;
                        }
                        MemberInfoDetailBean entity = data.getContent();

                        // A 200 response with no content hides the row, the same as a missing
                        // permission.
                        if (entity!=null && entity.isLockAddressPermission()) {
                            rl_lock_address.setVisibility(View.VISIBLE);
                        }else{
                            rl_lock_address.setVisibility(View.GONE);
                        }
                    }
                    @Override
                    protected void onEror(Call call, int responseCode, Exception e) {
                        rl_lock_address.setVisibility(View.GONE);
                    }

                }
        , params, null);

    }

    @Override
    protected void onNetworkAction(com.melvetix.net.parse.Response<?> response) {
        super.onNetworkAction(response);
        // Reached when the member already owns a store: its id is saved under "storeId" and a
        // one-button notice is shown whose button only records the click.
        if (response.getCommand() == "store/2.6.4/queryMyStoreTrue") {//==============已经是店主，不能申请开店
            String urlPath ="";

            NewStoreApplyProcessBean.EntityBean entity = (NewStoreApplyProcessBean.EntityBean) response.getContent();
            urlPath  = entity.getId();
            // commit() writes synchronously, so the stored id is readable as soon as this line
            // returns.
            SharedPreferencesHelper.getSharedPreferences().edit().putString("storeId", urlPath).commit();
            DialogHelp.showMsgOneButton(mContext, "您已开店，不能重复开店", "确定", new View.OnClickListener() {
                public void onClick(View v) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else if (response.getCommand() == "store/2.9.0/queryMyApply") { ///==============审批流程
            NewStoreApplyProcessBean.EntityBean entity = (NewStoreApplyProcessBean.EntityBean) response.getContent();
            Intent intent = new Intent(mContext, NewOpenShopStatusActivity.class);
            intent.putExtra("businessType", entity.getBusinessType());
            startActivity(intent);
        } else if (response.getCommand() == "store/2.9.0/queryApplyProcess") {//==============审批流程
            NewStoreApplyProcessBean entity = (NewStoreApplyProcessBean) response.getContent();
            String urlPath ="";
            urlPath  = entity.getEntity().getPinyinCode();
            // Uses the same "storeId" key as the owned-store branch, so whichever response arrives
            // last decides the stored value.
            SharedPreferencesHelper.getSharedPreferences().edit().putString("storeId", urlPath).commit();
            entity.getEntity().getBusinessType();
            entity.getEntity().getShopStatus();
            entity.getEntity().getLevel();
        }else if (response.getCommand() == "revive/3.1.100/beginReviving") {
            StoreRebirthBean storeRebirthBean = (StoreRebirthBean) response.getContent();
            Intent intent = new Intent(mContext, StoreRebirthActivity.class);
            // Passing the bean as an extra requires StoreRebirthBean to be Serializable or
            // Parcelable.
            intent.putExtra("storeRebirthBean",storeRebirthBean);
            startActivity(intent);
        } else if(response.getCommand() == "store/3.0.119/queryQualificationByType"){//支行
            OpenBranchStoreBean openBranchStoreBean = (OpenBranchStoreBean) response.getContent();
            String storeLevel = openBranchStoreBean.getTargetStoreLevel();//目标店铺等级
            Intent intent = new Intent(mContext, NewApplyFirstDataActivity.class);
            intent.putExtra("storetype", storeLevel);
            intent.putExtra("applyType", "8");
            startActivity(intent);
        }
    }

    @Override
    protected void onRequestFaildAction(com.melvetix.net.parse.Response<?> response) {
        super.onRequestFaildAction(response);
        // A 404 from the owned-store query opens the open-store screen.
        if(response.getCode() == 404 && response.getCommand() == "store/2.6.4/queryMyStoreTrue"){
            startActivity(NewOpenStoreActivity.class);
        }else if((response.getCode() == 404 || response.getCode() == 403) && response.getCommand() == "store/2.9.0/queryMyApply"){
            startActivity(NewOpenStoreActivity.class);
        } else if (response.getCode()!=404
                || response.getCode() == 404 && response.getCommand() == "revive/3.1.100/beginReviving") {

            Util.showToast(mContext, response.getMsg());
        }
    }

}
