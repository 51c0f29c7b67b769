/*
 * Shows a member's detail list: it reads memberId from the launching intent, requests that
 * member's details once while building the views, and replaces the list contents with the reply's
 * data. The list given to the adapter is the same one later cleared and refilled, so the adapter
 * shows each reply without being recreated.
 */
package com.vallador.activity.promote;

import android.view.View;

import com.vallador.R;
import com.vallador.adapter.SeeBillboardDetailListAdatper;
import com.vallador.base.NavigationActivity;
import com.vallador.model.BillboardMemberDetailBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadWindow;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

public class SeeBillboardDetailActivity extends NavigationActivity implements View.OnClickListener {
    private int times = 1;
    private String memberId;
    private boolean isLoadmore;
    ArrayList<BillboardMemberDetailBean.DatasBean> mDatas;
    SeeBillboardDetailListAdatper seeBillboardDetailListAdatper;

    @Override
    protected void initVariables() {
        super.initVariables();
        setContentView(R.layout.activity_see_billboard_detail);
        setSwipeBackEnable(false);
        // Null when the intent lacks the extra; sent as it is.
        memberId = getIntent().getStringExtra("memberId");

    }

    @Override
    protected void initViews() {
        setTitle();
        initRecyclerView(this, false, false);
        mDatas = new ArrayList<BillboardMemberDetailBean.DatasBean>();
        seeBillboardDetailListAdatper = new SeeBillboardDetailListAdatper(mContext, mDatas);
        // The adapter is set up before the request because the reply writes into mDatas.
        mRecyclerView.setAdapter(seeBillboardDetailListAdatper);
        ConnectionManager.getInstance().queryMemberDetail(mContext, memberId, true, networkProcess, new LoadWindow(mContext));
    }

    private void setTitle() {
        registerHeadComponent("查看明细", 0, "", 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }, "", 0, null);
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
            case R.id.tv_see_data:
                startActivity(ActivityPromoteBillboard.class);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        //会员明细列表
        BillboardMemberDetailBean billboardMemberDetailBean = (BillboardMemberDetailBean) response.getContent();
        // Every reply is treated as member detail, without checking the command.
        ArrayList<BillboardMemberDetailBean.DatasBean> datasBeans = billboardMemberDetailBean.getDatas();
        // Clearing first makes each reply replace the list rather than append to it.
        mDatas.clear();
        mDatas.addAll(datasBeans);
        seeBillboardDetailListAdatper.notifyDataSetChanged();
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        Util.showToast(mContext,response.getMsg());

    }
}
