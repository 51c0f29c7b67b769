/*
 * Wraps a single version string with no parsing or comparison, so any ordering of versions is left
 * to the caller.
 */
package com.vallador.model;

import java.io.Serializable;

public class AndroidVersion implements Serializable {
    private static final long serialVersionUID = 1L;

    private String version;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
