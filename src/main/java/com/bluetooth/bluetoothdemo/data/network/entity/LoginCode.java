/*
 * Plain holder for the login or register answer. Both fields start null and change only through
 * the setters, with no checks on what is stored.
 */
package com.bluetooth.bluetoothdemo.data.network.entity;

/**
 * The answer to a login or register: the consumer id and the token later requests carry.
 */
public class LoginCode {
    private String consumerId;
    private String authToken;

    public String getConsumerId() {
        return consumerId;
    }

    public void setConsumerId(String consumerId) {
        this.consumerId = consumerId;
    }

    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }
}
