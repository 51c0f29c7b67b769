/*
 * Immutable event carrying one on/off flag, read through isFireSwitch.
 */
package com.bluetooth.bluetoothdemo.utils.bus.event;

/**
 * 描述：出发消息.
 */
public class FireEvent {
    private boolean fireSwitch;

    public FireEvent(boolean fireSwitch) {
        this.fireSwitch = fireSwitch;
    }

    public boolean isFireSwitch() {
        return fireSwitch;
    }
}
