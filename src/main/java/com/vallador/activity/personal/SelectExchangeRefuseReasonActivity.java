/*
 * Collects a rejection reason for an exchange request and submits it. The caller passes the
 * request as the "item" extra and its list index as "position". Three rows act as a one-of-three
 * checkbox group, and the second row reveals three sub-reasons that also pick one of three. All
 * paths write the chosen text into selectReason. Submitting sends that text, the request id and
 * the typed remark. On success the activity returns result code 105 with the same position and
 * item, and on failure it shows the server's message.
 */
package com.vallador.activity.personal;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.base.NavigationActivity;
import com.vallador.model.ExchangeInfoListBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadWindow;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 选择置换驳回原因
 *
 */
public class SelectExchangeRefuseReasonActivity extends NavigationActivity implements View.OnClickListener {
    EditText et_reason;
    CheckBox checkbox;
    CheckBox checkbox2;
    CheckBox checkbox3;
    LinearLayout ll_reason1;
    LinearLayout ll_reason2;
    LinearLayout ll_reason3;
    LinearLayout ll_select_reason;
    TextView tv_reason_select1;
    TextView tv_reason_select2;
    TextView tv_reason_select3;
    ListView lv_select_refuse_reason;
    TextView tv_submit;
    /**
     * This is the shared selection state. controlCheckBox and changeColorViolet write it, and
     * submit reads it and stops with a toast when StringHelper.isNull reports it empty.
     */
    String selectReason = "";
    ExchangeInfoListBean exchangeInfoListBean;
    String id;
    /**
     * This is -1 when the caller sent no "position". It is passed back unchanged in the result.
     */
    int position;
    String remark;

    @Override
    protected void initVariables() {
        super.initVariables();
        isShowToast = false;
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_select_exchange_refuse_reason);
    }

    @Override
    protected void loadData() {
        // The "item" extra is required, because getId() is called on it directly and a missing
        // extra leads to a NullPointerException.
        exchangeInfoListBean = (ExchangeInfoListBean) getIntent().getSerializableExtra("item");
        position = getIntent().getIntExtra("position", -1);
        id = exchangeInfoListBean.getId();
    }

    private void setTitle() {
        registerHeadComponent("驳回原因", 0, "", 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }, "", 0, null);
    }

    @Override
    protected void initViews() {
        setTitle();
        et_reason = findViewById(R.id.et_reason);
        checkbox = findViewById(R.id.checkbox);
        checkbox2 = findViewById(R.id.checkbox2);
        checkbox3 = findViewById(R.id.checkbox3);
        ll_reason1 = findViewById(R.id.ll_reason1);
        ll_reason2 = findViewById(R.id.ll_reason2);
        ll_reason3 = findViewById(R.id.ll_reason3);
        ll_select_reason = findViewById(R.id.ll_select_reason);
        tv_reason_select1 = findViewById(R.id.tv_reason_select1);
        tv_reason_select2 = findViewById(R.id.tv_reason_select2);
        tv_reason_select3 = findViewById(R.id.tv_reason_select3);
        tv_submit = findViewById(R.id.tv_submit);
        // The first row starts checked with its reason already set, so submit works without any
        // tap. The text matches what the ll_reason1 branch sets.
        checkbox.setChecked(true);
        selectReason = "对该置换不知情";
    }

    @Override
    protected void initEvents() {
        ll_reason1.setOnClickListener(this);
        ll_reason2.setOnClickListener(this);
        ll_reason3.setOnClickListener(this);
        tv_reason_select1.setOnClickListener(this);
        tv_reason_select2.setOnClickListener(this);
        tv_reason_select3.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_reason1:
                // Each row acts only when its box is unchecked, so tapping the selected row
                // changes nothing. The other two boxes are cleared first and the tapped one is
                // then checked, which leaves exactly one checked.
                if (!checkbox.isChecked()) {
                    controlCheckBox(checkbox2, checkbox3, "对该置换不知情", false);
                    changeColorCommon(tv_reason_select1, tv_reason_select2, tv_reason_select3);
                    // The guard above ensures the box is unchecked here, so this toggle always
                    // checks it.
                    checkbox.setChecked(!checkbox.isChecked());
                }
                break;
            case R.id.ll_reason2:
                if (!checkbox2.isChecked()) {
                    // controlCheckBox blanks the reason and shows the sub-reason panel, and the
                    // first sub-option is then preselected. Leaving through row 1 or row 3 resets
                    // all three sub-options, so on return only the first one is violet.
                    controlCheckBox(checkbox, checkbox3, "", true);
                    selectReason = "对现满意，不同意置换";
                    tv_reason_select1.setBackgroundResource(R.drawable.border_radius_17dp_stroke_violet);
                    tv_reason_select1.setTextColor(Color.parseColor("#9500DA"));
                    checkbox2.setChecked(!checkbox2.isChecked());
                }
                break;
            case R.id.ll_reason3:
                if (!checkbox3.isChecked()) {
                    // The remark is read from et_reason at submit whichever row is chosen, so "其他"
                    // travels with any text the user typed.
                    controlCheckBox(checkbox, checkbox2, "其他", false);
                    changeColorCommon(tv_reason_select1, tv_reason_select2, tv_reason_select3);
                    checkbox3.setChecked(!checkbox3.isChecked());
                }
                break;
            // Each sub-option resets the other two to the plain style, then highlights itself and
            // stores its own reason, so one sub-reason at most is violet at a time.
            case R.id.tv_reason_select1:
                changeColorCommon(tv_reason_select2, tv_reason_select3);
                changeColorViolet(tv_reason_select1, "对现满意，不同意置换");
                break;
            case R.id.tv_reason_select2:
                changeColorCommon(tv_reason_select1, tv_reason_select3);
                changeColorViolet(tv_reason_select2, "人员流失，不同意置换");
                break;
            case R.id.tv_reason_select3:
                changeColorCommon(tv_reason_select1, tv_reason_select2);
                changeColorViolet(tv_reason_select3, "无精力管理，不同意置换");
                break;
            case R.id.tv_submit:
                if (StringHelper.isNull(selectReason)) {
                    Util.showToast(mContext, "请选择原因");
                    // The return skips the tracking call at the end of onClick, so the click is
                    // tracked here before leaving.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                remark = et_reason.getText().toString();
                // The request sends the id, the fixed "30", the reason and the remark. Its outcome
                // arrives through onNetworkAction or onRequestFaildAction.
                ConnectionManager.getInstance().requestFindReviewChangeService(mContext, id, "30", selectReason, remark, true, networkProcess, new LoadWindow(mContext));
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 恢复不选择状态颜色
     *
     * @param textViews
     */
    public void changeColorCommon(TextView... textViews) {
        // This takes any number of views, and called with none it does nothing.
        int len = textViews.length;
        for (int i = 0; i < len; i++) {
            textViews[i].setBackgroundResource(R.drawable.border_radius_17dp_stroke);
            textViews[i].setTextColor(Color.parseColor("#333333"));
        }
    }

    /**
     * 选中该条目，并改变颜色
     *
     * @param textView
     * @param selectReason1
     */
    public void changeColorViolet(TextView textView, String selectReason1) {
        // The highlight and selectReason are set together, so the violet sub-option is always the
        // reason that gets submitted.
        textView.setBackgroundResource(R.drawable.border_radius_17dp_stroke_violet);
        textView.setTextColor(Color.parseColor("#9500DA"));
        selectReason = selectReason1;
    }

    /**
     * 是否可选择原因，刷新 checkbox 状态
     *
     * @param checkbox
     * @param checkbox1
     * @param selectReason1
     * @param isVisible
     */
    private void controlCheckBox(CheckBox checkbox, CheckBox checkbox1, String selectReason1, boolean isVisible) {
        // This only unchecks the two boxes it is given, and the caller checks the third afterward.
        // Passing "" leaves the reason empty until the caller sets one, as the ll_reason2 branch
        // does.
        checkbox.setChecked(false);
        checkbox1.setChecked(false);
        selectReason = selectReason1;
        if (isVisible) {
            ll_select_reason.setVisibility(View.VISIBLE);
        } else {
            ll_select_reason.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        // On success the caller gets back the index and item it sent, under result code 105.
        super.onNetworkAction(response);
        Intent intent = new Intent();
        intent.putExtra("position", position);
        intent.putExtra("item", exchangeInfoListBean);
        setResult(105, intent);
        finish();
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        // The message comes from response.getMsg(), so the toast shows whatever text the failed
        // response carries.
        Util.showToast(mContext, response.getMsg());
    }
}
