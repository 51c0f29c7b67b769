/*
 * Holds either an access token or an error description as strings. Nothing here makes sure only
 * one is set, so a caller has to test which field is filled.
 */
package com.vallador.model;

import java.io.Serializable;

public class BaiDuAITokenBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String error_description;
    private String access_token;

    public String getError_description() {
        return error_description;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setError_description(String error_description) {
        this.error_description = error_description;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }
}
