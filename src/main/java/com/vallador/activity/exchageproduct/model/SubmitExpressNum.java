/*
 * Serializable holder for one express number string, given through the constructor, replaced by
 * the setter and read by the getter, with no checks on its value.
 */
package com.vallador.activity.exchageproduct.model;

import java.io.Serializable;

public class SubmitExpressNum implements Serializable {
    private String expressNum;

    private static final long serialVersionUID = -3222499424017812727L;

    public SubmitExpressNum(String expressNum) {
        this.expressNum = expressNum;
    }

    public String getExpressNum() {
        return expressNum;
    }

    public void setExpressNum(String expressNum) {
        this.expressNum = expressNum;
    }
}
