/*
 * Confirmation screen shown after an application is submitted. Tapping either the close view or
 * the back view runs the callback registered under CallbackType.APPLYDATA_SUCCESS, passing null,
 * and then finishes.
 */
package com.vallador.activity.information.openshop.newStore;

import android.view.View;

import com.vallador.R;
import com.vallador.activity.personal.CallbackManager;
import com.vallador.activity.personal.CallbackType;
import com.vallador.activity.personal.IContractSubmit;
import com.vallador.base.NavigationActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 *
 * 申请成功
 */

public class ApplySuccessActivity extends NavigationActivity implements View.OnClickListener{

    @Override
    protected void initVariables() {
        super.initVariables();
        isShowToast = false;
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_apply_success);
    }

    @Override
    protected void initViews() {
        findViewById(R.id.tv_close).setOnClickListener(this);
        findViewById(R.id.tv_back).setOnClickListener(this);
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onClick(View v) {
        // The callback is looked up at click time, so whatever CallbackManager holds at that
        // moment runs; when nothing is registered, the screen still closes.
        IContractSubmit call = CallbackManager.getInstance().getCallback(CallbackType.APPLYDATA_SUCCESS);
        if (call != null) {
            call.submit(null);
        }
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
