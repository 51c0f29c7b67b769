/*
 * Entry screen for scanning a code. The isErrorToCorrect intent extra, read once in initVariables,
 * chooses the header title, hides or shows the tip area, and is passed on to ScanQRCodeActivity
 * when the scan area is tapped.
 */
package com.vallador.activity.inventory;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.vallador.R;
import com.vallador.base.NavigationActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 扫码页面
 */

public class InventoryStoresEnteringScanActivity extends NavigationActivity implements View.OnClickListener {

    private LinearLayout ll_scan;
    private boolean isErrorToCorrect;//是否是商品管理，商品纠错
    private LinearLayout ll_tip;

    @Override
    protected void initVariables() {
        super.initVariables();
        isShowToast = false;
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_inventory_stores_entering_scan);
        // The flag defaults to false when the extra is absent, which gives the product entry title
        // and a visible tip.
        isErrorToCorrect = getIntent().getBooleanExtra("isErrorToCorrect", false);

    }

    @Override
    protected void initViews() {
        setTitle();
        changeCommonHeader();

        ll_scan = (LinearLayout) findViewById(R.id.ll_scan);
        ll_tip = (LinearLayout) findViewById(R.id.ll_tip);
        // The tip area is shown only in the product entry mode.
        if (isErrorToCorrect) {
            ll_tip.setVisibility(View.GONE);
        }else {
            ll_tip.setVisibility(View.VISIBLE);
        }



    }

    @Override
    protected void initEvents() {
        ll_scan.setOnClickListener(this);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_scan:
                Intent intent = new Intent(mContext, ScanQRCodeActivity.class);
                // The extra is added only when the flag is true, and the default for a missing
                // extra is false, so the scan screen receives the same mode either way.
                if (isErrorToCorrect) {
                    intent.putExtra("isErrorToCorrect", true);

                }

                startActivity(intent);


                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void setTitle() {
        View.OnClickListener backListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };


        // setTitle runs after initVariables has read the flag, so the title matches the mode.
        registerHeadComponent(isErrorToCorrect ? "产品纠错" : "商品录入", 0, "个人中心", R.drawable.ico_back, backListener, "", 0, null);
    }
}
