/*
 * Serializable holder for a single string value, which is returned unchanged and stays null until
 * set.
 */
package com.vallador.activity.personal.model;

import java.io.Serializable;

public class DouyinChargeRuleBean implements Serializable {
    private static final long serialVersionUID = 229469927728961379L;

    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
