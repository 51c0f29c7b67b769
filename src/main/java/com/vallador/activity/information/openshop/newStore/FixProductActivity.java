/*
 * Lists the products of a store package, lets the user tick items, totals the ticked ones and
 * submits them as a fit-up order. loadData reads the "id" and "storeId" extras; initViews sends
 * the storeProductList request for id, so loadData has to run first. Pull-to-refresh repeats that
 * request with isRefresh set. Both the list response and the order response reach onNetworkAction,
 * which separates them by command: the list rebuilds the adapter and the totals, and any other
 * command shows the server message and finishes with result 112.
 */
package com.vallador.activity.information.openshop.newStore;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.vallador.R;
import com.vallador.adapter.PurchaseStoreListAdapter;
import com.vallador.base.NavigationActivity;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.ValladorCartBean;
import com.vallador.model.ValladorOpenStoreBean;
import com.vallador.model.ValladorProductBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.VerticalSwipeRefreshLayout;
import com.vallador.ui.loadwindow.LoadView;
import com.vallador.ui.loadwindow.LoadWindow;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 门店大礼包
 */
public class FixProductActivity extends NavigationActivity implements View.OnClickListener {

    private LoadView mLoadView;
    private VerticalSwipeRefreshLayout swipeRefreshLayout;
    private ListView mList;
    private TextView tv_price;
    private Button btn_settlement;
    /**
     * Sum of unit counts over ticked products whose attributeValue13 is "S00".
     */
    private int mTotalCount;
    /**
     * Sum of mciroPrice times count over ticked products; next treats 0 as nothing selected.
     */
    private double mTotalPrice;
    /**
     * Reused buffer that initShopCart clears and refills before each order submission.
     */
    private List<ValladorCartBean> mCartBeans;
    private List<ValladorProductBean> mDatas;
    private PurchaseStoreListAdapter mAdapter;
    /**
     * Set by pull-to-refresh so that the next list response clears the old data first; it is reset
     * once that has happened.
     */
    private boolean isRefresh;
    private String storeId;
    private String id;
    private String applyId = "";


    @Override
    protected void initVariables() {
        super.initVariables();
        isShowToast = false;//禁止全局toast提示
        setSwipeBackEnable(false);//是否能右滑返回上一个页面

        setContentView(R.layout.activity_fix_product);
        // isHasData reads mDatas each time it is asked, so the load view reflects whatever list
        // the latest response stored.
        mLoadView = new LoadView(this, (FrameLayout) findViewById(R.id.fl_load)) {
            @Override
            public boolean isHasData() {
                // 列表中有数据，则不显示加载视图
                return mDatas != null && mDatas.size() > 0;
            }
        };
        mCartBeans = new ArrayList<ValladorCartBean>();

    }

    private void setTitle() {
        registerHeadComponent("门店大礼包", 0, "返回", 0,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        finish(); // 返回
                        SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
                    }
                }, "", 0, null);
    }

    @Override
    protected void loadData() {
        Intent intent = getIntent();
        storeId = intent.getStringExtra("storeId");
        id = intent.getStringExtra("id");
    }

    @Override
    protected void initViews() {
        setTitle();

        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        mList = (ListView) findViewById(R.id.list_commodity);
        swipeRefreshLayout.setScrollUpChild(mList);

        tv_price = (TextView) findViewById(R.id.txt_total_price);
        btn_settlement = (Button) findViewById(R.id.btn_settlement);

        // Initial load; the refresh listener repeats the same call, and both responses are handled
        // in onNetworkAction.
        ConnectionManager.getInstance().requestStoreProductList(mContext, id, true, networkProcess, mLoadView);
    }

    @Override
    protected void initEvents() {

        btn_settlement.setOnClickListener(this);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                ConnectionManager.getInstance().requestStoreProductList(mContext, id, true, networkProcess, mLoadView);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_settlement) {
            next();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 计算总额固定商品
     */
    public void calculatePrice() {
        // Totals are rebuilt from zero over mDatas on every call, so repeated calls are harmless.
        // Each product's tag holds its ticked state as a Boolean. For example, ticked items at
        // 12.5 x 2 and 30 x 1 give mTotalPrice 55.0 and count 2, because count counts ticked
        // lines, not units.
        mTotalCount = 0;
        mTotalPrice = 0;
        int count = 0;
        for (ValladorProductBean productBean : mDatas) {
            if ((boolean) productBean.getTag()) {
                mTotalPrice += productBean.getMciroPrice().doubleValue() * productBean.getCount();
                count += 1;
                if (productBean.getAttributeValue13().equals("S00")) {
                    mTotalCount += productBean.getCount();
                }
            }
        }
        // The button shows the number of ticked lines and is disabled with a gray background while
        // none are ticked.
        btn_settlement.setText("去下单(" + count + ")");
        tv_price.setText("" + Util.getDoubleString(mTotalPrice));
        if (count == 0) {
            btn_settlement.setBackgroundColor(getResources().getColor(R.color.violet_gray));
            btn_settlement.setEnabled(false);
        } else {
            btn_settlement.setBackgroundResource(R.drawable.btn_violet_selector);
            btn_settlement.setEnabled(true);
        }
    }

    /**
     * 去下单
     */
    public void next() {
        // Relies on mTotalPrice as left by the last calculatePrice call to tell whether anything
        // is ticked.
        if (mTotalPrice == 0) {
            Util.showToast(mContext, "请至少勾选一样商品");
            return;
        }
        ArrayList<ValladorProductBean> productList = new ArrayList<ValladorProductBean>();
        for (int i = 0; i < mDatas.size(); i++) {
            ValladorProductBean bean = mDatas.get(i);
            if ((boolean) bean.getTag()) {
                productList.add(bean);
            }
        }
        initShopCart(productList);
        // The order request takes the cart as a JSON array string that fastjson builds from the
        // ValladorCartBean list.
        String mCartBeans1 = JSON.toJSONString(mCartBeans);
        ConnectionManager.getInstance().requestAskFitUpOrder(mContext, id, mCartBeans1, true, networkProcess, new LoadWindow(mContext));
    }

    /**
     * Formats unit prices with exactly two decimals, so 12.5 becomes "12.50".
     */
    private DecimalFormat df = new DecimalFormat("0.00");

    /**
     * 构建产品对象
     */
    private void initShopCart(ArrayList<ValladorProductBean> productList) {
        mCartBeans.clear();
        if (productList != null) {
            for (int i = 0; i < productList.size(); i++) {
                ValladorProductBean productBean = productList.get(i);
                // Members whose level is "88" are charged mciroPrice and everyone else salesPrice.
                // Either value is parsed to a Double and formatted to two decimals, so 9.9 is sent
                // as "9.90".
                String price = df.format(new Double(ValladorApplication.getMember(mContext).getMemberLevel().equals("88") ? productBean.getMciroPrice().toEngineeringString() : productBean.getSalesPrice())).toString();
                ValladorCartBean mCartBean = new ValladorCartBean(productBean.getId(),
                        productBean.getPname(), price, productBean.getCount(),
                        productBean.getCreateStore(),"");
                mCartBean.setSpecDetailId1(productBean.getFullName());
                mCartBeans.add(mCartBean);
            }
        }
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        // The command string separates the list response from the order response; every other
        // successful command is treated as the order result.
        if (response.getCommand() == "product/2.9.74/storeProductList") {
            if (isRefresh) {
                if (mDatas != null) {
                    mDatas.clear();
                }
                isRefresh = false;
            }
            // A new adapter is built around each fresh list, so the list cleared above is no
            // longer what the ListView shows.
            mDatas = ((ValladorOpenStoreBean) response.getContent()).getShopList();
            mAdapter = new PurchaseStoreListAdapter(this, mDatas);
            mList.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
            if (swipeRefreshLayout.isRefreshing()) {
                mAdapter.notifyDataSetChanged();
                swipeRefreshLayout.setRefreshing(false);
            }

            // Totals are computed half a second later on the list's message queue, after the new
            // adapter has been attached.
            mList.postDelayed(new Runnable() {
                @Override
                public void run() {
                    calculatePrice();
                }
            }, 500);
        } else {
            Util.showToast(mContext, response.getMsg());
            // Reached for any successful command other than the list, which in this class is the
            // order request; the caller receives result code 112.
            setResult(112);

            finish();
        }

    }


    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        // A failed list load stops any refresh spinner and puts the server message in the load
        // view; other failures only toast and keep the screen open.
        if (response.getCommand() == "product/2.9.74/storeProductList") {
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
            mLoadView.setAbnormalPromptText(response.getMsg());
        } else {
            Util.showToast(mContext, response.getMsg());
        }

    }
}
