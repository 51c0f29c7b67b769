/*
 * Holds the three values given at construction. WeChatPay registers KWXAppID, sends partnerId in
 * each request and appends apiKey to the text it signs.
 */
package com.melvetix.utils.pay.wxpay;

/**
 * The app's WeChat keys, kept in KeyManager under "wx".
 */
public class WeChatParams {
    private String KWXAppID;
    private String partnerId;
    private String apiKey;

    public WeChatParams(String KWXAppID, String partnerId, String apiKey) {
        this.KWXAppID = KWXAppID;
        this.partnerId = partnerId;
        this.apiKey = apiKey;
    }

    public String getKWXAppID() {
        return KWXAppID;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getApiKey() {
        return apiKey;
    }
}
