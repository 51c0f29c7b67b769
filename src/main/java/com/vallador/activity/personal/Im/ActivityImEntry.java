/*
 * Shows an instant-messaging login screen and opens the chat screen on success. The layout is set
 * in initVariables, so the findViewById calls in initViews depend on it having run first.
 * initEvents then routes the login button to this activity's onClick. A click checks the username,
 * then posts it with the password. A successful response is parsed with Gson into an ImLoginBean
 * and handed on to ActivityImMessageChat. Request failures only show the exception message as a
 * toast.
 */
package com.vallador.activity.personal.Im;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.vallador.R;
import com.vallador.activity.personal.Im.imbean.ImLoginBean;
import com.vallador.base.NavigationActivity;
import com.vallador.ui.PasswordView;
import com.google.gson.Gson;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class ActivityImEntry extends NavigationActivity implements View.OnClickListener {

    private EditText username;
    private PasswordView passwordView;
    private Button btnLogin;

    @Override
    protected void initVariables() {
        super.initVariables();
        setContentView(R.layout.activity_im_entry);
        setSwipeBackEnable(false);
    }

    @Override
    protected void initViews() {
        setTitle();

        username = (EditText) findViewById(R.id.del_phone);
        // 密码输入框
        passwordView = (PasswordView) findViewById(R.id.pswd_login);
        passwordView.setNeedRegex(true);
        btnLogin = (Button) findViewById(R.id.button1);

    }

    private void setTitle() {
        registerHeadComponent();

        setTitle("及时通讯");
    }

    @Override
    protected void initEvents() {
        btnLogin.setOnClickListener(this);

    }

    @Override
    protected void loadData() {

    }


    /**
     * Dispatches by view id. Only button1 starts a login, but every click, matched or not, is
     * passed to the click tracker afterwards.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button1:
                login();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void login() {
        // When StringHelper.isNull reports the username as empty, a toast is shown and no request
        // is sent.
        if (StringHelper.isNull(username.getText().toString())) {
            Util.showToast(mContext, "用户名不能为空");
            return;
        }
        OkHttpUtils
                .post()
                .addParams("username", username.getText().toString())
                .addParams("password", passwordView.getPassword())
                .url(Api.BASE_API + Api.LOGIN)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Util.showToast(mContext, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The whole response body is mapped onto ImLoginBean. Putting it in the
                        // intent requires the bean to be Serializable or Parcelable, and the chat
                        // screen must read it back under the same "imLoginBean" key.
                        ImLoginBean imLoginBean = new Gson().fromJson(response, ImLoginBean.class);
                        Intent intent = new Intent(mContext, ActivityImMessageChat.class);
                        intent.putExtra("imLoginBean", imLoginBean);

                        startActivity(intent);

                    }
                });


    }

}
