/*
 * Turns a PayProduct and the merchant's keys into an Alipay order string. The parameters are
 * sorted by key, URL-encoded into key=value pairs, and followed by an RSA or RSA2 signature over
 * the same pairs left unencoded. pay then passes that string to PayTask.payV2 on a new thread. The
 * parsed resultStatus and the raw map go to the listener from that thread. buildOrderParam and
 * getSign sort the same way, so a sign matches only a string built from the same map.
 */
package com.melvetix.utils.pay.alipay;

import android.app.Activity;
import android.content.Context;
import android.util.Base64;

import com.alipay.sdk.app.PayTask;
import com.melvetix.utils.pay.PayProduct;

import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds and signs an Alipay app-pay order (alipay.trade.app.pay) and hands it to the Alipay SDK's
 * PayTask on a background thread; the SDK's result goes to the listener.
 */
public class AliPay {

    private final Context mContext;
    private final AliPayMerchant mItem;

    /**
     * The context must be an Activity, because pay casts it to one for PayTask.
     */
    public AliPay(Context context, AliPayMerchant merchant) {
        this.mContext = context;
        this.mItem = merchant;
    }

    public AliPayMerchant getItem() {
        return mItem;
    }

    /**
     * @param rsa2 true signs with RSA2 (SHA256withRSA), false with RSA (SHA1withRSA)
     */
    public void pay(PayProduct product, final OnPayCompletionListener listener, boolean rsa2) {
        // No merchant keys in KeyManager (nothing here fetches them): nothing is paid.
        if (mItem == null) {
            // In this case the listener is called on the caller's thread, before pay returns, with
            // status 0 and an empty map.
            listener.OnCompletion(0, new HashMap<String, String>());
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("app_id", mItem.getAppId());
        // The product's values go into the JSON text unchanged; total_amount is the price as the
        // caller passes it. The whole JSON is URL-encoded later, together with the other
        // parameters.
        params.put("biz_content", "{\"timeout_express\":\"30m\",\"product_code\":\"QUICK_MSECURITY_PAY\",\"total_amount\":\""
                + product.getPrice() + "\",\"subject\":\"" + product.getSubject() + "\",\"body\":\"" + product.getBody()
                + "\",\"out_trade_no\":\"" + product.getTradeNo() + "\"}");
        params.put("charset", "utf-8");
        params.put("method", "alipay.trade.app.pay");
        params.put("sign_type", rsa2 ? "RSA2" : "RSA");
        // Formatted in the device's default time zone. When encoded, a time such as 12:30:00
        // becomes "12%3A30%3A00" and the space becomes "+".
        params.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        params.put("version", "1.0");
        // The sign is not in the map, so it is not part of the signed text; it is appended after
        // the sorted pairs.
        final String orderInfo = buildOrderParam(params) + "&" + getSign(params, mItem.getPrivate_key(), rsa2);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the user finishes in the Alipay flow, which is why it runs
                // off the caller's thread; true lets the SDK show its loading view.
                Map<String, String> result = new PayTask((Activity) mContext).payV2(orderInfo, true);
                int status = 0;
                try {
                    // A missing or non-numeric resultStatus makes parseInt throw, and status stays
                    // 0.
                    status = Integer.parseInt(result.get("resultStatus"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This runs on the background thread, so a listener that updates views must move
                // to the UI thread itself.
                listener.OnCompletion(status, result);
            }
        }).start();
    }

    /**
     * The parameters of an Alipay authorisation request (com.alipay.account.auth).
     */
    public Map<String, String> buildAuthInfoMap(String pid, String appId, String targetId, boolean rsa2) {
        // Only assembles the authorisation parameters; pay never uses them. A caller passes the
        // map to buildOrderParam and getSign to make the request string.
        Map<String, String> params = new HashMap<String, String>();
        params.put("apiname", "com.alipay.account.auth");
        params.put("method", "alipay.open.auth.sdk.code.get");
        params.put("app_id", appId);
        params.put("app_name", "mc");
        params.put("biz_type", "openservice");
        params.put("pid", pid);
        params.put("product_id", "APP_FAST_LOGIN");
        params.put("scope", "kuaijie");
        params.put("target_id", targetId);
        params.put("auth_type", "AUTHACCOUNT");
        params.put("sign_type", rsa2 ? "RSA2" : "RSA");
        return params;
    }

    /**
     * "key=url-encoded value" pairs joined by "&", keys in sorted order.
     */
    public static String buildOrderParam(Map<String, String> map) {
        List<String> keys = new ArrayList<String>(map.keySet());
        // Keys sort in String order, so "app_id" comes before "biz_content", which comes before
        // "charset"; getSign relies on the same order.
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            // Only values are URL-encoded, and a null value becomes an empty one.
            sb.append(key).append('=').append(encode(map.get(key)));
        }
        return sb.toString();
    }

    /**
     * "sign=..." over the sorted, unencoded "key=value" pairs, signed with the PKCS#8 private key.
     */
    public String getSign(Map<String, String> map, String privateKey, boolean rsa2) {
        List<String> keys = new ArrayList<String>(map.keySet());
        Collections.sort(keys);
        StringBuilder content = new StringBuilder();
        for (String key : keys) {
            if (content.length() > 0) {
                content.append('&');
            }
            // Values stay unencoded here; the signature is taken over the raw text, and only the
            // finished Base64 sign is encoded for the query string.
            content.append(key).append('=').append(map.get(key));
        }
        try {
            PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(
                    new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT)));
            Signature signature = Signature.getInstance(rsa2 ? "SHA256WithRSA" : "SHA1WithRSA");
            signature.initSign(key);
            signature.update(content.toString().getBytes("UTF-8"));
            return "sign=" + encode(Base64.encodeToString(signature.sign(), Base64.NO_WRAP));
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure an empty sign is returned, so pay still sends the order, with an
            // empty sign.
            return "sign=";
        }
    }

    private static String encode(String value) {
        try {
            // URLEncoder turns spaces into "+" and ':' into "%3A". A null value becomes an empty
            // string rather than failing.
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (Exception e) {
            return value;
        }
    }
}
