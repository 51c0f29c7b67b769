/*
 * Shows the result page after a payment and offers a sign link only when the launching intent asks
 * for it. start puts the flag into EXTRA_NEED_SIGN, loadData reads it into needSign, and initViews
 * uses it to show or hide the sign link and its footer. initViews reads needSign, so it depends on
 * loadData having run first. Tapping the link opens DepositPenaltySignActivity.
 */
package com.vallador.activity.information.openshop;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.base.NavigationActivity;
import com.vallador.utils.StatusBarUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 补缴后结果页。
 */
public class DepositPenaltyPaySuccessActivity extends NavigationActivity implements View.OnClickListener {

    public static final String EXTRA_NEED_SIGN = "deposit_penalty_need_sign";

    private boolean needSign;

    public static void start(Context context, boolean needSign) {
        // With a null context, start returns without doing anything instead of throwing.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, DepositPenaltyPaySuccessActivity.class);
        intent.putExtra(EXTRA_NEED_SIGN, needSign);
        context.startActivity(intent);
    }

    @Override
    protected void initVariables() {
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.activity_deposit_penalty_pay_success);
        StatusBarUtil.setContentLayoutParamsOfTop(this);
        this.setSwipeBackEnable(false);
    }

    @Override
    protected void loadData() {
        Intent intent = getIntent();
        // A missing intent or missing extra both count as false, which hides the sign controls.
        needSign = intent != null && intent.getBooleanExtra(EXTRA_NEED_SIGN, false);
    }

    @Override
    protected void initViews() {
        registerHeadComponent();
        setTitle("补缴成功");
        changeCommonHeaderBlack();
        TextView sign = (TextView) findViewById(R.id.deposit_penalty_success_footer_sign);
        // The null checks let this run even with a layout that lacks these views.
        if (sign != null) {
            sign.setOnClickListener(this);
            sign.setVisibility(needSign ? View.VISIBLE : View.GONE);
        }
        View footer = findViewById(R.id.deposit_penalty_success_footer);
        // The footer is hidden only when signing is not needed. Otherwise its visibility is left
        // as the layout defines it.
        if (footer != null && !needSign) {
            footer.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initEvents() {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.deposit_penalty_success_footer_sign) {
            DepositPenaltySignActivity.start(mContext);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
