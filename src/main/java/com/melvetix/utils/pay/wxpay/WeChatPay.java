/*
 * Registers the app id with the WeChat open SDK once, at construction, and then builds one PayReq
 * per pay call. Each request gets its own nonce and timestamp. It is signed with an upper-case MD5
 * over its six fields in key order followed by the API key, and handed to WeChat with sendReq. A
 * null params object leaves api null, so pay returns false without sending anything.
 */
package com.melvetix.utils.pay.wxpay;

import android.content.Context;

import com.melvetix.utils.pay.PayProduct;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * Sends a signed WeChat app-pay request for the order (its trade number is the prepay id the
 * server issued) to the WeChat app through the open SDK. Without WeChat nothing is paid.
 */
public class WeChatPay {

    private final IWXAPI api;
    private final WeChatParams params;

    public WeChatPay(Context context, WeChatParams params) {
        // No keys in KeyManager (nothing here fetches them): no app to register, and pay sends nothing.
        this.params = params;
        this.api = params == null ? null : WXAPIFactory.createWXAPI(context, params.getKWXAppID());
        if (api != null) {
            api.registerApp(params.getKWXAppID());
        }
    }

    /**
     * @return whether the request reached WeChat
     */
    public boolean pay(PayProduct product) {
        if (api == null) {
            return false;
        }
        PayReq req = new PayReq();
        req.appId = params.getKWXAppID();
        req.partnerId = params.getPartnerId();
        req.prepayId = product.getTradeNo();
        req.packageValue = "Sign=WXPay";
        // A random UUID without its hyphens gives a 32-character hex nonce.
        req.nonceStr = UUID.randomUUID().toString().replace("-", "");
        // The timestamp is in whole seconds, not milliseconds.
        req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        // TreeMap keeps the keys sorted, so the signed text always runs appid, noncestr, package,
        // partnerid, prepayid, timestamp.
        Map<String, String> fields = new TreeMap<String, String>();
        fields.put("appid", req.appId);
        fields.put("noncestr", req.nonceStr);
        fields.put("package", req.packageValue);
        fields.put("partnerid", req.partnerId);
        fields.put("prepayid", req.prepayId);
        fields.put("timestamp", req.timeStamp);
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : fields.entrySet()) {
            sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        // Each pair ends in '&', so the text reads "appid=…&…&timestamp=…&key=" followed by the
        // API key.
        sb.append("key=").append(params.getApiKey());
        // The lower-case hex digest is raised to upper case before it goes into the request.
        req.sign = md5(sb.toString()).toUpperCase();
        // true only means the request was handed to WeChat; the payment outcome does not come back
        // through this method.
        return api.sendReq(req);
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // "%02x" keeps leading zeros, so each of the 16 digest bytes gives two characters,
                // 32 in all.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            // The checked exceptions are rethrown unchecked.
            throw new RuntimeException(e);
        }
    }
}
