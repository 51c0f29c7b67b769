/*
 * Shows a list of customers handed in by the caller and lets the user pick one, which goes back
 * with result code 77 under the key "customerInfoSelected". A new customer made through
 * AddNewClientActivity1 is appended to the shown list. A pick made in ClientSearchActivity is
 * passed straight back to the caller under the same result code. The list in customers is the one
 * given to the adapter, and item clicks index into it by position.
 */
package com.vallador.activity.inventory;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallador.R;
import com.vallador.activity.inventory.model.CustomerInfo;
import com.vallador.adapter.ClientListAdapter;
import com.vallador.base.NavigationActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

public class ClientListActivity1 extends NavigationActivity implements View.OnClickListener {

    LinearLayout ll_search;
    TextView tv_add_new_client;
    RecyclerView rv_content;

    private ClientListAdapter adapter;
    /**
     * Never null once initViews has run: it is either the list from the intent or a fresh empty
     * one, so onActivityResult can always append to it.
     */
    private ArrayList<CustomerInfo> customers;
    /**
     * Last customer returned by the add screen; it is also appended to customers.
     */
    private CustomerInfo customer;

    @Override
    protected void initVariables() {
        super.initVariables();
        setSwipeBackEnable(false);//禁用侧滑返回
        isShowToast = false; //msg不实现吐丝
        setContentView(R.layout.activity_client_list1);
    }

    @Override
    protected void initViews() {
        setTitle();
        ll_search = (LinearLayout) findViewById(R.id.ll_search);
        tv_add_new_client = (TextView) findViewById(R.id.tv_add_new_client);
        rv_content = (RecyclerView) findViewById(R.id.rv_content);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_content.setLayoutManager(mLinearLayoutManager);
        adapter = new ClientListAdapter();
        rv_content.setAdapter(adapter);

        // A missing "customers" extra yields null, which hides the search bar and starts the list
        // empty.
        customers = getIntent().getParcelableArrayListExtra("customers");
        ll_search.setVisibility(customers==null?View.GONE:View.VISIBLE);

        if (customers != null) {
            adapter.setNewData(customers);
            adapter.notifyDataSetChanged();
        } else {
            customers = new ArrayList<>();
        }
        listner();
    }

    private void listner() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent route = new Intent();
                // position is used as an index into customers, the list last handed to the
                // adapter; the cast below picks the Parcelable overload of putExtra.
                CustomerInfo customerInfoSelected = customers.get(position);
                route.putExtra("customerInfoSelected", (Parcelable) customerInfoSelected);
                // The caller reads result code 77 and the "customerInfoSelected" extra; finishing
                // right away hands them back.
                ClientListActivity1.this.setResult(77,route);
                ClientListActivity1.this.finish();
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initEvents() {
        ll_search.setOnClickListener(this);
        tv_add_new_client.setOnClickListener(this);
    }

    private void setTitle() {
        registerHeadComponent("客户列表", 0, "返回", R.drawable.ico_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }, "", 0, null);
        changeCommonHeader();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on resultCode only, not requestCode. 77 means the add screen returned a new
        // customer under "customer", which is appended and redisplayed. 105 means the search
        // screen returned a pick, and its intent is forwarded unchanged as result 77, so the
        // caller sees the same "customerInfoSelected" key either way.
        if (77==resultCode&&data!=null) {
            customer = data.getParcelableExtra("customer");
            customers.add(customer);
            adapter.setNewData(customers);
            adapter.notifyDataSetChanged();
        }else if (105==resultCode&&data!=null){
            setResult(77,data);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_search:
                Intent intent = new Intent(ClientListActivity1.this, ClientSearchActivity.class);
                // A "select" value of "1" makes the search screen take its return branch with
                // result 105 instead of opening the detail screen.
                intent.putExtra("select", "1");
                startActivityForResult(intent, 105);
                break;
            // The add screen is started with request code 77; its answer is handled in
            // onActivityResult by result code.
            case R.id.tv_add_new_client:
                //跳转添加新客户
                startActivityForResult(new Intent(ClientListActivity1.this, AddNewClientActivity1.class), 77);
                break;
        }
        // Records the click for analytics whichever view was hit.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
