/*
 * Confirms that the branch store fee was paid and passes the account bean on. The bean comes from
 * the Intent extra that OpenBranchStorePayActivity sets and is not shown on this screen. Tapping
 * submit forwards it under the same key to SeeBranchAccountActivity.
 */
package com.vallador.activity.information.openshop.branchstore;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.base.NavigationActivity;
import com.vallador.model.BranchStoreAccountBean;
import com.vallador.utils.StatusBarUtil;
import com.melvetix.net.HandlerException;
import com.melvetix.net.parse.Response;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class OpenBranchStorePaySuccessActivity extends NavigationActivity implements View.OnClickListener {

    TextView btn_sumit;
    BranchStoreAccountBean branchStoreAccountBean;

    @Override
    protected void initVariables() {
        super.initVariables();
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.activity_new_open_branch_store_pay_success);
        StatusBarUtil.setContentLayoutParamsOfTop(this);
        setSwipeBackEnable(false);
        // Read once here; if the extra is missing, the field stays null and null is forwarded on
        // submit.
        branchStoreAccountBean = (BranchStoreAccountBean) getIntent().getSerializableExtra("branchStoreAccountBean");
    }

    @Override
    protected void loadData() {

    }
    @Override
    protected void initViews() {
        registerHeadComponent();
        setTitle("支付品牌管理费");
        changeCommonHeaderBlack();
        btn_sumit = findViewById(R.id.btn_sumit);
    }

    @Override
    protected void initEvents() {
        btn_sumit.setOnClickListener(this);
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        // No request is sent from this screen, so the network callbacks only defer to the base
        // class.
        super.onNetworkAction(response);
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
    }

    @Override
    protected void onErrorAction(String command, HandlerException e) {
        super.onErrorAction(command, e);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sumit:
                // Each tap starts a new account screen, and this one stays on the stack underneath
                // because it is not finished.
                Intent intent = new Intent(mContext, SeeBranchAccountActivity.class);
                intent.putExtra("branchStoreAccountBean", branchStoreAccountBean);
                startActivity(intent);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
