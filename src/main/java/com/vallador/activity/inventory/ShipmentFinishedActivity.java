/*
 * Shows the result screen after an outgoing shipment is submitted, choosing one of two states from
 * the boolean "hasExchangeProduct" intent extra. initViews reads the extras once into fields and
 * sets which buttons and texts are visible, and onClick later branches on the same flag and the
 * stored "generateSn". A click leads back (finish or AppManager), to the exchange order list keyed
 * by generateSn, or to a new scan screen that gets the incoming "stockType" extra unchanged. Every
 * click is then reported to Sensors tracking.
 */
package com.vallador.activity.inventory;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.ValladorActivity;
import com.vallador.activity.personal.order.MyExchangeOrdersByOrderSnActivity;
import com.vallador.base.AppManager;
import com.vallador.base.NavigationActivity;
import com.vallador.utils.DialogHelp;
import com.melvetix.utils.StringHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class ShipmentFinishedActivity extends NavigationActivity implements View.OnClickListener {

    TextView tv_success;
    TextView tv_see_exchange;
    TextView tv_notify;
    LinearLayout ll_notify;
    TextView btn_header_left;
    TextView tv_shipment_again;
    TextView tv_back_to_inventory;

    /**
     * Order serial from the "generateSn" extra; it is null when the extra is absent, and it is
     * passed on as is to the exchange list.
     */
    private String generateSn;

    /**
     * Defaults to false when the extra is missing, which selects the plain shipment-success state.
     */
    private boolean hasExchangeProduct;

    @Override
    protected void initVariables() {
        super.initVariables();
        isShowToast = false;
        setSwipeBackEnable(false);
        // The layout has to be set here because initViews looks every view up with findViewById.
        setContentView(R.layout.activity_shipment_finished);
    }

    @Override
    protected void initViews() {
        hasExchangeProduct = getIntent().getBooleanExtra("hasExchangeProduct", false);
        generateSn = getIntent().getStringExtra("generateSn");
        tv_see_exchange = (TextView) findViewById(R.id.tv_see_exchange);
        tv_success = (TextView) findViewById(R.id.tv_success);
        tv_notify = (TextView) findViewById(R.id.tv_notify);
        ll_notify = (LinearLayout) findViewById(R.id.ll_notify);
        btn_header_left = (TextView) findViewById(R.id.btn_header_left);
        tv_shipment_again = (TextView) findViewById(R.id.tv_shipment_again);
        tv_back_to_inventory = (TextView) findViewById(R.id.tv_back_to_inventory);
        // With exchanges pending, the screen offers the exchange list and hides the
        // return-to-inventory button; otherwise it does the reverse and shows the shipment-success
        // texts.
        if (hasExchangeProduct) {
            ll_notify.setVisibility(View.VISIBLE);
            tv_see_exchange.setVisibility(View.VISIBLE);
            tv_back_to_inventory.setVisibility(View.GONE);
            tv_notify.setText("等待所有调换货完成，即可发货成功");
            tv_success.setText("提交成功");
        } else {
            ll_notify.setVisibility(View.GONE);
            tv_see_exchange.setVisibility(View.GONE);
            tv_back_to_inventory.setVisibility(View.VISIBLE);
            tv_back_to_inventory.setText("返回进销存");
            tv_notify.setText("恭喜您！离成功又近了一步～");
            tv_success.setText("出货成功");
        }
    }

    @Override
    protected void initEvents() {
        tv_see_exchange.setOnClickListener(this);
        tv_shipment_again.setOnClickListener(this);
        tv_back_to_inventory.setOnClickListener(this);
        btn_header_left.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_header_left:
                finish();
                break;
            case R.id.tv_back_to_inventory:
                if (hasExchangeProduct) {
                    DialogHelp.showMsgTwoButtonTitle(mContext, "温馨提示", "撤销调换货，需重新操作订单 发货，是否撤销？", "确定撤销", "暂不撤销", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                } else {
                    // Leaves this screen through AppManager, targeting ValladorActivity.
                    AppManager.getInstance().backTargetActivity(ValladorActivity.class);
                }
                break;
            case R.id.tv_see_exchange:
                // The list screen receives the serial under the same "generateSn" key.
                Intent intent = new Intent(mContext, MyExchangeOrdersByOrderSnActivity.class);
                intent.putExtra("generateSn", generateSn);
                startActivity(intent);
                // This screen closes only when StringHelper.isNull reports no serial; with a
                // serial it stays in the back stack under the list screen.
                if (StringHelper.isNull(generateSn)) {
                    finish();
                }
                break;
            case R.id.tv_shipment_again:
                // Passes on the "stockType" extra this screen was started with (null if absent),
                // and finishes so repeated shipments don't stack result screens.
                startActivity(new Intent(mContext, ScanOutcomProductActivity.class).putExtra("stockType", getIntent().getStringExtra("stockType")));
                finish();
                break;
        }
        // Runs after every branch, including those that called finish, so each click is tracked
        // once.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
