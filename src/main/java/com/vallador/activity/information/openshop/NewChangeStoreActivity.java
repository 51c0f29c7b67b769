/*
 * Collects a relocation request for an existing store: a reason typed by the user and a target
 * area picked in an address window. The intent supplies a store bean, whose name, phone and
 * current address are shown, and an id that is sent with the request. The store id is read from
 * shared preferences at submit time. Submitting needs both a reason and a picked area, then sends
 * applyRelocate; its reply shows the server message, sets result 106 and closes. All other replies
 * and failures are forwarded to the address window's own handlers.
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
import com.vallador.ui.loadwindow.custom.AddressSelectionWindow;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.SharedPreferencesHelper;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class NewChangeStoreActivity extends NavigationActivity implements View.OnClickListener {
    private Button btn_sumit;
    private EditText et_name;
    private TextView tv_region, tv_name, tv_phone,tv_select_addr;
    private AddressSelectionWindow addressSelectionWindow;
    private NewStoreApplyProcessBean.EntityBean newStoreBean;
    /**
     * intention holds the id of the picked area. It stays null until a valid selection is made,
     * and that blocks submission.
     */
    private String reason, intention;
    private String storeId, id;

    @Override
    protected void initVariables() {
        super.initVariables();
        setContentView(R.layout.activity_new_change_store);
        setSwipeBackEnable(false);
        isShowToast = false;

        // The address window is subclassed here so that its single-string result callback writes
        // into this activity's views and state.
        addressSelectionWindow = new AddressSelectionWindow(mContext) {

            @Override
            public void onResult(String result, String showAddress) {
                super.onResult(result, showAddress);
                // A missing area shows an error and leaves intention untouched, so an earlier
                // valid choice is still the one submitted.
                if (addressSelectionWindow.getArea() == null) {
                    Util.showToast(mContext, "请求地址数据错误，请重新选择地址");
                } else {
                    tv_select_addr.setText(showAddress);
                    intention = addressSelectionWindow.getArea().getId();
                }
            }

            // The three-part callback is left empty; only the area object read above feeds the
            // request.
            @Override
            public void onResult(String area1, String area2, String area3) {

            }
        };
    }

    @Override
    protected void loadData() {
        // initViews dereferences newStoreBean without a check, so callers must always pass this
        // extra.
        newStoreBean = (NewStoreApplyProcessBean.EntityBean) getIntent().getSerializableExtra("newStoreBean");
        id = getIntent().getStringExtra("id");

    }

    @Override
    protected void initViews() {
        registerHeadComponent();
        setTitle("申请迁址");
        btn_sumit = (Button) findViewById(R.id.btn_sumit);
        tv_select_addr = (TextView) findViewById(R.id.tv_select_addr);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_region = (TextView) findViewById(R.id.tv_region);
        et_name = (EditText) findViewById(R.id.et_name);
        // The real name is shown when StringHelper.isNull reports the full shop name missing.
        tv_name.setText(StringHelper.isNull(newStoreBean.getShopFullname()) ? newStoreBean.getRealName() :
                newStoreBean.getShopFullname());
        tv_phone.setText(newStoreBean.getLinkagePhone());
        tv_region.setText(StringHelper.isNull(newStoreBean.getShopAddress()) ? "" : newStoreBean.getShopAddress());

    }

    @Override
    protected void initEvents() {
        tv_select_addr.setOnClickListener(this);
        btn_sumit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sumit:
                // The store id is read on each tap rather than cached, and defaults to "" when not
                // stored.
                storeId = SharedPreferencesHelper.getSharedPreferences().getString("storeId", "");
                // The reason is trimmed before the check, so surrounding spaces are never sent.
                reason = et_name.getText().toString().trim();
                if (StringHelper.isNull(reason) || StringHelper.isNull(intention)) {
                    Util.showToast(mContext, "请填写完整资料");
                } else {
                    ConnectionManager.getInstance().requestApplyRelocate(mContext, id, storeId, reason, intention, true, networkProcess,
                            new LoadWindow(mContext));
                }

                break;
            case R.id.tv_select_addr:
                selectAddress();
                break;

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    public void selectAddress() {
        // runOnUiThread runs the block immediately when already on the UI thread, as it is from
        // onClick.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                addressSelectionWindow.show();
            }
        });
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        if (response.getCommand() == "store/2.9.0/applyRelocate") {
            Util.showToast(mContext, response.getMsg());
            // The caller distinguishes a submitted relocation by result code 106.
            setResult(106);
            finish();
        } else {
            addressSelectionWindow.onNetworkAction(response);

        }
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        // A failed relocation shows the message and keeps the screen open so the user can retry.
        if (response.getCommand() == "store/2.9.0/applyRelocate") {
            Util.showToast(mContext, response.getMsg());
        } else {
            addressSelectionWindow.onRequestFaildAction(response);

        }

    }
}
