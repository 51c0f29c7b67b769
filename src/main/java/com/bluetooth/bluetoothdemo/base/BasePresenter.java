/*
 * Lifecycle pair that BaseBluetoothAct calls on resume and pause respectively.
 */
package com.bluetooth.bluetoothdemo.base;

public interface BasePresenter {

    void subscribe();
    void unSubscribe();
}
