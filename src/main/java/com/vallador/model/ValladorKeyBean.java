/*
 * Pairs an appKey with an appSecret as two strings, each null until set; nothing here checks or
 * transforms either value.
 */
package com.vallador.model;

import java.io.Serializable;

public class ValladorKeyBean implements Serializable {
    private String appKey;
    private String appSecret;

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }
}
