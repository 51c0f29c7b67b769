/*
 * Menu screen with two rows: the first starts ExchangeProtectProductActivity and the second starts
 * ExchangeProtectPalaceLogsActivity, both through the base class's startActivity(Class) helper.
 * The rows are looked up in initViews and given this activity as click listener in initEvents, so
 * that order is needed to avoid setting listeners on null views.
 */
package com.vallador.activity.exchageproduct;

import android.view.View;
import android.widget.RelativeLayout;

import com.vallador.R;
import com.vallador.base.NavigationActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class ExchangeProtectPalaceProductActivity extends NavigationActivity implements View.OnClickListener{

    RelativeLayout rl_exchage_goods;
    RelativeLayout rl_exchage_goods_logs;
    @Override
    protected void initVariables() {
        super.initVariables();
        isShowToast = false;
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_exchange_protect_palace_product);
    }

    @Override
    protected void loadData() {

    }
    @Override
    protected void initViews() {
        setTitle();
        changeCommonHeader();

        rl_exchage_goods = (RelativeLayout) findViewById(R.id.rl_exchage_goods);
        // If the layout lacks either id, findViewById gives null and the listener call in
        // initEvents fails.
        rl_exchage_goods_logs = (RelativeLayout) findViewById(R.id.rl_exchage_goods_logs);
    }

    private void setTitle() {
        registerHeadComponent("护宫福换购", 0, "返回",
                R.drawable.ico_back, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        finish();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                }, "", 0, null); // no right-hand action: null keeps the empty header button hidden
    }

    @Override
    protected void initEvents() {
        rl_exchage_goods.setOnClickListener(this);
        rl_exchage_goods_logs.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id; any other id only reaches the tracking call below.
        switch (v.getId()) {
            case R.id.rl_exchage_goods: /*护宫福换货*/
                this.startActivity(ExchangeProtectProductActivity.class);
                break;
            case R.id.rl_exchage_goods_logs: /*换购记录*/
                this.startActivity(ExchangeProtectPalaceLogsActivity.class);
                break;
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
