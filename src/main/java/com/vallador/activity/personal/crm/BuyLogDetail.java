/*
 * Shows one purchase record and lets the user edit or delete it. initVariables reads the product
 * list, buy date, record id and list position from the intent extras, and initViews then draws one
 * row per product plus the formatted date, so initVariables must run first. The edit button passes
 * the same data to AddBuyLog2, and onActivityResult redraws the rows from the returned Shopping
 * and reports it back with result code 11. The delete row asks for confirmation and sends a delete
 * request by record id. onNetworkAction then returns the position to the caller and closes the
 * screen after a short delay.
 */
package com.vallador.activity.personal.crm;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.vallador.R;
import com.vallador.base.NavigationActivity;
import com.vallador.model.ShopProduct;
import com.vallador.model.Shopping;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadWindow;
import com.melvetix.net.parse.Response;
import com.melvetix.ui.dialog.ActionSheetDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class BuyLogDetail extends NavigationActivity implements View.OnClickListener {

    protected void initVariables() {
        setContentView(R.layout.activity_buy_log_detail);
        setSwipeBackEnable(false);
        loadWindow = new LoadWindow(mContext);
        // Each extra is read only when the intent carries extras, so a field whose extra is
        // missing keeps its default value.
        if (getIntent().getExtras() != null
                && getIntent().getExtras().getSerializable("shopProducts") != null) {
            shopProducts = (ArrayList<ShopProduct>) getIntent().getExtras()
                    .getSerializable("shopProducts");
        }
        if (getIntent().getExtras() != null
                && getIntent().getExtras().getString("buyDate") != null) {
            String buyDate = getIntent().getExtras().getString("buyDate");
            // The incoming date string is parsed with the Date string constructor and then
            // reformatted as year-month-day. Only this reformatted text is kept, shown and passed
            // on to the editor.
            Date date = new Date(buyDate);
            formatbuyDate = new SimpleDateFormat("yyyy-MM-dd").format(date);
        }
        if (getIntent().getExtras() != null
                && getIntent().getExtras().getString("shoppingId") != null) {
            shoppingId = getIntent().getExtras().getString("shoppingId");
        }
        if (getIntent().getExtras() != null) {
            // When the caller sent no position, -1 is stored and is later sent back as the result
            // position.
            position = getIntent().getIntExtra("position", -1);
        }
    }

    protected void initViews() {
        setTitle();
        ll_product_mode = (LinearLayout) findViewById(R.id.ll_product_mode);
        ll_del = (LinearLayout) findViewById(R.id.ll_del);
        tv_buy_date = (TextView) findViewById(R.id.tv_buy_date);
        ll_del.setOnClickListener(this);
        // Builds one inflated row per product in list order. tv_quantity is overwritten on each
        // pass, so after the loop it refers to the last row's label.
        for (int i = 0; i < shopProducts.size(); i++) {
            View item_buy_log_detail = View.inflate(this,
                    R.layout.item_buy_log_detail, null);

            TextView tv_product_value = (TextView) item_buy_log_detail
                    .findViewById(R.id.tv_product_value);
            tv_quantity = (TextView) item_buy_log_detail
                    .findViewById(R.id.tv_quantity);
            LinearLayout linear_product_value = (LinearLayout) item_buy_log_detail
                    .findViewById(R.id.ll_product_value);

            ShopProduct shopProduct = shopProducts.get(i);
            // The row text is the product name, a literal "X", then the quantity, so a name "Tea"
            // with quantity 2 gives "TeaX2".
            tv_product_value.setText(shopProduct.getProductName() + "X"
                    + shopProduct.getProductQutity());

            // The quantity label is shown only on the first row and hidden on every other row.
            if (i == 0) {
                tv_quantity.setVisibility(View.VISIBLE);
            } else {
                tv_quantity.setVisibility(View.GONE);
            }
            ll_product_mode.addView(item_buy_log_detail);
        }
        tv_buy_date.setText(formatbuyDate);
    }

    private void setTitle() {
        registerHeadComponent("购买记录详情", 0, "取消", 0, new View.OnClickListener() {
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }, "编辑", 0, new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AddBuyLog2.class);
                // The editor receives the products as already held, the reformatted date string
                // and the record id. It is started with request code 0, and its reply arrives in
                // onActivityResult.
                intent.putExtra("shopProducts", shopProducts);
                intent.putExtra("formatbuyDate", formatbuyDate);
                intent.putExtra("shoppingId", shoppingId);
                startActivityForResult(intent, 0);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        header.setRightColor(3);
    }

    protected void initEvents() {
    }

    protected void loadData() {

    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_del:
                ActionSheetDialog dialog = new ActionSheetDialog(mContext);
                dialog.builder()
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .setTitle("删除后数据无法恢复，请谨慎操作")
                        .addSheetItem("删除", ActionSheetDialog.SheetItemColor.Blue,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        // The confirm item is the only path to the delete request.
                                        // Its response comes back through onNetworkAction, with
                                        // loadWindow shown while it runs.
                                        ConnectionManager
                                                .getInstance()
                                                .requestDeleteRecordById(
                                                        shoppingId, true,
                                                        networkProcess,
                                                        loadWindow);
                                    }
                                }).show();
                dialog.setCanceledOnTouchOutside(true);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        // The success prompt and the result are set for any network response delivered to this
        // screen. The delete request is the only one this class sends.
        super.onNetworkAction(response);
        loadWindow.setSuccessPrompt("删除成功");
        Intent intent = new Intent();
        intent.putExtra("position", position);
        // The result code is RESULT_CANCELED, with the record's list position as an extra so the
        // caller can tell which row was removed.
        setResult(RESULT_CANCELED, intent);
        // finish is delayed by 1500 ms so the success prompt stays visible before the screen
        // closes.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1500);
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any reply that carries data is treated as an edited Shopping, whatever the request code.
        if (data != null) {
            Shopping mShopping = null;
            mShopping = (Shopping) data.getSerializableExtra("shopping");
            String products = mShopping.getProducts();
            ll_product_mode.removeAllViews();
            // The products come back as a JSON array string inside Shopping and are parsed into a
            // new list that replaces shopProducts. The rows are rebuilt with the same layout rules
            // as in initViews.
            shopProducts = (ArrayList<ShopProduct>) JSONObject.parseArray(
                    products, ShopProduct.class);
            for (int i = 0; i < shopProducts.size(); i++) {
                View item_buy_log_detail = View.inflate(this,
                        R.layout.item_buy_log_detail, null);
                TextView tv_product_value = (TextView) item_buy_log_detail
                        .findViewById(R.id.tv_product_value);
                tv_quantity = (TextView) item_buy_log_detail
                        .findViewById(R.id.tv_quantity);
                LinearLayout linear_product_value = (LinearLayout) item_buy_log_detail
                        .findViewById(R.id.ll_product_value);
                ShopProduct shopProduct = shopProducts.get(i);
                tv_product_value.setText(shopProduct.getProductName() + "X"
                        + shopProduct.getProductQutity());
                if (i == 0) {
                    tv_quantity.setVisibility(View.VISIBLE);
                } else {
                    tv_quantity.setVisibility(View.GONE);
                }
                ll_product_mode.addView(item_buy_log_detail);
            }
            // The buy date is turned into a string and parsed again. A local variable receives the
            // formatted text, so the formatbuyDate field keeps its old value.
            Date date = new Date(String.valueOf(mShopping.getBuyDate()));
            String formatbuyDate = new SimpleDateFormat("yyyy-MM-dd")
                    .format(date);
            tv_buy_date.setText(formatbuyDate);
            Intent intent = new Intent();
            intent.putExtra("mShopping", mShopping);
            intent.putExtra("position", position);
            // Result code 11 carries the updated Shopping and the original position, so the caller
            // can replace that row in its list.
            setResult(11, intent);
        }
    }

    private LinearLayout ll_del;
    private LinearLayout ll_product_mode;
    private TextView tv_quantity;
    private TextView tv_buy_date;
    private ArrayList<ShopProduct> shopProducts;
    private String formatbuyDate;
    private String shoppingId;
    private LoadWindow loadWindow;
    private int position;
}
