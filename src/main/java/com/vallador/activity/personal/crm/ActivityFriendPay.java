/*
 * Lets the user ask a friend to pay an order by sharing a WeChat link built from the order number
 * passed in the intent. initVariables reads the "Sn" and "money" extras and, when no WeChat key is
 * stored in SharedPreferences, requests the share keys from the server. onNetworkAction registers
 * the returned keys with PlatformConfig and stores them, so later launches skip that request.
 * loadData prepares a ShareHelper with message, title, link and icon, which the submit button
 * hands to the UMeng share flow.
 */
package com.vallador.activity.personal.crm;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.base.NavigationActivity;
import com.vallador.model.ValladorKeyBean;
import com.vallador.model.ValladorKeyList;
import com.vallador.net.ConnectionManager;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.ShareHelper;
import com.melvetix.utils.SharedPreferencesHelper;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

/**
 * 发起代替支付
 *
 */

public class ActivityFriendPay extends NavigationActivity implements View.OnClickListener
{
    private TextView tv_sn;

    private TextView tv_money;

    private Button btn_submit;

    private UMShareAPI mShareAPI = null;

    private String sn;

    private String money;

    private boolean isSuccess;

    private ShareHelper shareHelper;

    @Override
    protected void initVariables() {
        setASContentView(R.layout.activity_friend_pay);
        isShowToast = false;
        setSwipeBackEnable(false);
        // The order number appears on screen and also becomes the state value of the shared link;
        // money is displayed as received.
        sn = getIntent().getStringExtra("Sn");
        money = getIntent().getStringExtra("money");

        // 实例化
        mShareAPI = UMShareAPI.get(this);
        mShareAPI.isAuthorize(this, SHARE_MEDIA.QQ);
        isSuccess = true;
        // The stored WeChat key marks that keys were fetched earlier; only when it is absent or
        // empty is the key request sent, and its response is processed in onNetworkAction.
        if (StringHelper.isNull(SharedPreferencesHelper.getSharedPreferences().getString("s_wx_key", ""))) {
            ConnectionManager.getInstance().requestGetValladorKey(mContext, false, networkProcess);
        }
        isSuccess = false;
    }

    @Override
    protected void loadData() {
        String message = "订单编号：\n" + sn;
        String title = "好人一生平安，快快帮我付款吧~";
        // sn is appended as the state query value, after the encoded redirect address and before
        // the fragment.
        String url = "https://open.weixin.qq.com/connect/oauth2/authorize?appid=YOUR_WX_APP_ID&redirect_uri=http" +
                "%3A%2F%2Fapi.shop.example%2Fservice%2Fwx%2F1.9.0%2FPayAgentPage&response_type=code&scope=snsapi_base&state="
                + sn +
                "#wechat_redirect";
        // The share thumbnail comes from a drawable resource; the cast holds only while that
        // resource is a bitmap drawable.
        Bitmap bitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.icon_daifu_2)).getBitmap();
        shareHelper = new ShareHelper(message, title, url, bitmap).setActivity(this);
    }

    @Override
    protected void initViews() {
        setTitle();
        tv_sn = findViewById(R.id.tv_sn);
        tv_money = findViewById(R.id.tv_money);
        btn_submit = findViewById(R.id.btn_submit);

        tv_sn.setText("订单号：" + sn);
        tv_money.setText(money);
    }

    /**
     * 标题
     */
    private void setTitle() {
        registerHeadComponent("发起代付请求", 0, "", 0, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }, "", 0, null);
        header.setRightColor(3);
    }

    @Override
    protected void initEvents() {
        btn_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // 分享
                shareHelper.setPlatform(SHARE_MEDIA.WEIXIN);
                shareHelper.setOverFinish(false);
                shareHelper.shareUmeng();
                // After a successful share the button label changes to invite sending to another
                // friend.
                shareHelper.setMyShareListener(new ShareHelper.MyShareListener() {
                    @Override
                    public void onSuccess() {
                        btn_submit.setText("继续发送给其他朋友");
                    }
                });
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /** attention to this below ,must add this **/
        mShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 取友盟keyList
     */
    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        // Content that is not a ValladorKeyList would fail this cast; null content takes the else
        // branch and shows the server message.
        ValladorKeyList valladorKeyList = (ValladorKeyList) response.getContent();
        if (valladorKeyList != null) {
            initShareKey(valladorKeyList.getKeyList());
            // After the keys are registered, UMShareAPI is fetched again for this activity.
            mShareAPI = UMShareAPI.get(ActivityFriendPay.this);
            isSuccess = true;
        } else {
            Util.showToast(mContext, response.getMsg());
        }
    }

    /**
     * 初始化分享key
     *
     * @param list
     */
    private void initShareKey(List<ValladorKeyBean> list) {
        // The list is read by position: index 0 is WeChat, 1 Sina Weibo, 2 QQ Zone; a list with
        // fewer than three entries throws IndexOutOfBoundsException here.
        PlatformConfig.setWeixin(list.get(0).getAppKey(), list.get(0).getAppSecret());
        PlatformConfig.setSinaWeibo(list.get(1).getAppKey(), list.get(1).getAppSecret(), "http://sns.whalecloud" +
                ".com");
        PlatformConfig.setQQZone(list.get(2).getAppKey(), list.get(2).getAppSecret());

        // All six values are persisted; s_wx_key is the one initVariables checks to decide whether
        // to fetch again.
        SharedPreferences.Editor edit = SharedPreferencesHelper.getSharedPreferences().edit();
        edit.putString("s_wx_key", list.get(0).getAppKey());
        edit.putString("s_wx_secret", list.get(0).getAppSecret());
        edit.putString("s_sina_key", list.get(1).getAppKey());
        edit.putString("s_sina_secret", list.get(1).getAppSecret());
        edit.putString("s_qq_key", list.get(2).getAppKey());
        edit.putString("s_qq_secret", list.get(2).getAppSecret());
        // commit writes synchronously, so the keys are stored before this method returns.
        edit.commit();
    }
}
