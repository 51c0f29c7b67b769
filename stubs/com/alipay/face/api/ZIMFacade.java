// Stand-in for the Aliyun/Alipay face-verification SDK (com.alipay.face.api, ZIM), which no Maven
// registry serves.
// There is no face check here: install does nothing, there is no device meta info, and every
// verify() reports, on the main looper, a response that is not verified (code NOT_VERIFIED).
package com.alipay.face.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class ZIMFacade {
    /** The code of the stand-in's only answer; it is none of the codes the app takes as passed. */
    public static final int NOT_VERIFIED = -1;

    ZIMFacade() {
    }

    public static void install(Context context) {
    }

    public static void installIPv6(Context context) {
    }

    public static String getMetaInfos(Context context) {
        return "";
    }

    public void verify(String certifyId, boolean useMsgBox, Map<String, String> extParams, final ZIMCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ZIMResponse response = new ZIMResponse();
                response.code = NOT_VERIFIED;
                response.reason = "face verification is not available";
                response.msg = response.reason;
                response.retMessageSub = response.reason;
                callback.response(response);
            }
        });
    }
}
