/*
 * Implements IGetSmsCode with empty methods: getSmsCode sends no request, onNext ignores the
 * entered code, and onResponse always returns null.
 */
package com.vallador.activity.getsmscode;

import android.content.Context;

import com.vallador.model.SmsCodeBean;
import com.melvetix.net.parse.Response;

public class ForgetPasswordAction implements IGetSmsCode {
    private static final long serialVersionUID = 1L;
    @Override
    public void getSmsCode(Context context, String mPhone, String districtNum) {

    }

    @Override
    public SmsCodeBean onResponse(Response<?> response) {
        return null;
    }

    @Override
    public void onNext(String checkcode) {

    }
}
