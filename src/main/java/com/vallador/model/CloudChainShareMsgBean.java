/*
 * Carries a title and a remark as two plain strings, each null until its setter is called, with no
 * constructor beyond the default.
 */
package com.vallador.model;

import java.io.Serializable;

public class CloudChainShareMsgBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String title;
    private String remark;

    public String getTitle() {
        return title;
    }

    public String getRemark() {
        return remark;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
