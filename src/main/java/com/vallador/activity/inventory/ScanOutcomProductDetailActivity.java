/*
 * Shows a read-only detail screen for a past shipment record passed in the launching Intent.
 * initViews turns each item of the record into a ScanProductInfo holding the absolute quantity,
 * the product name and a QRcodeInfo list built from the item's barcodes, then hands that list to
 * an adapter in view-only mode. The stock type from the record's first item, or else the Intent's
 * "stockType" extra, decides whether the customer row shows and which shipment label appears. A
 * record status of "2" reveals a link that opens exchange orders for the record's sn.
 */
package com.vallador.activity.inventory;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallador.R;
import com.vallador.activity.inventory.adapter.ScanOutProductAdapter;
import com.vallador.activity.inventory.model.CustomerInfo;
import com.vallador.activity.inventory.model.QRcodeInfo;
import com.vallador.activity.inventory.model.ScanProductInfo;
import com.vallador.activity.personal.order.MyExchangeOrdersByOrderSnActivity;
import com.vallador.base.NavigationActivity;
import com.vallador.model.OutProductLogsBean;
import com.vallador.ui.loadwindow.LoadView;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class ScanOutcomProductDetailActivity extends NavigationActivity implements View.OnClickListener {
    private LoadView loadView;
    private List<QRcodeInfo> qRcodeInfoList;
    private String sn;
    private TextView tv_client_info;
    private TextView tv_see_exchange_process;
    private LinearLayout ll_customer;
    private LinearLayout ll_scan;
    private RecyclerView rv_shipment;
    private TextView tv_shipment_type;
    private TextView tv_amount_sum;
    private TextView tv_comfirm_shipment;
    private ArrayList<ScanProductInfo> infos;
    private String stockType;
    private ScanOutProductAdapter adapter;
    private ArrayList<CustomerInfo> customers;
    OutProductLogsBean outProductLogsBean;

    @Override
    protected void initVariables() {
        super.initVariables();
        isShowToast = false;
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_scan_outcom_product_detail);
        // This value is only a fallback: initViews replaces it with the first item's stock type
        // when the record has items.
        stockType=getIntent().getStringExtra("stockType");
    }

    @Override
    protected void initViews() {
        setTitle();
        // The record may be absent; then the list stays empty, the exchange link stays hidden, and
        // only the Intent's stockType drives the labels below.
        outProductLogsBean=(OutProductLogsBean)getIntent().getSerializableExtra("item");
        tv_shipment_type=findViewById(R.id.tv_shipment_type);
        tv_client_info=findViewById(R.id.tv_client_info);
        tv_comfirm_shipment=findViewById(R.id.tv_comfirm_shipment);
        tv_amount_sum=findViewById(R.id.tv_amount_sum);
        ll_customer=findViewById(R.id.ll_customer);
        ll_scan=findViewById(R.id.ll_scan);
        tv_see_exchange_process=findViewById(R.id.tv_see_exchange_process);
        rv_shipment=findViewById(R.id.rv_shipment);
        rv_shipment.setLayoutManager(new LinearLayoutManager(mContext));
        adapter=new ScanOutProductAdapter();
        // View-only mode is set before the adapter is attached, so rows are built for display
        // only.
        adapter.setOnlySee(true);
        rv_shipment.setAdapter(adapter);
        // Hidden by default and made visible only for a record with status "2".
        tv_see_exchange_process.setVisibility(View.GONE);
        if(outProductLogsBean!=null&&outProductLogsBean.getItems()!=null&&outProductLogsBean.getItems().size()>0){
            // Only the first item's type is used, so items typed "20" and "40" in that order give
            // "20" for the whole screen.
            stockType = outProductLogsBean.getItems().get(0).getStockType();
            List<OutProductLogsBean.ItemsBean > items= outProductLogsBean.getItems();
            infos = new ArrayList<>();
            for (int i=0;i<items.size();i++){
                OutProductLogsBean.ItemsBean itemsBean=items.get(i);
                // The absolute value is shown, so a logged quantity of -3 displays as 3.
                int quantity=Math.abs(itemsBean.getQuantity());
                String goodsProductName=itemsBean.getProductName();
                itemsBean.getCodes();
                ArrayList<OutProductLogsBean.ItemsBean.BarcodeBean> barcodes= itemsBean.getBarcodeList();
                ArrayList<QRcodeInfo> qRcodeInfos = new ArrayList<>();
                // Each barcode becomes a QRcodeInfo carrying only its id, member id and member
                // name.
                for (int j = 0; j < barcodes.size(); j++) {
                    QRcodeInfo info = new QRcodeInfo();
                    info.setId(barcodes.get(j).getId());
                    info.setMemberId(barcodes.get(j).getMemberId());
                    info.setMemberName(barcodes.get(j).getMemberName());

                    qRcodeInfos.add(info);
                }
                ScanProductInfo bean = new ScanProductInfo(quantity, goodsProductName,  qRcodeInfos);
                infos.add(bean);
            }
            adapter.setNewData(infos);
            tv_client_info.setText(outProductLogsBean.getTradeName());
            if ("2".equals(outProductLogsBean.getStatus())) {
                tv_see_exchange_process.setVisibility(View.VISIBLE);
            }
        }

        // The customer row shows only for type "20"; every other value, including null, hides it.
        ll_customer.setVisibility ("20".equals(stockType)?View.VISIBLE: View.GONE);
        // Types other than "20" and "40" leave the shipment label as the layout sets it.
        if ("20".equals(stockType)) {
            tv_shipment_type.setText("线下零售(不包含小店下单)");
        } else if ("40".equals(stockType)) {
            tv_shipment_type.setText("赠送/自用");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initEvents() {
        tv_see_exchange_process.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_see_exchange_process) {
            Intent intent = new Intent(mContext, MyExchangeOrdersByOrderSnActivity.class);
            // The record is non-null here, because the link is made visible only inside the branch
            // that checked it.
            intent.putExtra("generateSn",outProductLogsBean.getSn());
            startActivity(intent);
        }
        // Click tracking runs for every clicked view, not only the exchange link.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void setTitle() {
        // The back action closes this screen; the right-hand slot is left empty.
        registerHeadComponent("出货详情", 0, "返回", R.drawable.ico_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        }, "", 0, null);
        changeCommonHeader();
    }

    @Override
    protected void onNetworkAction(Response<?> rsp) {
        super.onNetworkAction(rsp);
        if (rsp.getCommand() == "customer/2.9.28/queryCustomerList") {
            // Caches the customer list carried by a response whose command matches the customer
            // query.
            customers = (ArrayList<CustomerInfo>) rsp.getContent();
        }
    }

    @Override
    protected void onRequestFaildAction(Response<?> rsp) {
        super.onRequestFaildAction(rsp);
        // A failed request shows the server's message as a toast after the base handling.
        Util.showToast(mContext, rsp.getMsg());
    }

}
