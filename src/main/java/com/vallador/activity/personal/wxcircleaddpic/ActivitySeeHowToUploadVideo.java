/*
 * Shows a static help layout with swipe-back turned off and base-class toasts suppressed through
 * isShowToast; tapping the image closes the screen.
 */
package com.vallador.activity.personal.wxcircleaddpic;

import android.view.View;

import com.vallador.R;
import com.vallador.base.NavigationActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class ActivitySeeHowToUploadVideo extends NavigationActivity {

    @Override
    protected void initVariables() {
        super.initVariables();
        isShowToast = false;
        setContentView(R.layout.activity_how_to_upload_video);
        setSwipeBackEnable(false);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initEvents() {
        findViewById(R.id.iv_how_to_upload_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish only schedules the activity to close, so the analytics tracking call
                // after it still runs.
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }
}
