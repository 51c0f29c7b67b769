/*
 * Shows the requirements for opening a shop and a studio, and decides whether the member may start
 * either application. Eligibility is narrowed in two stages. First, loadData marks member levels
 * 6, 10 and 20 as ineligible before initViews builds the screen. Then the server check it starts
 * disables the shop button when statusKD is 0, and disables the studio button unless statusGZS is
 * non-zero and the level is 30; a failed check disables both. An enabled button opens
 * OpenShopRegActivity with a level-dependent url and closes this screen.
 */
package com.vallador.activity.information.openshop;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.base.NavigationActivity;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.OpenShopBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadWindow;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

//申请开店
public class ApplyStoreRequireActivity extends NavigationActivity {
    /**
     * Explanation of the unmet requirement; only noQualification makes it visible.
     */
    private TextView tv_limit_des;
    private String mLon;
    private String mLat;
    private TextView tv_des1;
    private TextView tv_des2;
    private TextView tv_limit;
    private ImageView iv_level_require;
    private ImageView iv_achievement_require;
    private Button btn_apply;
    private Button btn_apply_gzs;
    /**
     * Set from the member level in loadData and read in initViews; when true, both buttons are
     * disabled before any server answer arrives.
     */
    private boolean isLimit = false;

    @Override
    protected void initVariables() {
        setContentView(R.layout.activity_apply_store_require);
        isShowToast = false;
        setSwipeBackEnable(false);
    }

    @Override
    protected void loadData() {
        Intent intent = getIntent();
        mLon = intent.getStringExtra("lon");
        mLat = intent.getStringExtra("lat");
        //初始化申请店铺状态数据
        //等级为6、10、20时直接判为资格不满足
        switch (ValladorApplication.getMember(this).getLevelnum()) {
            case "6":
            case "10":
            case "20":
                isLimit = true;
                break;
            default:
                isLimit = false;
                break;
        }
        // Shows a LoadWindow while asking the server whether the member can apply; the outcome is
        // applied in onNetworkAction or onRequestFaildAction.
        ConnectionManager.getInstance().requestStoreValidCanApply(mContext, true, networkProcess, new LoadWindow(mContext));
    }

    @Override
    protected void initViews() {
        registerHeadComponent();
        setTitle("申请开店");
        tv_limit_des = (TextView) findViewById(R.id.tv_limit_des);
        tv_des1 = (TextView) findViewById(R.id.tv_des1);
        tv_des2 = (TextView) findViewById(R.id.tv_des2);
        tv_limit = (TextView) findViewById(R.id.tv_limit);
        iv_level_require = (ImageView) findViewById(R.id.iv_level_require);
        iv_achievement_require = (ImageView) findViewById(R.id.iv_achievement_require);
        btn_apply = (Button) findViewById(R.id.btn_apply);
        btn_apply_gzs = (Button) findViewById(R.id.btn_apply_gzs);
        // Depends on loadData having set isLimit before this runs, and on the views above being
        // bound, because both helpers change them.
        if (isLimit) {
            noQualification();
            noQualificationGZS();
        }
        // Levels 40 and 50 get a different label; a later noQualification call replaces it with
        // the ineligible text.
        if (ValladorApplication.getMember(mContext).getLevelnum().equals("40") ||
                ValladorApplication.getMember(mContext).getLevelnum().equals("50")) {
            btn_apply.setText("申请SSV");
        }
        String des1 = "签约3个月以上;\n" +
                "市级经销商可以申请标准专卖店;\n" +
                "SSV可申请SSV/分公司。\n" +
                "认可公司理念及发展方向。";
        // Index trace on des1: 2–3 is the "3" of the three-month term and 9–14 is "市级经销商". Indices
        // count every character, including the line breaks at 8 and 24, so editing the text means
        // recounting the spans.
        SpannableString ss = new SpannableString(des1);
        ForegroundColorSpan color = new ForegroundColorSpan(Color.parseColor("#8812E3"));
        ss.setSpan(color, 2, 3, 1);
        ForegroundColorSpan color2 = new ForegroundColorSpan(Color.parseColor("#8812E3"));
        ss.setSpan(color2, 9, 14, 1);
        ForegroundColorSpan color3 = new ForegroundColorSpan(Color.parseColor("#8812E3"));
        ss.setSpan(color3, 25, 29, 1);
        // Underlines only the "3" at 2–3; MyUnderLine also paints it the same purple.
        MyUnderLine myUnderLine3 = new MyUnderLine();
        ss.setSpan(myUnderLine3, 2, 3, 1);
        tv_des1.setText(ss);
        String des2 = "团队达到制度要求，开店前3个月（可含申请当月）每月不少于150套，" +
                "同时前3个月（可含申请当月）总订货量不少于700套（以APP系统A订单为准）";
        // Index trace on des2: 12–13 is the first "3", 28–31 is "150", 36–37 is the second "3" and
        // 54–57 is "700". Each of these gets both the purple colour and an underline.
        SpannableString ss2 = new SpannableString(des2);
        ForegroundColorSpan color4 = new ForegroundColorSpan(Color.parseColor("#8812E3"));
        ss2.setSpan(color4, 12, 13, 1);
        ForegroundColorSpan color5 = new ForegroundColorSpan(Color.parseColor("#8812E3"));
        ss2.setSpan(color5, 28, 31, 1);
        ForegroundColorSpan color6 = new ForegroundColorSpan(Color.parseColor("#8812E3"));
        ss2.setSpan(color6, 36, 37, 1);
        ForegroundColorSpan color7 = new ForegroundColorSpan(Color.parseColor("#8812E3"));
        ss2.setSpan(color7, 54, 57, 1);
        MyUnderLine myUnderLine = new MyUnderLine();
        ss2.setSpan(myUnderLine, 12, 13, 1);
        MyUnderLine myUnderLine1 = new MyUnderLine();
        ss2.setSpan(myUnderLine1, 28, 31, 1);
        MyUnderLine myUnderLine2 = new MyUnderLine();
        ss2.setSpan(myUnderLine2, 36, 37, 1);
        MyUnderLine myUnderLine4 = new MyUnderLine();
        ss2.setSpan(myUnderLine4, 54, 57, 1);
        tv_des2.setText(ss2);
    }

    /**
     * Greys out and disables the shop button and shows the level badge and the limit text. It may
     * run several times (from initViews, the server result or a failure), and each call sets the
     * same values.
     */
    private void noQualification() {
        btn_apply.setBackgroundResource(R.drawable.corner_3_hintcolor);
        btn_apply.setEnabled(false);
        btn_apply.setText("暂无申请资格，再接再厉");
        iv_level_require.setVisibility(View.VISIBLE);
        tv_limit_des.setVisibility(View.VISIBLE);
    }
    /**
     * Same treatment for the studio button, without touching the requirement badges.
     */
    private void noQualificationGZS() {
        btn_apply_gzs.setBackgroundResource(R.drawable.corner_3_hintcolor);
        btn_apply_gzs.setEnabled(false);
        btn_apply_gzs.setText("暂无申请资格，再接再厉");
    }

    @Override
    protected void initEvents() {
        // Builds the shop application: levels 40 and 50 get the indexz page plus iszAgent, level
        // 30 gets the store root, and any other level sends a null url extra.
        btn_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进入开店申请流程
                Intent intent = new Intent(ApplyStoreRequireActivity.this.mContext, OpenShopRegActivity.class);
                String url = null;
                switch (ValladorApplication.getMember(mContext).getLevelnum()) {
                    case "40":
                    case "50":
                        intent.putExtra("iszAgent", true);
                        url = "http://www.shop.example/store/indexz.html";
                        break;
                    case "30":
                        url = "http://www.shop.example/store/";
                        break;
                }
                intent.putExtra("url", url);
                intent.putExtra("isFirstSee", true);
                startActivity(intent);
                // finish removes this screen, so going back from the application skips it.
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Studio application: levels 30, 40 and 50 get the studio page and others get a null url.
        // It also adds isGZS true, which the shop button never sends.
        btn_apply_gzs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进入工作室申请流程
                Intent intent = new Intent(ApplyStoreRequireActivity.this.mContext, OpenShopRegActivity.class);
                String url = null;
                switch (ValladorApplication.getMember(mContext).getLevelnum()) {
                    case "40":
                    case "50":
                    case "30":
                        url = "http://www.shop.example/store/studio.html";
                        break;
                }
                intent.putExtra("url", url);
                intent.putExtra("isGZS", true);
                intent.putExtra("isFirstSee", true);
                startActivity(intent);
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        // The server message is toasted for every response that reaches here; statusKD 0 means the
        // shop requirement is unmet and also reveals the achievement badge.
        OpenShopBean info = (OpenShopBean) response.getContent();
        Util.showToast(mContext, response.getMsg());
        if (info.getStatusKD() == 0) {
            iv_achievement_require.setVisibility(View.VISIBLE);
            noQualification();
        }
        //只有等级30可申请工作室
        if (info.getStatusGZS() == 0 || !ValladorApplication.getMember(this).getLevelnum().equals("30")) {
            noQualificationGZS();
        }
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        // A failed check disables both buttons, so no application can start without a confirmed
        // answer.
        super.onRequestFaildAction(response);
        noQualification();
        noQualificationGZS();
    }

    /**
     * 为文字添加下划线
     */
    class MyUnderLine extends UnderlineSpan {
        /**
         * Runs the base underline setup, then replaces the paint colour with the purple, so
         * MyUnderLine alone colours its range even where no ForegroundColorSpan is set.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#8812E3"));
        }
    }
}
