/*
 * Lists the member's saved invoice titles and lets the user open the settings screen to add more.
 * initVariables reads headType and creates the datas list. initViews builds the adapter on that
 * list and sends the template query through ConnectionManager with networkProcess, so the reply
 * comes back to onNetworkAction or onRequestFaildAction. On success the list is refilled, the
 * no-data view is hidden and the header gains an add button. A 404 on the query shows the no-data
 * view instead. The settings screen opens for a result, and a result code of 105 runs the same
 * query again.
 */
package com.vallador.activity.receipt;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallador.R;
import com.vallador.activity.receipt.adapter.CommonReceiptAdapter;
import com.vallador.activity.receipt.v2.SetReceiptActivity;
import com.vallador.base.NavigationActivity;
import com.vallador.model.ReceiptBean;
import com.vallador.model.ReceiptBeans;
import com.vallador.net.ConnectionManager;
import com.vallador.utils.StatusBarUtil;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

/**
 * 常用开票抬头
 */
public class CommonReceiptActivity extends NavigationActivity implements View.OnClickListener {
    RecyclerView rv_common_receipt;
    CommonReceiptAdapter commonReceiptAdapter;
    ArrayList<ReceiptBean> datas;
    RelativeLayout rl_nodata;
    //点击详情是否可以跳转
    private boolean canGotoDetail;
    /**
     * The "" default is overwritten in initVariables, and getStringExtra gives null when the
     * caller sent no headType.
     */
    String headType = "";

    @Override
    protected void initVariables() {
        super.initVariables();
        isShowToast = false;
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.activity_common_receipt);
        StatusBarUtil.setContentLayoutParamsOfTop(this);
        datas = new ArrayList<>();
        // This value is passed to both the first query and the refresh query.
        headType = getIntent().getStringExtra("headType");
    }

    @Override
    protected void initViews() {
        // The header starts without the add button, which appears only after a successful load.
        setTitle(false);
        // Defaults to false, so the adapter allows opening details only when a caller asks for it,
        // as ApplyReceiptActivityNew does.
        canGotoDetail = getIntent().getBooleanExtra("canGotoDetail", false);

        rl_nodata = (RelativeLayout) findViewById(R.id.rl_nodata);
        rv_common_receipt = (RecyclerView) findViewById(R.id.rv_common_receipt);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        commonReceiptAdapter = new CommonReceiptAdapter(mContext, datas);
        commonReceiptAdapter.setCanGotoDetail(canGotoDetail);
        rv_common_receipt.setLayoutManager(linearLayoutManager);
        rv_common_receipt.setAdapter(commonReceiptAdapter);
        // The query is sent only after the adapter is attached, so a reply always has a list to
        // fill.
        ConnectionManager.getInstance().queryInvoiceTempate(mContext, headType, true, networkProcess, null);

    }

    /**
     * @param b true:有添加  false：没添加
     */
    private void setTitle(boolean b) {
        View.OnClickListener onClickListener1 = new View.OnClickListener() {
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        View.OnClickListener onClickListener2 = new View.OnClickListener() {
            public void onClick(View v) {
                gotoSet();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        // Both header variants share the title and back action; only the right slot differs,
        // holding an add button wired to gotoSet or staying empty.
        if (b) {
            registerHeadComponent("常用发票抬头", 0, "返回", R.drawable.ico_back,
                    onClickListener1, "添加", 0, onClickListener2);
        } else {
            registerHeadComponent("常用发票抬头", 0, "返回", R.drawable.ico_back,
                    onClickListener1, "", 0, null);
        }

        changeCommonHeaderBlack();
    }

    @Override
    protected void initEvents() {
        findViewById(R.id.tv_setting).setOnClickListener(this);

    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_setting:  //设置
                gotoSet();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void gotoSet() {
        Intent intent = new Intent(mContext, SetReceiptActivity.class);
        // onActivityResult checks the result code, not this request code, so the list reloads only
        // when the settings screen returns result code 105.
        startActivityForResult(intent, 105);
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        // Each successful reply registers the header again, now with the add button.
        setTitle(true);
        rl_nodata.setVisibility(View.GONE);
        rv_common_receipt.setVisibility(View.VISIBLE);
        // The cast assumes the template query is the only request whose success reaches this
        // method.
        ReceiptBeans receiptBeans = (ReceiptBeans) response.getContent();
        ArrayList<ReceiptBean> newDatas = receiptBeans.getDatas();
        // The list handed to the adapter in initViews is refilled in place rather than replaced,
        // and then the adapter is told to redraw.
        datas.clear();
        datas.addAll(newDatas);
        commonReceiptAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        // For the template query, only a 404 changes the screen and other codes show nothing here;
        // failures of any other command show their message as a toast.
        if ("invoiceTemplate/2.9.50/queryInvoiceTempate".equals(response.getCommand())) {
            if (response.getCode() == 404) {
                rl_nodata.setVisibility(View.VISIBLE);
                rv_common_receipt.setVisibility(View.GONE);
            }
        } else {
            Util.showToast(mContext, response.getMsg());
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 105 triggers the reload, whatever the request code was.
        if (resultCode == 105) {
            // The refresh passes the headType read from the intent.
            ConnectionManager.getInstance().queryInvoiceTempate(mContext, headType, true, networkProcess, null);
        }
    }
}
