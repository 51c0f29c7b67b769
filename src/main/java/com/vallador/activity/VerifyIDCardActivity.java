/*
 * Asks the user to re-enter their ID card number and compares it with the member's stored number
 * before opening SetPayPasswordActivity, forwarding the PayPasswordBean from the intent. The
 * header back button and the system back key both show the PayHelper dialog instead of closing
 * directly.
 */
package com.vallador.activity;

import android.content.Intent;
import android.view.View;

import com.vallador.R;
import com.vallador.activity.personal.wallet.SetPayPasswordActivity;
import com.vallador.base.NavigationActivity;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.PayPasswordBean;
import com.vallador.utils.PayHelper;
import com.vallador.utils.StatusBarUtil;
import com.melvetix.ui.EditText;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.Locale;

/**
 * 身份验证
 */
public class VerifyIDCardActivity extends NavigationActivity {

    /**
     * Read once when the activity object is created; setTitle replaces a value that
     * StringHelper.isNull rejects with an empty string before any comparison.
     */
    String identityNumber = ValladorApplication.getMember(mContext).getIdentityNumber();

    private EditText et_idcard;

    private PayPasswordBean mPayPassword;

    @Override
    protected void initVariables() {
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.activity_verify_idcard);
        StatusBarUtil.setContentLayoutParamsOfTop(this);
        setSwipeBackEnable(false);
    }

    @Override
    protected void loadData() {
        mPayPassword = (PayPasswordBean) getIntent().getSerializableExtra("item");
    }

    @Override
    protected void initViews() {
        setTitle();
        changeCommonHeaderBlack();
        et_idcard = (EditText) findViewById(R.id.et_idcard);
        et_idcard.setStyle("身份证号", "请输入本人身份证号", null,
                30, 6, "身份证不符合规范", 0, header);
        // Restricts input to digits and Latin letters in both cases.
        et_idcard.setDigits("1234567890QWERTYUIOPASDFGHJKLZXCVBNMqwertyuiopasdfghjklzxcvbnm");
    }

    @Override
    protected void initEvents() {
        et_idcard.setEditTextListener(new EditText.EditTextListener() {
            @Override
            public boolean isTrue() {
                // The field's own validator accepts everything, so the comparison behind the
                // next-step button is the only check.
                return true;
            }
        });
    }

    private void setTitle() {
        View.OnClickListener backListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFinish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        if (StringHelper.isNull(identityNumber)) {
            identityNumber = "";
        }
        registerHeadComponent("身份证验证", 0, "返回", 0, backListener, "下一步", 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Case-insensitive match after removing all whitespace from the stored number.
                // Example: stored "1101 0119 x" matches typed "11010119X".
                if (et_idcard.getText().toUpperCase(Locale.CHINA).equals(identityNumber.replaceAll("\\s", "").toUpperCase(Locale.CHINA))) {
                    Intent intent = new Intent(mContext, SetPayPasswordActivity.class);
                    intent.putExtra("item", mPayPassword);
                    startActivity(intent);
                    // This screen is closed, so backing out of the password screen does not return
                    // here.
                    finish();
                } else {
                    Util.showToast(mContext, "身份证验证错误");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Routes the system back key to the same dialog as the header back button.
     */
    @Override
    public void onBackPressed() {
        onFinish();
    }

    private void onFinish() {
        PayHelper.showDialog(mContext);
    }

}
