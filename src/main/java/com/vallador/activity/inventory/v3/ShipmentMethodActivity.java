/*
 * Shows ShipmentMethodBean entries in a vertical RecyclerView through ShipmentMethodAdapter.
 * initViews fills the list with two fixed entries built locally, each with 1 and the same label,
 * then attaches the adapter. The item click listener has an empty body, so tapping a row does
 * nothing.
 */
package com.vallador.activity.inventory.v3;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallador.R;
import com.vallador.activity.basicfouritems.BaseRecyclerViewAdapter;
import com.vallador.activity.inventory.adapter.ShipmentMethodAdapter;
import com.vallador.activity.inventory.model.ShipmentMethodBean;
import com.vallador.base.NavigationActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class ShipmentMethodActivity extends NavigationActivity {
    private RecyclerView rv_shipment_method;
    /**
     * Filled once in initViews and then handed to the adapter.
     */
    private List<ShipmentMethodBean> methodBeans = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isShowToast = false;
        setSwipeBackEnable(false);
        // initViews looks up rv_shipment_method in this layout.
        setContentView(R.layout.activity_shipment_mothed);
    }

    @Override
    protected void initViews() {
        setTitle();
        changeCommonHeader();
        ShipmentMethodBean shipmentMethodBean1 = new ShipmentMethodBean(1,"线下零售");
        ShipmentMethodBean shipmentMethodBean2 = new ShipmentMethodBean(1,"线下零售");
        methodBeans.add(shipmentMethodBean1);
        methodBeans.add(shipmentMethodBean2);

        rv_shipment_method = findViewById(R.id.rv_shipment_method);
        // LinearLayoutManager with no orientation argument lays the rows out vertically.
        rv_shipment_method.setLayoutManager(new LinearLayoutManager(this));
        ShipmentMethodAdapter adapter = new ShipmentMethodAdapter(mContext,methodBeans);
        rv_shipment_method.setAdapter(adapter);
        // The empty body means row taps do nothing.
        adapter.setOnItemClickListner(new BaseRecyclerViewAdapter.OnItemClickListner() {
            @Override
            public void onItemClickListner(View view, int position) {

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
        View.OnClickListener rightIconListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        };
        // The header shows only a back control whose listener finishes the activity.
        // rightIconListener is not passed here.
        registerHeadComponent("出货方式", 0, "返回",
                R.drawable.ico_back, leftListener, "", 0, null);
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void loadData() {

    }
}
