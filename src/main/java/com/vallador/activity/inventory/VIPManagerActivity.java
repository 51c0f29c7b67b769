/*
 * Lists VIP customers fetched from the server, refetching on every onResume through
 * ConnectionManager.queryCustomerList; the response arrives in onNetworkAction and replaces the
 * list and adapter. The header's add action opens a client form for a result, and a returned
 * customer is appended locally. Four bound header rows open search, which is handed the current
 * list, and three reminder screens. Tapping a list row opens client details unless that row's type
 * is 1.
 */
package com.vallador.activity.inventory;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vallador.R;
import com.vallador.activity.inventory.model.CustomerInfo;
import com.vallador.adapter.ClientAdapter;
import com.vallador.base.NavigationActivity;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadView;
import com.vallador.utils.StatusBarUtil;
import com.melvetix.net.HandlerException;
import com.melvetix.net.parse.Response;
import com.melvetix.ui.groupinglist.PinnedSectionListView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

public class VIPManagerActivity extends NavigationActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.ll_birthday_remind)
    LinearLayout llBirthdayRemind;
    @BindView(R.id.ll_period_remind)
    LinearLayout llPeriodRemind;
    @BindView(R.id.ll_product_remind)
    LinearLayout llProductRemind;
    @BindView(R.id.list_distributor)
    PinnedSectionListView listDistributor;
    @BindView(R.id.fl_content)
    FrameLayout flContent;

    /**
     * Rows behind the adapter: replaced whole by each successful fetch, appended to by the add
     * flow, and indexed directly by list position in onItemClick.
     */
    private ArrayList<CustomerInfo> customers;

    private ClientAdapter mAdapter;

    /**
     * Recreated on each fetch, so only the most recent instance is dismissed on failure.
     */
    private LoadView loadView;

    @Override
    protected void initVariables() {
        super.initVariables();
        isShowToast = false;
        setSwipeBackEnable(false);
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.activity_vipmanager);
        StatusBarUtil.setContentLayoutParamsOfTop(this);
    }

    @Override
    protected void initViews() {
        customers = new ArrayList<>();
        setTitle();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    private void getData() {
        // isHasData is answered from the customers field as it stands when called, so it reflects
        // whichever list is current.
        loadView = new LoadView(this, flContent) {
            @Override
            public boolean isHasData() {
                return customers.size() > 0;
            }
        };
        ConnectionManager.getInstance().queryCustomerList(mContext, true, networkProcess, loadView);
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        // Unchecked cast: the response content is taken to be a customer list; null content leaves
        // the previous list and adapter in place.
        ArrayList<CustomerInfo> content = (ArrayList<CustomerInfo>) response.getContent();
        if (content != null) {
            customers = content;
            // A new adapter is built over the newly assigned list instead of updating the old one.
            mAdapter = new ClientAdapter(this, customers);
            listDistributor.setAdapter(mAdapter);
        }
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        // Dismisses only the LoadView created by the latest getData call.
        loadView.dismiss();
    }

    @Override
    protected void onErrorAction(String errorCode, HandlerException HE) {
        super.onErrorAction(errorCode, HE);
    }

    @Override
    protected void initEvents() {
        listDistributor.setOnItemClickListener(this);
        listDistributor.setShadowVisible(false);
    }

    private void setTitle() {
        registerHeadComponent("VIP客户管理", 0, "返回", R.drawable.ico_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }, "添加", 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VIPManagerActivity.this, AddNewClientActivity1.class);
                // Uses request code 77; onActivityResult compares the same number against the
                // result code.
                startActivityForResult(intent, 77);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        changeCommonHeaderBlack();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Compares resultCode, not requestCode, with 77, so the add screen has to return 77 as its
        // result code along with a "customer" parcelable. Because onResume runs after this, a
        // refetch follows, and its response replaces the list that holds the appended entry.
        if (resultCode == 77 && data != null) {
            CustomerInfo customerInfo = data.getParcelableExtra("customer");
            customers.add(customerInfo);
            mAdapter = new ClientAdapter(this, customers);
            listDistributor.setAdapter(mAdapter);
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields marked @BindView stay null until this runs, and the generated binding searches
        // the window's decor view, so the layout must already be set.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.ll_search, R.id.ll_birthday_remind, R.id.ll_period_remind, R.id.ll_product_remind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_search:
                Intent intent = new Intent(this, ClientSearchActivity.class);
                // The whole current list is handed over, so search works on the last loaded data
                // without a new request.
                intent.putParcelableArrayListExtra("customers", customers);
                startActivity(intent);
                break;
            case R.id.ll_birthday_remind:
                Intent intent1 = new Intent(this, RemindBirthDayActivity.class);
                startActivity(intent1);
                break;
            case R.id.ll_period_remind:
                Intent intent2 = new Intent(this, RemindPeriodActivity.class);
                startActivity(intent2);
                break;
            case R.id.ll_product_remind:
                Intent intent3 = new Intent(this, RemindProductActivity.class);
                startActivity(intent3);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows with type 1 are only tracked and open nothing; position is used directly as an
        // index into customers, which assumes the adapter shows one row per entry.
        if (customers.get(position).type == 1) {
            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            return;
        }
        Intent intent = new Intent(this, ClientDetailActivity.class);
        intent.putExtra("content", customers.get(position));
        startActivity(intent);
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }
}
