/*
 * Wraps an Android BluetoothDevice with an editable nickname, reading the MAC address and name
 * from the wrapped device on every call.
 */
package com.vallador.activity.personal.mmk.Bean;

import android.bluetooth.BluetoothDevice;

import java.io.Serializable;

public class BlueDevice implements Serializable {

    private BluetoothDevice device;

    private String nickName;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public BlueDevice(BluetoothDevice device) {
        this.device = device;
    }

    /**
     * A null device, whether from the constructor or setDevice, makes this method and getName
     * throw NullPointerException.
     */
    public String getMac() {
        return device.getAddress();
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public String getName() {
        return device.getName();
    }

    public void setDevice(BluetoothDevice device) {
        this.device = device;
    }
}
