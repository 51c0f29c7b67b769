/*
 * Base for Bluetooth response events that wrap a raw byte array; getID and getKey both hand the
 * parsing to CommandFactory. The constructor stores the array reference as given, and
 * getInformation returns that same array.
 */
package com.bluetooth.bluetoothdemo.utils.bus.event.blueResponse;

import com.bluetooth.bluetoothdemo.data.bluetooth.command.base.CommandFactory;

public abstract class BaseBlueInformation {
    protected byte[] information;

    public BaseBlueInformation(byte[] information) {
        this.information = information;
    }

    public byte getID() {
        return CommandFactory.getCmdId(information);
    }

    public byte getKey() {
        return CommandFactory.getCmdKey(information);
    }

    public byte[] getInformation() {
        return information;
    }
}
