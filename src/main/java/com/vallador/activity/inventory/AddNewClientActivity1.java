/*
 * Collects a new customer's name, gender and phone, checks them, and sends them to the server
 * through ConnectionManager.addCustomer. A click on the gender field opens a shared selector. A
 * click on confirm validates the form and then calls addCustomerInfo, which creates a loading view
 * and starts the request. On success, onNetworkAction hands the created CustomerInfo back to the
 * calling screen and closes the activity. On failure, onRequestFaildAction shows the server's
 * message. Both callbacks dismiss the loadView that addCustomerInfo created.
 */
package com.vallador.activity.inventory;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vallador.R;
import com.vallador.activity.inventory.model.CustomerInfo;
import com.vallador.base.NavigationActivity;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.CommonSelectorView;
import com.vallador.ui.loadwindow.LoadView;
import com.melvetix.net.HandlerException;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class AddNewClientActivity1 extends NavigationActivity {

    /**
     * Created once in initViews and reused for every gender click, with tvClientGender passed as
     * the target view.
     */
    private CommonSelectorView commonSelectorView;

    @BindView(R.id.et_client_name)
    EditText etClientName;
    @BindView(R.id.tv_client_gender)
    TextView tvClientGender;
    @BindView(R.id.et_client_phone)
    EditText etClientPhone;
    @BindView(R.id.tv_existed)
    TextView tvExisted;
    @BindView(R.id.tv_comfirm)
    TextView tvComfirm;
    @BindView(R.id.fl_content)
    FrameLayout flContent;

    /**
     * Refilled from the form on each confirm click; addCustomerInfo then overwrites gender with
     * its short code.
     */
    private String phone, gender, name;
    private CustomerInfo customer;
    private LoadView loadView;

    @Override
    protected void initVariables() {
        super.initVariables();
        isShowToast = false;
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_add_new_client1);
    }

    @Override
    protected void initEvents() {
    }

    @Override
    protected void initViews() {
        setTitle();
        commonSelectorView = new CommonSelectorView(mContext);
    }

    @Override
    protected void loadData() {
    }


    private void setTitle() {
        registerHeadComponent("新增客户信息", 0, "返回", R.drawable.ico_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        }, "", 0, null);
        changeCommonHeader();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and click handlers through AddNewClientActivity1_ViewBinding,
        // so they are ready before any click handler reads them.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_client_gender, R.id.tv_comfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_client_gender:
                commonSelectorView.show("客户性别", tvClientGender);
                break;
            case R.id.tv_comfirm:
                gender = tvClientGender.getText().toString();
                phone = etClientPhone.getText().toString().trim();
                name = etClientName.getText().toString().trim();
                // If the gender text still equals the placeholder prompt, no choice was made.
                // Checking completeness first means an empty phone gets the completeness message
                // rather than the length message.
                if (StringHelper.isNull(phone) || StringHelper.isNull(name) || gender.equals("请选择客户性别")) {
                    Util.showToast(mContext, "请检查信息是否填写完整");
                } else if (phone.length() != 11) {
                    Util.showToast(mContext, "手机号只能是11位");
                } else {
                    addCustomerInfo();
                }

                break;
        }
    }

    //新增客户信息
    private void addCustomerInfo() {
        // The two displayed choices become M and F; any other text is sent as an empty string.
        if (gender.equals("男")) {
            gender = "M";
        } else if (gender.equals("女")) {
            gender = "F";
        } else {
            gender = "";
        }
        // A new LoadView over flContent is made for each request, and the result callbacks dismiss
        // this instance.
        loadView = new LoadView(this, flContent) {
            @Override
            public boolean isHasData() {
                return false;
            }
        };
        ConnectionManager.getInstance().addCustomer(mContext, name, gender, phone, false, networkProcess, null);
    }


    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        loadView.dismiss();
        // The response content is cast to CustomerInfo; any other content type would throw
        // ClassCastException here.
        customer = (CustomerInfo) response.getContent();
        Intent intent = new Intent();
        intent.putExtra("customer", customer);
        // The caller receives the new customer under the extra key customer, with result code 77.
        setResult(77, intent);
        finish();
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        loadView.dismiss();
        // The server's failure message is shown as is, and the form stays open so it can be
        // resubmitted.
        Util.showToast(mContext, response.getMsg());
    }


    @Override
    protected void onErrorAction(String action, HandlerException ex) {
        super.onErrorAction(action, ex);
    }

}
