/*
 * Shows the split orders belonging to one order serial number in a list. The serial is taken from
 * the intent in loadData and the shipping query is sent from initViews; a successful query
 * response builds a new adapter over the returned list. A response to the unbox-receiving command
 * instead sends the shipping query again, so the list is refreshed after receipt is confirmed.
 */
package com.vallador.activity.personal.order;

import android.widget.FrameLayout;
import android.widget.ListView;

import com.vallador.R;
import com.vallador.adapter.OrdersListAdapter;
import com.vallador.base.NavigationActivity;
import com.vallador.model.OrdersListBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadView;
import com.melvetix.net.parse.Response;

import java.util.ArrayList;

public class OrdersListActivity extends NavigationActivity {
    private ArrayList<OrdersListBean> ordersListBeans;
    private String sn;
    LoadView loadView;
    private ListView list_ordes;
    @Override
    protected void initVariables() {
        super.initVariables();
        isShowToast=false;
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_orders_list);
        loadView=new LoadView(this, (FrameLayout) findViewById(R.id.fl_content)) {
            @Override
            public boolean isHasData() {
                // Null until the first list response arrives; after that it counts as having data
                // even if the list is empty.
                return ordersListBeans!=null;
            }
        };
    }

    @Override
    protected void loadData() {
        sn = getIntent().getStringExtra("sn");
    }

    @Override
    protected void initViews() {
        registerHeadComponent();
        setTitle("分单列表");
        list_ordes = findViewById(R.id.list_ordes);
        ConnectionManager.getInstance().queryShippingInfo(mContext, sn, true, networkProcess,loadView);
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        if (response.getCommand() == "unbox/2.9.33/updateUnboxReceiving") {
            ConnectionManager.getInstance().queryShippingInfo(mContext, sn, true, networkProcess,loadView);
        } else {
            // Every response other than the unbox one is taken to carry the order list, and each
            // replaces the adapter rather than updating the old one.
            ordersListBeans = (ArrayList<OrdersListBean>) response.getContent();
            list_ordes.setAdapter(new OrdersListAdapter(mContext,ordersListBeans));
        }
    }
}
