/*
 * Shows the steps and refund details of one deposit refund, identified by the returnId extra.
 * initVariables reads the extra, initViews builds the list and sends the detail request for that
 * id, and onNetworkAction marks the current step, appends the steps to the adapter's list and
 * fills the refund text views. A failed request only shows the server message.
 */
package com.vallador.activity.personal.wallet;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallador.R;
import com.vallador.adapter.ReturnBondProcessAdapter;
import com.vallador.base.PayBaseActivity;
import com.vallador.model.ProcessListBean;
import com.vallador.model.ReturnBondProcessBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadWindow;
import com.vallador.utils.StatusBarUtil;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

public class ActivityBondReturnProcess extends PayBaseActivity implements View.OnClickListener {


    private RecyclerView rv_item;
    private TextView tv_refund_type;
    private TextView tv_refund_money;
    private TextView tv_refund_path;
    private TextView tv_refund_account;
    private TextView tv_refund_info;

    /**
     * Shared with returnBondProcessAdapter, which is built over this same list, so changes here
     * show after notifyDataSetChanged.
     */
    ArrayList<ReturnBondProcessBean> returnBondProcessBeans = new ArrayList<ReturnBondProcessBean>();
    ReturnBondProcessAdapter returnBondProcessAdapter;

    @Override
    protected void initVariables() {
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.activity_bond_return_process);
        StatusBarUtil.setContentLayoutParamsOfTop(this);
        setSwipeBackEnable(false);
        Intent intent = getIntent();
        // Read here so it is set before initViews sends the request; a missing extra leaves it
        // null and the request is sent with null.
        this.returnId = intent.getStringExtra("returnId");
    }

    private void setTitle() {

        View.OnClickListener mBackListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };

        registerHeadComponent("保证金退款流程", 0, null, 0, null, "", 0, null);
        changeCommonHeaderBlack();
    }

    private String returnId;

    @Override
    protected void initViews() {

        setTitle();
        rv_item = (RecyclerView) findViewById(R.id.rv_item);
        rv_item.setLayoutManager(new LinearLayoutManager(mContext));
        // Nested scrolling is turned off so the list does not dispatch nested scrolls to a
        // scrolling parent.
        rv_item.setNestedScrollingEnabled(false);

        returnBondProcessAdapter = new ReturnBondProcessAdapter(mContext, returnBondProcessBeans);
        rv_item.setAdapter(returnBondProcessAdapter);


        tv_refund_type = (TextView) findViewById(R.id.tv_refund_type);
        tv_refund_money = (TextView) findViewById(R.id.tv_refund_money);
        tv_refund_path = (TextView) findViewById(R.id.tv_refund_path);
        tv_refund_account = (TextView) findViewById(R.id.tv_refund_account);
        tv_refund_info = (TextView) findViewById(R.id.tv_refund_info);
        // Sent once the adapter and text views that the response handler fills exist.
        LoadWindow mLoadWindow = new LoadWindow(mContext);
        ConnectionManager.getInstance().getCostDetailById(mContext, returnId, true, networkProcess, mLoadWindow);
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        switch (response.getCommand()) {
            case "costChange/3.0.119/getCostDetailById":

                // The reply content is cast to ProcessListBean; a different content type would
                // throw ClassCastException.
                ProcessListBean processListBean = (ProcessListBean) response.getContent();

                ArrayList<ReturnBondProcessBean> processList = processListBean.getProcessList();

                //第一个未完成的步骤设为当前步骤
                for (ReturnBondProcessBean returnBondProcessBean : processList) {
                    // break stops at the first step whose isOk is false, so at most one step is
                    // current; e.g. steps ok, ok, not ok, not ok mark the third, and if all are ok
                    // none is marked.
                    if (returnBondProcessBean.isOk() == false) {
                        returnBondProcessBean.setCurrent(true);
                        break;
                    }
                }

                // The steps go into the adapter's list, which starts empty and is filled only
                // here.
                returnBondProcessBeans.addAll(processList);
                returnBondProcessAdapter.notifyDataSetChanged();

                //退款信息
                ProcessListBean.CostRefundInfoDto costRefundInfoDto = processListBean.getCostRefundInfoDto();

                tv_refund_type.setText(costRefundInfoDto.getCostType());
                // The amount is shown as the getStringYuan prefix followed by the formatted
                // number.
                tv_refund_money.setText(Util.getStringYuan() + Util.getDoubleString(costRefundInfoDto.getMoney()));
                tv_refund_path.setText(costRefundInfoDto.getOperType());
                tv_refund_account.setText(costRefundInfoDto.getRefundAccount());
                tv_refund_info.setText(costRefundInfoDto.getRemark());
                break;

        }
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        // On failure only the server message is shown; the list and refund texts stay empty.
        Util.showToast(mContext, response.getMsg());
    }

}
