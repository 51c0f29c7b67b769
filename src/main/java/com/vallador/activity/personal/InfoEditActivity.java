/*
 * Edits a single profile value whose current name, screen title and hint message come from intent
 * extras. loadData stores those extras and initViews reads them, so loadData must run first.
 * Saving acts only when the title is "更改昵称". In that case the text is checked for letters, digits
 * and Chinese characters and sent as a nickname update. Success returns the text to the caller.
 */
package com.vallador.activity.personal;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.base.NavigationActivity;
import com.vallador.net.ConnectionManager;
import com.vallador.utils.StatusBarUtil;
import com.melvetix.net.parse.Response;
import com.melvetix.ui.EditText;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * <p/> 个人信息修改页面
 */
public class InfoEditActivity extends NavigationActivity {

    private EditText et_value;
    private String mName;
    private String mTitle;
    private TextView tv_alert;
    private String mMessage;

    @Override
    protected void initVariables() {
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.activity_edit_info);
        StatusBarUtil.setContentLayoutParamsOfTop(this);
        setSwipeBackEnable(false);
    }

    @Override
    protected void initViews() {

        setTitle();
        changeCommonHeaderBlack();
        tv_alert = (TextView) findViewById(R.id.txt_alert);
        // Falls back to the default hint when the "message" extra is missing or empty.
        tv_alert.setText(StringHelper.isNull(mMessage)? "不能包含特殊字符" :mMessage);
        et_value = (EditText) findViewById(R.id.vallador_et);
        et_value.setStyle("未设置", mName, 7, 2, null, 0, header);
        // Input is capped at 7 characters.
        et_value.setMaxLength(7);
        // Only the nickname title pre-fills the field with the current name; other titles start
        // with an empty field.
        if (mTitle.equals("更改昵称"))
            et_value.setText(mName);
    }

    /**
     * 设置标题栏
     */
    private void setTitle() {
        registerHeadComponent(mTitle, 0, "返回", 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }, "保存", 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For any other title, Save does nothing except tracking.
                if (mTitle.equals("更改昵称")) {
                    if(StringHelper.isLetterDigitOrChinese(et_value.getText())){
                        // Passing networkProcess sends the reply back through onNetworkAction,
                        // which returns the value and closes the screen. Text that fails the check
                        // only produces a toast, and no request is sent.
                        ConnectionManager.getInstance().requestUpdateUserInfo(mContext, null, et_value.getText(), null, null, false, networkProcess);
                    }else {
                        Util.showToast(mContext,"不能输入特殊字符");
                    }

                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);

        // Every successful response returns the typed text under "value" with result code RESULT_OK
        // and closes the screen.
        Intent intent = new Intent();
        intent.putExtra("value", et_value.getText());
        setResult(RESULT_OK, intent);
        Util.showToast(mContext, "昵称修改成功");
        finish();
    }

    @Override
    protected void loadData() {
        // Any of these extras may be null when the caller does not supply it.
        Intent intent = getIntent();
        mName = intent.getStringExtra("name");
        mTitle = intent.getStringExtra("title");
        mMessage = intent.getStringExtra("message");
    }

    @Override
    protected void initEvents() {

    }

}
