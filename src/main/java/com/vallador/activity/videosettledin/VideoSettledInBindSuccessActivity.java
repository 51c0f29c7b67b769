/*
 * Shows a fixed confirmation layout with a single tv_next button and loads no data. tv_next is
 * looked up in initViews and given its listener in initEvents, so initViews must run first.
 * Swipe-back is disabled, so the remaining exits are the ones sent through AppManager.
 */
package com.vallador.activity.videosettledin;

import android.view.View;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.ValladorActivity;
import com.vallador.base.AppManager;
import com.vallador.base.NavigationActivity;
import com.vallador.utils.ClickFilter;
import com.vallador.utils.StatusBarUtil;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * Confirmation shown after the binding is saved. The header back, tv_next and the system back all
 * return to ValladorActivity through AppManager, not to the bind form underneath.
 */
public class VideoSettledInBindSuccessActivity extends NavigationActivity implements View.OnClickListener {
    TextView tv_next;

    @Override
    protected void initVariables() {
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.video_settled_in_bind_success_activity);
        StatusBarUtil.setContentLayoutParamsOfTop(this);
        // The toast flag is turned off here; request failures are shown by the toast in
        // onRequestFaildAction.
        isShowToast = false;
        setSwipeBackEnable(false);
    }

    @Override
    protected void initViews() {
        setTitle();
        tv_next = findViewById(R.id.tv_next);
    }

    private void setTitle() {
        registerHeadComponent("视频号入驻", 0, "", 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getInstance().backTargetActivity(ValladorActivity.class);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }, "", 0, null);
        changeCommonHeaderBlack();
    }

    @Override
    protected void initEvents() {
        tv_next.setOnClickListener(this);
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        Util.showToast(mContext, response.getMsg());
    }

    @Override
    public void onClick(View v) {
        // When the filter returns false, the click is tracked and otherwise ignored.
        if (!ClickFilter.filter()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        switch (v.getId()) {
            case R.id.tv_next:
                AppManager.getInstance().backTargetActivity(ValladorActivity.class);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * super is not called, so the default back action, which finishes only this screen, is
     * replaced by the jump back to ValladorActivity.
     */
    @Override
    public void onBackPressed() {
        AppManager.getInstance().backTargetActivity(ValladorActivity.class);
    }
}
