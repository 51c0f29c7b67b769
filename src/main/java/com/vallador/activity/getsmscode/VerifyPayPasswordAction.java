/*
 * Verifies the payment-password SMS code and hands it back to the calling screen: getSmsCode saves
 * the context and phone and requests an authenticated code, onNext stores the entered code and
 * sends it for verification, and onResponse, on the verifyCheckCode reply, returns the code as an
 * activity result and finishes. No new screen is opened.
 */
package com.vallador.activity.getsmscode;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.vallador.model.SmsCodeBean;
import com.vallador.net.ConnectionManager;
import com.melvetix.activity.BaseActivity;
import com.melvetix.net.parse.Response;

public class VerifyPayPasswordAction implements IGetSmsCode {
    private static final long serialVersionUID = 1L;
    private Context mContext;
    private String mPhone;
    private String checkcode;
    /**
     * Fixed at "7", also when the request sent "07" for an unlisted country code.
     */
    private String type = "7";
    private SmsCodeBean mSmsCode;

    @Override
    public void getSmsCode(Context context, String mPhone, String districtNum) {
        mContext = context;
        this.mPhone = mPhone;
        if (districtNum.equals("+86")) {
            ConnectionManager.getInstance().requestInLandAuthSMSCode(mContext, mPhone, "7", false, ((BaseActivity) mContext).networkProcess);
        } else if (districtNum.equals("+852") || districtNum.equals("+853") || districtNum.equals("+886")) {
            ConnectionManager.getInstance().requestInternationalAuthSMSCode(mContext, districtNum + "#" + mPhone, "7", false, ((BaseActivity) mContext).networkProcess);
        } else {
            ConnectionManager.getInstance().requestInternationalAuthSMSCode(mContext, districtNum + "#" + mPhone, "07", false, ((BaseActivity) mContext).networkProcess);
        }
    }

    @Override
    public SmsCodeBean onResponse(Response<?> response) {
        if (response.getCommand() == "sms/1.9.2/verifyCheckCode") {
            // The Intent carries only result data: setResult passes RESULT_OK and "smsCode" back
            // to the activity that started this one for a result.
            Intent intent = new Intent();
            intent.putExtra("smsCode", checkcode);
            ((Activity)mContext).setResult(Activity.RESULT_OK, intent);
            ((Activity) mContext).finish();
        }
        return null;
    }

    @Override
    public void onNext(String checkcode) {

        this.checkcode = checkcode;
        // Skipped when getSmsCode has not run, because mContext is still null.
        if (null != mContext)
            ConnectionManager.getInstance().requestVerifyCheckCode(mContext, type, mPhone, checkcode, ((BaseActivity) mContext).networkProcess);
    }
}
