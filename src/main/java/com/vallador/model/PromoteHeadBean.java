/*
 * Wraps one PromoteRoleBean.HeaderBean reference in an object that can be serialized; it is null
 * until setHeader is called.
 */
package com.vallador.model;

import java.io.Serializable;

public class PromoteHeadBean implements Serializable {
    private PromoteRoleBean.HeaderBean header;

    public PromoteRoleBean.HeaderBean getHeader() {
        return header;
    }

    public void setHeader(PromoteRoleBean.HeaderBean header) {
        this.header = header;
    }
}
