/*
 * Shows the invoice-application menu screen. It sets up a white, light-mode status bar and layout,
 * and builds a header whose back button finishes the activity. Four text views share one click
 * handler that opens the matching screen, and every tap is reported to Sensors analytics. The
 * certification entry appears only when the stored member's level number is "40".
 */
package com.vallador.activity.receipt.v2;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.receipt.ReceiptHistoryActivity;
import com.vallador.activity.receipt.SSVCertificationActivity;
import com.vallador.base.NavigationActivity;
import com.vallador.engine.ValladorApplication;
import com.vallador.utils.StatusBarUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 申请开票
 */

public class ApplyReceiptActivityNew extends NavigationActivity implements View.OnClickListener{
    /**
     * Kept as a field because initViews sets its visibility and initEvents attaches its click
     * listener.
     */
    TextView tv_certification;
    @Override
    protected void initVariables() {
        super.initVariables();
        isShowToast=false;

        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.activity_apply_receipt_new);
        StatusBarUtil.setContentLayoutParamsOfTop(this);
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initViews() {
        setTitle();
        tv_certification=findViewById(R.id.tv_certification);
        findViewById(R.id.tv_apply_receipt).setOnClickListener(this);
        findViewById(R.id.tv_common_receipt).setOnClickListener(this);
        findViewById(R.id.tv_receipt_history).setOnClickListener(this);
        // Equals is called on the literal, so a null level number hides the entry instead of
        // throwing; only an exact match on "40" shows it.
        if("40".equals(ValladorApplication.getMember(mContext).getLevelnum())){
            tv_certification.setVisibility(View.VISIBLE);
        }else{
            tv_certification.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initEvents() {
        // Relies on initViews having already assigned tv_certification; if it ran first, this
        // would throw NullPointerException.
        tv_certification.setOnClickListener(this);
    }

    private void setTitle(){
        registerHeadComponent("申请开票", 0,
                "返回", R.drawable.ico_back,
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        finish();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                }, "", 0, null);
        changeCommonHeaderBlack();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_apply_receipt:
                startActivity(ApplyReceiptMainActivity.class);

                break;
            case R.id.tv_certification:
                startActivity(SSVCertificationActivity.class);

                break;
            case R.id.tv_common_receipt:
                Intent intentr=new Intent(mContext,CommonReceiptActivity.class);
                // CommonReceiptActivity reads this flag with a default of false and passes it to
                // its adapter, so this entry is the one that enables it.
                intentr.putExtra("canGotoDetail",true);
                startActivity(intentr);

                break;
            case R.id.tv_receipt_history:
                startActivity(ReceiptHistoryActivity.class);
                break;

        }
        // Runs after the switch for every click, including ids that match no case, so each tap is
        // tracked once navigation has started.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }
}
