/*
 * Extends the base view with a callback for unauthorised network responses.
 */
package com.bluetooth.bluetoothdemo.base;

public interface BaseNetView<T> extends BaseView<T> {
    void netUnauthorzied();
}
