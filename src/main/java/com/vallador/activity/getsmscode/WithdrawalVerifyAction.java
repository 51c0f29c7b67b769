/*
 * Collects the withdrawal SMS code: getSmsCode saves the context and requests an authenticated
 * code with "6", or "06" for unlisted country codes, and onNext returns the entered code as an
 * activity result and finishes. onResponse takes no action and always returns null.
 */
package com.vallador.activity.getsmscode;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.vallador.model.SmsCodeBean;
import com.vallador.net.ConnectionManager;
import com.melvetix.activity.BaseActivity;
import com.melvetix.net.parse.Response;

public class WithdrawalVerifyAction implements IGetSmsCode {
    private static final long serialVersionUID = -3186598298480428263L;
    private Context mContext;
    private SmsCodeBean mSmsCode;

    @Override
    public void getSmsCode(Context context, String mPhone, String districtNum) {
        mContext = context;
        // Example: "+853" with "6123" sends "+853#6123" with "6"; "+44" would send "06".
        if (districtNum.equals("+86")) {
            ConnectionManager.getInstance().requestInLandAuthSMSCode(mContext, mPhone, "6", false, ((BaseActivity) mContext).networkProcess);
        } else if (districtNum.equals("+852") || districtNum.equals("+853") || districtNum.equals("+886")) {
            ConnectionManager.getInstance().requestInternationalAuthSMSCode(mContext, districtNum + "#" + mPhone, "6", false, ((BaseActivity) mContext).networkProcess);
        } else {
            ConnectionManager.getInstance().requestInternationalAuthSMSCode(mContext, districtNum + "#" + mPhone, "06", false, ((BaseActivity) mContext).networkProcess);
        }
    }

    @Override
    public void onNext(String checkcode) {
        // Unlike the verify actions, the code goes back without a verifyCheckCode request; the
        // context must be an Activity for setResult and finish.
        Intent intent = new Intent();
        intent.putExtra("smsCode", checkcode);
        ((Activity)mContext).setResult(Activity.RESULT_OK, intent);
        ((Activity) mContext).finish();
    }

    @Override
    public SmsCodeBean onResponse(Response<?> response) {
        return null;
    }
}
