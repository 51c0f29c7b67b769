/*
 * Entry page that shows either a confirm button or a "no qualification" label, based on the
 * boolean "qualify" extra. When qualified, confirm opens SelectParticipateActivity. From there a
 * save request leads to ConfirmJoinActivity or QuitJoinActivity. Back here only closes this page.
 */
package com.vallador.activity.eight;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.base.NavigationActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 是否有参会资格
 */
public class ParticipateQualifyActivity extends NavigationActivity {
    /**
     * 资格
     */
    private boolean qualify;
    /**
     * 确定按钮
     */
    private TextView tv_confirm;
    /**
     * 暂无资格
     */
    private TextView tv_no_qua;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 不需要toast类容
        isShowToast = false;
        // 不允许右滑关闭
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_participate_qualify);
    }

    @Override
    protected void initViews() {
        // A missing extra reads as false, so the page then shows the no-qualification label and
        // hides confirm.
        qualify = getIntent().getBooleanExtra("qualify", false);
        setTitle();
        changeCommonHeader();
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        tv_no_qua = (TextView) findViewById(R.id.tv_no_qua);
        // The two views are set from the same flag with opposite results, so exactly one of them
        // is visible.
        tv_confirm.setVisibility(qualify?View.VISIBLE:View.GONE);
        tv_no_qua.setVisibility(qualify?View.GONE:View.VISIBLE);

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click starts SelectParticipateActivity only when qualify is true. This page
                // stays on the stack under it, so back from the selection page returns here.
                if (qualify) {
                    Intent intent = new Intent(mContext, SelectParticipateActivity.class);
                    startActivity(intent);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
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
                // Back only closes this page, unlike the result pages, which clear the stack back
                // to ValladorActivity.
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
        // This header is titled "介绍页", while the other three pages use "参会信息选择".
        registerHeadComponent("介绍页", 0, "返回", R.drawable.ico_back, loginBackClick, "", 0, null);
    }
}
