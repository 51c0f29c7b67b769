/*
 * Shows the user's electronic receipts in a list filled by one network request. initVariables
 * builds a LoadView over the container, and its empty-state check reads the shared mDatas list.
 * initViews binds an adapter to that same list and sends the request. onNetworkAction appends the
 * returned receipts and notifies the adapter, whose onSizeChanged hook dismisses the load view.
 */
package com.vallador.activity.personal;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.vallador.R;
import com.vallador.adapter.ElectricReceiptAdapter;
import com.vallador.base.NavigationActivity;
import com.vallador.model.ElectricReceiptBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadView;
import com.vallador.utils.StatusBarUtil;
import com.melvetix.net.parse.Response;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

/**
 * 电子收据
 */
public class ActivityReceipt extends NavigationActivity {

    private ArrayList<ElectricReceiptBean> mDatas;
    private LoadView loadView;
    private FrameLayout fl_container;
    private ListView lv;
    private ElectricReceiptAdapter electricReceiptAdapter;

    @Override
    protected void initVariables() {
       StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setASContentView(R.layout.activity_receipt);

        //布局位置
        StatusBarUtil.setContentLayoutParamsOfTop(this);
        setSwipeBackEnable(false);
        fl_container = (FrameLayout) findViewById(R.id.fl_container);
        // isHasData reads the mDatas field each time it is called, so it sees the list created
        // below and any receipts appended later. It returns false while that field is null or the
        // list is empty.
        loadView = new LoadView(this, fl_container) {
            @Override
            public boolean isHasData() {
                return mDatas != null && mDatas.size() > 0 ? true : false;
            }
        };
        mDatas = new ArrayList<>();
        isShowToast = false;
    }

    @Override
    protected void initViews() {
        setTitle();
        lv = (ListView) findViewById(R.id.lv);
        // The adapter holds the same mDatas reference, so rows appended in onNetworkAction appear
        // after notifyDataSetChanged without rebuilding the adapter.
        electricReceiptAdapter = new ElectricReceiptAdapter(mContext,mDatas){
            @Override
            public void onSizeChanged() {
                super.onSizeChanged();
                loadView.dismiss();
            }
        };
        lv.setAdapter(electricReceiptAdapter);
        //请求
        ConnectionManager.getInstance().requestGetElecReceipt(mContext, true,
                networkProcess, loadView);
    }

    private void setTitle() {
        registerHeadComponent("电子收据", 0, "", 0, new View.OnClickListener() {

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
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        @SuppressWarnings("unchecked")
        ArrayList<ElectricReceiptBean> list = (ArrayList<ElectricReceiptBean>) response.getContent();
        // addAll appends to the existing rows rather than replacing them.
        mDatas.addAll(list);
        electricReceiptAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initEvents() {

    }
}
