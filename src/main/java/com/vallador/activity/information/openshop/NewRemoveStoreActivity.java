/*
 * Shows the store details passed in from the previous screen and sends an application to remove
 * the store, along with a reason the user types. The submit click combines the intent's id, a
 * storeId kept in shared preferences and the typed text into one request. The server response is
 * handled by onNetworkAction on success, which finishes the screen with result 104, or by
 * onRequestFaildAction, which shows the message and keeps the screen open.
 */
package com.vallador.activity.information.openshop;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.base.NavigationActivity;
import com.vallador.model.NewStoreApplyProcessBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadWindow;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.SharedPreferencesHelper;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 申请撤除店铺
 */
public class NewRemoveStoreActivity extends NavigationActivity implements View.OnClickListener {
    private TextView tv_name;
    private TextView tv_phone;
    private TextView tv_region;
    private EditText et_name;
    private Button btn_sumit;
    private NewStoreApplyProcessBean.EntityBean newStoreBean;
    private String id = "";
    private String storeId = "";

    @Override
    protected void initVariables() {
        super.initVariables();

        setContentView(R.layout.activity_remove_store);
        setSwipeBackEnable(false);
        isShowToast = false;
    }

    @Override
    protected void loadData() {
        // initViews reads this bean without a null check, so the caller has to pass
        // "newStoreBean".
        newStoreBean = (NewStoreApplyProcessBean.EntityBean) getIntent().getSerializableExtra("newStoreBean");
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected void initViews() {
        registerHeadComponent();
        setTitle("申请撤除店铺");
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_region = (TextView) findViewById(R.id.tv_region);
        et_name = (EditText) findViewById(R.id.et_name);
        btn_sumit = (Button) findViewById(R.id.btn_sumit);
        // Falls back to the person's real name when the shop's full name is empty.
        tv_name.setText(StringHelper.isNull(newStoreBean.getShopFullname()) ? newStoreBean.getRealName() : newStoreBean.getShopFullname());
        tv_phone.setText(newStoreBean.getLinkagePhone());
        tv_region.setText(StringHelper.isNull(newStoreBean.getShopAddress()) ? "" : newStoreBean.getShopAddress());
    }

    @Override
    protected void initEvents() {
        btn_sumit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sumit://提交撤店申请
                String content = et_name.getText().toString();
                // Read at click time from shared preferences, giving "" when no store id has been
                // saved.
                storeId = SharedPreferencesHelper.getSharedPreferences().getString("storeId", "");
                // The reason is sent exactly as typed, and may be empty.
                ConnectionManager.getInstance().requesApplyDismantled(mContext, id, storeId, content, true, networkProcess, new LoadWindow(mContext));
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onNetworkAction(Response<?> res) {
        super.onNetworkAction(res);
        Util.showToast(mContext, res.getMsg());
        // Result code 104 tells the caller that the removal request was accepted.
        setResult(104);
        finish();
    }

    @Override
    protected void onRequestFaildAction(Response<?> res) {
        super.onRequestFaildAction(res);
        Util.showToast(mContext, res.getMsg());
    }


}
