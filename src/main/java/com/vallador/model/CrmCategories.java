/*
 * Holds a single href string, stored and returned as given with no checks.
 */
package com.vallador.model;

import java.io.Serializable;

public class CrmCategories implements Serializable {
    private static final long serialVersionUID = 1L;

    private String href;

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }
}
