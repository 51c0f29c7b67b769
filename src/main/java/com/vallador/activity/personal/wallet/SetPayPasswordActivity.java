/*
 * Collects a six-digit pay password twice and sends it in one of three ways, chosen by the intent
 * extras. It adds with an SMS code when item has type 1 and resets with an SMS code when the type
 * is 2. With no item it updates from oldPassword. The Next header action validates and sends. Any
 * reply reaching onNetworkAction counts as success: it marks pay status 1, saves the member,
 * clears the pay error count through PayHelper and finishes with RESULT_OK. Cancel and back both
 * open PayHelper's dialog instead of closing directly.
 */
package com.vallador.activity.personal.wallet;

import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import com.vallador.R;
import com.vallador.base.NavigationActivity;
import com.vallador.db.dao.ValladorUserDaoImpl;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.PayPasswordBean;
import com.vallador.net.ConnectionManager;
import com.vallador.utils.PayHelper;
import com.vallador.utils.StatusBarUtil;
import com.melvetix.net.parse.Response;
import com.melvetix.ui.EditText;
import com.melvetix.ui.dialog.prompt.DialogOnClickListener;
import com.melvetix.ui.dialog.prompt.PromptDialog;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class SetPayPasswordActivity extends NavigationActivity implements EditText.MoreEditTextListener {

    private EditText et_password;
    /**
     * Extra item; when present, its type and SMS code choose between the add and reset requests.
     */
    private PayPasswordBean mPayPassword;
    private EditText et_password_confirm;
    private ValladorUserDaoImpl mUserDaoImpl;
    //旧密码
    private String mOldPayPassword;

    @Override
    protected void initVariables() {
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.activity_set_pay_password);
        StatusBarUtil.setContentLayoutParamsOfTop(this);
        setSwipeBackEnable(false);
        mUserDaoImpl = new ValladorUserDaoImpl(mContext);
    }

    @Override
    protected void loadData() {
        Intent intent = getIntent();
        mPayPassword = (PayPasswordBean) intent.getSerializableExtra("item");
        mOldPayPassword = intent.getStringExtra("oldPassword");
    }

    @Override
    protected void initViews() {
        setTitle();
        et_password = (EditText) findViewById(R.id.et_password);
        et_password_confirm = (EditText) findViewById(R.id.et_confirm_password);
        et_password.setStyle("密码", "输入6位数字", 6, header);
        // Numeric keypad with masked digits; with max length 6 and the length check in
        // onClickListener, only exactly six digits get through.
        et_password.setInputType(InputType.TYPE_NUMBER_VARIATION_PASSWORD | InputType.TYPE_CLASS_NUMBER);
        et_password.setMaxLength(6);
        et_password.setLine(false);

        et_password_confirm.setStyle("确认密码", "再次输入6位数字", 6, header);
        et_password_confirm.setInputType(InputType.TYPE_NUMBER_VARIATION_PASSWORD | InputType.TYPE_CLASS_NUMBER);
        et_password_confirm.setMaxLength(6);
    }

    private void setTitle() {
        registerHeadComponent("设置支付密码", 0, "取消", 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFinish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }, "下一步", 0, onClickListener);
        changeCommonHeaderBlack();
    }

    @Override
    protected void initEvents() {
        et_password.setListener(this);
        et_password_confirm.setListener(this);
    }

    /**
     * Checks run in order: empty first field, empty confirm, length, then match. For example,
     * 12345 and 12345 fail on length, and 123456 and 123465 fail on the match.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String password = et_password.getText();
            String confirm_password = et_password_confirm.getText();
            if (TextUtils.isEmpty(password)) {
                Util.showToast(mContext, "请输入支付密码");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if (TextUtils.isEmpty(confirm_password)) {
                Util.showToast(mContext, "请再次输入支付密码");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if (password.length() >= 6 && confirm_password.length() >= 6) {
                if (!password.equals(confirm_password)) {
                    Util.showToast(mContext, "两次密码输入不一致");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // With no item and no oldPassword nothing is sent, and a type other than 1 or 2
                // also sends nothing, so the click ends silently after validation.
                if (mPayPassword == null) {
                    if (mOldPayPassword != null) {
                        ConnectionManager.getInstance().requestUpdatePayPassword(mContext, mOldPayPassword, password, false, networkProcess);
                    }
                } else if (mPayPassword.getType() == 1) {
                    ConnectionManager.getInstance().requestAddPayPassword(mContext, password, mPayPassword.getSmsCode(), false, networkProcess);
                } else if (mPayPassword.getType() == 2) {
                    ConnectionManager.getInstance().requestResetPayPassword(mContext, password, mPayPassword.getSmsCode(), false, networkProcess);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            } else {
                Util.showToast(mContext, "密码的长度为6位");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
        }
    };

    /**
     * Asks whether to drop the setup; the negative button closes through the superclass finish,
     * and the positive one only dismisses.
     */
    public void showPromptDialog() {
        PromptDialog dialog = new PromptDialog(this);
        dialog.setMessage("您暂未完成设置,是否放弃此次操作?");
        dialog.setNegativeButton("下次设置", new DialogOnClickListener() {
            public void onClick(View v, int which) {
                SetPayPasswordActivity.super.finish();
            }
        });
        dialog.setPositiveButton("取消", null);
        dialog.show();
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        // Runs for any successful reply, since each path here sends one request; the member is
        // updated in memory and then in the local database.
        ValladorApplication.getMember(mContext).setPayStatus(1);
        mUserDaoImpl.update(ValladorApplication.getMember(mContext));
        PayHelper.resetError(mContext);
        Util.showToast(mContext, "设置支付密码成功");
        // Reports success to a caller that started this screen for a result.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        onFinish();
    }

    /**
     * Cancel and back both end here, so leaving always goes through PayHelper's dialog.
     */
    private void onFinish() {
        PayHelper.showDialog(mContext);
    }

    @Override
    public List<EditText> setEditTexts() {
        List<EditText> list = new ArrayList<>();
        list.add(et_password);
        list.add(et_password_confirm);
        return list;
    }
}
