/*
 * Shows a header-only screen whose title is the "checkStatus" string extra from the launching
 * Intent. loadData stores that extra and initViews later passes it to registerHeadComponent, so
 * loadData has to run first. The back button finishes the activity.
 */
package com.vallador.activity.exchageproduct;

import android.view.View;

import com.vallador.R;
import com.vallador.base.NavigationActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class CheckStatusActivity extends NavigationActivity {

    private String checkStatus;

    @Override
    protected void initVariables() {
        super.initVariables();
        isShowToast = false;
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_check_status);
    }

    @Override
    protected void loadData() {
        // Null when the Intent carries no such extra, in which case the header is given a null
        // title.
        checkStatus = getIntent().getStringExtra("checkStatus");
    }

    @Override
    protected void initViews() {
        setTitle();
        changeCommonHeader();
    }

    private void setTitle() {
        View.OnClickListener backClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        View.OnClickListener rightClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };

        // The left side gets the back text and icon, wired to finish(). The right side gets an
        // empty label and no listener.
        registerHeadComponent(checkStatus, 0, "返回",
                R.drawable.ico_back, backClickListener, "", 0, null);

    }

    @Override
    protected void initEvents() {

    }
}
