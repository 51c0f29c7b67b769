/*
 * Displays the trace of one product code: its name, its code, a yes/no retail flag, an out-method
 * label taken from a retail type code, and a list of trace entries. The trace bean arrives as a
 * serializable extra and fills both the header fields and the adapter. The scan row opens the
 * scanner for another lookup. A returned bean replaces the current one and redraws the same views.
 */
package com.vallador.activity.inventory;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallador.R;
import com.vallador.activity.inventory.adapter.QrcodeTraceAdapter;
import com.vallador.activity.inventory.model.QrcodeTraceBean;
import com.vallador.base.NavigationActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class QrcodeTraceActivity extends NavigationActivity implements View.OnClickListener {


    private QrcodeTraceAdapter adapter;
    private RecyclerView rv;
    /**
     * Current trace data, set from the launch intent and replaced by each accepted scan result.
     * Both setDataByView and the adapter read from it.
     */
    private QrcodeTraceBean qrcodeTraceBean;
    private TextView tv_product_name;
    private TextView tv_qrcode;
    private TextView tv_isOut;
    private TextView tv_outmethod;
    private LinearLayout ll_scan;

    @Override
    protected void initVariables() {
        super.initVariables();
        isShowToast = false;
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_qrcode_trace);
        qrcodeTraceBean = (QrcodeTraceBean) getIntent().getSerializableExtra("qrcodeTraceBean");
    }


    @Override
    protected void initViews() {
        setTitle();
        tv_product_name = (TextView) findViewById(R.id.tv_product_name);
        tv_qrcode = (TextView) findViewById(R.id.tv_qrcode);
        tv_isOut = (TextView) findViewById(R.id.tv_isOut);
        tv_outmethod = (TextView) findViewById(R.id.tv_outmethod);
        ll_scan = (LinearLayout) findViewById(R.id.ll_scan);

        rv = (RecyclerView) findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new QrcodeTraceAdapter();
        rv.setAdapter(adapter);
        // The trace list comes straight from the bean, so the launching intent must supply the
        // bean for this line to run.
        adapter.setNewData(qrcodeTraceBean.getTraceList());
        adapter.notifyDataSetChanged();

        setDataByView();
    }

    private void setTitle() {
        registerHeadComponent("商品轨迹",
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
        changeCommonHeader();

    }

    private void setDataByView() {
        QrcodeTraceBean.BarcodeBean barcodeBean = qrcodeTraceBean.getBarcode();
        // Concatenating with an empty string turns a null name or id into the text "null" instead
        // of throwing.
        tv_product_name.setText("" + barcodeBean.getProName());
        tv_qrcode.setText("" + barcodeBean.getId());
        tv_isOut.setText(barcodeBean.isIsRetail() ? "是" : "否");
        // The type becomes a string, so the switch works whatever type its getter returns. For
        // example, type 30 becomes "30" and picks its matching label, while a null or unlisted
        // type falls through to the default label.
        String retailType = "" + barcodeBean.getRetailType();
        String outMethod = "";
        switch (retailType) {
            case "10":
                outMethod = "源头码录入";
                break;

            case "20":
                outMethod = "线下零售";
                break;

            case "30":
                outMethod = "批发";
                break;
            case "40":
                outMethod = "赠送/自用";
                break;

            case "80":
                outMethod = "解约回收";
                break;
            case "90":
                outMethod = "退货";
                break;

            case "70":
                outMethod = "俏妃小店零售";
                break;

            case "88":
                outMethod = "智慧店长出库";
                break;
            default:
                outMethod = "其他";
        }
        tv_outmethod.setText(outMethod);

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initEvents() {
        ll_scan.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_scan:
                Intent intent = new Intent(mContext, ScanQRCodeActivity.class);
                intent.putExtra("isQueryTrace", true);
                intent.putExtra("isReEntry", true);
                // Starts the scanner for a trace query flagged as a re-entry, passing request code
                // 105. The reply is handled in onActivityResult.
                startActivityForResult(intent, 105);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result is accepted only when the result code is 105 and the data is non-null. Any
        // other outcome, such as a cancelled scan, leaves the current trace on screen.
        if (resultCode == 105) {
            if (data != null) {
                qrcodeTraceBean = (QrcodeTraceBean) data.getSerializableExtra("qrcodeTraceBean");
                // The header fields are refreshed before the adapter gets the new trace list, and
                // both come from the same returned bean.
                setDataByView();
                adapter.setNewData(qrcodeTraceBean.getTraceList());
                adapter.notifyDataSetChanged();
            }
        }
    }

}
