/*
 * Shows the products chosen for stock entry, passed in under "data", for a last check before they
 * are entered. Confirm finishes with result 77 and an empty intent, so the caller learns only that
 * the user agreed. Cancel and the header's back action finish without setting a result. Views are
 * bound by ButterKnife in onCreate and filled in initViews.
 */
package com.vallador.activity.inventory;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vallador.R;
import com.vallador.activity.inventory.adapter.ConfirmStoresEnteringAdapter;
import com.vallador.activity.inventory.model.SelectBean;
import com.vallador.base.NavigationActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

public class ConfirmStoresEnteringActivity extends NavigationActivity {

    @BindView(R.id.rv_enter_products)
    RecyclerView rvEnterProducts;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_comfirm)
    TextView tvComfirm;
    @BindView(R.id.ll_wait_review)
    LinearLayout llWaitReview;

    private ConfirmStoresEnteringAdapter adapter;
    /**
     * List from the intent; null if the caller sent no "data" extra.
     */
    private ArrayList<SelectBean> selectedProductBeans;

    @Override
    protected void initVariables() {
        super.initVariables();
        setSwipeBackEnable(false);//禁用侧滑返回
        isShowToast = false; // msg不实现吐丝
        setContentView(R.layout.activity_confirm_stores_entering);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initViews() {
        setTitle();
        selectedProductBeans = getIntent().getParcelableArrayListExtra("data");
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvEnterProducts.setLayoutManager(mLinearLayoutManager);
        adapter = new ConfirmStoresEnteringAdapter();
        rvEnterProducts.setAdapter(adapter);
        // The adapter gets the received list as is; nothing here edits it.
        adapter.setNewData(selectedProductBeans);
        adapter.notifyDataSetChanged();
    }

    private void setTitle() {
        // The header shows no title; its left button closes this screen with no result, the same
        // as cancel.
        registerHeadComponent("", 0, "重新录入", R.drawable.ico_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }, "", 0, null);
        changeCommonHeader();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must follow setContentView in initVariables, since binding searches the window's views.
        ButterKnife.bind(this);
    }

    @Override
    protected void initEvents() {

    }

    @OnClick({R.id.tv_cancel, R.id.tv_comfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_comfirm:
                // The intent carries no extras; result code 77 alone signals confirmation.
                Intent route = new Intent();
                setResult(77,route);
                finish();
                break;
        }
    }
}
