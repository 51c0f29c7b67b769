/*
 * Wraps one notifyMsg string. The only constructor takes that message, so every instance starts
 * with one, and setNotifyMsg may replace it later.
 */
package com.vallador.model;

import java.io.Serializable;

public class NotifyDeliveryFailOrderCountBean implements Serializable {
    private String notifyMsg;

    public NotifyDeliveryFailOrderCountBean(String notifyMsg) {
        this.notifyMsg = notifyMsg;
    }

    public String getNotifyMsg() {
        return notifyMsg;
    }

    public void setNotifyMsg(String notifyMsg) {
        this.notifyMsg = notifyMsg;
    }
}
