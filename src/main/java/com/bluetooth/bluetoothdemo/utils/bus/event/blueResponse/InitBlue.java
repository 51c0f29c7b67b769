/*
 * Raw Bluetooth initialization response; its distinct type alone lets RxBus.toObserverable select
 * it.
 */
package com.bluetooth.bluetoothdemo.utils.bus.event.blueResponse;

public class InitBlue extends BaseBlueInformation{
    public InitBlue(byte[] information) {
        super(information);
    }
}
