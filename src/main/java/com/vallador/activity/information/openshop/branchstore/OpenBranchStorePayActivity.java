/*
 * Shows the three fees for a branch store, fetches their amounts and drives payment. initViews
 * fills three fixed rows with empty amounts, and the levelPointsFee reply writes points, deposit
 * and attr2 into rows zero, one and two by position. Tapping submit opens the payment level list
 * from PayBaseActivity. Once the pay password verification reply arrives, paySubbranchServiceFee
 * is sent; its reply calls AppManager.backTargetActivity with NewOpenStoreActivity and then opens
 * the success screen with the returned account bean.
 */
package com.vallador.activity.information.openshop.branchstore;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallador.R;
import com.vallador.activity.information.openshop.NewOpenStoreActivity;
import com.vallador.adapter.BranchStorePayAdapter;
import com.vallador.base.AppManager;
import com.vallador.base.PayBaseActivity;
import com.vallador.model.BranchStoreAccountBean;
import com.vallador.model.BranchStorePayBean;
import com.vallador.model.BranchStorePointsBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadWindow;
import com.vallador.utils.StatusBarUtil;
import com.melvetix.net.HandlerException;
import com.melvetix.net.parse.Response;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

public class OpenBranchStorePayActivity extends PayBaseActivity implements View.OnClickListener {


    RecyclerView rv_item;
    BranchStorePayAdapter branchStorePayAdapter;
    /**
     * Rows are created once in initViews; later replies only change their amounts.
     */
    ArrayList<BranchStorePayBean> datas = new ArrayList<>();
    TextView btn_sumit;

    @Override
    protected void initVariables() {
        super.initVariables();
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.activity_new_open_branch_store_pay);
        StatusBarUtil.setContentLayoutParamsOfTop(this);
        setSwipeBackEnable(false);
    }

    @Override
    protected void loadData() {
        // The amounts come back through onNetworkAction under the levelPointsFee command.
        ConnectionManager.getInstance().queryLevelPointsFee(mContext, true, networkProcess, new LoadWindow(mContext));
    }

    @Override
    protected void initViews() {
        registerHeadComponent();
        setTitle("支付品牌管理费");
        changeCommonHeaderBlack();
        btn_sumit = findViewById(R.id.btn_sumit);
        rv_item = findViewById(R.id.rv_item);
        rv_item.setLayoutManager(new LinearLayoutManager(mContext));
        rv_item.setNestedScrollingEnabled(false);
        // The row order is fixed as brand management fee, deposit, then training fee, and the
        // reply handler relies on this order to place each amount.
        BranchStorePayBean branchStorePayBean = new BranchStorePayBean(R.drawable.ico_branch_store_jmf, "品牌管理费","");
        datas.add(branchStorePayBean);
        branchStorePayBean = new BranchStorePayBean(R.drawable.ico_branch_store_bzj, "保证金","");
        datas.add(branchStorePayBean);
        branchStorePayBean = new BranchStorePayBean(R.drawable.ico_branch_store_pxf, "培训费","");
        datas.add(branchStorePayBean);
        branchStorePayAdapter = new BranchStorePayAdapter(mContext, datas);
        rv_item.setAdapter(branchStorePayAdapter);
    }

    @Override
    protected void initEvents() {
        btn_sumit.setOnClickListener(this);
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        // Routes by command between three replies: the fee amounts, the final payment, and the pay
        // password check that triggers that payment.
        if ("store/3.1.100/levelPointsFee" == response.getCommand()) {
            BranchStorePointsBean branchStorePointsBean = (BranchStorePointsBean) response.getContent();
            // The amounts are doubles shown through plain string concatenation, so 1000 becomes
            // "1000.0" and 0.5 becomes "0.5", with no currency formatting.
            double points = branchStorePointsBean.getPoints();
            double deposit = branchStorePointsBean.getDeposit();
            double attr2 = branchStorePointsBean.getAttr2();
            BranchStorePayBean branchStorePayBean;
            // Each size check skips a row that is not there instead of throwing, so a shorter list
            // just leaves the missing amounts unset.
            if (datas.size() > 0) {
                branchStorePayBean = datas.get(0);
                branchStorePayBean.setCash(points + "");
            }
            if (datas.size() > 1) {
                branchStorePayBean = datas.get(1);
                branchStorePayBean.setCash(deposit + "");
            }
            if (datas.size() > 2) {
                branchStorePayBean = datas.get(2);
                branchStorePayBean.setCash(attr2 + "");
            }
            // One notifyDataSetChanged redraws all three rows after their amounts are set.
            branchStorePayAdapter.notifyDataSetChanged();
        } else if ("store/3.1.100/paySubbranchServiceFee" == response.getCommand()) {
            // The stack is first handled through AppManager with NewOpenStoreActivity as the
            // target, and only then is the success screen started.
            AppManager.getInstance().backTargetActivity(NewOpenStoreActivity.class);
            BranchStoreAccountBean branchStoreAccountBean = (BranchStoreAccountBean) response.getContent();
            Intent intent = new Intent(mContext, OpenBranchStorePaySuccessActivity.class);
            // The account bean from this reply is what the success screen later forwards to
            // SeeBranchAccountActivity.
            intent.putExtra("branchStoreAccountBean", branchStoreAccountBean);
            startActivity(intent);
        } else if (response.getCommand() == "user/2.9.124/verifyPayPasswordV2") {
            //支付密码验证通过后支付费用
            ConnectionManager.getInstance().paySubbranchServiceFee(mContext, true, networkProcess, new LoadWindow(mContext));
        }
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
    }

    @Override
    protected void onErrorAction(String command, HandlerException e) {
        super.onErrorAction(command, e);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sumit:
                // No fee request is sent here; paySubbranchServiceFee goes out only when a
                // verifyPayPasswordV2 reply reaches onNetworkAction.
                mPaymentControl.showLevelList();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
