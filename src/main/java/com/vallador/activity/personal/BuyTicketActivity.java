/*
 * Shows a server-loaded list of ticket products, lets the user mark some, totals the marked ones
 * and passes them to order confirmation. shopProductList is the shared state: the adapter renders
 * it, the load view reads its size, and onNetworkAction appends to it. Both calculatePrice and
 * onClick treat a product as chosen when its tag is Boolean true. initViews creates the adapter
 * and then starts the query, so the adapter exists before any reply, and initEvents relies on
 * tv_goto_buy having been found in initViews.
 */
package com.vallador.activity.personal;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.personal.stock.MakeSureOrderActivity;
import com.vallador.adapter.BuyTicketAdapter;
import com.vallador.base.NavigationActivity;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.ValladorCartBean;
import com.vallador.model.ValladorProductBean;
import com.vallador.model.ValladorProductsBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadView;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.Util;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class BuyTicketActivity extends NavigationActivity implements View.OnClickListener {
    ArrayList<ValladorProductBean> shopProductList = new ArrayList<>();
    private TextView tv_sum_money;
    private TextView tv_goto_buy;
    private DecimalFormat df = new DecimalFormat("0.00");
    private List<ValladorCartBean> mCartBeans;
    private double mTotalPrice;
    private String memo;
    private LoadView mLoadView;
    BuyTicketAdapter buyTicketAdapter;

    @Override
    protected void initVariables() {
        isShowToast = false;
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_buy_ticket);
        mCartBeans = new ArrayList<>();
        // The load view covers the fl_contain container and reports data as present only once
        // shopProductList holds at least one product.
        mLoadView = new LoadView(this, findViewById(R.id.fl_contain)) {
            @Override
            public boolean isHasData() {
                return shopProductList.size() > 0;
            }
        };
    }

    @Override
    protected void initViews() {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        };
       registerHeadComponent("购买门票", 0, "", 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }, "", 0, null);
        header.setRightColor(3);
        tv_sum_money = (TextView) findViewById(R.id.tv_sum_money);
        tv_goto_buy = (TextView) findViewById(R.id.tv_goto_buy);
        initRecyclerView(this, false, true);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {

            }
        });
        // The adapter is given the same list instance, so products appended later appear after
        // notifyDataSetChanged.
        buyTicketAdapter = new BuyTicketAdapter(mContext, shopProductList);
        mRecyclerView.setAdapter(buyTicketAdapter);
        // Starts the ticket-goods query; the reply carrying this command string is handled in
        // onNetworkAction.
        ConnectionManager.getInstance().queryTicketGoodsList(mContext, false, networkProcess, mLoadView);
    }

    @Override
    protected void initEvents() {
        tv_goto_buy.setOnClickListener(this);
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        // Only the ticket-goods command is handled here; its product list is appended to the
        // shared list rather than replacing it, then the adapter redraws.
        if ("meeting/2.9.124/queryTicketGoodsList" == response.getCommand()) {
            ValladorProductsBean content = (ValladorProductsBean) response.getContent();
            shopProductList.addAll(content.getProductList());
            buyTicketAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        // Any failed request shows the message from the response as a toast.
        Util.showToast(mContext, response.getMsg());
    }

    private void initShopCart() {
        mCartBeans.clear();
        if (null != shopProductList) {
            for (int i = 0; i < shopProductList.size(); i++) {
                ValladorProductBean ValladorProductBean = shopProductList.get(i);
                if ((Boolean) ValladorProductBean.getTag()) {
                    memo = ValladorProductBean.getCategoryId();
                    String price;
                    if (ValladorApplication.getMember(mContext).getMemberLevel().equals("88")) {
                        price = df.format(new Double(ValladorProductBean.getMciroPrice().toEngineeringString())).toString();
                    } else {
                        price = df.format(new Double(ValladorProductBean.getSalesPrice())).toString();
                    }
                    ValladorCartBean mCartBean = new ValladorCartBean(ValladorProductBean.getId(), ValladorProductBean.getPname(), price,
                            ValladorProductBean.getCount(), ValladorProductBean.getCreateStore(), "");
                    mCartBean.setSpecDetailId1(ValladorProductBean.getFullName());
                    mCartBeans.add(mCartBean);
                }
            }
        }
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 结算
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_goto_buy:
                // Collects products whose tag is true, in list order; with none marked an empty
                // list is still sent. A null tag fails when unboxed.
                ArrayList<ValladorProductBean> productBeans = new ArrayList<>();
                for (int i = 0; i < shopProductList.size(); i++) {
                    ValladorProductBean ValladorProductBean = shopProductList.get(i);
                    if ((Boolean) ValladorProductBean.getTag()) {
                        productBeans.add(ValladorProductBean);
                    }
                }
                Intent intent = new Intent(mContext, MakeSureOrderActivity.class);
                intent.putExtra("type", 1);
                // The ArrayList goes in as a Serializable extra, so each product bean must be
                // serializable for the intent to be delivered.
                intent.putExtra("datas", productBeans);
                intent.putExtra("isBuyTicket", true);
                // The result of the confirmation screen comes back under request code 105.
                startActivityForResult(intent,105);
                break;
        }
        // Tracking runs after the switch, so it records every click routed here.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    /**
     * 计算价格
     */
    public void calculatePrice() {
        // Reset first so each call recomputes from scratch instead of adding to the previous
        // total.
        mTotalPrice = 0;
        for (ValladorProductBean ValladorProductBean : shopProductList) {
            if ((Boolean) ValladorProductBean.getTag()) {
                // Always uses the micro price times count. Example: marked items at 12.50 × 2 and
                // 3.00 × 1 give 25.0 + 3.0 = 28.0, shown after the 总价：¥ prefix via
                // Util.getDoubleString.
                mTotalPrice = mTotalPrice + (ValladorProductBean.getMciroPrice().doubleValue() * (double) ValladorProductBean.getCount());
            }
        }
        tv_sum_money.setText("总价：" + "¥" + Util.getDoubleString(mTotalPrice));
    }
}
