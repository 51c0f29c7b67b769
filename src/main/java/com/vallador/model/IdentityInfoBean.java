/*
 * Gathers identity details: front and back image strings, a mciroImage string, an identity number,
 * a name and a wxId. Every property is a nullable String with a plain setter. Nothing here checks
 * that the number or the images are present or well formed before the bean is passed on.
 */
package com.vallador.model;

import java.io.Serializable;

public class IdentityInfoBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String frontImage;
    private String backImage;
    private String mciroImage;
    /**
     * Kept as a String, which preserves leading zeros and any non-digit characters that an integer
     * type would lose.
     */
    private String identityNum;
    private String name;
    private String wxId;

    public String getFrontImage() {
        return frontImage;
    }

    public String getBackImage() {
        return backImage;
    }

    public String getMciroImage() {
        return mciroImage;
    }

    public String getIdentityNum() {
        return identityNum;
    }

    public String getName() {
        return name;
    }

    public String getWxId() {
        return wxId;
    }

    public void setFrontImage(String frontImage) {
        this.frontImage = frontImage;
    }

    public void setBackImage(String backImage) {
        this.backImage = backImage;
    }

    public void setMciroImage(String mciroImage) {
        this.mciroImage = mciroImage;
    }

    public void setIdentityNum(String identityNum) {
        this.identityNum = identityNum;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setWxId(String wxId) {
        this.wxId = wxId;
    }
}
