/*
 * Serializable holder of a single token string, which is null until set.
 */
package com.vallador.model;

import java.io.Serializable;

public class XXZTokenBean implements Serializable {
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
