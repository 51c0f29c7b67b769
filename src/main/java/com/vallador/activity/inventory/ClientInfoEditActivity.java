/*
 * Lets the user edit one customer record passed in through the Intent, then save or delete it
 * through ConnectionManager. initViews fills the form from the CustomerInfo extra and builds a
 * selector, two date pickers and an address window. Clicks in onViewClicked open these or call
 * saveClientInfo or deleteClientInfo. onNetworkAction matches the command string and updates the
 * held record, finishing with result code 77 after an edit or 78 after a delete; it forwards area
 * queries to the address window. selectCurrent, bd and pd carry state between picker clicks,
 * onTimeSelect and the edit response.
 */
package com.vallador.activity.inventory;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vallador.R;
import com.vallador.activity.inventory.model.CustomerInfo;
import com.vallador.base.NavigationActivity;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.ClearEditTextView;
import com.vallador.ui.CommonSelectorView;
import com.vallador.ui.loadwindow.custom.AddressSelectionWindow;
import com.melvetix.net.HandlerException;
import com.melvetix.net.parse.Response;
import com.melvetix.ui.pickerview.view.TimePickerView;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ClientInfoEditActivity extends NavigationActivity implements TimePickerView.OnTimeSelectListener {

    @BindView(R.id.btn_header_left)
    Button btnHeaderLeft;
    @BindView(R.id.txt_header)
    TextView txtHeader;
    @BindView(R.id.title)
    FrameLayout title;
    @BindView(R.id.btn_header_right)
    Button btnHeaderRight;
    @BindView(R.id.header)
    RelativeLayout header;
    @BindView(R.id.bottom_line)
    View bottomLine;
    @BindView(R.id.et_client_name)
    ClearEditTextView etClientName;
    @BindView(R.id.et_phone_number)
    ClearEditTextView etPhoneNumber;
    @BindView(R.id.tv_save_client_info)
    TextView tvSaveClientInfo;
    @BindView(R.id.tv_delete_client_info)
    TextView tvDeleteClientInfo;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_client_birthday)
    TextView tvClientBirthday;
    @BindView(R.id.tv_client_period)
    TextView tvClientPeriod;
    @BindView(R.id.et_detail_address)
    ClearEditTextView etDetailAddress;
    @BindView(R.id.tv_client_gender)
    TextView tvClientGender;
    @BindView(R.id.et_client_note)
    EditText etClientNote;

    private CommonSelectorView commonSelectorView;

    /**
     * The customer being edited, read from the "content" extra. After a successful edit it is
     * updated in place and sent back under the same key.
     */
    private CustomerInfo content;

    private TimePickerView timePickerView1, timePickerView2;

    private int selectCurrent; //0：生日时间选择器，1：经期时间选择器
    /**
     * Epoch milliseconds of the chosen birthday and period date. They start from the record and
     * change only in onTimeSelect. They are written back into content after a save, while the
     * server request itself uses the formatted strings.
     */
    private long bd, pd;

    /**
     * Snapshot of the form taken by saveClientInfo. onNetworkAction reuses nickName, sex, phone,
     * area, address and memo to update content, so they hold the values that were actually sent.
     */
    private String customerId, nickName, sex, phone, area, address, birthday, periodDate, memo;

    /**
     * Formats both dates as year-month-day in the default time zone. The same pattern produces
     * both the text shown and the strings sent on save.
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    private AddressSelectionWindow addressSelectionWindow;

    @Override
    protected void initVariables() {
        super.initVariables();
        isShowToast = false;
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_client_info_edit);
    }

    @Override
    protected void initViews() {
        setTitle();

        // Requires a CustomerInfo extra under "content"; without it, the getId call below throws
        // NullPointerException.
        content = getIntent().getParcelableExtra("content");
        customerId = content.getId();
        etPhoneNumber.setText(content.getPhone());
        etClientName.setText(content.getNickName());

        // Maps the stored code to display text: null shows the "none" label, and M and F show
        // their own labels. Any other code leaves the view unchanged.
        String gender = content.getSex();
        if (gender == null) {
            tvClientGender.setText("无");
        } else if (gender.equals("M")) {
            tvClientGender.setText("男");
        } else if (gender.equals("F")) {
            tvClientGender.setText("女");
        }

        area = content.getArea();
        // The area code and its display name are kept apart: area holds the code sent to the
        // server, while the text view shows only the full name.
        tvAddress.setText(!StringHelper.isNull(content.getAreaFullname()) ? content.getAreaFullname() : "请选择省市区");
        etDetailAddress.setText(!StringHelper.isNull(content.getAddress()) ? content.getAddress() : "");

        bd = content.getBirthday();
        pd = content.getPeriodDate();
        // The long millisecond values go through DateFormat.format(Object), which accepts a Number
        // and treats it as epoch milliseconds.
        tvClientBirthday.setText(mDateFormat.format(content.getBirthday()));
        tvClientPeriod.setText(mDateFormat.format(content.getPeriodDate()));
        etClientNote.setText(!StringHelper.isNull(content.getMemo()) ? content.getMemo() : "");

        commonSelectorView = new CommonSelectorView(mContext);
        timePickerView1 = new TimePickerView(mContext, TimePickerView.Type.YEAR_MONTH_DAY);
        timePickerView1.setTitle("客户生日");
        timePickerView1.setCyclic(false);
        timePickerView1.setOnTimeSelectListener(this);

        timePickerView2 = new TimePickerView(mContext, TimePickerView.Type.YEAR_MONTH_DAY);
        timePickerView2.setTitle("上次月经");
        timePickerView2.setCyclic(false);
        timePickerView2.setOnTimeSelectListener(this);

        // The anonymous subclass stores the chosen area code as a string in area and shows the
        // full name. The three-argument callback is empty, so only the two-argument result changes
        // the form.
        addressSelectionWindow = new AddressSelectionWindow(mContext) {
            @Override
            public void onResult(String areaCode, String areaFullName) {
                super.onResult(areaCode, areaFullName);
                area = "" + areaCode;
                tvAddress.setText(areaFullName);
            }

            @Override
            public void onResult(String provinceCode, String cityCode, String areaExtra) {
            }
        };
    }

    /**
     * Each header action does its work before the analytics tracking call. The right button saves
     * exactly as the save text view does.
     */
    private void setTitle() {
        View.OnClickListener leftOnClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        View.OnClickListener rightOnClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveClientInfo();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        btnHeaderRight.setTextColor(Color.parseColor("#9500DA"));
        registerHeadComponent("客户信息编辑", 0, "返回", R.drawable.ico_back, leftOnClick,
                "保存", 0, rightOnClick);
        changeCommonHeader();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void loadData() {

    }

    private void deleteClientInfo() {
        ConnectionManager.getInstance().deleteCustomer(mContext, customerId, false, networkProcess, null);
    }

    /**
     * Checks run in order: every required field must be non-empty (memo is optional), then the
     * phone must be exactly 11 characters. For example, a 10-digit phone passes the first check,
     * gets the phone toast, and no request is sent.
     */
    private void saveClientInfo() {
        nickName = etClientName.getText().toString().trim();
        // Only the two gender labels set sex; any other text leaves sex as it was. On a first save
        // with no gender chosen, sex is still null, so the completeness check fails.
        String clientGender = tvClientGender.getText().toString().trim();
        if (clientGender.equals("男")) {
            sex = "M";
        } else if (clientGender.equals("女")) {
            sex = "F";
        }
        phone = etPhoneNumber.getText().toString().trim();
        address = etDetailAddress.getText().toString().trim();
        birthday = tvClientBirthday.getText().toString().trim();
        periodDate = tvClientPeriod.getText().toString().trim();
        memo = etClientNote.getText().toString().trim();
        if (StringHelper.isNull(nickName) || StringHelper.isNull(sex) || StringHelper.isNull(birthday) || StringHelper.isNull(phone)
                || StringHelper.isNull(area) || StringHelper.isNull(address) || StringHelper.isNull(periodDate)) {
            Util.showToast(mContext, "请检查信息填写是否完整");
        } else {
            if (phone.length() != 11) {
                Util.showToast(mContext, "请检查手机号码填写是否正确");
                return;
            }
            // memo is optional, so an empty note is sent as an empty string.
            if (StringHelper.isNull(memo)) {
                memo = "";
            }
            ConnectionManager.getInstance().editCustomer(mContext, customerId, nickName, sex, birthday, phone, area, address, periodDate, memo,
                    false, networkProcess, null);
        }
    }

    /**
     * Each listed id needs a matching case below; an id added to the annotation without a case is
     * ignored.
     */
    @OnClick({R.id.tv_save_client_info, R.id.tv_delete_client_info, R.id.tv_address, R.id.tv_client_birthday, R.id.tv_client_period, R.id.tv_client_gender})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_save_client_info:
                saveClientInfo();
                break;
            case R.id.tv_delete_client_info:
                deleteClientInfo();
                break;
            case R.id.tv_address:
                addressSelectionWindow.show();
                break;
            case R.id.tv_client_birthday:
                // selectCurrent tells the shared onTimeSelect callback which picker fired, so it
                // is set before show.
                selectCurrent = 0;
                timePickerView1.show();
                break;
            case R.id.tv_client_period:
                selectCurrent = 1;
                timePickerView2.show();
                break;
            case R.id.tv_client_gender:
                // Passes tvClientGender to the selector; saveClientInfo reads the gender only from
                // that view's text.
                commonSelectorView.show("客户性别", tvClientGender);
                break;
        }
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        // On edit success, the local record is refreshed from the submitted fields, the bd and pd
        // millisecond values, and the address name from the text view. It is then returned to the
        // caller with result code 77.
        if (response.getCommand() == "customer/2.9.28/editCustomer") {
            content.setNickName(nickName);
            content.setSex(sex);
            content.setBirthday(bd);
            content.setPhone(phone);
            content.setArea(area);
            content.setAreaFullname(tvAddress.getText().toString());
            content.setAddress(address);
            content.setPeriodDate(pd);
            content.setMemo(memo);

            Intent intent = new Intent();
            intent.putExtra("content", content);
            setResult(77, intent);
            finish();
        } else if (response.getCommand() == "customer/2.9.28/deleteCustomer") {
            setResult(78, new Intent());
            finish();
        } else if (response.getCommand() == "area/1.7.0/queryTierAreaData") {
            addressSelectionWindow.onNetworkAction(response);
        }
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        // Failed area queries go to the address window; every other failure shows the server
        // message as a toast.
        if (response.getCommand() == "area/1.7.0/queryTierAreaData") {
            addressSelectionWindow.onRequestFaildAction(response);
        } else {
            Util.showToast(mContext, response.getMsg());
        }
    }

    @Override
    protected void onErrorAction(String command, HandlerException ex) {
        super.onErrorAction(command, ex);
    }

    @Override
    public void onTimeSelect(Date date) {
        // Stores the picked date both as text (periodDate or birthday, plus the view) and as
        // milliseconds (pd or bd). This keeps the saved request and the returned record in step.
        if (1 == selectCurrent) {
            periodDate = mDateFormat.format(date);
            pd = date.getTime();
            tvClientPeriod.setText(periodDate);
        } else if (selectCurrent == 0) {
            birthday = mDateFormat.format(date);
            bd = date.getTime();
            tvClientBirthday.setText(birthday);
        }
    }
}
