/*
 * Pairs a type string with a code string. Neither is validated and both start null until set, so
 * readers must handle a missing type or code.
 */
package com.vallador.model;

import java.io.Serializable;

public class IndexPopBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String type;
    private String code;

    public String getType() {
        return type;
    }

    public String getCode() {
        return code;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
