/*
 * Fixed result page shown after the user gives up attendance. It loads no data and only sets up
 * its header. Its back button clears the stack back to ValladorActivity.
 */
package com.vallador.activity.eight;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.vallador.R;
import com.vallador.activity.ValladorActivity;
import com.vallador.base.NavigationActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 放弃参会结果
 */
public class QuitJoinActivity extends NavigationActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 不需要toast类容
        isShowToast = false;
        // 不允许右滑关闭
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_quit_join);
    }

    @Override
    protected void initViews() {
        setTitle();
        // initViews sets up only the header. All other content comes from activity_quit_join.
        changeCommonHeader();

    }

    @Override
    protected void initEvents() {
    }

    @Override
    protected void loadData() {
    }

    /**
     * 设置头部信息
     */
    private void setTitle() {
        // 绑定事件
        View.OnClickListener loginBackClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FLAG_ACTIVITY_CLEAR_TOP returns to the existing ValladorActivity and removes the
                // pages above it, so the choice cannot be revisited by pressing back.
                Intent mVallador = new Intent(mContext, ValladorActivity.class);
                mVallador.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(mVallador);
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        View.OnClickListener loginSettingClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        // Same title as the selection page. Only the back slot has a listener.
        registerHeadComponent("参会信息选择", 0, "返回", R.drawable.ico_back, loginBackClick, "", 0, null);
    }
}
