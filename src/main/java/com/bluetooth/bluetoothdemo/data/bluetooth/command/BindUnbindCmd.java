/*
 * Builds the two-byte bind and unbind frames in family ID_BIND from one lazily created singleton
 * that keeps no state; the two frames differ only in the key byte.
 */
package com.bluetooth.bluetoothdemo.data.bluetooth.command;

import com.bluetooth.bluetoothdemo.data.bluetooth.command.base.CommandFactory;

/**
 * Binds the ring to this phone or releases it. The ring answers with an id 4 frame, which
 * BluetoothDataSource turns into InitBlue and the 10002 (init finished) status.
 */
public class BindUnbindCmd extends CommandFactory {
    public final static byte KEY_BIND = 0x01;
    public final static byte KEY_UNBIND = 0x02;

    private static BindUnbindCmd mInstance = null;

    private BindUnbindCmd() {
    }

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized BindUnbindCmd getInstance() {
        if (mInstance == null) {
            mInstance = new BindUnbindCmd();
        }
        return mInstance;
    }

    public byte[] getBindCmd() {
        // Gives {0x04, 0x01}; the unbind frame is {0x04, 0x02}.
        return createCmd(ID_BIND, KEY_BIND);
    }

    public byte[] getUnbindCmd() {
        return createCmd(ID_BIND, KEY_UNBIND);
    }
}
