/*
 * Shows the invoicing menu and sends each tap to another screen: applying for an invoice, the
 * saved invoice titles, the invoice history, or certification. The base activity's hooks split the
 * setup: initVariables sets the status bar and layout, initViews builds the header, finds the
 * views, attaches most listeners and decides whether certification is shown, and initEvents
 * attaches the last listener. The titles screen is opened with canGotoDetail set to true, which
 * that screen passes on to its list adapter. loadData is empty because this menu fetches nothing.
 */
package com.vallador.activity.receipt;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.base.NavigationActivity;
import com.vallador.engine.ValladorApplication;
import com.vallador.utils.StatusBarUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 申请开票
 */
public class ApplyReceiptActivityNew extends NavigationActivity implements View.OnClickListener {
    TextView tv_certification;

    @Override
    protected void initVariables() {
        super.initVariables();
        isShowToast = false;
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        // The layout is set here so that the findViewById calls in initViews have views to find.
        setContentView(R.layout.activity_apply_receipt_new);
        StatusBarUtil.setContentLayoutParamsOfTop(this);
    }

    @Override
    protected void initViews() {
        setTitle();
        tv_certification = findViewById(R.id.tv_certification);
        findViewById(R.id.tv_apply_receipt).setOnClickListener(this);
        findViewById(R.id.tv_common_receipt).setOnClickListener(this);
        findViewById(R.id.tv_receipt_history).setOnClickListener(this);

        //认证按钮，只有40等级的用户可以看到
        if ("40".equals(ValladorApplication.getMember(mContext).getLevelnum())) {
            tv_certification.setVisibility(View.VISIBLE);
        } else {
            tv_certification.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initEvents() {
        // This relies on initViews having already assigned tv_certification; without that the call
        // throws a NullPointerException.
        tv_certification.setOnClickListener(this);
    }

    @Override
    protected void loadData() {
    }

    private void setTitle() {
        // Title with a back label and icon on the left that closes the screen; the right slot is
        // empty and has no listener.
        registerHeadComponent("申请开票", 0, "返回", R.drawable.ico_back,
                new View.OnClickListener() {
                    public void onClick(View v) {
                        finish();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                }, "", 0, null);
        changeCommonHeaderBlack();
    }

    @Override
    public void onClick(View v) {
        // Any id not listed here does nothing but is still tracked below.
        switch (v.getId()) {
            case R.id.tv_apply_receipt:  //申请开票
                startActivity(ApplyReceiptSelectOrderActivity.class);
                break;
            case R.id.tv_common_receipt:  //常用开票抬头
                Intent intent = new Intent(mContext, CommonReceiptActivity.class);
                // CommonReceiptActivity reads this flag with a default of false, so only this
                // entry point opens the list with details enabled.
                intent.putExtra("canGotoDetail", true);
                startActivity(intent);
                break;
            case R.id.tv_receipt_history:  //开票历史
                startActivity(ReceiptHistoryActivity.class);
                break;
            case R.id.tv_certification:  //认证
                startActivity(SSVCertificationActivity.class);
                break;

        }
        // Runs after every click, whether or not a case matched.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


}
