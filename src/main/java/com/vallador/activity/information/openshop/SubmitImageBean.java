/*
 * Pairs a picture's category code with its address. Both are set only in the constructor, the
 * class has no setters, and toString prints both.
 */
package com.vallador.activity.information.openshop;

import java.io.Serializable;

/**
 * One uploaded fit-up picture: its category code ("1" appearance, "2" showroom, ... as the
 * submit screens set it) and its OSS address. Serialised with Gson into the imgsJson array.
 */
public class SubmitImageBean implements Serializable {
    private String type;
    private String imgUrl;

    public SubmitImageBean(String type, String imgUrl) {
        this.type = type;
        this.imgUrl = imgUrl;
    }

    public String getType() {
        return type;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    @Override
    public String toString() {
        return "SubmitImageBean{type='" + type + "', imgUrl='" + imgUrl + "'}";
    }
}
