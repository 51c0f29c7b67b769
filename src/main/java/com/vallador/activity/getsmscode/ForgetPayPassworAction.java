/*
 * Drives the forgotten-payment-password step: getSmsCode saves the context and requests an
 * authenticated SMS code, and onNext opens VerifyQuestionActivity with the entered code and
 * finishes the current screen. onResponse takes no action and always returns null. getSmsCode must
 * run before onNext, because onNext reads the context it saves.
 */
package com.vallador.activity.getsmscode;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.vallador.activity.personal.wallet.VerifyQuestionActivity;
import com.vallador.model.SmsCodeBean;
import com.vallador.net.ConnectionManager;
import com.melvetix.activity.BaseActivity;
import com.melvetix.net.parse.Response;

/**找回支付密码时用
 */
public class ForgetPayPassworAction implements IGetSmsCode {
    private static final long serialVersionUID = 1L;
    private Context mContext;
    private SmsCodeBean mSmsCode;

    @Override
    public void getSmsCode(Context context, String mPhone, String districtNum) {
        mContext = context;
        // districtNum must be non-null. "+86" sends the bare number with "4"; "+852", "+853" or
        // "+886" join code and number with "#" and send "4", e.g. "+852" and "61234567" give
        // "+852#61234567"; any other code sends "04".
        if (districtNum.equals("+86")) {
            ConnectionManager.getInstance().requestInLandAuthSMSCode(mContext, mPhone, "4", false, ((BaseActivity) mContext).networkProcess);
        } else if (districtNum.equals("+852") || districtNum.equals("+853") || districtNum.equals("+886")) {
            ConnectionManager.getInstance().requestInternationalAuthSMSCode(mContext, districtNum + "#" + mPhone, "4", false, ((BaseActivity) mContext).networkProcess);
        } else {
            ConnectionManager.getInstance().requestInternationalAuthSMSCode(mContext, districtNum + "#" + mPhone, "04", false, ((BaseActivity) mContext).networkProcess);
        }

    }

    @Override
    public SmsCodeBean onResponse(Response<?> response) {
        return null;
    }

    @Override
    public void onNext(String checkcode) {
        Intent intent = new Intent(mContext, VerifyQuestionActivity.class);
        // The context must be an Activity, since it is cast to start the next screen and to finish
        // itself.
        intent.putExtra("smsCode", checkcode);
        ((Activity) mContext).startActivity(intent);
        ((Activity) mContext).finish();
    }

}
