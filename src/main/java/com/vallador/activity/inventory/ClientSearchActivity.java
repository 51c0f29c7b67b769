/*
 * Lets the user search customers and either open one customer's detail screen or hand the pick
 * back to the screen that started this one. The full list is requested as soon as the views are
 * set up, and again whenever the search box is emptied. Each non-empty edit sends a search for the
 * typed text. Both kinds of request answer through onNetworkAction, which replaces customers and
 * the adapter data. Item clicks read the caller's "select" extra to choose between opening
 * ClientDetailActivity and returning result 105 with "customerInfoSelected". A tap on a row's
 * child view places a call to that customer's phone.
 */
package com.vallador.activity.inventory;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vallador.R;
import com.vallador.activity.inventory.model.CustomerInfo;
import com.vallador.adapter.ClientListAdapter;
import com.vallador.base.NavigationActivity;
import com.vallador.net.ConnectionManager;
import com.vallador.utils.CallPhone;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvetix.net.HandlerException;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

public class ClientSearchActivity extends NavigationActivity {

    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private ClientListAdapter adapter;
    /**
     * Latest non-empty text from the search box, read by requestData.
     */
    private String inputContent;
    /**
     * Holds the last non-null response list; item and child clicks use position as an index into
     * it.
     */
    private ArrayList<CustomerInfo> customers;


    @Override
    protected void initVariables() {
        super.initVariables();
        setSwipeBackEnable(false);//禁用侧滑返回
        isShowToast = false; // msg不实现吐丝
        setContentView(R.layout.activity_client_search);
    }

    @Override
    protected void initViews() {
        setTitle();
        // Asks for the whole customer list before any text is typed; the answer arrives in
        // onNetworkAction.
        ConnectionManager.getInstance().queryCustomerList(mContext, false, this.networkProcess, null);
        customers = new ArrayList<>();
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        adapter = new ClientListAdapter();
        recyclerView.setAdapter(adapter);
        listner();
    }

    private void listner() {
        // Pull-to-refresh and load-more are both switched off, so the list changes only through
        // the search box.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box, by typing or through iv_delete, hides the delete icon and
                // reloads the full list. Any other text triggers a new search, one request per
                // edit.
                if (s.length() == 0){
                    ivDelete.setVisibility(View.GONE);
                    ConnectionManager.getInstance().queryCustomerList(mContext, false, networkProcess, null);
                }else {
                    ivDelete.setVisibility(View.VISIBLE);
                    inputContent = s.toString();
                    requestData();
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Without a "select" value the user is browsing: the detail screen gets the
                // customer under "content" and this screen closes. With one, as
                // ClientListActivity1 sends, the pick goes back as result 105 for that caller to
                // forward.
                if (StringHelper.isNull(getIntent().getStringExtra("select"))) {
                    //进入详情
                    Intent intent = new Intent(ClientSearchActivity.this, ClientDetailActivity.class);
                    intent.putExtra("content",(Parcelable) customers.get(position));
                    startActivity(intent);
                    finish();
                } else {
                    Intent route = new Intent();
                    CustomerInfo customerInfoSelected = customers.get(position);
                    route.putExtra("customerInfoSelected", (Parcelable) customerInfoSelected);
                    ClientSearchActivity.this.setResult(105, route);
                    ClientSearchActivity.this.finish();
                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A child click in a row dials the phone number of that row's customer.
                new CallPhone(ClientSearchActivity.this,customers.get(position).getPhone()).callPhone2();
            }
        });
    }

    /**
     * Searches with the text stored in inputContent, so that field must be set before each call.
     */
    private void requestData() {
            ConnectionManager.getInstance().searchCustomer(mContext, inputContent, false, networkProcess, null);
    }



    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        // The full-list query and the search both land here, so the response that arrives last
        // decides what is shown. customers is replaced whole, and item clicks index into it. Null
        // content leaves the adapter's old data and customers in place.
        ArrayList<CustomerInfo> content = (ArrayList<CustomerInfo>) response.getContent();
        if (content!=null){
            customers = content;
            if (customers.size()>0){
                adapter.setNewData(customers);
            }else {
                adapter.setNewData(customers);
                // An empty response still replaces the data, and it also shows the empty-state
                // layout inside the list.
                adapter.setEmptyView(R.layout.emptyview, recyclerView);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);;
        // When a request comes back as failed, the server's message is shown as a toast.
        Util.showToast(mContext, response.getMsg());
    }

    @Override
    protected void onErrorAction(String methodName, HandlerException exception) {
        super.onErrorAction(methodName, exception);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initEvents() {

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
        // Binds the annotated fields and the click handler. It must run after setContentView in
        // initVariables and before initViews touches recyclerView, refreshLayout or etContent.
        ButterKnife.bind(this);
    }


    @OnClick({R.id.iv_delete, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Setting empty text runs afterTextChanged, which hides this icon and reloads the full
            // list.
            case R.id.iv_delete:
                //清除搜索
                etContent.setText("");
                break;
            // Cancel closes the screen without setting a result.
            case R.id.tv_cancel:
                //返回
                finish();
                break;
        }
    }
}
