/*
 * Lists the user's saved invoice headings in a pull-to-refresh XRecyclerView, with loading more
 * turned off. Every query goes through ConnectionManager with this activity's networkProcess.
 * Results arrive in onNetworkAction, which replaces the list and switches between the rows and the
 * empty view, or in onRequestFaildAction. The add button and the settings entry both open
 * SetReceiptV2Activity for a result, and a result code of 105 queries again. The canGotoDetail
 * intent extra, false when absent, is forwarded to the adapter.
 */
package com.vallador.activity.receipt.v2;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.vallador.R;
import com.vallador.activity.receipt.adapter.CommonReceiptAdapter;
import com.vallador.base.NavigationActivity;
import com.vallador.model.ReceiptBean;
import com.vallador.model.ReceiptBeans;
import com.vallador.net.ConnectionManager;
import com.vallador.utils.StatusBarUtil;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.Util;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

/**
 * 常用发票抬头
 */

public class CommonReceiptActivity extends NavigationActivity implements View.OnClickListener {
    /**
     * Empty heading type sent with every query; nothing in this class changes it.
     */
    String headType="";
    Button btn_add;
    RelativeLayout rl_nodata,rl_bottom;
    XRecyclerView rv_common_receipt;
    CommonReceiptAdapter commonReceiptAdapter;
    /**
     * Must exist before initViews builds the adapter from it. onNetworkAction refills this same
     * list instead of replacing it, then notifies the adapter.
     */
    ArrayList<ReceiptBean> datas;
    private boolean canGotoDetail;
    @Override
    protected void initVariables() {
        super.initVariables();
        isShowToast = false;
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.activity_common_receipt);
        StatusBarUtil.setContentLayoutParamsOfTop(this);
        datas=new ArrayList<>();
        canGotoDetail=getIntent().getBooleanExtra("canGotoDetail",false);
    }

    private void setTitle() {
        registerHeadComponent("我的发票抬头", 0,
                "返回", R.drawable.ico_back,
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        finish();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);

                    }
                }, "", 0, null);
        changeCommonHeaderBlack();

    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initViews() {
        setTitle();
        rl_bottom = findViewById(R.id.rl_bottom);
        // Stays hidden until a query returns at least one heading.
        rl_bottom.setVisibility(View.GONE);
        btn_add=findViewById(R.id.btn_add);
        rl_nodata=findViewById(R.id.rl_nodata);
        rv_common_receipt=findViewById(R.id.rv_common_receipt);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        commonReceiptAdapter = new CommonReceiptAdapter(mContext, datas);
        commonReceiptAdapter.setCanGotoDetail(canGotoDetail);
        rv_common_receipt.setLayoutManager(linearLayoutManager);
        rv_common_receipt.setAdapter(commonReceiptAdapter);
        rv_common_receipt.setPullRefreshEnabled(true);
        // Only pull-to-refresh is enabled, which is why onLoadMore is left empty.
        rv_common_receipt.setLoadingMoreEnabled(false);
        rv_common_receipt.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                queryInvoiceTempate();
            }

            @Override
            public void onLoadMore() {

            }
        });

        // First load when the screen is built. Later loads come from pull-to-refresh and from a
        // 105 result.
        queryInvoiceTempate();
    }

    private void queryInvoiceTempate() {
        ConnectionManager.getInstance().queryInvoiceTempate(mContext, headType, true, networkProcess, null);
    }

    @Override
    protected void initEvents() {
        findViewById(R.id.tv_setting).setOnClickListener(this);
        btn_add.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_setting:
                gotoSet();
                break;
            case R.id.btn_add:
                gotoSet();
                break;

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void gotoSet() {
        Intent intent = new Intent(mContext, SetReceiptV2Activity.class);
        // Request code 105. onActivityResult checks only the result code, for the same value, not
        // this request code.
        startActivityForResult(intent, 105);
    }


    @Override
    protected void onNetworkAction(Response<?> data) {
        super.onNetworkAction(data);
        // Treats every successful response's content as ReceiptBeans; the heading query is the
        // only request this class sends.
        ReceiptBeans receiptBeans = (ReceiptBeans) data.getContent();
       ArrayList<ReceiptBean> beans= receiptBeans.getDatas();
       // Clearing before adding replaces the old rows, so a refresh never shows a heading twice.
       datas.clear();
       datas.addAll(beans);
        // One or more headings shows the list and the bottom bar; zero shows the empty view
        // instead.
        if (datas.size() > 0) {
            rl_nodata.setVisibility(View.GONE);
            rv_common_receipt.setVisibility(View.VISIBLE);
            rl_bottom.setVisibility(View.VISIBLE);
        } else {
            rl_nodata.setVisibility(View.VISIBLE);
            rv_common_receipt.setVisibility(View.GONE);
            rl_bottom.setVisibility(View.GONE);
        }
        commonReceiptAdapter.notifyDataSetChanged();
        // Ends the pull-to-refresh spinner whether the result was empty or not.
        rv_common_receipt.refreshComplete();
    }

    @Override
    protected void onRequestFaildAction(Response<?> data) {
        super.onRequestFaildAction(data);
        // A 404 on the heading query is shown as an empty list, not as an error. Other codes on
        // that query change nothing visible, and failures from any other command show the server
        // message as a toast.
        if("invoiceTemplate/2.9.50/queryInvoiceTempate".equals(data.getCommand())){
            if(data.getCode()==404){
                rl_nodata.setVisibility(View.VISIBLE);
                rv_common_receipt.setVisibility(View.GONE);
                rl_bottom.setVisibility(View.GONE);
            }
        }else {
            Util.showToast(mContext, data.getMsg());
        }
        // Runs on every failure, so the refresh spinner is never left running.
        rv_common_receipt.refreshComplete();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code of 105 reloads the headings, whichever request it answers.
        if (resultCode == 105) {
            queryInvoiceTempate();
        }
    }
}
