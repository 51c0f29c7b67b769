/*
 * Supplies the two-byte restart frame {0x01, 0x01}, made of the device family and the restart key,
 * through a lazily created singleton.
 */
package com.bluetooth.bluetoothdemo.data.bluetooth.command;

import com.bluetooth.bluetoothdemo.data.bluetooth.command.base.CommandFactory;

/**
 * Restarts the ring.
 */
public class DeviceRestartCmd extends CommandFactory {
    public final static byte KEY_RESTART = 0x01;

    private static DeviceRestartCmd mInstance = null;

    private DeviceRestartCmd() {
    }

    public static synchronized DeviceRestartCmd getInstance() {
        if (mInstance == null) {
            mInstance = new DeviceRestartCmd();
        }
        return mInstance;
    }

    public byte[] getDeviceRestartCmd() {
        // The frame carries no values, only its id and key.
        return createCmd(ID_DEVICE, KEY_RESTART);
    }
}
