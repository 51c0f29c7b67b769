/*
 * Order confirmation screen for an inventory purchase. loadData takes the first saved receipt
 * address from the local address table and reads the product list, store and total price from the
 * launching intent. initViews then shows the price, lists the products through the adapter and
 * styles the address header. The user can pick another address in the address manager, and its
 * RESULT_OK reply rebinds the header. When a network response arrives, the order it holds gets
 * zero freight and order type "60" and is passed to the payment screen; the submit view is
 * disabled until a failure turns it back on.
 */
package com.vallador.activity.inventory;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.AddressManagerActivity;
import com.vallador.activity.inventory.model.BuyProductBean;
import com.vallador.activity.personal.stock.PaymentActivity;
import com.vallador.adapter.InventoryMakeSureOrderAdapter;
import com.vallador.base.NavigationActivity;
import com.vallador.db.dao.ValladorReceiptAddrDaoImpl;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.ValladorCartBean;
import com.vallador.model.ValladorOrderBean;
import com.vallador.model.ValladorProductBean;
import com.vallador.model.ValladorReceiptAddrBean;
import com.vallador.model.AreaBean;
import com.vallador.ui.MyListView;
import com.vallador.utils.ExpressHelper;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MakeSureOrderActivity extends NavigationActivity implements View.OnClickListener {

    TextView tv_price;
    TextView tv_submit;
    private LinearLayout ll_userInfo;
    private TextView tv_name;
    private TextView tv_phone;
    private TextView tv_address;
    private TextView tv_center_area;
    /**
     * Null when no saved address exists, and bindAddress hides the user info block in that case.
     */
    private ValladorReceiptAddrBean mReceiptAddress;
    /**
     * Set from the express helper's remote-area check, only when an address is found in loadData.
     */
    private boolean isRemote;
    private AreaBean mArea;
    private List<ValladorCartBean> mCartBeans;
    private ExpressHelper mExpressHelper;
    /**
     * Holds a single blank product bean. It is passed to the adapter as its first list, next to
     * the real products.
     */
    private ArrayList<ValladorProductBean> productnOne;
    private ArrayList<ValladorProductBean> products;
    InventoryMakeSureOrderAdapter inventoryMakeSureOrderAdapter;
    private String price;
    ValladorOrderBean order;

    BuyProductBean.StoreBean store;

    /**
     * Returns the store read from the "store" intent extra. It stays null until loadData runs, or
     * when the extra is absent.
     */
    public BuyProductBean.StoreBean getStore() {
        return store;
    }

    @Override
    protected void initVariables() {
        super.initVariables();
        isShowToast = false;
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_inventory_make_sure_order);
        mCartBeans = new ArrayList<>();
        mExpressHelper = new ExpressHelper();

    }

    /**
     * Formats prices with exactly two decimals, so 9.9 becomes "9.90" and 12 becomes "12.00".
     */
    private DecimalFormat df = new DecimalFormat("0.00");

    @Override
    protected void loadData() {
        // Only the first stored address is used. With an empty table, the address, area and remote
        // flag keep their defaults.
        List<ValladorReceiptAddrBean> addrs = new ValladorReceiptAddrDaoImpl(mContext).find();
        if (addrs.size() > 0) {
            mReceiptAddress = addrs.get(0);
            mArea = new AreaBean(mReceiptAddress);
            isRemote = mExpressHelper.isRemoteArea(mArea);
        }

        productnOne = new ArrayList<ValladorProductBean>();
        ValladorProductBean valladorProductBean = new ValladorProductBean();
        productnOne.add(valladorProductBean);
        // The "products" extra must be a serialized ArrayList of product beans. A missing extra
        // leaves products null, which initShopCart allows for.
        products = (ArrayList<ValladorProductBean>) getIntent().getSerializableExtra("products");
        store = (BuyProductBean.StoreBean) getIntent().getSerializableExtra("store");
        // The price arrives as a ready-made string and is displayed as given, without
        // reformatting.
        price = getIntent().getStringExtra("price");
    }

    /**
     * 绑定地址信息
     */
    private void bindAddress() {

        // The name, phone and address block is shown only when an address is present. The centre
        // line is restyled in both branches, so switching between the two states fully resets its
        // icon, colour, size and typeface.
        ll_userInfo.setVisibility(mReceiptAddress != null ? View.VISIBLE : View.GONE);

        //如果有地址信息
        if (mReceiptAddress != null) {
            tv_name.setText(mReceiptAddress.getConsignee());
            tv_phone.setText(mReceiptAddress.getPhone());
            // The area name and the street address are joined with no separator.
            tv_address.setText(mReceiptAddress.getAreaName() + mReceiptAddress.getAddress());
            tv_center_area.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_map_new, 0, 0, 0);
            tv_center_area.setTextColor(Color.parseColor("#282828"));
            tv_center_area.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            tv_center_area.setTypeface(Typeface.DEFAULT_BOLD);

        } else {
            tv_center_area.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            tv_center_area.setTextColor(Color.parseColor("#939393"));
            tv_center_area.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            tv_center_area.setTypeface(Typeface.DEFAULT);
        }
    }

    /**
     * 选择地址
     */
    public void choiceAddress(View view) {
        Intent intent = new Intent(mContext, AddressManagerActivity.class);
        intent.putExtra("isFromOrder", true);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void initViews() {
        setTitle();
        tv_submit = findViewById(R.id.tv_submit);
        tv_price = findViewById(R.id.tv_price);

        ll_userInfo = findViewById(R.id.lin_user_info);
        tv_center_area = findViewById(R.id.tv_center_area);
        tv_name = findViewById(R.id.txt_name);
        tv_phone = findViewById(R.id.txt_phone);
        tv_address = findViewById(R.id.tv_center_area);
        lv = findViewById(R.id.lv);
        // Relies on price and products having already been read from the intent in loadData.
        tv_price.setText("应付总额：¥" + price);
        inventoryMakeSureOrderAdapter = new InventoryMakeSureOrderAdapter(mContext, productnOne, products);
        lv.setAdapter(inventoryMakeSureOrderAdapter);

        // bindAddress uses the views found above, so it must come after the findViewById calls.
        bindAddress();
        initShopCart();


    }

    /**
     * Turns each intent product into a cart bean, with a unit price chosen by member level. A null
     * product list adds nothing.
     */
    private void initShopCart() {
        if(products != null){
            for (int i = 0 ; i < products.size();i++){
                ValladorProductBean valladorProductBean = products.get(i);
                // When the member level equals "88", the BigDecimal micro price in engineering
                // notation is used; otherwise the sales price is used. Either value is parsed to a
                // Double and formatted with df, so 25.5 becomes "25.50".
                String price = df.format(new Double(ValladorApplication.getMember(mContext).getMemberLevel().equals("88")?  (valladorProductBean.getMciroPrice().toEngineeringString()) : valladorProductBean.getSalesPrice())).toString();

                // The last constructor argument is an empty string. The product's full name is
                // then stored as the first spec detail id.
                ValladorCartBean valladorCartBean= new ValladorCartBean(valladorProductBean.getId(),valladorProductBean.getPname(),price,valladorProductBean.getCount(),valladorProductBean.getCreateStore(),"");
                valladorCartBean.setSpecDetailId1(valladorProductBean.getFullName());

                mCartBeans.add(valladorCartBean);

            }
        }
    }

    private MyListView lv;


    private void setTitle() {
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MakeSureOrderActivity.this.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        };
        View.OnClickListener rightClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        };

        registerHeadComponent("确认订单", 0, "返回", R.drawable.ico_back, clickListener, "", 0, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // Any RESULT_OK reply, whatever its request code, is read as an address choice carrying an
        // "addr" extra, and the header is rebound from it.
        if (resultCode == RESULT_OK) {
            mReceiptAddress = (ValladorReceiptAddrBean) result.getSerializableExtra("addr");
            mArea = new AreaBean(mReceiptAddress);
            bindAddress();
        }
    }

    @Override
    protected void initEvents() {
        tv_submit.setOnClickListener(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 101 is forwarded to the adapter; other permission results stop here.
        if (requestCode == 101) {
            inventoryMakeSureOrderAdapter.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onClick(View view) {
        view.getId();
        // A tap on the submit view, the only view registered in initEvents, only records the click
        // for analytics.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        // Submit is disabled before leaving for payment so the order cannot be sent twice.
        // onRequestFaildAction is the only place that turns it back on.
        tv_submit.setEnabled(false);
        order
                =  (ValladorOrderBean) response.getContent();
        // On the returned order, freight is set to zero and the order type to "60" before the
        // order is serialized into the payment intent.
        order.setFreight(new BigDecimal(0));
        order.setOrderType("60");
        Intent intent = new Intent(mContext, PaymentActivity.class);
        intent.putExtra("order",order);
        startActivity(intent);

    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        Util.showToast(mContext, response.getMsg());
        // Turning submit back on lets the user retry after the server message is shown.
        tv_submit.setEnabled(true);
    }


}
