/*
 * Handles the set-payment-password step: getSmsCode saves the context and phone and requests an
 * authenticated SMS code, onNext stores the entered code and sends it for verification with the
 * saved type, and onResponse, on the verifyCheckCode reply, opens SetQusetionActivity with the
 * code and finishes the current activity. getSmsCode must run first, or onNext skips the request.
 */
package com.vallador.activity.getsmscode;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.vallador.activity.personal.stock.SetQusetionActivity;
import com.vallador.model.SmsCodeBean;
import com.vallador.net.ConnectionManager;
import com.melvetix.activity.BaseActivity;
import com.melvetix.net.parse.Response;

/**设置支付密码时用
 */
public class SetPayPasswordAction implements IGetSmsCode {
    private static final long serialVersionUID = 1L;
    private Context mContext;
    private String mPhone;
    private String checkcode;
    /**
     * Fixed at "5"; verification uses it even when getSmsCode sent "05" for an unlisted country
     * code.
     */
    private String type = "5";
    private SmsCodeBean mSmsCode;

    @Override
    public void getSmsCode(Context context, String mPhone, String districtNum) {
        mContext = context;
        this.mPhone = mPhone;
        // Example: "+886" with "912345678" sends "+886#912345678" with "5"; "+86" sends the bare
        // number.
        if (districtNum.equals("+86")) {
            ConnectionManager.getInstance().requestInLandAuthSMSCode(mContext, mPhone, "5", false, ((BaseActivity) mContext).networkProcess);
        } else if (districtNum.equals("+852") || districtNum.equals("+853") || districtNum.equals("+886")) {
            ConnectionManager.getInstance().requestInternationalAuthSMSCode(mContext, districtNum + "#" + mPhone, "5", false, ((BaseActivity) mContext).networkProcess);
        } else {
            ConnectionManager.getInstance().requestInternationalAuthSMSCode(mContext, districtNum + "#" + mPhone, "05", false, ((BaseActivity) mContext).networkProcess);
        }
    }

    @Override
    public SmsCodeBean onResponse(Response<?> response) {
        if (response.getCommand() == "sms/1.9.2/verifyCheckCode") {
            // The context saved by getSmsCode must be an Activity, since it is cast to start the
            // next screen and to finish.
            Intent intent = new Intent(mContext, SetQusetionActivity.class);
            intent.putExtra("smsCode", checkcode);
            ((Activity) mContext).startActivity(intent);
            ((Activity) mContext).finish();
        }
        return null;
    }

    @Override
    public void onNext(String checkcode) {

        this.checkcode = checkcode;
        // A null mContext means getSmsCode has not run, so no verify request is sent.
        if (null != mContext)
            ConnectionManager.getInstance().requestVerifyCheckCode(mContext, type, mPhone, checkcode, ((BaseActivity) mContext).networkProcess);
    }
}
