/*
 * Shows the state of a member's shop application from the status, openDate and level extras,
 * making the section that matches the status visible. All setup happens in initVariables, so
 * initViews and loadData stay empty. Statuses 4 and 20 reveal the apply button, whose click opens
 * ApplyStoreRequireActivity and closes this screen. Level 5 changes both the rejection text and
 * the title.
 */
package com.vallador.activity.information.openshop;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.base.NavigationActivity;
import com.melvetix.utils.StringHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.squareup.picasso.Picasso;

public class ApplyStoreStatusActivity extends NavigationActivity implements View.OnClickListener {
    private ScrollView sc;
    private ImageView largeImage;
    private LinearLayout ll_step1;
    private RelativeLayout rl_step2;
    private Button btn_apply;
    private ImageView iv_common;
    private TextView tv_reason;
    private TextView tv_des;
    private ImageView iv_success_and_failure;
    private RelativeLayout rl_success_and_failure;
    private ScrollView rl_step_common;
    private String openDate;
    private String level;
    private ImageView mLargeImageView;

    @Override
    protected void initVariables() {
        setContentView(R.layout.activity_store_status);
        setSwipeBackEnable(false);
        sc = (ScrollView) findViewById(R.id.sc);
        largeImage = (ImageView) findViewById(R.id.largeImage);
        ll_step1 = (LinearLayout) findViewById(R.id.ll_step1);
        rl_step2 = (RelativeLayout) findViewById(R.id.rl_step2);

        btn_apply = (Button) findViewById(R.id.btn_apply);
        iv_common = (ImageView) findViewById(R.id.iv_common);
        tv_reason = (TextView) findViewById(R.id.tv_reason);
        tv_des = (TextView) findViewById(R.id.tv_des);
        iv_success_and_failure = (ImageView) findViewById(R.id.iv_success_and_failure);
        rl_success_and_failure = (RelativeLayout) findViewById(R.id.rl_success_and_failure);
        // Status values are compared as strings; a value matching none of the cases leaves every
        // section as the layout defines it.
        if (getIntent() != null) {
            String status = getIntent().getStringExtra("status");
            openDate = getIntent().getStringExtra("openDate");
            level = getIntent().getStringExtra("level");
            switch (status) {
                case "1":
                    ll_step1.setVisibility(View.VISIBLE);
                    break;
                case "2":
                    rl_step2.setVisibility(View.VISIBLE);
                    // Statuses 2, 3 and 4 share the step-two panel and differ only in the status
                    // image; 4 also reveals the button to apply again.
                    iv_common.setImageResource(R.drawable.shop_status_working);
                    break;
                case "3":
                    rl_step2.setVisibility(View.VISIBLE);
                    iv_common.setImageResource(R.drawable.shop_status_xiuxi);
                    break;
                case "4":
                    rl_step2.setVisibility(View.VISIBLE);
                    iv_common.setImageResource(R.drawable.shop_status_close);
                    btn_apply.setVisibility(View.VISIBLE);
                    break;
                // Status 10 is the approved case: the generic image is hidden and the success
                // panel is shown with a reminder that carries openDate.
                case "10":
                    rl_step2.setVisibility(View.VISIBLE);
                    iv_common.setVisibility(View.GONE);
                    rl_success_and_failure.setVisibility(View.VISIBLE);
                    String date = openDate;
                    String s = "温馨提醒：您的申请日期为" + date + ",申请之日起超过60天还未验收装修合格的，则取消其店铺资格！需重新提交专卖店申请审核，店铺装修不符合需求需进行整改的店铺补开始核算日期为开业日期。";
                    SpannableString ss2 = new SpannableString(s);
                    try {
                        // Underlines the two characters after the first 过, which is the "60" in
                        // 超过60天. If 过 were absent, indexOf gives -1 and the span becomes 0–2; the
                        // try keeps a bad range from stopping the screen.
                        ss2.setSpan(new MyUnderLine(), s.indexOf("过") + 1, s.indexOf("过") + 3, 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //日期从第12个字符起
                    ss2.setSpan(new MyUnderLine(), 12, date.length() + 12, 1);
                    tv_reason.setText(ss2);
                    tv_reason.setBackgroundColor(getResources().getColor(R.color.bgColor));
                    // Sets the base text colour to the same purple, so the whole reminder matches
                    // the underlined parts.
                    tv_reason.setTextColor(Color.parseColor("#8812E3"));
                    tv_des.setText("您的开店申请已通过，\n等待工作人员联系");
                    iv_success_and_failure.setImageResource(R.drawable.shop_status_success);
                    break;
                // Status 20 is the rejected case: level 5 is shown lower thresholds (30 per month,
                // 200 in total) than other levels (150 and 700).
                case "20":
                    rl_step2.setVisibility(View.VISIBLE);
                    iv_common.setVisibility(View.GONE);
                    rl_success_and_failure.setVisibility(View.VISIBLE);
                    if ("5".equals(level)) {
                        tv_reason.setText("未通过原因：\n\n业绩资质不够，要求团队达到制度要求，开店前三个月（可含申请当月）每月不少于30套，" +
                                "同时前三个月（可含申请当月）总订货量不少于200套（以APP系统A订单为准）");
                    } else {
                        tv_reason.setText("未通过原因：\n\n业绩资质不够，要求团队达到制度要求，开店前三个月（可含申请当月）每月不少于150套，" +
                                "同时前三个月（可含申请当月）总订货量不少于700套（以APP系统A订单为准）");
                    }
                    tv_des.setText("您的开店申请审核未通过");
                    iv_success_and_failure.setImageResource(R.drawable.shop_status_forbidden);
                    btn_apply.setVisibility(View.VISIBLE);
                    break;
                // Status 00 shows only the scrolling flow chart, which Picasso loads from a remote
                // image into largeImage.
                case "00":
                    sc.setVisibility(View.VISIBLE);
                    Picasso.with(mContext).load("http://assets.shop.example/appico/store_flow@3x.png").into(largeImage);
                    break;
            }
        }
        registerHeadComponent();
        // Level "5" leaves the title blank; every other level shows 专卖店.
        if (!StringHelper.isNull(level) && level.equals("5")) {
            setTitle("");
        } else {
            setTitle("专卖店");
        }
    }

    @Override
    protected void initEvents() {
        // Only btn_apply is wired to this activity's onClick, so onClick does not check which view
        // was tapped.
        btn_apply.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Sends the member back to the requirement screen to apply again, and closes this one.
        startActivity(new Intent(mContext, ApplyStoreRequireActivity.class));
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 为文字添加下划线
     */
    class MyUnderLine extends UnderlineSpan {
        /**
         * Same purple underline as in ApplyStoreRequireActivity: the base underline is applied
         * first, then the colour is replaced.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#8812E3"));
        }
    }

    /**
     * Left empty because the views are bound and filled in initVariables.
     */
    @Override
    protected void initViews() {

    }

    @Override
    protected void loadData() {

    }
}
