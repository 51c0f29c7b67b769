/*
 * Drives the change-of-bound-phone step: getSmsCode saves the context and phone and requests an
 * authenticated SMS code, onNext sends the entered code with that phone to
 * requestUpdateBindMobile, and onResponse, on the updateBindMobile reply, clears the stored login
 * flag and opens MobileBindSuccessActivity. getSmsCode must run first, since both later calls read
 * the context it saves.
 */
package com.vallador.activity.getsmscode;

import android.content.Context;
import android.content.Intent;

import com.vallador.activity.personal.setting.MobileBindSuccessActivity;
import com.vallador.model.SmsCodeBean;
import com.vallador.net.ConnectionManager;
import com.melvetix.activity.BaseActivity;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.SharedPreferencesHelper;

/**
 * 修改绑定手机号使用
 */

public class ModifyBindPhoneAction implements IGetSmsCode {
    private static final long serialVersionUID = 1L;
    private String mPhone;
    private String mCode;
    private Context mContext;
    private String districtNum;

    public void setmCode(String mCode) {
        this.mCode = mCode;
    }

    @Override
    public void getSmsCode(Context context, String mPhone, String districtNum) {
        this.mContext = context;
        this.mPhone = mPhone;
        // districtNum must be non-null. "+86" sends the bare number with "3"; the three listed
        // codes send "code#number" with "3", e.g. "+853#6123"; any other code sends "03".
        if (districtNum.equals("+86")) {
            ConnectionManager.getInstance().requestInLandAuthSMSCode(mContext, mPhone, "3", false, ((BaseActivity) mContext).networkProcess);
        } else if (districtNum.equals("+852") || districtNum.equals("+853") || districtNum.equals("+886")) {
            ConnectionManager.getInstance().requestInternationalAuthSMSCode(mContext, districtNum + "#" + mPhone, "3", false, ((BaseActivity) mContext).networkProcess);
        } else {
            ConnectionManager.getInstance().requestInternationalAuthSMSCode(mContext, districtNum + "#" + mPhone, "03", false, ((BaseActivity) mContext).networkProcess);
        }

    }

    @Override
    public SmsCodeBean onResponse(Response<?> response) {
        if (response.getCommand() == "user/1.3.0/updateBindMobile") {
            // commit() writes synchronously, so isLogin is already removed when the success screen
            // starts.
            SharedPreferencesHelper.getSharedPreferences().edit().remove("isLogin").commit();
            mContext.startActivity(new Intent(mContext,
                    MobileBindSuccessActivity.class));
        }
        return null;
    }

    /*
    发送校验码
     */
    @Override
    public void onNext(String checkcode) {
        // mPhone and mContext come from getSmsCode; if it has not run, reading networkProcess from
        // the null context throws NullPointerException.
        ConnectionManager.getInstance().requestUpdateBindMobile(mContext, mPhone, checkcode, false, ((BaseActivity) mContext).networkProcess);
    }
}
