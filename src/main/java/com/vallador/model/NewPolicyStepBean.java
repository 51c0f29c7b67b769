/*
 * Pairs a name with an imgUrl string. The only constructor is the two-argument one, so every
 * instance starts with both values, and the setters may replace them later.
 */
package com.vallador.model;

import java.io.Serializable;

public class NewPolicyStepBean implements Serializable {
    private String name;
    private String imgUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public NewPolicyStepBean(String name, String imgUrl) {
        this.name = name;
        this.imgUrl = imgUrl;
    }
}
