/*
 * Lets the user view and change the delivery address stored on the logged-in member. initViews
 * fills the fields from the member and decides whether they may be edited. It also builds the
 * address picker window, whose callbacks set areaId, mStreetId and hasSelectAddr. When editing is
 * allowed the service button calls saveData, which checks the fields and sends the update request.
 * The reply comes back through onNetworkAction or onRequestFaildAction. For the update command, a
 * success writes the field values into the member in memory and in the local database, sets a
 * result and finishes after a delay. Every other reply is passed on to the picker window.
 */
package com.vallador.activity.personal;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.base.NavigationActivity;
import com.vallador.db.dao.ValladorUserDaoImpl;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.ValladorUserBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadWindow;
import com.vallador.ui.loadwindow.custom.AddressSelectionWindow;
import com.vallador.utils.CustomerServiceWebChatHelper;
import com.vallador.utils.StatusBarUtil;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * Implements View.OnClickListener only for tv_address, whose click opens the address picker.
 */
public class ModifyAddressActivity extends NavigationActivity implements View.OnClickListener {

    private TextView tv_address;
    private TextView tv_service;
    private EditText et_consignee_name;
    private EditText et_consignee_phone;
    private EditText et_addr_detail;
    /**
     * Area id chosen in the picker; it stays null until a pick, and saveData falls back to the
     * member's stored area when it is empty.
     */
    private String areaId;
    private LoadWindow mLoadWindow;
    private AddressSelectionWindow mAddressWindow;
    /**
     * Street id reported by the picker's id-complete listener; saveData falls back to the member's
     * stored street only if no area was picked.
     */
    private String mStreetId;
    /**
     * Set to true on the first picker result and never reset, so a later save no longer borrows
     * the member's old street id.
     */
    private boolean hasSelectAddr;
    private LinearLayout ll_not_edit_addr;
    private TextView tv_not_edit_addr;

    @Override
    protected void initVariables() {
        isShowToast = false;
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.activity_modify_address);
        StatusBarUtil.setContentLayoutParamsOfTop(this);
        // Created here so it already exists when saveData passes it to the request and when
        // onDestroy dismisses it.
        mLoadWindow = new LoadWindow(mContext);
        mLoadWindow.setPromptMessage("正在修改");
    }

    @Override
    protected void initViews() {
        ll_not_edit_addr = findViewById(R.id.ll_not_edit_addr);
        tv_not_edit_addr = findViewById(R.id.tv_not_edit_addr);
        tv_service = findViewById(R.id.tv_service);
        tv_address = findViewById(R.id.tv_address);
        et_consignee_name = findViewById(R.id.et_consignee_name);
        et_consignee_phone = findViewById(R.id.et_consignee_phone);
        et_addr_detail = findViewById(R.id.et_addr_detail);
        ValladorUserBean member = ValladorApplication.getMember(mContext);
        // The full area name is shown only when an area id is stored. Otherwise tv_address stays
        // empty, and saveData stops at its first check until the user picks an address.
        if (!StringHelper.isNull(ValladorApplication.getMember(mContext).getArea())) {
            tv_address.setText(ValladorApplication.getMember(mContext).getAreaFullname());
        }
        et_addr_detail.setText(ValladorApplication.getMember(mContext).getAddress());
        et_consignee_name.setText(ValladorApplication.getMember(mContext).getConsigneeName());
        et_consignee_phone.setText(ValladorApplication.getMember(mContext).getConsigneePhone());

        // Editing is allowed while any stored field is empty. Example: area, address and name are
        // set but the phone is empty, so the flag is true; once all four are filled the form is
        // locked.
        boolean canEditAddr = StringHelper.isNull(member.getArea())
                || StringHelper.isNull(member.getArea())
                || StringHelper.isNull(member.getAddress())
                || StringHelper.isNull(member.getConsigneeName())
                || StringHelper.isNull(member.getConsigneePhone());
        controlCanEditAddr(canEditAddr);
        View.OnClickListener saveDataClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String address = tv_address.getText().toString();
                String detail = et_addr_detail.getText().toString();
                String consigneeName = et_consignee_name.getText().toString();
                String consigneePhone = et_consignee_phone.getText().toString();
                if (StringHelper.isNull(address)) {
                    Util.showToast(mContext, "请先选择一个地址");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                } else if (StringHelper.isNull(detail)) {
                    Util.showToast(mContext, "请先输入详情地址");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                } else if (StringHelper.isNull(consigneeName)) {
                    Util.showToast(mContext, "请先输入收货人姓名");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                } else if (StringHelper.isNull(consigneePhone)) {
                    Util.showToast(mContext, "请先输入收货人电话");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                if (StringHelper.isNull(areaId)) {
                    areaId = ValladorApplication.getMember(mContext).getArea();
                }
                if (StringHelper.isNull(mStreetId) && !hasSelectAddr) {
                    mStreetId = ValladorApplication.getMember(mContext).getStreetId();
                }
                ConnectionManager.getInstance().requestUpdateMciroInfo(
                        mContext,
                        consigneeName,
                        consigneePhone,
                        areaId,
                        detail,
                        mStreetId,
                        true,
                        networkProcess,
                        mLoadWindow);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        };
        // Header with only a title and a back action, which simply finishes the activity.
        registerHeadComponent("修改地址", 0, "", 0, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        }, "", 0, null);
        changeCommonHeaderBlack();
        (mAddressWindow = new AddressSelectionWindow(this) {
            @Override
            public void onResult(String areaId1, String localAreaId) {
                super.onResult(areaId1, localAreaId);
                ModifyAddressActivity.this.hasSelectAddr = true;
                ModifyAddressActivity.this.areaId = areaId1;
                ModifyAddressActivity.this.tv_address.setText(localAreaId);
            }

            @Override
            public void onResult(String oldAreaId, String parentArea, String careAddress) {
            }
        }).setOnIDChoiseCompleteListener(new AddressSelectionWindow.OnIDChoiseCompleteListener() {
            @Override
            public void onResult(String selectAddressID) {
                // Holds the picker's final id, which saveData sends as the street id.
                mStreetId = selectAddressID;
            }
        });
    }

    /**
     * Switches the form between editable and locked. In locked mode the fields and the picker
     * trigger are disabled, a notice is shown and the service button offers customer service
     * instead of saving.
     */
    private void controlCanEditAddr(boolean canEditAddr) {
        if (canEditAddr) {
            et_consignee_name.setEnabled(true);
            et_consignee_name.setEnabled(true);
            et_consignee_phone.setEnabled(true);
            et_addr_detail.setEnabled(true);
            tv_address.setEnabled(true);
            // The trailing edit icon appears only while the address can be changed.
            tv_address.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_xiugai, 0);
            tv_not_edit_addr.setVisibility(View.GONE);
            tv_service.setText("新增");
            tv_service.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            et_consignee_name.setEnabled(false);
            et_consignee_phone.setEnabled(false);
            et_addr_detail.setEnabled(false);
            tv_address.setEnabled(false);
            tv_address.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            tv_not_edit_addr.setVisibility(View.VISIBLE);
            tv_service.setText("联系客服");
            tv_service.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_service_white, 0, 0, 0);
        }
        // The flag is captured when the listener is made, so after a successful save the button
        // keeps saving until the activity is opened again.
        tv_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (canEditAddr) {
                    saveData();
                } else {
                    CustomerServiceWebChatHelper.open(mContext);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * Validates in a fixed order (address, detail, name, phone) and shows one toast for the first
     * empty value, then stops.
     */
    private void saveData() {
        String address = tv_address.getText().toString();
        String detail = et_addr_detail.getText().toString();
        String consigneeName = et_consignee_name.getText().toString();
        String consigneePhone = et_consignee_phone.getText().toString();
        if (StringHelper.isNull(address)) {
            Util.showToast(mContext, "请先选择一个地址");
            return;
        } else if (StringHelper.isNull(detail)) {
            Util.showToast(mContext, "请先输入详情地址");
            return;
        } else if (StringHelper.isNull(consigneeName)) {
            Util.showToast(mContext, "请先输入收货人姓名");
            return;
        } else if (StringHelper.isNull(consigneePhone)) {
            Util.showToast(mContext, "请先输入收货人电话");
            return;
        }
        // Keeps the member's existing area when the picker was not used, so only the text fields
        // change.
        if (StringHelper.isNull(areaId)) {
            areaId = ValladorApplication.getMember(mContext).getArea();
        }
        // If an area was picked but no street id came back, mStreetId stays empty rather than
        // mixing a new area with the old street.
        if (StringHelper.isNull(mStreetId) && !hasSelectAddr) {
            mStreetId = ValladorApplication.getMember(mContext).getStreetId();
        }
        // Sends the update with the load window, and the reply comes back through onNetworkAction
        // or onRequestFaildAction.
        ConnectionManager.getInstance().requestUpdateMciroInfo(
                mContext,
                consigneeName,
                consigneePhone,
                areaId,
                detail,
                mStreetId,
                true,
                networkProcess,
                mLoadWindow);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initEvents() {
        // tv_address is disabled in locked mode, and a disabled view does not fire click
        // listeners, so the picker cannot open then.
        tv_address.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        mAddressWindow.show();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        // A success for the address update command applies the saved values; replies for any other
        // command belong to the picker.
        if (response.getCommand() == "dist/2.9.116/updateAddress") {
            mLoadWindow.setSuccessPrompt("修改完成");
            //修改成功后更新其他页面的地址
            Intent intent = new Intent();
            intent.putExtra("address", tv_address.getText().toString());
            intent.putExtra("addressDetail", et_addr_detail.getText().toString());
            intent.putExtra("areaId", areaId);
            intent.putExtra("phone", et_consignee_phone.getText().toString());
            intent.putExtra("consigneeName",
                    et_consignee_name.getText().toString());
            // Copies the current field values and the chosen ids onto the shared member, so other
            // screens reading it see the new address.
            ValladorUserBean member = ValladorApplication.getMember(mContext);
            member.setAreaFullname(tv_address.getText().toString());
            member.setAddress(et_addr_detail.getText().toString());
            member.setArea(areaId);
            member.setConsigneeName(et_consignee_name.getText().toString());
            member.setConsigneePhone(et_consignee_phone.getText().toString());
            member.setStreetId(mStreetId);
            ValladorApplication.setMember(member);
            // Also saves the member to the local database so the change survives a restart.
            new ValladorUserDaoImpl(this).update(member);
            // Result code 105 carries the new address back to the screen that started this one.
            setResult(105, intent);
            //1.5秒后退回到来的页面
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 1500L);
        } else {
            // Forwards the picker's own area-list replies, which were requested through this
            // activity.
            mAddressWindow.onNetworkAction(response);
        }
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        if (response.getCommand() == "dist/2.9.116/updateAddress") {
            // Closes the loading prompt and shows the server's message, leaving the form as it was
            // so the user can retry.
            mLoadWindow.dismiss();
            Util.showToast(mContext, response.getMsg());
        } else {
            mAddressWindow.onRequestFaildAction(response);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the loading window along with the activity so it does not outlive it, for example
        // if the activity closes while a request is still running.
        mLoadWindow.dismiss();
    }
}
