/*
 * Shows the packages of an order's shipment and opens the tracking page for the one tapped.
 * loadData reads the user id, order serial and carrier details from the intent, and initViews
 * sends the logistics request for them. The info response replaces the package rows; any other
 * successful response shows its message and sends the logistics request again so the list is
 * refreshed. Tapping a row copies the carrier details onto that package and passes it to
 * LogisticsInformationActivity.
 */
package com.vallador.activity.personal.order;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.vallador.R;
import com.vallador.adapter.PackageListAdapter;
import com.vallador.base.NavigationActivity;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.ValladorPackageBean;
import com.vallador.model.ValladorPackageList;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadView;
import com.vallador.utils.StatusBarUtil;
import com.melvetix.net.HandlerException;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 物流信息（显示包裹列表）
 */
public class PackageListActivity extends NavigationActivity implements AdapterView.OnItemClickListener {

    private ListView lv_package;
    private LoadView mLoadView;
    private PackageListAdapter mAdapter;
    private List<ValladorPackageBean> mDatas;
    private String mUserId;
    private String mOrderSn;
    private String mCompanyCode;
    private String mCompanyName;
    private String mCompanyPhone;
    /**
     * Read from intent extras with defaults: isShowReceive false, isReceive true; isShowReceive is
     * passed to the adapter.
     */
    private boolean isShowReceive, isReceive;

    @Override
    protected void initVariables() {
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setASContentView(R.layout.activity_package_list);
        StatusBarUtil.setContentLayoutParamsOfTop(this);
        setSwipeBackEnable(false);

        isShowToast = false;
        mDatas = new ArrayList<>();

        // The empty prompt shows while no packages are held; mDatas is created just above so this
        // never sees null.
        mLoadView = new LoadView(this, (FrameLayout) findViewById(R.id.fl_contain)) {
            @Override
            public boolean isHasData() {
                return mDatas.size() > 0;
            }
        };
    }

    @Override
    protected void loadData() {
        Intent intent = getIntent();
        mUserId = intent.getStringExtra("id");
        mOrderSn = intent.getStringExtra("sn");
        mCompanyCode = intent.getStringExtra("code");
        mCompanyName = intent.getStringExtra("name");
        mCompanyPhone = intent.getStringExtra("phone");
        isReceive = intent.getBooleanExtra("isReceive", true);
        isShowReceive = intent.getBooleanExtra("isShowReceive", false);

        // With no id in the intent, the logged-in member's id is used.
        if (StringHelper.isNull(mUserId)) {

            mUserId = ValladorApplication.getMember(mContext).getId();
        }

        // Built here rather than in initVariables because it needs isShowReceive from the intent.
        mAdapter = new PackageListAdapter(mContext, mDatas, isShowReceive);
    }

    @Override
    protected void initViews() {
        registerHeadComponent();
        setTitle("查看物流");
        changeCommonHeaderBlack();
        lv_package = (ListView) findViewById(R.id.list_logistics);

        lv_package.setAdapter(mAdapter);
        lv_package.setOnItemClickListener(this);

        ConnectionManager.getInstance().requestGetLogisticsInfo(mUserId, mOrderSn, true, networkProcess, mLoadView);
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);

        // The info response clears and refills the same list the adapter wraps, so earlier
        // packages do not stay.
        if (response.getCommand() == "unbox/1.0.1/info") {
            //物流信息
            mDatas.clear();
            ValladorPackageList list = (ValladorPackageList) response.getContent();
            mDatas.addAll(list.getPackageList());
            mAdapter.notifyDataSetChanged();

        } else {


            // Any other successful command shows its message and then reloads the packages.
            Util.showToast(mContext, response.getMsg());

            //物流信息
            ConnectionManager.getInstance().requestGetLogisticsInfo(mUserId, mOrderSn, true, networkProcess, mLoadView);

        }
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        // Failures are only shown as a toast; rows already shown stay.
        Util.showToast(mContext, response.getMsg());
    }

    @Override
    protected void onErrorAction(String url, HandlerException exception) {
        super.onErrorAction(url, exception);
        // The load view shows the error text in its prompt.
        mLoadView.setAbnormalPromptText(exception.message);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position indexes mDatas directly, and the carrier code, name and phone from the
        // intent are set on that bean before it is sent, since the next page reads them from the
        // package.
        ValladorPackageBean bean = mDatas.get(position);
        bean.setCompanyCode(mCompanyCode);
        bean.setCompanyName(mCompanyName);
        bean.setPhone(mCompanyPhone);
        Intent intent = new Intent(mContext, LogisticsInformationActivity.class);
        intent.putExtra("package", bean);
        startActivity(intent);
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }
}
