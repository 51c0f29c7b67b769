/*
 * Lets the user pick one product from the store's stock and hands it back to the caller as an
 * activity result. initVariables creates the empty mDatas list and the LoadView. initViews then
 * binds that same list to ChangeProductAdapter and starts the stock query, whose response
 * onNetworkAction appends to the list before refreshing the adapter. The bottom submit button and
 * the header's confirm button both go through submitData, which returns the selected bean with
 * result code 105.
 */
package com.vallador.activity.inventory;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.inventory.model.ManagerProductBean;
import com.vallador.adapter.ChangeProductAdapter;
import com.vallador.base.NavigationActivity;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadView;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

/**
 * 变动商品
 */
public class ChangeProductActivity extends NavigationActivity implements View.OnClickListener {
    LoadView mLoadView;
    private ArrayList<ManagerProductBean> mDatas;
    private ChangeProductAdapter changeProductAdapter;

    @Override
    protected void initViews() {
        setTitle();
        changeCommonHeader();
        tv_submit = (TextView) findViewById(R.id.tv_submit);

        initRecyclerView(this, false, false);
        // The adapter holds the same mDatas instance that onNetworkAction later fills, which is
        // why the response is added into that list rather than assigned to the field.
        changeProductAdapter = new ChangeProductAdapter(mContext, mDatas);
        mRecyclerView.setAdapter(changeProductAdapter);

        // The request uses mLoadView, which only exists once initVariables has run. The false/true
        // flags and networkProcess are passed through as they are.
        ConnectionManager.getInstance().requestQueryStoreStockByUserId(mContext, true, networkProcess, mLoadView);
    }

    @Override
    protected void initVariables() {
        super.initVariables();
        isShowToast = false;
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_change_product);
        mDatas = new ArrayList<>();
        mLoadView = new LoadView(
                this, (FrameLayout) findViewById(R.id.fl_contain)) {
            @Override
            public boolean isHasData() {
                return true;
            }
        };
    }

    private void setTitle() {
        View.OnClickListener leftEvent = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        };

        View.OnClickListener rightEvent = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitData();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        };
        registerHeadComponent("变动商品", 0, "返回", R.drawable.ico_back, leftEvent, "确定", 0, rightEvent);
    }


    TextView tv_submit;

    @Override
    protected void loadData() {

    }

    @Override
    protected void initEvents() {
        tv_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_submit) {
            submitData();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }


    private void submitData() {
        //提交选中的商品
        int selectPosition = changeProductAdapter.getSelectPosition();
        // -1 means no row is selected. A toast is shown and the page stays open, so no result is
        // set.
        if (selectPosition == -1) {
            Util.showToast(mContext, "必须选择一个商品");
            return;
        }

        // The adapter's selected position indexes mDatas directly, so the adapter rows must keep
        // the same order as the list.
        ManagerProductBean managerProductBean = mDatas.get(selectPosition);
        Intent intent = new Intent();
        intent.putExtra("managerProductBean", managerProductBean);
        // The caller reads the chosen product from the "managerProductBean" extra under result
        // code 105.
        setResult(105, intent);
        finish();

    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        ArrayList<ManagerProductBean> content = (ArrayList<ManagerProductBean>) response.getContent();
        // addAll appends, so a second response would add rows after the existing ones instead of
        // replacing them. The cast to ArrayList<ManagerProductBean> is unchecked.
        mDatas.addAll(content);
        changeProductAdapter.notifyDataSetChanged();
    }
}
