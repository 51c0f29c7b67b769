/*
 * Raw Bluetooth settings response; only its type tells it apart from other BaseBlueInformation
 * events.
 */
package com.bluetooth.bluetoothdemo.utils.bus.event.blueResponse;

public class SettingBlue extends BaseBlueInformation {
    public SettingBlue(byte[] information) {
        super(information);
    }
}
