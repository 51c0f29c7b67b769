/*
 * Contract shared by the SMS-code actions; it extends Serializable, so an action object can be
 * serialized, and callers invoke getSmsCode, then onNext, then onResponse.
 */
package com.vallador.activity.getsmscode;

import android.content.Context;

import com.vallador.model.SmsCodeBean;
import com.melvetix.net.parse.Response;

import java.io.Serializable;

/**
 * 获取验证码需要根据场景传入不同的功能号，这个接口的目的是为了方便进行状态的获取，
 *  以及在返回结果的时候方便进行后续操作的执行
 */
public interface IGetSmsCode extends Serializable {

    long serialVersionUID = 1;

    void getSmsCode(Context context, String phone, String countryCode);

    SmsCodeBean onResponse(Response<?> response);

    void onNext(String checkcode);
}
