/*
 * Displays a member screen from its layout, with a header titled for experience-officer members
 * and a "返回" label whose slot gets no icon or click listener. loadData and initEvents do nothing,
 * so the screen loads no data and wires no clicks of its own.
 */
package com.vallador.activity.experience;

import android.view.View;

import com.vallador.R;
import com.vallador.base.NavigationActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 *
 *     desc   : 体验官客户列表
 */

public class ExperienceClientActivity extends NavigationActivity {

    @Override
    protected void initVariables() {
        super.initVariables();
        isShowToast = false;
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_experience_client);
    }

    @Override
    protected void loadData() {

    }

    private void setTitle() {
        View.OnClickListener clickRightListener = v -> {
            startActivity(ExperienceClientActivity.class);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        };

        registerHeadComponent("体验官会员", 0, "返回", 0, null, "", 0, null);
    }


    @Override
    protected void initViews() {
        setTitle();
    }

    @Override
    protected void initEvents() {

    }
}
