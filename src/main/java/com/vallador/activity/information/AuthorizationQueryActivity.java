/*
 * Lets the user type an authorization code and query it. The header's right button closes the
 * keyboard and sends the code through ConnectionManager with a LoadWindow. onNetworkAction then
 * either shows the server message for failure codes or opens the business card page with the
 * returned bean. The keyboard is raised as soon as the window is attached.
 */
package com.vallador.activity.information;

import android.content.Intent;
import android.text.InputType;
import android.view.View;

import com.vallador.R;
import com.vallador.base.NavigationActivity;
import com.vallador.model.ValladorMciroBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadWindow;
import com.melvetix.net.parse.Response;
import com.melvetix.ui.EditText;
import com.melvetix.utils.KeyBoardHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 授权查询界面
 */
public class AuthorizationQueryActivity extends NavigationActivity {

    private EditText mEditText;

    @Override
    protected void initVariables() {
        setContentView(R.layout.activity_auth_query);

    }

    @Override
    protected void initViews() {

        registerHeadComponent("授权查询", 0, null, 0, null, "查询", 0, onClickListener);

        mEditText = (EditText) findViewById(R.id.vallador_et);
        // Labels the field and caps the code at 8 characters, with a phone-style keypad.
        mEditText.setStyle("授权码", "输入授权码", 8, header);
        mEditText.setInputType(InputType.TYPE_CLASS_PHONE);
        mEditText.setMaxLength(8);
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void loadData() {

    }

    /**
     * 头部控件点击监听事件
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.btn_header_right:// 查询授权码
                    KeyBoardHelper.closeKeybord(mEditText.geEditText(), mContext);
                    ConnectionManager.getInstance().requestQueryDistAuthorization(mContext,
                            mEditText.getText(), true, networkProcess, new LoadWindow(mContext));
                    break;
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    @Override
    protected void onNetworkAction(final Response<?> response) {
        super.onNetworkAction(response);

        // Any code of 400 or above is treated as failure: the server's message is shown and
        // nothing opens.
        if (response.getCode() >= 400) {
            Util.showToast(mContext, response.getMsg());
            return;
        }
        // Only the authorization query's response opens BusinessCardActivity, passing the result
        // under the key valladorMciro.
        if (response.getCommand() == "dist/1.0.0/queryDistAuthorization") { // 查询授权码
            ValladorMciroBean valladorMciroBean = (ValladorMciroBean) response.getContent();
            Intent intent = new Intent(this, BusinessCardActivity.class);
            intent.putExtra("valladorMciro", valladorMciroBean);
            startActivity(intent);
        }
    }

    @Override
    public void onAttachedToWindow() {
        // Waits for window attachment so the soft keyboard can be shown.
        super.onAttachedToWindow();
        KeyBoardHelper.showSoftInputView(this);
    }

}
