/*
 * Shows the sub-store account details (ID number, mobile and password) that the caller passes in
 * the intent. It offers three actions: return to ValladorActivity, go straight to login, or copy
 * the ID and then log in after a confirm dialog. initVariables fills branchStoreAccountBean from
 * the "branchStoreAccountBean" extra, and initViews reads it afterwards, so that order is
 * required. Both login paths end in gotoLogin, which saves the ID credentials in shared
 * preferences, blanks the ordinary ones and opens LoginActivity with isIDLogin set.
 */
package com.vallador.activity.information.openshop.branchstore;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.ValladorActivity;
import com.vallador.activity.LoginActivity;
import com.vallador.base.AppManager;
import com.vallador.base.NavigationActivity;
import com.vallador.model.BranchStoreAccountBean;
import com.vallador.ui.loadwindow.pop.NoticePop;
import com.vallador.utils.CommonHelp;
import com.vallador.utils.StatusBarUtil;
import com.melvetix.net.HandlerException;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.SharedPreferencesHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 分店账号密码
 */

public class SeeBranchAccountActivity extends NavigationActivity implements View.OnClickListener {
    TextView btn_goto_home;
    TextView btn_sumit;
    TextView tv_copy;
    TextView tv_id;
    TextView tv_phone;
    TextView tv_password;
    /**
     * Filled only from the intent extra and read directly by initViews, onClick and gotoLogin, so
     * the caller has to supply it.
     */
    BranchStoreAccountBean branchStoreAccountBean;

    @Override
    protected void initVariables() {
        super.initVariables();
        StatusBarUtil.setActivityWhiteBar(SeeBranchAccountActivity.this);
        StatusBarUtil.statusBarLightMode(SeeBranchAccountActivity.this);
        setContentView(R.layout.activity_see_branch_account);
        StatusBarUtil.setContentLayoutParamsOfTop(SeeBranchAccountActivity.this);
        setSwipeBackEnable(false);
        branchStoreAccountBean = (BranchStoreAccountBean) getIntent().getSerializableExtra("branchStoreAccountBean");
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initViews() {
        registerHeadComponent();
        setTitle("分店账号信息");
        changeCommonHeaderBlack();
        btn_goto_home = findViewById(R.id.btn_goto_home);
        btn_sumit = findViewById(R.id.btn_sumit);
        tv_copy = findViewById(R.id.tv_copy);
        tv_id = findViewById(R.id.tv_id);
        tv_phone = findViewById(R.id.tv_phone);
        tv_password = findViewById(R.id.tv_password);

        String mobile = branchStoreAccountBean.getMobile();
        String mciroNo = branchStoreAccountBean.getMciroNo();
        String password = branchStoreAccountBean.getPassword();

        // Concatenating with "" turns a null field into the text "null" rather than handing null
        // to setText.
        tv_id.setText(mciroNo + "");
        tv_phone.setText(mobile + "");
        tv_password.setText(password + "");

    }

    @Override
    protected void initEvents() {
        btn_sumit.setOnClickListener(this);
        tv_copy.setOnClickListener(this);
        btn_goto_home.setOnClickListener(this);
    }


    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
    }

    @Override
    protected void onErrorAction(String error, HandlerException handlerException) {
        super.onErrorAction(error, handlerException);
    }

    @Override
    public void onClick(View v) {
        // Every branch, and a click on any other id, falls through to the click tracking call at
        // the end.
        switch (v.getId()) {
            case R.id.btn_goto_home:
                AppManager.getInstance().backTargetActivity(ValladorActivity.class);
                break;
            case R.id.btn_sumit:
                gotoLogin();
                break;
            case R.id.tv_copy:
                // Opening the dialog copies nothing; copying and navigation happen only inside the
                // confirm callback.
                new NoticePop(mContext)
                        .bindData("温馨提示", "账号信息已复制，点击确定去登录")
                        .setCancelText("取消")
                        .setConfirmColor(mContext.getResources().getColor(R.color.violet))
                        .setConfirmText("确定")
                        .setmConfirmInterface(new NoticePop.ConfirmInterface() {
                            @Override
                            public void confirm() {
                                // Only the ID number goes to the clipboard; the password reaches
                                // the login screen through the preferences written by gotoLogin.
                                CommonHelp.copyUrl(mContext, branchStoreAccountBean.getMciroNo(), "");
                                gotoLogin();
                            }
                        })
                        .showPopupWindow();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Each key gets its own edit and a synchronous commit, so all four values are written before
     * LoginActivity is started.
     */
    private void gotoLogin() {
        String mciroNo = branchStoreAccountBean.getMciroNo();
        String password = branchStoreAccountBean.getPassword();
        // 保存ID账号登录信息，并清空普通账号登录信息
        SharedPreferencesHelper.getSharedPreferences().edit().putString("userNameID", mciroNo).commit();
        SharedPreferencesHelper.getSharedPreferences().edit().putString("userpasswordID", password).commit();
        // Blanking the ordinary user name and password leaves the ID pair as the only credentials
        // stored under these four keys.
        SharedPreferencesHelper.getSharedPreferences().edit().putString("userName", "").commit();
        SharedPreferencesHelper.getSharedPreferences().edit().putString("userpassword", "").commit();
        Intent intent = new Intent(mContext, LoginActivity.class);
        // This screen is not finished here, so it stays on the back stack beneath the login
        // screen.
        intent.putExtra("isIDLogin", true);
        startActivity(intent);
    }
}
