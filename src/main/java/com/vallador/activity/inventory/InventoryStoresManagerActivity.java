/*
 * Home screen of the inventory module. It loads the store's stock list once at the end of
 * initViews and shows each product row along with the summed current stock. Clicks on the entry
 * views open the loss, partner-store, detail, purchase and sale screens, and purchase and sale are
 * opened for a result. The adapter and the total share the stock list in mDatas. That list is
 * cleared and requested again only when a child screen returns result code 107, so appended
 * responses are never counted twice.
 */
package com.vallador.activity.inventory;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.inventory.model.ManagerProductBean;
import com.vallador.activity.personal.stock.CommodityListActivity;
import com.vallador.adapter.InventoryProductAdatper;
import com.vallador.adapter.InventoryProductListAllAdapter;
import com.vallador.base.NavigationActivity;
import com.vallador.engine.ValladorApplication;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadView;
import com.vallador.utils.StatusBarUtil;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

public class InventoryStoresManagerActivity extends NavigationActivity implements View.OnClickListener {
    private TextView tv_sum;
    private LinearLayout ll_frmloss;
    private LinearLayout ll_partner_inventory;
    private TextView tv_see_detail;
    private LinearLayout ll_buy, ll_sale;
    private GridView gv;
    private InventoryProductAdatper inventoryProductAdatper;

    InventoryProductListAllAdapter inventoryProductListAllAdapter;
    /**
     * This one list instance is handed to the adapter in initViews. It is only changed in place
     * with addAll and clear, never reassigned, so the adapter always sees the current rows.
     */
    private ArrayList<ManagerProductBean> mDatas = new ArrayList<ManagerProductBean>();

    LoadView mLoadView;

    @Override
    protected void initVariables() {
        super.initVariables();
        isShowToast = false;
        setSwipeBackEnable(false);
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.activity_inventory_stores_manager);
        StatusBarUtil.setContentLayoutParamsOfTop(this);
        // The overriding isHasData returns true in every case, so the load view is told that data
        // is present whatever the request returns.
        mLoadView = new LoadView(this, (FrameLayout) findViewById(R.id.fl_contain)) {
            @Override
            public boolean isHasData() {
                return true;
            }
        };

    }

    /**
     * Left empty. The stock request is sent at the end of initViews and again from
     * onActivityResult.
     */
    @Override
    protected void loadData() {
    }

    @Override
    protected void initViews() {
        setTitle();
        // mRecyclerView is not declared in this class, so this assigns the base-class field that
        // initRecyclerView then configures.
        mRecyclerView = findViewById(R.id.recyclerview);
        Button btn_header_right = findViewById(R.id.btn_header_right);
        gv = findViewById(R.id.gv);
        tv_see_detail = findViewById(R.id.tv_see_detail);
        ll_frmloss = findViewById(R.id.ll_frmloss);
        ll_partner_inventory = findViewById(R.id.ll_partner_inventory);
        ll_buy = findViewById(R.id.ll_buy);
        ll_sale = findViewById(R.id.ll_sale);
        tv_sum = findViewById(R.id.tv_sum);
        initRecyclerView(this, false, false);
        inventoryProductListAllAdapter = new InventoryProductListAllAdapter(mContext, mDatas);
        mRecyclerView.setAdapter(inventoryProductListAllAdapter);
        // Both callbacks are empty, so pull-to-refresh and load-more send no request from this
        // screen.
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {

            }
        });
        // Sent after the adapter is attached, so onNetworkAction can fill mDatas and notify it.
        // The LoadView is passed along with the request.
        ConnectionManager.getInstance().requestQueryStoreStockByUserId(mContext,true,networkProcess,mLoadView);
    }

    private void setTitle() {
        // The header back action closes this screen and then records the click for analytics.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InventoryStoresManagerActivity.this.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        };
        View.OnClickListener rightClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(InventoryProductManagerActivity.class);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        };

        // Only the left back action is registered here. The right-hand text and listener slots are
        // passed as empty and null.
        registerHeadComponent("进销存", 0, "个人中心", R.drawable.ico_back, clickListener, "", 0, null);
        changeCommonHeaderBlack();
    }

    @Override
    protected void initEvents() {
        ll_frmloss.setOnClickListener(this);
        ll_partner_inventory.setOnClickListener(this);
        tv_see_detail.setOnClickListener(this);
        ll_buy.setOnClickListener(this);
        ll_sale.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_frmloss://损耗
                startActivity(FrmLossActivity.class);
                break;
            case R.id.ll_partner_inventory://合伙店库存
                startActivity(PartnerStoreActivity.class);
                break;
            case R.id.tv_see_detail://查看详情
                startActivity(InventoryDetailActivity.class);
                break;
            case R.id.ll_buy://采购
                // A member whose level string is exactly "40" goes to the commodity list with type
                // 1, and no result is expected. Everyone else, including a null or empty level,
                // opens the purchase screen with request code 105.
                String memberLevel = ValladorApplication.getMember(mContext).getLevelnum();
                if (!StringHelper.isNull(memberLevel) && memberLevel.equals("40")) {
                    Intent intent1 = new Intent(mContext, CommodityListActivity.class);
                    intent1.putExtra("type", 1);
                    startActivity(intent1);
                } else {
                    Intent intent1 = new Intent(mContext, InventoryBuyActivity.class);
                    startActivityForResult(intent1, 105);
                }
                break;
            case R.id.ll_sale://销售
                // The sale screen is opened with request code 106. As with purchase, its return is
                // handled in onActivityResult through the result code only.
                Intent intent2 = new Intent(mContext, OutcomeProductActivity.class);
                startActivityForResult(intent2, 106);
                break;
        }
        // This runs after the switch, so clicks on every registered view are tracked, including
        // any id that matched no case.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        // The response content is cast to the product list without a check and appended to mDatas
        // rather than replacing it.
        ArrayList<ManagerProductBean> tempMineProductList = (ArrayList<ManagerProductBean>) response.getContent();
        mDatas.addAll(tempMineProductList);
        // The total is recomputed over all of mDatas, not just the new rows. For rows with current
        // stock 3 and 5, the label shows "8".
        int sum = 0;

        for (int i = 0; i < mDatas.size(); i++) {
            sum += mDatas.get(i).getCurrentStock();
        }
        tv_sum.setText(sum + "");
        inventoryProductListAllAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        // On failure the server message is shown, and mDatas and the total are left unchanged.
        Util.showToast(mContext, response.getMsg());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // Only the result code is checked, so any child screen that returns 107, whatever its
        // request code, triggers the reload.
        if (resultCode == 107) {
            // Clearing the rows, notifying the adapter and zeroing the label first keeps the next
            // response from adding onto stale rows.
            mDatas.clear();
            inventoryProductListAllAdapter.notifyDataSetChanged();
            tv_sum.setText("0");
            ConnectionManager.getInstance().requestQueryStoreStockByUserId(mContext,true,networkProcess,mLoadView);
        }

    }


}
