/*
 * Entry screen with two rows. One opens an action sheet offering a choice between two exchange
 * application screens; the other opens ExchangeGoodsLogsActivity. The rows are looked up in
 * initViews and given this activity as click listener in initEvents, so initViews must come first
 * or the listeners would be set on null. A single onClick dispatches on the view id.
 */
package com.vallador.activity.exchageproduct;

import android.view.View;
import android.widget.RelativeLayout;

import com.vallador.R;
import com.vallador.base.NavigationActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.ys.module.view.ActionSheetDialog;

public class ExchangeProductActivity extends NavigationActivity implements View.OnClickListener{

    RelativeLayout rl_exchage_goods;
    RelativeLayout rl_exchage_goods_logs;
    @Override
    protected void initVariables() {
        super.initVariables();
        isShowToast = false;
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_exchange_product);
    }

    @Override
    protected void loadData() {

    }
    @Override
    protected void initViews() {
        setTitle();
        changeCommonHeader();

        rl_exchage_goods = (RelativeLayout) findViewById(R.id.rl_exchage_goods);
        rl_exchage_goods_logs = (RelativeLayout) findViewById(R.id.rl_exchage_goods_logs);
    }

    private void setTitle() {
        registerHeadComponent("换货", 0, "返回",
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
        switch (v.getId()) {
            case R.id.rl_exchage_goods:
                // The sheet is built with setCancelable(false) but
                // setCanceledOnTouchOutside(true). Its first item starts
                // ApplyExchangeGoodsActivity and its second starts
                // ApplyExchangeGoodsSubsidiaryActivity, both through the base class's
                // startActivity(Class) helper.
                new ActionSheetDialog(mContext).builder().setCancelable(false).setCanceledOnTouchOutside(true)
                        .setTitle("选择退换货类型")
                        .addSheetItem("主品", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                ExchangeProductActivity.this.startActivity(ApplyExchangeGoodsActivity.class);
                            }
                        }).addSheetItem("辅料", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        ExchangeProductActivity.this.startActivity(ApplyExchangeGoodsSubsidiaryActivity.class);

                    }
                }).show();
                break;
            case R.id.rl_exchage_goods_logs:
                // The log row opens the list directly, with no choice step.
                ExchangeProductActivity.this.startActivity(ExchangeGoodsLogsActivity.class);
                break;
        }

        // Runs after the switch for every click, including ids that match no case.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
