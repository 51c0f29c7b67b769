package com.vallador.model;

import java.io.Serializable;

public class YSFBEean implements Serializable {
    private String appPayRequest;

    public String getAppPayRequest() {
        return appPayRequest;
    }

    public void setAppPayRequest(String appPayRequest) {
        this.appPayRequest = appPayRequest;
    }
}
