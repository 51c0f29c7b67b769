/*
 * Shows the information-confirmation screen with swipe-back turned off. Its header carries the
 * title 信息确认 and a 返回 button that closes the activity. The activity is declared as a click
 * listener, but initEvents attaches it to no view.
 */
package com.vallador.activity.personal;

import android.content.Intent;
import android.view.View;

import com.vallador.R;
import com.vallador.base.NavigationActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 信息确认页面
 *
 */
public class RecruiMicroConfirmInfoActivity extends NavigationActivity implements View.OnClickListener {

    @Override
    protected void initVariables() {
        setContentView(R.layout.activity_recruit_confirm_info);
        setSwipeBackEnable(false);
    }

    @Override
    protected void initViews() {
        setTitle();
        header.setRightColor(3);

    }

    @Override
    protected void initEvents() {
    }

    @Override
    protected void loadData() {
    }

    // 设置标题
    private void setTitle() {
        View.OnClickListener leftBtnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() only schedules the activity's teardown, so the tracking call after it
                // still runs and reports the tap.
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };

        View.OnClickListener rightBtnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        // Only the left slot gets a listener. The right slot is given an empty label, zero and a
        // null listener, so the local right-button listener is never passed in.
        registerHeadComponent("信息确认", 0, "返回", 0, leftBtnClickListener, "",
                0, null);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(mContext, RecruiMicroActivity.class);
        switch (v.getId()) {

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
