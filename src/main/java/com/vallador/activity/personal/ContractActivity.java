/*
 * Menu screen for contract business: each row opens ContractListActivity with a style extra naming
 * the chosen business. initViews finds the four rows and hides the service-exchange and downgrade
 * rows. initEvents attaches this activity as listener to all four, so initViews must run first.
 * onClick builds one intent, fills the extra per row and launches it, except when the
 * service-exchange check blocks.
 */
package com.vallador.activity.personal;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.vallador.R;
import com.vallador.base.NavigationActivity;
import com.vallador.engine.ValladorApplication;
import com.vallador.ui.AlertDialog;
import com.vallador.utils.StatusBarUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 签约业务
 */

public class ContractActivity extends NavigationActivity implements View.OnClickListener{
    /**
     * Rows of the contract menu; assigned in initViews and used as click sources in initEvents.
     */
    private RelativeLayout rl_uplevel,rl_serviceexchange,rl_downlevel,rl_cancelcontract;

    @Override
    protected void initVariables() {
        super.initVariables();
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.activity_contract);
        StatusBarUtil.setContentLayoutParamsOfTop(this);
        setSwipeBackEnable(false);
    }

    @Override
    protected void initViews() {
        setTitle();
        rl_uplevel = (RelativeLayout) findViewById(R.id.rl_uplevel);
        rl_serviceexchange = (RelativeLayout) findViewById(R.id.rl_serviceexchange);
        rl_downlevel = (RelativeLayout) findViewById(R.id.rl_downlevel);
        rl_cancelcontract = (RelativeLayout) findViewById(R.id.rl_cancelcontract);
        //禁用服务商置换
        rl_serviceexchange.setVisibility(View.GONE);
        // The downgrade row is hidden too, so its case in onClick cannot be reached by touch while
        // the view stays gone.
        rl_downlevel.setVisibility(View.GONE);
    }
    private void setTitle() {
        registerHeadComponent("签约业务", 0, "", 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }, "", 0, null);
        changeCommonHeaderBlack();
    }
    @Override
    protected void loadData() {
    }
    @Override
    protected void initEvents() {
        rl_uplevel.setOnClickListener(this);
        rl_serviceexchange.setOnClickListener(this);
        rl_downlevel.setOnClickListener(this);
        rl_cancelcontract.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The intent is built before the switch; a view id matching no case still launches the
        // list without a style extra.
        Intent intent = new Intent(mContext,ContractListActivity.class);
        switch (view.getId()){
            case R.id.rl_uplevel:
                intent.putExtra("style","店铺签约");
                break;
            case R.id.rl_serviceexchange:
                // Only level numbers 30 or 40 get the style extra; any other member gets a
                // one-button dialog and no screen opens.
                if(ValladorApplication.getMember(mContext).getLevelnum().equals("30") || ValladorApplication.getMember(mContext).getLevelnum().equals("40")){
                    intent.putExtra("style","服务商置换");
                }else{
                    new AlertDialog(mContext).builder()
                            .setMsg("只有普通店和SSV才能申报服务商置换")
                            .setCancelable(false)
                            .setNegativeButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                }
                            }).show();
                    // Tracked here because the return skips the tracking call at the end of
                    // onClick.
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                break;
            case R.id.rl_downlevel:
                intent.putExtra("style","店铺降级");
                break;
            case R.id.rl_cancelcontract:
                intent.putExtra("style","解除签约");
                break;
        }
        // Reached by every branch that does not return early.
        startActivity(intent);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
