/*
 * Runs the reset-password step: getSmsCode saves the context and phone and requests a plain
 * (non-auth) SMS code, onNext stores the entered code and asks the server to verify it, and
 * onResponse, on the verifyCheckCode reply, opens GetPasswordActivity with the phone, code, a
 * title and a serialized SetPasswordAction, then finishes the current activity. The calls must
 * come in that order, because each later one reads fields an earlier one set.
 */
package com.vallador.activity.getsmscode;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.vallador.activity.GetPasswordActivity;
import com.vallador.model.SmsCodeBean;
import com.vallador.net.ConnectionManager;
import com.vallador.utils.SerializableUtils;
import com.melvetix.activity.BaseActivity;
import com.melvetix.net.parse.Response;

import java.io.IOException;

public class ModifyPasswordAction implements IGetSmsCode {

    private static final long serialVersionUID = 1L;
    private Intent intent;
    private String type;
    private String mPhone;
    private String mCode;
    private Context mContext;
    private String checkcode;

    @Override
    public void getSmsCode(Context context, String mPhone, String districtNum) {
        this.mContext = context;
        this.mPhone = mPhone;
        // Every branch sets type to "2", so verification uses "2" even when the request sent "02"
        // for a country code outside the listed ones.
        if (districtNum.equals("+86")) {
            ConnectionManager.getInstance().requestInLandSMSCode(mPhone, "2", false, ((BaseActivity) mContext).networkProcess);
            type = "2";
        } else if (districtNum.equals("+852") || districtNum.equals("+853") || districtNum.equals("+886")) {
            ConnectionManager.getInstance().requestInternationalSMSCode(districtNum + "#" + mPhone, "2", false, ((BaseActivity) mContext).networkProcess);
            type = "2";
        } else {
            ConnectionManager.getInstance().requestInternationalSMSCode(districtNum + "#" + mPhone, "02", false, ((BaseActivity) mContext).networkProcess);
            type = "2";
        }

    }

    @Override
    public SmsCodeBean onResponse(Response<?> response) {
        if (response.getCommand() == "sms/1.9.2/verifyCheckCode") {
            try {
                intent = new Intent(mContext, GetPasswordActivity.class);
                intent.putExtra("phone", mPhone);
                intent.putExtra("smsCode", checkcode);
                intent.putExtra("title", "密码设置");
                // The SetPasswordAction travels under "action" as serialized data; if serializing
                // throws IOException, the trace is printed and neither startActivity nor finish
                // runs.
                intent.putExtra("action", SerializableUtils.serialize((IGetPassword) new SetPasswordAction()));
                mContext.startActivity(intent);
                ((Activity) mContext).finish();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        return null;
    }

    @Override
    public void onNext(String checkcode) {

        this.checkcode = checkcode;
        // Without a prior getSmsCode, mContext is null and the verify request is skipped, though
        // the code is still stored.
        if (null != mContext) {
            ConnectionManager.getInstance().requestVerifyCheckCode(mContext, type, mPhone, checkcode, ((BaseActivity) mContext).networkProcess);
        }
    }
}
