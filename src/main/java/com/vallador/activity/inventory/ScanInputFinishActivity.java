/*
 * Shows a finishing screen whose header back button, confirm button and back-to-inventory button
 * all lead back to ValladorActivity through AppManager. initVariables sets the layout, initViews
 * looks up the three buttons in it, and initEvents attaches this activity as their click listener;
 * loadData does nothing here.
 */
package com.vallador.activity.inventory;

import android.view.View;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.ValladorActivity;
import com.vallador.base.AppManager;
import com.vallador.base.NavigationActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 添加SN码（结果界面）
 */
public class ScanInputFinishActivity extends NavigationActivity implements View.OnClickListener {
    private TextView btn_header_left,tv_confirm,tv_back_to_inventory;



    @Override
    protected void initVariables() {
        super.initVariables();
        isShowToast = false;
        setSwipeBackEnable(false);
        // The findViewById calls in initViews can only find these views once this layout has been
        // set.
        setContentView(R.layout.activity_scan_input_finish);
    }

    @Override
    protected void initViews() {
        btn_header_left = (TextView) findViewById(R.id.btn_header_left);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        tv_back_to_inventory = (TextView) findViewById(R.id.tv_back_to_inventory);

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initEvents() {
        btn_header_left.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        tv_back_to_inventory.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Back, confirm and back-to-inventory all fall through to one action: return to
            // ValladorActivity through AppManager.
            case R.id.btn_header_left:
            case R.id.tv_back_to_inventory:
            case R.id.tv_confirm:
                AppManager.getInstance().backTargetActivity(ValladorActivity.class);
                break;
            default:
                break;
        }
        // Click tracking runs for every click, including ids that fall to the default case.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
