/*
 * Holds one reason text with a selected flag, so a list of these beans can record which reasons
 * were ticked. The two-argument constructor and the setters fill the same two fields.
 */
package com.vallador.model;

import java.io.Serializable;

public class ExchangeReasonBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String reason;
    private boolean selected;

    /**
     * Leaves reason null and selected false, so the bean can be created first and filled through
     * the setters later.
     */
    public ExchangeReasonBean() {
    }

    public ExchangeReasonBean(String reason, boolean selected) {
        this.reason = reason;
        this.selected = selected;
    }

    public String getReason() {
        return reason;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
