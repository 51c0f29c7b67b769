/*
 * Lists the packages available for a store application, fetched by the "id" extra, and lets the
 * user pick one. The adapter tracks which row is selected. The header's right button checks that a
 * row is selected, then opens the order-confirmation screen with that product, the crisis flag
 * from the reply, the member id and the storetype extra.
 */
package com.vallador.activity.personal;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.personal.stock.MakeSureOrderActivity;
import com.vallador.adapter.DataVerificationAdapter;
import com.vallador.base.NavigationActivity;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.ValladorComboBean;
import com.vallador.model.ValladorProductBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadView;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 购买套餐入口
 */
public class BuySetMealActivity extends NavigationActivity implements View.OnClickListener {
    private TextView tv_title;
    private ListView lv_sub;
    /**
     * Raw list filled from the reply; it backs both the adapter and LoadView's data check.
     */
    private List mDatas = new ArrayList<>();
    private DataVerificationAdapter mAdapter;//购买套餐adapter
    private String id;
    private LoadView mLoadView;
    private String storetype;
    /**
     * Copied from the reply and forwarded unchanged to the confirmation screen.
     */
    boolean crisis;
    private boolean isShowList = false;

    @Override
    protected void initVariables() {
        setASContentView(R.layout.activity_xwd_buy_set_meal);
        setSwipeBackEnable(false);
        // The LoadView override reads this field at call time, so it sees this list and not the
        // one from the field initializer.
        mDatas = new ArrayList<>();
        //填充列表父容器，返回数据后，dismiss掉进度条并显示数据
        mLoadView = new LoadView(this, (FrameLayout) findViewById(R.id.fl_contain)) {
            @Override
            public boolean isHasData() {
                return mDatas.size() > 0;
            }
        };
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initViews() {
        // id is used only as the request parameter; storetype is forwarded as is.
        id = getIntent().getStringExtra("id");
        storetype = getIntent().getStringExtra("storetype");
        lv_sub = (ListView) findViewById(R.id.lv_sub_up);
        tv_title = (TextView) findViewById(R.id.txt_title);
        registerHeadComponent("购买套餐", 0, null, 0, null,
                "下一步", 0, rightClick);
        header.setRightColor(3);
        ConnectionManager.getInstance().applyStoreTcProductList(mContext, id, true, networkProcess, mLoadView);
    }

    @Override
    protected void initEvents() {
        tv_title.setOnClickListener(this);
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        // Rows are appended without clearing, and a new adapter is bound on each reply.
        if (response.getCommand() == "product/2.9.118/applyStoreTcProductList") {
            ValladorComboBean bean = (ValladorComboBean) response.getContent();
            mDatas.addAll(bean.getTcList());
            crisis = bean.isCrisis();
            mAdapter = new DataVerificationAdapter(mContext, mDatas);
            lv_sub.setAdapter(mAdapter);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A title click does nothing beyond the tracking call below.
            case R.id.txt_title:

                break;

            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * One list is reused for every click and cleared first, so each launch carries exactly one
     * selected product.
     */
    ArrayList<ValladorProductBean> list = new ArrayList<ValladorProductBean>();
    View.OnClickListener rightClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A click before any packages have loaded is tracked and otherwise ignored.
            if (mDatas == null || mDatas.size() == 0) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            int position = mAdapter.getCheckPosition();
            // -1 means the adapter has no selected row, so the user is asked to pick one first.
            if (position == -1) {
                Util.showToast(mContext, "请先选择一个套餐");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            list.clear();
            Intent mint = new Intent(mContext, MakeSureOrderActivity.class);
            // mDatas is a raw list, so this cast relies on every entry from getTcList being an
            // ValladorProductBean.
            list.add((ValladorProductBean) mDatas.get(position));
            mint.putExtra("datas", list);
            mint.putExtra("fromSub", false);
            mint.putExtra("crisis", crisis);
            // This id is the member's id, not the "id" extra used for the package request.
            mint.putExtra("id", ValladorApplication.getMember(mContext).getId());
            mint.putExtra("storetype", storetype);
            mint.putExtra("isApplyStore", true);
            startActivity(mint);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };
}
