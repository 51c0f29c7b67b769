/*
 * Turns the string map from an auth call into four fields in one pass inside the constructor; the
 * setters can overwrite them later.
 */
package com.vallador.model;

import java.io.Serializable;
import java.util.Map;

/**
 * Result of the Alipay auth call used by credit pay.
 */
public class CreditPayAliAuthResult implements Serializable {
    private static final long serialVersionUID = 1L;

    private String resultStatus;
    private String resultCode;
    private String authCode;
    private String userId;

    /**
     * Reads the map that the Alipay auth call hands back: resultStatus, and result, a
     * "key=value&key=value" string that carries auth_code, result_code and user_id. With
     * removeBrackets the quotes around each value are dropped.
     */
    public CreditPayAliAuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        // A null map leaves every field null.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        // Without result only resultStatus is filled.
        if (result == null) {
            return;
        }
        for (String pair : result.split("&")) {
            // Splits at the first '=', so a value may itself hold '='; pairs with no '=' are
            // skipped.
            int eq = pair.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String key = pair.substring(0, eq);
            // An empty value such as user_id= yields an empty string, not null.
            String value = pair.substring(eq + 1);
            // The length check keeps a lone quote from being cut; with removeBrackets,
            // auth_code="ab" gives ab, while auth_code=ab stays ab.
            if (removeBrackets && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            // Other keys are ignored, and a repeated key keeps the last value.
            if ("auth_code".equals(key)) {
                authCode = value;
            } else if ("result_code".equals(key)) {
                resultCode = value;
            } else if ("user_id".equals(key)) {
                userId = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getUserId() {
        return userId;
    }

    public void setResultStatus(String resultStatus) {
        this.resultStatus = resultStatus;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
