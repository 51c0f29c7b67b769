/*
 * Lets the user pick one of two shipment kinds and opens the matching outbound screen, passing
 * "20" for the ll_offline row or "40" for the ll_self_use row as the stockType extra. The isScan
 * intent flag chooses the target: ScanOutcomProductActivity when true, OutcomeProductActivity1
 * when false. The same flag decides whether the header gets a right-hand entry that opens
 * OutProductLogsActivity.
 */
package com.vallador.activity.inventory.v3;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.vallador.R;
import com.vallador.activity.inventory.OutcomeProductActivity1;
import com.vallador.activity.inventory.ScanOutcomProductActivity;
import com.vallador.base.NavigationActivity;
import com.vallador.utils.StatusBarUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class SelectMethodActivity extends NavigationActivity {
    private LinearLayout ll_offline;
    private LinearLayout ll_self_use;
    /**
     * Shared by both click handlers, and each click overwrites it before startActivity.
     */
    Intent intent;
    /**
     * Defaults to false when the extra is missing. setTitle branches on it, so it must be assigned
     * before setTitle runs.
     */
    private boolean isScan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isShowToast = false;
        setSwipeBackEnable(false);
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.activity_select_method);
        StatusBarUtil.setContentLayoutParamsOfTop(this);
        isScan = getIntent().getBooleanExtra("isScan",false);
    }

    @Override
    protected void initViews() {
        setTitle();
        changeCommonHeader();
        ll_offline = this.findViewById(R.id.ll_offline);
        ll_self_use = this.findViewById(R.id.ll_self_use);
    }

    @Override
    protected void initEvents() {
        ll_offline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The stockType stays "20" in both branches; only the target activity depends on
                // isScan.
                if (isScan){
                    intent = new Intent(mContext, ScanOutcomProductActivity.class);
                    intent.putExtra("stockType","20");
                }else {
                    intent = new Intent(mContext, OutcomeProductActivity1.class);
                    intent.putExtra("stockType","20");
                }
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        ll_self_use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same choice as the offline row, but this row always sends "40".
                if (isScan){
                    intent = new Intent(mContext, ScanOutcomProductActivity.class);
                    intent.putExtra("stockType","40");
                }else {
                    intent = new Intent(mContext, OutcomeProductActivity1.class);
                    intent.putExtra("stockType","40");
                }
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    private void setTitle() {
        View.OnClickListener leftListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        };
        View.OnClickListener rightListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(OutProductLogsActivity.class);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        };
        // Only scan mode shows right-hand header text and rightListener leading to the log screen.
        // Otherwise the right side is empty with a null listener.
        if (isScan){
            registerHeadComponent("出货方式", 0, "返回", R.drawable.ico_back, leftListener, "出货记录", 0, rightListener);
        }else {
            registerHeadComponent("出货方式", 0, "返回", R.drawable.ico_back, leftListener, "", 0, null);
        }
        changeCommonHeaderBlack();
    }

    @Override
    protected void loadData() {

    }

}
