/*
 * Shows a customer's purchase records in a pull-to-refresh list that loads more pages as the user
 * scrolls. The host supplies the adapter, the record list, the load view and the customer id
 * through the constructor. Tapping a record opens BuyLogDetail with that record's date, id, parsed
 * product list and position. Reaching the end requests the next page through the host
 * BaseActivity's networkProcess, and the host hands new data back with setmShoppings, which also
 * refreshes the adapter.
 */
package com.vallador.activity.personal.crm;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.vallador.R;
import com.vallador.adapter.NewBuyLogAdapter;
import com.vallador.model.ShopProduct;
import com.vallador.model.Shopping;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadView;
import com.melvetix.activity.BaseActivity;
import com.melvetix.ui.pullrefresh.PullToRefreshBase;
import com.melvetix.ui.pullrefresh.PullToRefreshListView;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

public class AddBuyLogFragment extends Fragment implements PullToRefreshBase.OnRefreshListener<ListView> {
    private PullToRefreshListView buy_log_pull_listview;
    private View rootView;
    /**
     * Page counter: myrequest increments it before each request, so the first scroll load asks for
     * page 2 unless setBulogtimes has reset it.
     */
    private int bulogtimes = 1;
    private ArrayList<Shopping> mShoppings;
    private ListView buyLogListView;
    private NewBuyLogAdapter buyLogAdapter;
    private ArrayList<ShopProduct> shopProducts;
    private String customerId;
    /**
     * Only stored and read through its accessor pair here.
     */
    private boolean isAddBuyLog = false;
    private LoadView loadView;

    public AddBuyLogFragment() {
    }

    /**
     * The list given here is replaced by an empty one in onCreateView, so rows come from later
     * setmShoppings calls.
     */
    public AddBuyLogFragment(NewBuyLogAdapter buyLogAdapter, ArrayList<Shopping> mShoppings, LoadView loadView, String customerId) {
        this.buyLogAdapter = buyLogAdapter;
        this.mShoppings = mShoppings;
        this.customerId = customerId;
        this.loadView = loadView;
    }

    public boolean isAddBuyLog() {
        return isAddBuyLog;
    }

    public void setAddBuyLog(boolean addBuyLog) {
        isAddBuyLog = addBuyLog;
    }

    public void setBulogtimes(int bulogtimes) {
        this.bulogtimes = bulogtimes;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = View.inflate(getContext(), R.layout.cilen_info_view2, null);
        // Item clicks index this list by position, so it has to match the adapter's rows; until
        // setmShoppings is called it is empty.
        mShoppings = new ArrayList<>();
        buy_log_pull_listview = (PullToRefreshListView) rootView.findViewById(R.id.pull_listview);
        buyLogListView = buy_log_pull_listview.getRefreshableView();
        buyLogListView.setAdapter(buyLogAdapter);
        buyLogListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getContext(), BuyLogDetail.class);
                intent.putExtra("buyDate", String.valueOf(mShoppings.get(position).getBuyDate()));
                intent.putExtra("shoppingId", mShoppings.get(position).getId());
                String products = mShoppings.get(position).getProducts();
                // The record's products field is a JSON array of ShopProduct, the same form
                // AddBuyLog2 writes with JSON.toJSONString.
                shopProducts = (ArrayList<ShopProduct>) JSONObject.parseArray(products, ShopProduct.class);
                intent.putExtra("shopProducts", shopProducts);
                intent.putExtra("position", position);
                // Opened with request code 0; the position extra identifies which record was
                // shown.
                startActivityForResult(intent, 0);
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
        setListener(buy_log_pull_listview);
        return rootView;
    }

    private void setListener(PullToRefreshListView listView) {
        listView.setOnRefreshListener(this);
        // Pull-up loading is off and scroll loading is on, so reaching the list's end triggers
        // onPullUpToRefresh.
        listView.setPullLoadEnabled(false);
        listView.setScrollLoadEnabled(true);//上拉加载
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        myrequest();
    }

    /**
     * 数据发生改变
     *
     * @param mShoppings
     */
    public void setmShoppings(ArrayList<Shopping> mShoppings) {
        this.mShoppings = mShoppings;
        // Only notifies the adapter; the adapter's own data is whatever the host gave it.
        buyLogAdapter.notifyDataSetChanged();
    }

    private void myrequest() {
        bulogtimes++;
        // The fragment must sit in a BaseActivity, since getContext() is cast to it to reach
        // networkProcess; responses arrive there, not in this fragment.
        ConnectionManager.getInstance().requestQueryAllRecord(bulogtimes, customerId, true, ((BaseActivity) getContext()).networkProcess, loadView);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
