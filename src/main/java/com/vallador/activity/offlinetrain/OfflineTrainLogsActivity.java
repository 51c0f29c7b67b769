/*
 * Shows the member's offline-training record, or a no-data layout when there is none. initViews
 * sends the study-detail request through ConnectionManager with networkProcess as the callback.
 * onNetworkAction then fills the page from the OfflineTrainDetailBean that comes back. The apply
 * button calls a separate OkHttp banner request. From its result, the code either opens
 * OfflineTrainActivityDetailActivity for the first banner of type "107" or shows a dialog that
 * offers customer service. The ad-index branch and getHomeSilde follow the same pattern through
 * the ad response.
 */
package com.vallador.activity.offlinetrain;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.base.NavigationActivity;
import com.vallador.engine.ValladorApplication;
import com.vallador.engine.LoadCallBack;
import com.vallador.engine.OkHttpManager;
import com.vallador.model.ValladorUserBean;
import com.vallador.model.EAidAd;
import com.vallador.model.EAidAdposition;
import com.vallador.model.OfflineTrainDetailBean;
import com.vallador.model.WrapOfficalActivityBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadView;
import com.vallador.utils.CustomerServiceWebChatHelper;
import com.vallador.utils.DialogHelp;
import com.vallador.utils.StatusBarUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.melvetix.net.HandlerException;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class OfflineTrainLogsActivity extends NavigationActivity implements View.OnClickListener {

    private TextView tv_activity_name;
    private TextView tv_activity_addr;
    private TextView tv_activity_time;
    private TextView tv_activity_type;
    private TextView tv_activty_cost;
    private TextView tv_pay_status;
    private TextView tv_apply_status;
    private TextView tv_apply_time;
    private TextView tv_activity_status;
    private TextView tv_contain_eat_info;
    private TextView tv_stay_info;
    private TextView tv_name;
    private ImageView iv_headPortrait;
    /**
     * Glide options that skip both the memory and disk caches, so the head image is loaded again
     * each time the detail is bound.
     */
    RequestOptions options = new RequestOptions()
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE);
    LoadView mLoadView;
    /**
     * Declared but not assigned in the code here.
     */
    private boolean loadDataSuccess;
    private ScrollView sc;
    private LinearLayout ll_nodata;
    private TextView tv_goto_apply;
    ValladorUserBean member;
    /**
     * Reused across banner requests; each successful response clears it before refilling, so items
     * from an earlier tap do not linger.
     */
    ArrayList<WrapOfficalActivityBean.ContentBean> activityDatas = new ArrayList<>();
    /**
     * Ad position keys that getHomeSilde serializes with Gson into a JSON array string for
     * requestGetAd.
     */
    String[] adPositions = {"asiphoneHomeSilde","SplashAds"};
    @Override
    protected void initVariables() {
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.activity_offline_train_logs);
        StatusBarUtil.setContentLayoutParamsOfTop(this);
        setSwipeBackEnable(false);
    }

    @Override
    protected void initViews() {
        setTitle();
        // Read here, before the detail request is sent, because onNetworkAction uses member's card
        // number and real name when it binds the result.
        member = ValladorApplication.getMember(mContext);
        tv_goto_apply = findViewById(R.id.tv_goto_apply);
        ll_nodata = findViewById(R.id.ll_nodata);
        sc = findViewById(R.id.sc);
        tv_activity_name = findViewById(R.id.tv_activity_name);
        tv_activity_addr = findViewById(R.id.tv_activity_addr);
        tv_activity_time = findViewById(R.id.tv_activity_time);
        tv_activity_type = findViewById(R.id.tv_activity_type);
        tv_activty_cost = findViewById(R.id.tv_activty_cost);
        tv_pay_status = findViewById(R.id.tv_pay_status);
        tv_apply_status = findViewById(R.id.tv_apply_status);
        tv_apply_time = findViewById(R.id.tv_apply_time);
        tv_activity_status = findViewById(R.id.tv_activity_status);
        tv_contain_eat_info = findViewById(R.id.tv_contain_eat_info);
        tv_stay_info = findViewById(R.id.tv_stay_info);
        tv_name = findViewById(R.id.tv_name);
        iv_headPortrait = findViewById(R.id.img_logo);
        // Fires the detail request on startup; its result comes back through onNetworkAction, and
        // failures come back through onRequestFaildAction.
        ConnectionManager.getInstance().queryStudyDetail(mContext,false,networkProcess,null);

    }

    @Override
    protected void initEvents() {
     tv_goto_apply.setOnClickListener(this);
    }

    @Override
    protected void loadData() {

    }
    /**
     * Registers the black common header with a title and a back action that closes this screen.
     */
    private void setTitle() {
        registerHeadComponent("线下培训记录", 0, "", 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }, "", 0, null);
        changeCommonHeaderBlack();

    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        // Ad-index response, the reply to requestGetAd. A null ad list, or a list with no ad of
        // type "107", both end in the no-activity dialog. Unlike the banner path, a match here
        // starts the detail screen without finishing this one.
        if (response.getCommand() == "ad/1.0.0/index"){
            EAidAdposition eAidAdposition =(EAidAdposition) response.getContent();
            List<EAidAd> adList = eAidAdposition.getAdList();
            if (adList==null) {
                showNoActivityPop();
                return;
            }
            EAidAd eAidAd=null;
            // Picks the first ad of type "107" and stops there, so later matches are ignored.
            for (EAidAd ad : adList) {
                if ("107".equals(ad.getType())) {
                    eAidAd = ad;
                    break;
                }
            }
            if (eAidAd!=null) {
                Intent intent = new Intent(mContext, OfflineTrainActivityDetailActivity.class);
                intent.putExtra("id", eAidAd.getId());
                startActivity(intent);
            } else {
                showNoActivityPop();
            }
            return;
        }
        if (response.getCommand() == "activity/3.1.100/studyDetail"){
            OfflineTrainDetailBean content = (OfflineTrainDetailBean) response.getContent();
            // A null body means there is no training record: the scroll view is hidden and the
            // no-data layout is shown instead.
            if (content==null){
                sc.setVisibility(View.GONE);
                ll_nodata.setVisibility(View.VISIBLE);
            }else {
                sc.setVisibility(View.VISIBLE);
                ll_nodata.setVisibility(View.GONE);
                Glide.with(mContext).load(content.getImage()).apply(options).placeholder(R.drawable.defaul_icon).centerCrop().into(iv_headPortrait);
                // Renders as the card number in brackets followed by the name, e.g. card 1001 and
                // name Li gives "(1001)Li".
                tv_name.setText("("+member.getMemberCardno()+")"+member.getRealName());
                tv_activity_name.setText(content.getTitle());
                tv_activity_addr.setText(content.getAddress());
                // Joins the begin and end times with "~", e.g. "09:00~17:00".
                tv_activity_time.setText(content.getActivityBeginTime()+"~"+content.getActivityEndTime());
                // Only type "1" has a label; any other value, including null, shows empty text.
                tv_activity_type.setText("1".equals(content.getType())?"专卖店店长培训":"");
                tv_activty_cost.setText(Util.getDoubleString(content.getFee()));
                // Shows the paid label when true and leaves the field blank otherwise.
                tv_pay_status.setText(content.isPayStatus()?"已付款":"");
                tv_apply_status.setText(getPayStatusDes(content.getApplyStatus()));
                tv_apply_time.setText(content.getApplyTime());
                tv_activity_status.setText(getActivityStatusDes(content.getActivityStatus()));
                tv_contain_eat_info.setText(content.isIsEat()?"含餐":"不含餐");
                tv_stay_info.setText(content.isIsHotel()?"提供住宿":"不提供住宿");

            }
            return;
        }


    }

    /**
     * Maps activity status "0" and "1" to fixed labels. Any other value, including null, yields
     * "", because the literal's equals returns false for null.
     */
    private String getActivityStatusDes(String activityStatus) {
        if ("0".equals(activityStatus))
            return "已结束";
        if ("1".equals(activityStatus))
            return "进行中";
        return "";
    }

    /**
     * Despite its name, it labels the apply status. "0", "1" and "2" get fixed labels, and
     * anything else, including null, gets "".
     */
    private String getPayStatusDes(String applyStatus) {
        if ("0".equals(applyStatus))
            return "已取消";
        if ("1".equals(applyStatus))
            return "已报名";
        if ("2".equals(applyStatus))
            return "已参加";
        return "";
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        Util.showToast(mContext, response.getMsg());
        if (response.getCommand() == "ad/1.0.0/index"){
            showNoActivityPop();
        }

    }
    /**
     * Two-button dialog. The first listener only records the click; the second opens the
     * customer-service web chat through CustomerServiceWebChatHelper.
     */
    private void showNoActivityPop() {
        DialogHelp.showMsgTwoButtonTitle(mContext, "温馨提示", "暂无线下培训活动，请联系客服咨询", "联系客服", "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomerServiceWebChatHelper.open(mContext);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    protected void onErrorAction(String message, HandlerException e) {
        super.onErrorAction(message, e);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.tv_goto_apply:
                getIndexBannerList();
                break;

            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Posts to SERVER_HOST plus the banner path with no extra parameters. A status other than 200
     * only shows the server message and stops there, so activityDatas is left as it was.
     */
    private void getIndexBannerList() {
        OkHttpManager.getInstance().postRequest(ConnectionManager.getInstance().SERVER_HOST + "/index/2.9.159/bannerList", new LoadCallBack<WrapOfficalActivityBean>(mContext) {
            @Override
            protected void onSuccess(Call call, okhttp3.Response response, WrapOfficalActivityBean bean) {
                if (200 != bean.getStatus()) {
                    Util.showToast(mContext, bean.getMessage());
                    return;
                }
                activityDatas.clear();
                List<WrapOfficalActivityBean.ContentBean> content = bean.getContent();
                if (content != null) {
                    activityDatas.addAll(content);
                }
                WrapOfficalActivityBean.ContentBean contentBean= null;
                // The first item with type "107" wins. If content is null, activityDatas stays
                // empty and the dialog is shown.
                for (WrapOfficalActivityBean.ContentBean item : activityDatas) {
                    if("107".equals(item.getType())){
                        contentBean = item;
                        break;
                    }
                }
                if (contentBean!=null) {
                    Intent intent = new Intent(mContext, OfflineTrainActivityDetailActivity.class);
                    intent.putExtra("id", contentBean.getId());
                    startActivity(intent);
                    // Finishes this screen after starting the detail, so going back from the
                    // detail skips the record page.
                    finish();
                }else {
                    showNoActivityPop();
                }

            }
            @Override
            protected void onEror(Call call, int error, Exception e) {
                if (e != null) {
                    sc.post(new Runnable() {
                        @Override
                        public void run() {
                            Util.showToast(mContext, e.getMessage());
                        }
                    });
                }
            }
        }, null, null);
    }
    Gson gson = new Gson();
    private void getHomeSilde() {
        ConnectionManager.getInstance().requestGetAd(gson.toJson(adPositions), false,networkProcess);
    }


}
