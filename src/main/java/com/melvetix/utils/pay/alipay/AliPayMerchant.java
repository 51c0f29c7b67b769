/*
 * Holds the three merchant values given at construction; AliPay reads the app id and the Base64
 * PKCS#8 private key from them.
 */
package com.melvetix.utils.pay.alipay;

/**
 * The merchant's Alipay keys, kept in KeyManager under "ali".
 */
public class AliPayMerchant {
    private String partner;
    private String appId;
    private String private_key;

    public AliPayMerchant(String partner, String appId, String private_key) {
        this.partner = partner;
        this.appId = appId;
        this.private_key = private_key;
    }

    public String getPartner() {
        return partner;
    }

    public String getAppId() {
        return appId;
    }

    public String getPrivate_key() {
        return private_key;
    }
}
