/*
 * Collects a new customer's name, phone, SMS verification code and birthday, then submits them
 * through ConnectionManager. initViews binds the views and initEvents routes their clicks to one
 * onClick, which branches on the view id to submit, open the birthday picker or request a code.
 * The birthday only reaches the request through selectDate, which the picker callback sets, so
 * submission waits until a date has been picked. A successful add-customers response ends the
 * screen with result code 105, which ClientListActivity reads to reload its list.
 */
package com.vallador.activity.experience;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.base.NavigationActivity;
import com.vallador.model.DownTimer;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadWindow;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 *
 *     desc   : 新增客户
 */

public class AddNewClientActivity extends NavigationActivity implements View.OnClickListener {

    TextView tv_submit;
    private TextView tv_birthday;
    EditText et_name;
    EditText et_phone;
    EditText et_code;
    private DownTimer countDownTimer;
    private TextView txtGetCode;
    /**
     * Null until the user confirms a date in the picker; submit refuses to send while it is null.
     */
    private Date selectDate;


    @Override
    protected void initVariables() {
        super.initVariables();
        isShowToast = false;
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_add_new_client);
    }

    @Override
    protected void loadData() {

    }

    private void setTitle() {
        View.OnClickListener onClickListener = v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        };
        View.OnClickListener clickRightListener = v -> SensorsDataAutoTrackHelper.trackViewOnClick(v);
        registerHeadComponent("新增客户", 0, "返回", R.drawable.ico_back, onClickListener, "", 0, null);
    }

    TimePickerBuilder timePickerBuilder;

    @Override
    protected void initViews() {
        setTitle();
        changeCommonHeader();
        txtGetCode = findViewById(R.id.txt_get_code);
        tv_birthday = findViewById(R.id.tv_birthday);

        et_name = findViewById(R.id.et_name);
        et_phone = findViewById(R.id.et_phone);
        et_code = findViewById(R.id.et_code);
        tv_submit = findViewById(R.id.tv_submit);

    }

    @Override
    protected void initEvents() {
        txtGetCode.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        tv_birthday.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        // Each early return below logs the click itself, because returning skips the tracking call
        // after the switch.
        switch (view.getId()) {
            case R.id.tv_submit:

                // Values are trimmed first, so a field holding only spaces reaches the null check
                // as an empty string.
                String name = et_name.getText().toString().trim();
                String phone = et_phone.getText().toString().trim();
                String code = et_code.getText().toString().trim();
                if (StringHelper.isNull(name) || StringHelper.isNull(phone) || StringHelper.isNull(code)) {
                    Util.showToast(mContext, "请补全信息");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // The birthday check comes after the text checks, so an empty name is reported
                // before a missing date.
                if (selectDate == null) {
                    Util.showToast(mContext, "请先选择时间");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // Formats the chosen date as year-month-day, for example 5 March 1990 becomes
                // "1990-03-05", which is the birthday string sent with the request.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String timeBirthday = sdf.format(selectDate);

                ConnectionManager.getInstance().requestAddEtoCustomers(mContext, name, phone, code, timeBirthday, true, networkProcess, new LoadWindow(mContext));

                break;
            case R.id.tv_birthday:
                initTimePicker();

                break;
            case R.id.txt_get_code:
                String phoneBind = et_phone.getText().toString().trim();
                // The length test runs before the mobile-number test, so a five-character entry
                // gets the minimum-length message rather than the format one.
                if (phoneBind.length() < 6) {
                    Util.showToast(mContext, "电话号码最少为6位");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }

                if (!StringHelper.isMobile(phoneBind)) {
                    Util.showToast(mContext, "请输入正确的手机号");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // The countdown starts right after the code request is issued, without waiting for
                // its response.
                ConnectionManager.getInstance().requestInLandSMSCode(phoneBind, "9", false, networkProcess);
                // 60000 ms total with 1000 ms steps gives 60 one-second ticks; the timer receives
                // txtGetCode along with the context.
                countDownTimer = new DownTimer(60000L, 1000L, mContext, txtGetCode);


                countDownTimer.start();
                // Disabled so repeated taps cannot request another code right away while the
                // countdown runs.
                txtGetCode.setEnabled(false);

                // All fields share one window, so et_name's token is enough to close the keyboard
                // whichever field had focus.
                InputMethodManager imm = (InputMethodManager) mContext
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(et_name.getWindowToken(), 0);

                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        if (response.getCommand() == "etoCustomers/2.9.22/addEtoCustomers") {
            // Result code 105 is the value ClientListActivity's onActivityResult checks to reset
            // to page 1 and reload.
            setResult(105);
            finish();
        }

    }

    private void initTimePicker() {

        // The range runs from 200 years before now up to the current moment, so a future birthday
        // cannot be picked.
        Calendar startDate = Calendar.getInstance();
        startDate.add(Calendar.YEAR, -200);
        // endDate is both the upper bound and the initial wheel position; the setType flags show
        // only the year, month and day wheels.
        Calendar endDate = Calendar.getInstance();

        //时间选择器
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Storing the date here is what lets submit proceed, and the label shows the same
                // yyyy-MM-dd text that is later sent.
                selectDate = date;
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String mTime = sdf.format(date);
                tv_birthday.setText(mTime);
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        Log.i("pvTime", "onTimeSelectChanged");
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setDate(endDate)

                .setTitleText("选择时间")
                .setRangDate(startDate, endDate)
                .isDialog(true)
                .build();
        // In dialog mode the picker's container is stretched to full width and pinned to the
        // bottom, and its window slides in with the picker animation; the null checks skip this
        // styling when no dialog or window exists.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
                dialogWindow.setGravity(Gravity.BOTTOM);
            }
        }

        pvTime.show(tv_birthday);

    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        // Shows the response's message for any failed request, whether it was the code request or
        // the submission.
        Util.showToast(mContext, response.getMsg());
    }
}
