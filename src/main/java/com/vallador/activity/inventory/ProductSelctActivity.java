/*
 * Lets the user choose one replacement product from those linked to a code, then passes both the
 * old product and the chosen one to the correction screen. The code id and the old product arrive
 * as intent extras. initViews builds the list and sends the product query, and its reply fills the
 * adapter in onNetworkAction. Item taps keep at most one entry marked, and the agree button reads
 * that mark to start the next activity.
 */
package com.vallador.activity.inventory;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallador.R;
import com.vallador.activity.inventory.adapter.ProductSelectAdapter;
import com.vallador.activity.inventory.model.CheckProduct;
import com.vallador.activity.inventory.model.SelectProduct;
import com.vallador.base.NavigationActivity;
import com.vallador.net.ConnectionManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class ProductSelctActivity extends NavigationActivity implements View.OnClickListener {

    private RecyclerView rv_product_select;
    private ProductSelectAdapter productSelectAdapter;
    /**
     * Code id from the launching intent. It is sent with the product query and passed on unchanged
     * to the correction screen.
     */
    private String codeId;
    private TextView tv_agree;
    /**
     * Wrapper list holding a selected flag for each product. The adapter is given this same list,
     * so item positions index it directly.
     */
    private List<SelectProduct> selectProducts;
    /**
     * Product received under the extra key checkProduct and forwarded under the key
     * checkProductOld.
     */
    private CheckProduct checkProductOld;


    @Override
    protected void initVariables() {
        super.initVariables();
        isShowToast = false;
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_product_selct);
        codeId = getIntent().getStringExtra("codeId");
        checkProductOld = (CheckProduct) getIntent().getParcelableExtra("checkProduct");

    }

    @Override
    protected void initViews() {
        setTitle();
        changeCommonHeader();

        selectProducts = new ArrayList<>();
        tv_agree = (TextView) findViewById(R.id.tv_agree);
        rv_product_select = (RecyclerView) findViewById(R.id.rv_product_select);
        rv_product_select.setLayoutManager(new LinearLayoutManager(mContext));
        productSelectAdapter = new ProductSelectAdapter();
        rv_product_select.setAdapter(productSelectAdapter);

        setData();
    }

    private void setData() {
        // The reply does not come back as a return value. It arrives later in onNetworkAction
        // through networkProcess.
        ConnectionManager.getInstance().checkProducts(mContext, codeId, true, networkProcess);

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        // Only the reply to the product query path is handled, and replies to any other command
        // leave the list untouched.
        if (response.getCommand() == "/barcode/2.9.43/querySeriesProductOfCodeId") {
            ArrayList<CheckProduct> products = (ArrayList<CheckProduct>) response.getContent();
            // A fresh list replaces the old one, with every product starting unselected, so a
            // repeated reply never duplicates entries. The adapter then gets this new list, so
            // later taps and the agree button work on the same objects the user sees.
            selectProducts = new ArrayList<>();
            for (CheckProduct checkProduct : products) {
                selectProducts.add(new SelectProduct(false, checkProduct));
            }
            productSelectAdapter.setNewData(selectProducts);
            productSelectAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        Util.showToast(mContext, response.getMsg());
    }

    @Override
    protected void initEvents() {
        tv_agree.setOnClickListener(this);
        productSelectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clearing every flag before setting the tapped one keeps at most one product
                // selected. For example, tapping position 2 after position 0 leaves only entry 2
                // marked.
                for (SelectProduct selectProduct : selectProducts) {
                    selectProduct.setSelect(false);
                }
                selectProducts.get(position).setSelect(true);
                productSelectAdapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_agree:
                CheckProduct checkProduct = null;
                // Scans all entries for the marked one. Because of the single-choice rule in the
                // item listener, it finds at most one.
                for (SelectProduct selectProduct : selectProducts) {
                    if (selectProduct.isSelect()) {
                        checkProduct = selectProduct.getProductBean();
                    }
                }
                // If nothing has been tapped yet, checkProduct stays null. A toast then asks the
                // user to pick a product first instead of opening the next screen.
                if (checkProduct != null) {
                    Intent intent = new Intent(mContext, CheckProductCorrectActivity.class);
                    intent.putExtra("codeId", codeId);
                    intent.putExtra("checkProductOld", checkProductOld);
                    intent.putExtra("checkProductNew", checkProduct);
                    startActivity(intent);
                } else
                    Util.showToast(mContext, "请先选择对应商品");
                break;

        }
        // Reports every click to the analytics tracker after the switch, whether or not the id
        // matched.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    /**
     * Sets the header title and a back label and icon whose click closes this screen. The
     * remaining arguments are empty text, zero and null.
     */
    private void setTitle() {
        registerHeadComponent("商品选择",
                0,
                "返回",
                R.drawable.ico_back,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                }, "", 0,
                null);
    }
}
