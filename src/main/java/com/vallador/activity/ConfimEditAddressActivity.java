/*
 * Confirms moving an order's delivery to an address chosen on the address list. It shows the
 * consignee, phone and full address, and the header's confirm button runs calcPrice. calcPrice
 * recomputes the freight for the new area and sends the address update only when the result equals
 * the order's current freight; otherwise it shows a dialog pointing the user to customer service.
 * The receiver fields that calcPrice records are returned with result code 108 once the update
 * reply arrives. A failed reply with code 401 opens a dialog with the server message, and any
 * other failure shows a toast.
 */
package com.vallador.activity;

import android.content.Intent;
import android.text.SpannableString;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.base.NavigationActivity;
import com.vallador.model.ValladorProductBean;
import com.vallador.model.ValladorReceiptAddrBean;
import com.vallador.model.AreaBean;
import com.vallador.model.TransOrder;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.AlertDialog;
import com.vallador.utils.CalcHelp;
import com.vallador.utils.CustomerServiceWebChatHelper;
import com.vallador.utils.StatusBarUtil;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class ConfimEditAddressActivity extends NavigationActivity implements AdapterView.OnItemClickListener, View.OnClickListener {
    private TextView txt_name;
    private TextView txt_phone;
    private TextView txt_address;
    private TextView btn_left;
    private TextView btn_right;
    private TransOrder mOrder;
    private ArrayList<ValladorProductBean> shoppings;
    private String fullName;
    private String address;
    private String reciverId;
    private String name;
    private String phone;
    private ValladorReceiptAddrBean valladorReceiptAddrBean;
    /**
     * Never changed in the shown code, so calcPrice always runs its body.
     */
    private boolean iscalc = true;
    private DecimalFormat df = new DecimalFormat("0.00");

    @Override
    protected void initVariables() {
        StatusBarUtil.setActivityWhiteBar(ConfimEditAddressActivity.this);
        StatusBarUtil.statusBarLightMode(ConfimEditAddressActivity.this);
        setContentView(R.layout.activity_confim_edit_address);
        StatusBarUtil.setContentLayoutParamsOfTop(ConfimEditAddressActivity.this);
        setSwipeBackEnable(false);
        this.isShowToast = false;

    }

    @Override
    protected void loadData() {
        // initViews dereferences valladorReceiptAddrBean without a null check, so the starting intent
        // must carry "valladorReceiptAddrBean".
        mOrder = (TransOrder) getIntent().getSerializableExtra("transOrder");
        valladorReceiptAddrBean = (ValladorReceiptAddrBean) getIntent().getSerializableExtra("valladorReceiptAddrBean");
        // shoppings stays null without an order, and calcPrice reads shoppings.get(0), so the
        // order must carry at least one product.
        if (mOrder != null) {
            shoppings = mOrder.getProducts();
        }

    }

    @Override
    protected void initViews() {
        btn_left = (TextView) findViewById(R.id.btn_left);
        btn_right = (TextView) findViewById(R.id.btn_right);
        txt_name = (TextView) findViewById(R.id.txt_name);
        txt_phone = (TextView) findViewById(R.id.txt_phone);
        txt_address = (TextView) findViewById(R.id.txt_address);

        txt_name.setText(valladorReceiptAddrBean.getConsignee());
        txt_phone.setText(valladorReceiptAddrBean.getPhone());
        // The area name and street are joined with no separator after the label.
        txt_address.setText("收货地址:" + valladorReceiptAddrBean.getAreaName() + valladorReceiptAddrBean.getAddress());
        setTitle();
        changeCommonHeaderBlack();
    }

    @Override
    protected void initEvents() {
        btn_left.setOnClickListener(this);
        btn_right.setOnClickListener(this);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();


    }

    private void setTitle() {

        View.OnClickListener leftClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfimEditAddressActivity.this.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        // This right-header listener is the only caller of calcPrice.
        View.OnClickListener rightClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calcPrice();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        registerHeadComponent("修改地址", 0, "", 0, leftClickListener, "确认修改", 0, rightClickListener);
        header.setRightColor(3);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    private void showDialog(final String reciverId, final double calcPrice, SpannableString msg) {
        new AlertDialog(mContext).builder().setTitle("是否确定保存修改")
                .setMsg(msg).setCancelable(false)
                .setPositiveButton("保存修改", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        ConnectionManager.getInstance().updateReciverAddress(mContext, mOrder.getSn(), reciverId, calcPrice + "", true, networkProcess);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                }).setNegativeButton("放弃修改", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }).show();
    }

    /**
     * Shown when the recomputed freight differs from the order's freight; the positive button
     * opens the customer-service chat.
     */
    private void showNotModifyDialog() {
        new AlertDialog(mContext).builder().setTitle("温馨提示")
                .setMsg("如若地址修改不了，请联系客服进行处理。").setCancelable(false)
                .setPositiveButton("联系客服", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        CustomerServiceWebChatHelper.open(mContext);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }).show();
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        // The fields sent back were captured in calcPrice just before the request, and
        // AddressManagerActivity relays them upward with code 108.
        if (response.getCommand() == "order/2.9.38/updateReciverAddress") {
            Util.showToast(mContext, response.getMsg());
            Intent intent = new Intent();
            intent.putExtra("fullName",fullName);
            intent.putExtra("address",address);
            intent.putExtra("reciverId",reciverId);
            intent.putExtra("name",name);
            intent.putExtra("phone",phone);
            setResult(108, intent);
            ConfimEditAddressActivity.this.finish();
        }
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {

        super.onRequestFaildAction(response);

        // Code 401 gets a dialog offering customer service with the server's message; every other
        // failure is only a toast.
        if (response.getCode() == 401) {
            new AlertDialog(mContext).builder().setTitle("温馨提示")
                    .setMsg(response.getMsg()).setCancelable(false)
                    .setPositiveButton("联系客服", new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            CustomerServiceWebChatHelper.open(mContext);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    }).setNegativeButton("取消", new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            }).show();

        } else {
            Util.showToast(mContext, response.getMsg());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // Only btn_left has a branch here and it closes without a result; other clicks are just
        // tracked.
        if (v.getId() == R.id.btn_left) {
            this.finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void calcPrice(){
        if (iscalc) {
            String referer = mOrder.getReferer();
            boolean isSpecialReferer = false;
            // A null or empty referer leaves the flag false; only an exact match with the fixed
            // code sets it.
            if (!StringHelper.isNull(referer)) {
                if (referer.equals("OS201906")) {
                    isSpecialReferer = true;
                }
            }

            String salevolumeLevel = mOrder.getSalevolumeLevel();
            AreaBean areaBean = new AreaBean(valladorReceiptAddrBean);
            // These fields are stored on the activity because onNetworkAction puts them into the
            // result intent after the reply.
            reciverId = valladorReceiptAddrBean.getId();
            fullName = valladorReceiptAddrBean.getAreaName();
            address = valladorReceiptAddrBean.getAddress();
            name = valladorReceiptAddrBean.getConsignee();
            phone = valladorReceiptAddrBean.getPhone();
            boolean isOverTen = false;
            int allCount = 0;

            // The attribute is read from the first product only and then applied to every item in
            // the loop below.
            String attributeValue14 = shoppings.get(0).getAttributeValue14();
            int deliverId = 1;
            try {
                // Integer.parseInt throws NumberFormatException for null or non-numeric text, so
                // deliverId then stays 1.
                deliverId = Integer.parseInt(mOrder.getDeliveryId());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            // Counts are summed only when the first product's attribute is "A"; with counts 4, 3
            // and 5 the running total goes 4, 7, 12 and isOverTen becomes true on the third item.
            // Without "A", allCount stays 0 and isOverTen stays false.
            for (int i = 0; i < shoppings.size(); i++) {
                if(!StringHelper.isNull(attributeValue14) && attributeValue14.equals("A")){
                    allCount = allCount + shoppings.get(i).getCount();
                }
                if (allCount >= 10) {
                    isOverTen = true;
                }
            }
            String orderMemo = mOrder.getMemo();
            boolean isSpecialETOorder = false;
            if (!StringHelper.isNull(orderMemo)) {
                // Only a memo exactly equal to "ETO" sets the flag; null or empty leaves it false.
                if (orderMemo.equals("ETO")) {
                    isSpecialETOorder = true;
                }
            }
            String orderType = mOrder.getOrderType();
            BigDecimal ordefreight = mOrder.getFreight();
            String orderCode = mOrder.getSn();

            double calcPrice = 0;
            double differencePrice = 0;
            // For order types "91" and "93" the order's own freight is kept, so the difference is
            // 0 and the update is sent at once; getFreight must not be null here.
            if ("91".equals(orderType) || "93".equals(orderType)) {
                calcPrice = ordefreight.doubleValue();
                differencePrice = 0;
            } else {
                calcPrice = CalcHelp.calcPrice(isOverTen, isSpecialReferer, attributeValue14, isSpecialETOorder, areaBean, shoppings, deliverId, salevolumeLevel, allCount,orderType);
                // For example, a new freight of 12.0 against 10.00 on the order gives 2.0, which
                // leads to the dialog rather than the update.
                differencePrice = calcPrice - ordefreight.doubleValue();
            }
            // The test is an exact double comparison against 0.
            if (differencePrice == 0) {
                // The price is sent as Java's double text, so 10.0 goes as "10.0".
                ConnectionManager.getInstance().updateReciverAddress(mContext, orderCode, reciverId, calcPrice + "", true, networkProcess);
            } else {
                showNotModifyDialog();
            }
        }
    }
}
