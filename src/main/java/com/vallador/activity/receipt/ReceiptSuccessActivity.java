/*
 * Confirms that an invoice was applied for. Its button opens ReceiptHistoryActivity. The header
 * back button asks AppManager to return to ApplyReceiptActivity instead of simply closing this
 * screen. Swipe-back is turned off for this screen.
 */
package com.vallador.activity.receipt;

import android.view.View;

import com.vallador.R;
import com.vallador.base.AppManager;
import com.vallador.base.NavigationActivity;
import com.vallador.utils.StatusBarUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 开票成功
 */
public class ReceiptSuccessActivity extends NavigationActivity {

    @Override
    protected void initVariables() {
        super.initVariables();
        isShowToast = false;
        StatusBarUtil.setActivityWhiteBar(ReceiptSuccessActivity.this);
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.activity_receipt_success);
        StatusBarUtil.setContentLayoutParamsOfTop(ReceiptSuccessActivity.this);
        setSwipeBackEnable(false);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initViews() {
        setTitle();

        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the history list without finishing this screen.
                startActivity(ReceiptHistoryActivity.class);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    protected void initEvents() {
    }

    private void setTitle() {
        registerHeadComponent("申请开票", 0, "返回", R.drawable.ico_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving goes back to ApplyReceiptActivity through AppManager, not through finish
                // as the other receipt screens do.
                AppManager.getInstance().backTargetActivity(ApplyReceiptActivity.class);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }, "", 0, null);

        changeCommonHeaderBlack();
    }

}
