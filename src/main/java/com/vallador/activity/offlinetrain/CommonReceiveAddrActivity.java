/*
 * Edits the user's common receiving address and saves it to the server. initViews pre-fills the
 * form from JSON cached in SharedPreferences under commonAddr. It also builds an
 * AddressSelectionWindow whose callbacks set lockArea, the area code, and street. Saving validates
 * the inputs and sends them through ConnectionManager; a successful modifyCommonAddress reply
 * rewrites the cached JSON, returns RESULT_OK and finishes. Network replies and failures for any
 * other command are forwarded to the address window.
 */
package com.vallador.activity.offlinetrain;

import android.content.SharedPreferences;
import android.text.InputType;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.base.NavigationActivity;
import com.vallador.model.CommonAddress;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.AddressFiltrateView;
import com.vallador.ui.loadwindow.LoadView;
import com.vallador.ui.loadwindow.LoadWindow;
import com.vallador.ui.loadwindow.custom.AddressSelectionWindow;
import com.vallador.ui.pulley.OnChoiseCompleteListener;
import com.vallador.utils.ClickFilter;
import com.vallador.utils.StatusBarUtil;
import com.google.gson.Gson;
import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;
import com.melvetix.net.HandlerException;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.KeyBoardHelper;
import com.melvetix.utils.SharedPreferencesHelper;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 完善地址页面
 */
public class CommonReceiveAddrActivity extends NavigationActivity implements View.OnClickListener, OnChoiseCompleteListener {

    ShapeEditText et_addr_detail;
    ShapeTextView tv_addr;
    ShapeEditText et_phone;
    ShapeEditText et_name;
    TextView tv_save;
    LoadView mLoadView;
    /**
     * Area code taken from the cached address or from the address window; checkDataIntegrity
     * refuses to save while it is empty.
     */
    private String lockArea;
    private AddressSelectionWindow mAddressWindow;
    /**
     * Street id sent with the save. It is set from the cache or the window, and reset to an empty
     * string when the window reports that no street was chosen.
     */
    private String street;
    /**
     * Never reassigned in this class, so the load view always reports that data is present.
     */
    private boolean loadDataSuccess = true;

    @Override
    protected void initVariables() {
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.activity_common_receive_addr);
        StatusBarUtil.setContentLayoutParamsOfTop(this);
        setSwipeBackEnable(false);//禁止左滑关闭
    }

    @Override
    protected void initViews() {
        setTitle();
        et_addr_detail = (ShapeEditText) findViewById(R.id.et_addr_detail);
        tv_addr = (ShapeTextView) findViewById(R.id.tv_addr);
        et_phone = (ShapeEditText) findViewById(R.id.et_phone);
        et_name = (ShapeEditText) findViewById(R.id.et_name);
        tv_save = (TextView) findViewById(R.id.tv_save);
        et_phone.setInputType(InputType.TYPE_CLASS_NUMBER);
        FrameLayout frameLayout = findViewById(R.id.fl_contain);
        mLoadView = new LoadView(CommonReceiveAddrActivity.this, frameLayout) {
            @Override
            public boolean isHasData() {
                return loadDataSuccess;
            }
        };
        SharedPreferences sharedPreferences = SharedPreferencesHelper.getSharedPreferences();
        String commonAddr = sharedPreferences.getString("commonAddr", "");
        // gson is a field initialised at its declaration, so it is ready here. Gson returns null
        // for the empty default string, which leaves the form blank when nothing was cached.
        CommonAddress address = gson.fromJson(commonAddr, CommonAddress.class);
        if (address != null) {
            et_name.setText(StringHelper.isNull(address.getConsigneeName()) ? "" : address.getConsigneeName());
            et_phone.setText(StringHelper.isNull(address.getConsigneePhone()) ? "" : address.getConsigneePhone());
            tv_addr.setText(StringHelper.isNull(address.getLockAreaFullname()) ? "" : address.getLockAreaFullname());
            et_addr_detail.setText(StringHelper.isNull(address.getLockAddress()) ? "" : address.getLockAddress());
            // The ids are restored along with the text so an untouched form can be saved without
            // reopening the picker.
            street = address.getStreetId();
            lockArea = address.getLockArea();
        }
        //地址选择器
        mAddressWindow = new AddressSelectionWindow(this) {
            @Override
            public void onResult(String first, String second, String third) {

            }

            // Only this two-argument result updates lockArea; the three-argument variant is
            // ignored, and the activity's own onResult sets just the text.
            @Override
            public void onResult(String areaCode, String areaName) {
                super.onResult(areaCode, areaName);
                tv_addr.setText(areaName);
                lockArea = areaCode;
            }

        };
        mAddressWindow.setOnIDChoiseCompleteListener(new AddressSelectionWindow.OnIDChoiseCompleteListener() {
            @Override
            public void onResult(String streetId) {
                street = streetId;
            }
        });
        mAddressWindow.setHasChoiseStreetListener(new AddressFiltrateView.HasChoiseStreetListener() {
            @Override
            public void hasSelectStreet(boolean hasSelectStreet) {
                if (!hasSelectStreet) {//没有选择街道,清空街道id
                    street = "";
                }
                // Stored in the Boolean field, which stays null until the window first reports.
                CommonReceiveAddrActivity.this.hasSelectStreet = hasSelectStreet;
            }
        });
        mAddressWindow.setAddNotSelectCurrent(true);


    }

    @Override
    protected void initEvents() {
        tv_save.setOnClickListener(this);
        tv_addr.setOnClickListener(this);
    }

    private void setTitle() {
        registerHeadComponent("完善地址", 0, "", 0, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonReceiveAddrActivity.this.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        }, "", 0, null);

        changeCommonHeaderBlack();
    }

    @Override
    public void onResult(String first, String second, String third) {

    }

    @Override
    public void onResult(String areaCode, String areaName) {
        tv_addr.setText(areaName);
    }

    @Override
    protected void onNetworkAction(Response<?> t) {
        super.onNetworkAction(t);
        // A reply to the save command caches the returned address as JSON with a synchronous
        // commit. It then closes the screen with RESULT_OK even when the content is null; every
        // other reply goes to the address window.
        if (t.getCommand() == "/eMbMciroExtend/3.0.118/modifyCommonAddress") {
            CommonAddress content = (CommonAddress) t.getContent();
            if (content != null) {
                SharedPreferencesHelper.getSharedPreferences().edit().putString("commonAddr", gson.toJson(content)).commit();
            }
            setResult(RESULT_OK);
            CommonReceiveAddrActivity.this.finish();
        } else {
            mAddressWindow.onNetworkAction(t);
        }
    }

    @Override
    protected void loadData() {
        
    }

    @Override
    protected void onRequestFaildAction(Response<?> t) {
        super.onRequestFaildAction(t);
        // Save failures are shown as a toast with the server message; other failures go to the
        // address window.
        if (t.getCommand() == "/eMbMciroExtend/3.0.118/modifyCommonAddress") {
            Util.showToast(mContext, t.getMsg());
        } else {
            mAddressWindow.onRequestFaildAction(t);
        }
    }

    Gson gson = new Gson();

    @Override
    protected void onErrorAction(String tag, HandlerException e) {
        super.onErrorAction(tag, e);
    }

    Boolean hasSelectStreet = null;

    @Override
    public void onClick(View view) {
        // A click rejected by ClickFilter is still tracked but otherwise ignored; both paths
        // report the click to analytics exactly once.
        if (!ClickFilter.filter()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        int id = view.getId();
        if (id == R.id.tv_addr) {
            mAddressWindow.show();
            KeyBoardHelper.hideInput(mContext);
        } else if (id == R.id.tv_save) {
            String consigneeName = et_name.getText().toString().trim();
            String phone = et_phone.getText().toString().trim();
            String area = tv_addr.getText().toString().trim();
            String addr_detail = et_addr_detail.getText().toString().trim();
            // The message of the first failing check is shown and nothing is sent; null means
            // every check passed.
            String checkDataIntegrity = checkDataIntegrity(consigneeName, phone, area, addr_detail);
            if (checkDataIntegrity != null) {
                Util.showToast(mContext, checkDataIntegrity);
            } else {
                LoadWindow loadWindow = new LoadWindow(mContext);
                // Sends both the displayed area text and the lockArea code, together with street,
                // and passes a new LoadWindow with the request.
                ConnectionManager.getInstance().requestUpdateCommonReceiptAddress(mContext, consigneeName, phone, addr_detail, area, lockArea, street, true, networkProcess, loadWindow);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Runs its checks in a fixed order and returns only the first failure: empty area code, empty
     * name, empty detail address, a name rejected by StringHelper.isChina, then phone length. The
     * phone passes on length alone, exactly 11 characters after trimming. An empty phone therefore
     * fails with the length message, and a 10-digit entry such as 1380013800 is rejected.
     */
    private String checkDataIntegrity(String name, String phone, String area, String addr) {
        String msg = null;

        if (StringHelper.isNull(lockArea)) {
            msg = "省市区没有设置";
        } else if (StringHelper.isNull(name)) {
            msg = "请输入收货人姓名";
        } else if (StringHelper.isNull(addr)) {
            msg = "请输入详细地址";
        } else if (!StringHelper.isChina(name)) {
            msg = "收货人姓名请输入全汉字";
        } else if (phone.length() != 11) {
            msg = "手机号只能是11位";
        }

        return msg;
    }
}
