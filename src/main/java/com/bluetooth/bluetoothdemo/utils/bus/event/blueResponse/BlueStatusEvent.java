/*
 * Bluetooth connection-state event carrying one int code, meant to be compared against the
 * MESSAGE_ constants; the constructor accepts any int without checking it.
 */
package com.bluetooth.bluetoothdemo.utils.bus.event.blueResponse;

/**
 * 描述：蓝牙状态变化.
 */
public class BlueStatusEvent {

    public static final int MESSAGE_CONNECT = 0xc8;
    public static final int MESSAGE_CONNECTING = 0xc9;
    public static final int MESSAGE_DISCONNECT = 0x194;
    public static final int MESSAGE_FINISH = 0x2711;
    public static final int MESSAGE_INIT_FINISH = 0x2712;

    private int status;

    public BlueStatusEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
