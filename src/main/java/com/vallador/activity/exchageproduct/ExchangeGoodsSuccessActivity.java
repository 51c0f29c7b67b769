/*
 * Confirmation screen with two ways out. The tv_see_logs view opens ExchangeGoodsLogsActivity on
 * top of this screen. The header back button asks AppManager to go back to ExchangeProductActivity
 * instead of just finishing.
 */
package com.vallador.activity.exchageproduct;

import android.content.Intent;
import android.view.View;

import com.vallador.R;
import com.vallador.base.AppManager;
import com.vallador.base.NavigationActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class ExchangeGoodsSuccessActivity extends NavigationActivity {
    @Override
    protected void initVariables() {
        super.initVariables();
        isShowToast = false;
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_submit_exchange_goods_success);
    }


    @Override
    protected void loadData() {

    }

    @Override
    protected void initViews() {
        setTitle();
        changeCommonHeader();

        // This screen is not finished when the log list starts, so returning from the logs shows
        // it again.
        findViewById(R.id.tv_see_logs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ExchangeGoodsLogsActivity.class);
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void setTitle() {
        View.OnClickListener backClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // backTargetActivity is handed ExchangeProductActivity.class, so the target is
                // that menu screen rather than whichever screen opened this one.
                AppManager.getInstance().backTargetActivity(ExchangeProductActivity.class);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        View.OnClickListener rightClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };

        registerHeadComponent("提交成功", 0, "返回",
                R.drawable.ico_back, backClickListener, "", 0, null);


    }

    @Override
    protected void initEvents() {

    }
}
