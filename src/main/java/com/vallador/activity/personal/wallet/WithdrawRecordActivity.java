/*
 * Shows a list of records fetched from the server. initVariables sets up the status bar, layout
 * and header, builds a LoadView, then sends requestQueryWithdrawDepositList with networkProcess
 * and that LoadView. The reply arrives in onNetworkAction, which stores it in mDatas and binds it
 * to the ListView through a new WithdrawRecordAdapter. The LoadView reads mDatas to decide whether
 * there is anything to show.
 */
package com.vallador.activity.personal.wallet;

import android.widget.ListView;

import com.vallador.R;
import com.vallador.adapter.WithdrawRecordAdapter;
import com.vallador.base.NavigationActivity;
import com.vallador.model.ValladorCashBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadView;
import com.vallador.utils.StatusBarUtil;
import com.melvetix.net.parse.Response;

import java.util.List;

/**
 * 描述:余额申请退回记录
 */

public class WithdrawRecordActivity extends NavigationActivity {
    private WithdrawRecordAdapter mAdapter;
    private LoadView mLoadView;
    private List<ValladorCashBean> mDatas;
    private ListView lv;

    @Override
    protected void initVariables() {
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setASContentView(R.layout.activity_withdraw_record);
        StatusBarUtil.setContentLayoutParamsOfTop(this);
        setSwipeBackEnable(false);
        isShowToast = false;
        // isHasData reads mDatas, so the LoadView treats a null list and an empty list alike as
        // having no data, until a response with at least one record arrives.
        mLoadView = new LoadView(this) {
            @Override
            public boolean isHasData() {
                return mDatas != null && mDatas.size() > 0;
            }
        };
        mLoadView.setAbnormalPromptText("\u6682\u65f6\u8fd8\u6ca1\u6709\u4f59\u989d\u9000\u56de\u8bb0\u5f55");
        registerHeadComponent();
        setTitle("\u4f59\u989d\u7533\u8bf7\u9000\u56de\u8bb0\u5f55");
        changeCommonHeaderBlack();


        // lv must be assigned before onNetworkAction runs, because that method sets the adapter on
        // it.
        lv = findViewById(R.id.lv);

        ConnectionManager.getInstance().requestQueryWithdrawDepositList(mContext, true, networkProcess, mLoadView);

    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        // Runs the base handling first, then takes the content as the record list. The content is
        // cast unchecked, so it must be a List of ValladorCashBean.
        super.onNetworkAction(response);
        mDatas = (List<ValladorCashBean>) response.getContent();
        // Each response builds a fresh adapter over the new list rather than updating an earlier
        // one.
        mAdapter = new WithdrawRecordAdapter(mContext, mDatas);
        lv.setAdapter(mAdapter);
    }


    @Override
    protected void initViews() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initEvents() {

    }
}
