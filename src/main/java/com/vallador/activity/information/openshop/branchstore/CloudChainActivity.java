/*
 * Shows the cloud chain page with a banner image and two actions: viewing share statistics and
 * sharing a link. initVariables builds the share link from the signed-in member's card number and
 * picks the production or test host from BuildConfig.IS_PUBLISH. Each button sends one
 * ConnectionManager request, and onNetworkAction tells the two replies apart by command. The
 * statistics reply opens a ShareCloudChainPop. The title reply builds a ShareHelper from the
 * fetched title and remark plus the stored link and banner image, then shares it.
 */
package com.vallador.activity.information.openshop.branchstore;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallador.BuildConfig;
import com.vallador.R;
import com.vallador.base.NavigationActivity;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.ValladorUserBean;
import com.vallador.model.CloudChainShareBean;
import com.vallador.model.CloudChainShareMsgBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadWindow;
import com.vallador.ui.loadwindow.pop.ShareCloudChainPop;
import com.vallador.utils.ClickFilter;
import com.vallador.utils.StatusBarUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.melvetix.net.HandlerException;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.ShareHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class CloudChainActivity extends NavigationActivity implements View.OnClickListener {

    private ImageView iv_cloud_chain;
    private TextView tv_see_data;
    private TextView btn_sumit;
    CloudChainShareBean mCloudChainShareBean;
    private ShareHelper shareHelper;
    /**
     * Starts empty and is replaced in initVariables with the full link for the current build.
     */
    String shareUrl="";

    @Override
    protected void initVariables() {
        super.initVariables();
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.activity_cloud_chain);
        StatusBarUtil.setContentLayoutParamsOfTop(this);
        setSwipeBackEnable(false);
        // Requires a signed-in member, because getMemberCardno is called on the result without a
        // null check.
        ValladorUserBean member = ValladorApplication.getMember(mContext);
        // The two branches differ only in scheme and host; the path and the microId query built
        // from the card number are the same.
        if (BuildConfig.IS_PUBLISH) {
            shareUrl = "https://h5.example/pages/cloudChain/index?microId=" + member.getMemberCardno();
        } else {
            shareUrl = "http://h5-test.example/pages/cloudChain/index?microId=" + member.getMemberCardno();
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initViews() {
        registerHeadComponent();
        setTitle("云连锁");
        changeCommonHeaderBlack();
        iv_cloud_chain = findViewById(R.id.iv_cloud_chain);
        tv_see_data = findViewById(R.id.tv_see_data);
        btn_sumit = findViewById(R.id.btn_sumit);
        // Both caches are skipped, so the banner is fetched again on every visit and a changed
        // image at the same address shows up at once.
        RequestOptions options = new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(mContext)
                .load("https://static.example/cloud/cloud_chain.jpg")
                .apply(options)
                .into(iv_cloud_chain);
    }

    @Override
    protected void initEvents() {
        btn_sumit.setOnClickListener(this);
        tv_see_data.setOnClickListener(this);
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        // Replies are routed by matching their command against these two literals; a reply that
        // matches neither is ignored.
        if ("cloudChain/2.9.162/getShareAndPayCount" == response.getCommand()) {
            CloudChainShareBean cloudChainShareBean = (CloudChainShareBean) response.getContent();
            // The bean is also kept in mCloudChainShareBean, replacing any earlier one.
            mCloudChainShareBean = cloudChainShareBean;
            // A new popup is built for every reply, so each tap on view data shows the counts from
            // that reply.
            new ShareCloudChainPop(mContext).bindView(cloudChainShareBean).showPopupWindow();
        }else if("cloudChain/3.0.121/getShareTitle" == response.getCommand()){
            CloudChainShareMsgBean cloudChainShareMsgBean = (CloudChainShareMsgBean) response.getContent();
            // The banner image address is reused as the share image, and shareUrl must already
            // hold the host chosen in initVariables.
            shareHelper = new ShareHelper(cloudChainShareMsgBean.getTitle(), cloudChainShareMsgBean.getRemark(), shareUrl, "https://static.example/cloud/cloud_chain.jpg");
            shareHelper.setActivity(this);
            // Shares straight to the WEIXIN platform instead of offering a choice of platforms.
            shareHelper.setPlatform(SHARE_MEDIA.WEIXIN);
            shareHelper.setOverFinish(false);
            shareHelper.shareUmeng();
        }

    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
    }

    @Override
    protected void onErrorAction(String command, HandlerException e) {
        super.onErrorAction(command, e);
    }

    @Override
    public void onClick(View v) {
        // A click refused by ClickFilter is tracked and then dropped, with no request sent.
        if (!ClickFilter.filter()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        switch (v.getId()) {
            case R.id.tv_see_data: //查看数据
                ConnectionManager.getInstance().getShareAndPayCount(mContext, true, networkProcess, new LoadWindow(mContext));
                break;
            case R.id.btn_sumit: //分享给朋友
                // The share itself waits for this title reply; only onNetworkAction starts it, so
                // nothing is shared if this request fails.
                ConnectionManager.getInstance().getShareTitle(mContext, true, networkProcess, new LoadWindow(mContext));
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
