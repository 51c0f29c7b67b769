package com.vallador.model;

import java.io.Serializable;

public class IdentityInfoBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String frontImage;
    private String backImage;
    private String mciroImage;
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
}
