/*
 * Bluetooth response whose getStatus reads byte index 2, so it throws on arrays shorter than three
 * bytes.
 */
package com.bluetooth.bluetoothdemo.utils.bus.event.blueResponse;

public class FireResponse extends BaseBlueInformation {
    public FireResponse(byte[] information) {
        super(information);
    }

    public byte getStatus(){
        return information[2];
    }
}
