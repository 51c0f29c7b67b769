/*
 * Builds a stock shipment: the user picks a shipment type, optionally a customer or a wholesale
 * member ID, scans products, and confirms. getStockType maps the type label shown in
 * tv_shipment_type to a code ("20", "40" or "30"), and comfirmOutProduct validates the inputs for
 * that code before showing a confirmation dialog. The dialog sends addStockRecord with the
 * comma-joined QR code ids from getIds. Customer picks and scan results come back through
 * onActivityResult, and server replies are dispatched by command string in onNetworkAction. The
 * static Consts.isQRandWholeSale flag is true only while wholesale is selected and is reset on
 * start, on each new selection and in onDestroy.
 */
package com.vallador.activity.inventory;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallador.R;
import com.vallador.activity.inventory.adapter.ScanOutProductAdapter;
import com.vallador.activity.inventory.model.CustomerInfo;
import com.vallador.activity.inventory.model.QRcodeInfo;
import com.vallador.activity.inventory.model.RealeseBean;
import com.vallador.activity.inventory.model.ScanProductInfo;
import com.vallador.base.NavigationActivity;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.AlertDialog;
import com.vallador.ui.ClearEditText;
import com.vallador.ui.CommonSelectorView;
import com.vallador.ui.loadwindow.LoadView;
import com.vallador.utils.StatusBarUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 扫码出货
 */
public class ScanOutcomProductActivity extends NavigationActivity implements View.OnClickListener{
    private LinearLayout ll_customer,ll_scan;//客户信息布局
    private TextView tv_shipment_type,tv_client_info,tv_comfirm_shipment,tv_amount_sum;//出货方式，客户信息,确定出货
    private CommonSelectorView commonSelectorView;
    private FrameLayout flContent;
    private RecyclerView rv_shipment;//出货类表
    private ScanOutProductAdapter adapter;
    private ArrayList<CustomerInfo> customers;
    private LoadView loadView;
    /**
     * Customer identifier sent with the shipment: empty for type "40", the chosen customer's id
     * for "20", and the typed member ID for "30".
     */
    private String customerId;
    /**
     * Starts as the "stockType" intent extra and is overwritten by getStockType whenever the shown
     * label matches one of its three cases.
     */
    private String stockType;


    CustomerInfo customerInfoSelected;//选中的客户信息
    private ArrayList<ScanProductInfo> infos;//出货商品信息
    private List<QRcodeInfo> qRcodeInfoList;

    /*批发*/
    private LinearLayout ll_whole_sale,ll_partener,ll_total_price;//合作伙伴布局
    private ClearEditText et_user_id;
    private TextView tv_release_name,tv_release_phone;
    private TextView tv_search;
    /*批发*/
    private RealeseBean mMciroBean;//发货人
    private FrameLayout fl_content1;
    private LoadView loadView1;
    private String currentStockType = "";
    /**
     * Reused buffers for getIds, which clears both on each call.
     */
    private String ids = "";
    private List<String> list = new ArrayList<>();


    @Override
    protected void initVariables() {
        super.initVariables();
        isShowToast = false;
        setSwipeBackEnable(false);
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.activity_scan_outcom_product);
        StatusBarUtil.setContentLayoutParamsOfTop(this);
        // The customer list is fetched up front and kept in customers for the client picker; until
        // the reply arrives, customers stays null.
        ConnectionManager.getInstance().queryCustomerList(mContext, false, networkProcess, null);
        Consts.isQRandWholeSale = false;
        stockType = getIntent().getStringExtra("stockType");

    }

    @Override
    protected void initViews() {
        setTitle();
        fl_content1 = (FrameLayout) findViewById(R.id.fl_content1);
        // Shows data only once a member lookup has filled mMciroBean.
        loadView1 = new LoadView(this, fl_content1) {
            @Override
            public boolean isHasData() {
                return mMciroBean != null;
            }
        };
        tv_shipment_type = (TextView) findViewById(R.id.tv_shipment_type);
        tv_client_info = (TextView) findViewById(R.id.tv_client_info);
        tv_comfirm_shipment = (TextView) findViewById(R.id.tv_comfirm_shipment);
        tv_amount_sum = (TextView) findViewById(R.id.tv_amount_sum);
        ll_customer = (LinearLayout) findViewById(R.id.ll_customer);
        ll_scan = (LinearLayout) findViewById(R.id.ll_scan);
        flContent = (FrameLayout) findViewById(R.id.fl_content);
        rv_shipment = (RecyclerView) findViewById(R.id.rv_shipment);
        rv_shipment.setLayoutManager(new LinearLayoutManager( mContext) );
        adapter = new ScanOutProductAdapter();
        rv_shipment.setAdapter(adapter);

        ll_whole_sale = (LinearLayout) findViewById(R.id.ll_whole_sale);
        et_user_id = (ClearEditText) findViewById(R.id.et_user_id);
        tv_search = (TextView) findViewById(R.id.tv_search);
        ll_partener = (LinearLayout) findViewById(R.id.ll_partener);
        tv_release_name = (TextView) findViewById(R.id.tv_release_name);
        tv_release_phone = (TextView) findViewById(R.id.tv_release_phone);
        ll_total_price = (LinearLayout) findViewById(R.id.ll_total_price);
        // Only type "20" shows the customer row and the retail label; every other value shows the
        // gift/self-use label.
        ll_customer.setVisibility(stockType.equals("20")?View.VISIBLE:View.GONE);
        tv_shipment_type.setText(stockType.equals("20")?"线下零售(不包含小店下单)":"赠送/自用");
        commonSelectorView = new CommonSelectorView(mContext, 0, true);
        commonSelectorView.setOnChoiseCompleListener(new CommonSelectorView.OnChoiseCompleListener() {
            @Override
            public void onResult(String content, String contentId) {
                // Each new choice first hides both type-specific panels, clears the flag and
                // empties any scanned list, so products scanned under one type are never carried
                // into another.
                ll_whole_sale.setVisibility(View.GONE);
                ll_customer.setVisibility(View.GONE);
                Consts.isQRandWholeSale = false;
                ll_total_price.setVisibility(View.VISIBLE);
                if(infos != null){
                    infos.clear();
                    adapter.notifyDataSetChanged();
                }
                switch (content){
                    case "线下零售(不含小店订单)":
                        ll_customer.setVisibility(View.VISIBLE);
                        break;
                    case "批发":
                        ll_whole_sale.setVisibility(View.VISIBLE);
                        Consts.isQRandWholeSale = true;
                        // INVISIBLE hides the total for wholesale but keeps its space in the
                        // layout.
                        ll_total_price.setVisibility(View.INVISIBLE);
                        break;
                }
            }
        });

        listner();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Consts.isQRandWholeSale = false;
    }

    private void listner() {
        // Deleting a row removes it from infos and recomputes the total before rebinding, so the
        // shown sum always matches the remaining rows.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.tv_delete:
                        infos.remove(position);
                        setTotalText();
                        adapter.setNewData(infos);
                        adapter.notifyDataSetChanged();
                        break;
                }
            }
        });
    }

/**
 * Sums getSalesPrice over every QR code of every non-null product; for codes priced 10.0 and 2.5
 * on one product and 5.0 on another, the label reads "¥17.5".
 */
public void setTotalText(){

    double sum = 0;
    for (int i = 0; i < infos.size(); i++) {
        ScanProductInfo scanProductInfo = infos.get(i);
        if (scanProductInfo != null && scanProductInfo.getqRcodeInfo().size() > 0) {
            for (QRcodeInfo qRcodeInfo:scanProductInfo.getqRcodeInfo()){
               sum=sum+qRcodeInfo.getSalesPrice();
            }
        }
    }

    tv_amount_sum.setText("¥"+sum);
}

    @Override
    protected void initEvents() {
        tv_client_info.setOnClickListener(this);
        ll_scan.setOnClickListener(this);
        tv_comfirm_shipment.setOnClickListener(this);
        tv_search.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_shipment_type://出货方式
                commonSelectorView.show("出货方式", tv_shipment_type);
                break;
            case R.id.tv_client_info://客户信息
                Intent clientIntent = new Intent(this,ClientListActivity1.class);
                clientIntent.putParcelableArrayListExtra("customers",customers);
                startActivityForResult(clientIntent,77);
                break;
            case R.id.ll_scan://扫码出货
                // Refreshes stockType from the label first, so the scanner receives the currently
                // shown type.
                getStockType();
                if (StringHelper.isNull(stockType)) {
                    Util.showToast(mContext,"请先选择出货方式");
                    break;
                }
                Intent intent1 = new Intent(this,ScanQRCodeActivity.class);
                intent1.putExtra("isOutcom",true);
                intent1.putExtra("stockType",stockType);
                // Passes the current list, which is null before the first scan, so the scanner can
                // add to it and return it under request code 105.
                intent1.putExtra("infos",infos);
                startActivityForResult(intent1,105);
                break;
            case R.id.tv_comfirm_shipment://确认出货
                comfirmOutProduct();
                break;
            case R.id.tv_search:
                String uId = et_user_id.getText().toString().trim();
                getStockType();
                // The reply shows or hides the partner panel, which comfirmOutProduct later
                // requires to be visible for wholesale.
                ConnectionManager.getInstance().queryReleaseMember(mContext, uId, stockType, false, networkProcess, loadView1);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
    /*确认出货*/
    private void comfirmOutProduct() {
        // If the label matches none of getStockType's cases, the code stays as it was, and any
        // code other than "20", "30" or "40" goes straight to the empty-list check.
        getStockType();
        if("40".equals(stockType)){//自用
            customerId = "";
        }else if("20".equals(stockType)){//20=线下零售 30=批发
            if (StringHelper.isNull(stockType)) {
                Util.showToast(mContext,"请先选择客户信息再提交哦");
                return;
            }
            if (customerInfoSelected == null) {
                Util.showToast(mContext, "请先选择客户信息再提交哦");
                return;
            }
            customerId = customerInfoSelected.getId();

        }else if("30".equals(stockType)){
            String s = et_user_id.getText().toString().trim();
            // A wholesale member ID must be exactly 8 characters, e.g. "12345678"; customerId is
            // set before the panel check, so a rejected attempt still leaves it assigned.
            if(StringHelper.isNull(s) || s.length()!=8){
                Util.showToast(mContext, "请检查用户ID是否填写正确！");
                return;
            }
            customerId = s;
            // The partner panel is visible only after a successful member lookup, so a typed ID
            // that was never looked up, or whose lookup failed, is refused.
            if(ll_partener.getVisibility()!=View.VISIBLE){
                Util.showToast(mContext, "请输入正确的用户ID！");
                return;
            }
        }
        // Every shipment type needs at least one scanned product before the dialog appears.
        if (infos == null || infos.size() == 0) {
            Util.showToast(mContext,"请进行扫码出货！");
            return;
        }
        showDialog();
    }
//生成出货提示弹窗
    private void showDialog(){
        new AlertDialog(mContext).builder().setTitle("温馨提示")
                .setMsg("请核对出货信息，一旦录入不可更改")
                .setCancelable(true)
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // loadView is created only here, on confirm, and the addStockRecord branch
                        // of onNetworkAction dismisses it, so that branch depends on this
                        // assignment.
                        loadView = new LoadView(ScanOutcomProductActivity.this,flContent) {
                            @Override
                            public boolean isHasData() {
                                return true;
                            }
                        };
                        //生成出货
                        ConnectionManager.getInstance().addStockRecord(mContext, customerId,stockType,getIds(),true,networkProcess, loadView);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }).show();

    }

    /**
     * Maps the visible label to a type code: "线下零售(不含小店订单)" gives "20", "赠送/自用" gives "40" and
     * "批发" gives "30".
     */
    private void getStockType() {
        String s = tv_shipment_type.getText().toString();
        switch (s){
            case "线下零售(不含小店订单)":
                stockType = "20";
                break;
            case "赠送/自用":
                stockType = "40";
                break;
            case "批发":
                stockType = "30";
                break;
        }
    }

    /**
     * Collects the id of each QR code of each scanned product and joins them with commas but no
     * trailing one, e.g. ids 11 and 12 on one product and 13 on another give "11,12,13"; an empty
     * list gives "".
     */
    private String getIds() {
        ids = "";

        list.clear();
        for (int i = 0; i < infos.size(); i++) {
            ArrayList<QRcodeInfo> qRcodeInfo = infos.get(i).getqRcodeInfo();
            for (int j = 0; j < qRcodeInfo.size(); j++) {
                // Ids that StringHelper.isNull rejects are skipped, so they add no empty entries
                // between commas.
                if (!StringHelper.isNull(qRcodeInfo.get(j).getId()))
                    list.add(qRcodeInfo.get(j).getId());
            }

        }

        for (int m = 0; m < list.size(); m++) {
            if (m == list.size() - 1) {
                ids += list.get(m);
            } else {
                ids += list.get(m) + ",";
            }
        }
        return ids;
    }

    /*标题*/
    private void setTitle() {
        // The header back button simply finishes this screen without saving anything.
        registerHeadComponent("出货", 0, "返回", R.drawable.ico_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }, "", 0, null);
        changeCommonHeaderBlack();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
       // Branches on the resultCode values 77 (a picked customer) and 105 (updated scan list), and
       // only when data is present.
       if(77 == resultCode && null != data){
           customerInfoSelected = data.getParcelableExtra("customerInfoSelected");//选择的客户信息
           tv_client_info.setText(customerInfoSelected.getNickName());
       }else if(resultCode==105 && null!=data){//扫码信息的处理
           // The returned list replaces infos entirely, and the total and rows are rebuilt from
           // it.
           infos = (ArrayList<ScanProductInfo>) data.getSerializableExtra("infos");
           setTotalText();
           adapter.setNewData(infos);
           adapter.notifyDataSetChanged();
       }
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);

        // Replies are routed by their command string to the matching request made by this screen.
        if (response.getCommand() == "customer/2.9.28/queryCustomerList") {//客户列表
            customers = (ArrayList<CustomerInfo>) response.getContent();
        } else if (response.getCommand() == "storeStock/2.9.42/addStockRecord") {//出货提交成功
            loadView.dismiss();
            String s = (String) response.getContent();
            Intent intent = new Intent(ScanOutcomProductActivity.this, ShipmentFinishedActivity.class);
            // A response code of 208 is forwarded as hasExchangeProduct, and the string content as
            // generateSn.
            intent.putExtra("hasExchangeProduct", response.getCode() == 208);
            intent.putExtra("generateSn", s);
            intent.putExtra("stockType", stockType);
            startActivity(intent);
            // Finishing after starting the result screen removes this screen from the back stack,
            // so the shipment cannot be submitted again from it.
            finish();
        }else if(response.getCommand() == "stockOverflow/2.9.29/queryReleaseMember"){//id查询返回结果
            // A successful lookup stores the member for loadView1 and shows the partner panel that
            // unlocks wholesale confirmation.
            mMciroBean = (RealeseBean) response.getContent();
            ll_partener.setVisibility(View.VISIBLE);
            tv_release_name.setText(mMciroBean.getRealname());
            tv_release_phone.setText(mMciroBean.getLinkagePhone());
        }
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        Util.showToast(mContext, response.getMsg());
        // A failed member lookup hides the panel and clears its fields, so a wholesale confirm is
        // refused until a lookup succeeds.
        if (response.getCommand().equals("stockOverflow/2.9.29/queryReleaseMember")){
            ll_partener.setVisibility(View.GONE);
            tv_release_name.setText("");
            tv_release_phone.setText("");
        }
    }

    @Override
    protected void loadData() {

    }
}
