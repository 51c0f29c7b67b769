/*
 * Carries a received push as a single string field, with no parsing or checking here.
 */
package com.vallador.activity.im.imbean;

import java.io.Serializable;

public class ImReceivePushBean implements Serializable {
    private static final long serialVersionUID = 2850694734115890618L;

    /** an ImMsgBean as JSON */
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
