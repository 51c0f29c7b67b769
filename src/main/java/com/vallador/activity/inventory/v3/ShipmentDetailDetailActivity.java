/*
 * Shows one shipment record read-only. The record is a RecordItemsBean parcelable taken from the
 * "dataBean" intent extra in onCreate. initViews finds the TextViews and fills them from the
 * bean's getters, so the extra must be present before initViews runs.
 */
package com.vallador.activity.inventory.v3;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.inventory.model.RecordItemsBean;
import com.vallador.base.NavigationActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.text.SimpleDateFormat;

public class ShipmentDetailDetailActivity extends NavigationActivity {
    private RecordItemsBean dataBean;
    private TextView tv_shipment_name;
    private TextView tv_shipment_count;
    private TextView tv_goods_name;
    private TextView tv_goods_unit;
    private TextView tv_goods_count;
    private TextView tv_orderNo;
    private TextView tv_order_time;
    private TextView tv_order_marks;
    private TextView tv_qrcode_info;
    /**
     * Month-day and hour:minute with no year, using the device's default locale and time zone.
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isShowToast = false;
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_shipment_detail_detail);
        // initViews calls getters on this with no null check, so the caller must supply
        // "dataBean".
        dataBean = getIntent().getParcelableExtra("dataBean");
    }

    @Override
    protected void initViews() {
        setTitle();
        changeCommonHeader();
        tv_shipment_name = findViewById(R.id.tv_shipment_name);
        tv_shipment_count = findViewById(R.id.tv_shipment_count);
        tv_goods_name = findViewById(R.id.tv_goods_name);
        tv_goods_unit = findViewById(R.id.tv_goods_unit);
        tv_goods_count = findViewById(R.id.tv_goods_count);
        tv_orderNo = findViewById(R.id.tv_orderNo);
        tv_order_time = findViewById(R.id.tv_order_time);
        tv_order_marks = findViewById(R.id.tv_order_marks);
        tv_qrcode_info = findViewById(R.id.tv_qrcode_info);
        tv_shipment_name.setText(dataBean.getMciroName());
        // The absolute value makes negative quantities show as positive. For example, quantity -3
        // with radix 2 gives 3 * 2 = 6.0. Since count is a double, the text reads "出货6.0套".
        double count = Math.abs(dataBean.getQuantity()) * dataBean.getRadix();
        tv_shipment_count.setText("出货" + count + "套");
        tv_goods_name.setText(dataBean.getProductName());
        // Shown as "1/" followed by the unit string.
        tv_goods_unit.setText("1/" + dataBean.getUnit());
        // Reuses the same count as the shipment line, so both fields always show the same number.
        tv_goods_count.setText(count+"套");
        tv_orderNo.setText(dataBean.getBillCode());
        // The creation date is handed to format as a Long, which SimpleDateFormat reads as epoch
        // milliseconds.
        tv_order_time.setText(mDateFormat.format(Long.valueOf(dataBean.getCreateDate())));
        tv_order_marks.setText(dataBean.getContent());
        tv_qrcode_info.setText(dataBean.getCodes());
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
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        };
        // The header shows only a back control, and its listener finishes the activity.
        registerHeadComponent("明细详情", 0, "返回", R.drawable.ico_back, leftListener, "", 0, null);
    }

    @Override
    protected void initEvents() {

    }


    @Override
    protected void loadData() {

    }
}
