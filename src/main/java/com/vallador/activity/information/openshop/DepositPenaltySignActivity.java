/*
 * Gathers what the signing agreement needs, hands off to NewPolicyWebViewActivity, then finishes.
 * loadData requests member detail, and its reply is stored. That reply then triggers a pattern
 * query through setSERVER_HOST(6), using the member card number and AGREEMENT_TYPE. The pattern
 * reply, together with the stored member detail, fills the web view intent. A failed request,
 * missing member detail or missing pattern shows a toast and closes the screen.
 * showSignRemindDialog is a static helper other screens can call to offer opening this screen.
 */
package com.vallador.activity.information.openshop;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.vallador.R;
import com.vallador.activity.NewPolicyWebViewActivity;
import com.vallador.base.AppBaseActivity;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.ValladorMciroBean;
import com.vallador.model.MemberInfoDetailBean;
import com.vallador.model.QueryPatternBean;
import com.vallador.net.ConnectionManager;
import com.vallador.utils.DialogHelp;
import com.vallador.utils.StatusBarUtil;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 补缴后的协议签署。
 */
public class DepositPenaltySignActivity extends AppBaseActivity {

    /**
     * This value goes both into the pattern query and into the web view intent, so both steps use
     * the same type.
     */
    public static final String AGREEMENT_TYPE = "90";

    private MemberInfoDetailBean memberInfoDetailBean;
    private ValladorMciroBean valladorMciroBean;

    public static void start(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, DepositPenaltySignActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initVariables() {
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.activity_deposit_penalty_sign);
        setSwipeBackEnable(false);
    }

    @Override
    protected void loadData() {
        // This is the first of two chained requests. The second is sent only from this reply's
        // handler.
        ConnectionManager.getInstance().queryMciroDetail(mContext, false, networkProcess, null);
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        if (response.getCommand() == "dist/2.9.99/queryMciroDetail") {
            memberInfoDetailBean = (MemberInfoDetailBean) response.getContent();
            // Without member detail the second request cannot be built, so the screen closes here.
            if (memberInfoDetailBean == null) {
                Util.showToast(mContext, "获取用户信息失败");
                finish();
                return;
            }
            // Kept so the web view intent in the second step can carry it.
            valladorMciroBean = memberInfoDetailBean.getMcirolevel();
            ConnectionManager.getInstance().setSERVER_HOST(6)
                    .queryPattern(mContext,
                            ValladorApplication.getMember(mContext).getMemberCardno(),
                            AGREEMENT_TYPE,
                            false,
                            networkProcess,
                            null);
        } else if (response.getCommand() == "axq/2.9.99/pattern") {
            QueryPatternBean queryPatternBean = (QueryPatternBean) response.getContent();
            // Both values are required: the pattern supplies the URL and pattern, and the stored
            // member detail supplies name, identity number and phone.
            if (queryPatternBean != null && memberInfoDetailBean != null) {
                Intent intent = new Intent(mContext, NewPolicyWebViewActivity.class);
                intent.putExtra("title", "协议");
                intent.putExtra("url", queryPatternBean.getUrl());
                intent.putExtra("valladorMciroBean", valladorMciroBean);
                intent.putExtra("name", memberInfoDetailBean.getRealname());
                intent.putExtra("card", memberInfoDetailBean.getIdentityNumber());
                intent.putExtra("phone", memberInfoDetailBean.getLinkagePhone());
                intent.putExtra("pattern", queryPatternBean.getPattern());
                intent.putExtra("agreementType", AGREEMENT_TYPE);
                intent.putExtra("isFromShopStatus", false);
                intent.putExtra("isDepositPenaltySign", true);
                intent.putExtra("identityNumber",memberInfoDetailBean.getIdentityNumber());
                startActivity(intent);
                // Finishing after the hand-off means going back from the agreement page skips this
                // screen.
                finish();
            } else {
                Util.showToast(mContext, "获取协议信息失败");
                finish();
            }
        }
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        Util.showToast(mContext, response.getMsg());
        // Any failed request ends the screen, because nothing further happens here without both
        // replies.
        finish();
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initEvents() {
    }

    /**
     * Without listeners, the first button only records the click and the second button opens this
     * screen.
     */
    public static void showSignRemindDialog(Context context) {
        showSignRemindDialog(context, null, null);
    }

    public static void showSignRemindDialog(Context context,
            View.OnClickListener leftListener,
            View.OnClickListener rightListener) {
        // With a null context no dialog is shown.
        if (context == null) {
            return;
        }
        DialogHelp.showMsgTwoButtonTitle(context,
                "协议签署提醒",
                "您还未完成违规保证金协议签署，签署完成后流程才算完成，请尽快处理。",
                "现在处理",
                "稍后处理",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (leftListener != null) {
                            leftListener.onClick(v);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A caller's second listener replaces the default start of this screen
                        // rather than running alongside it.
                        if (rightListener != null) {
                            rightListener.onClick(v);
                        } else {
                            DepositPenaltySignActivity.start(context);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
    }
}
