/*
 * Builds the two frames that wind down a health sync: the four-byte receipt
 * [0x06][0x02][sport][sleep] and the two-byte end {0x06, 0xEE}. Both come from a lazily created
 * singleton that keeps no state.
 */
package com.bluetooth.bluetoothdemo.data.bluetooth.command.healthy;

import com.bluetooth.bluetoothdemo.data.bluetooth.command.base.CommandFactory;

/**
 * Tells the ring that the synced data arrived (status 9), and closes the sync (status 10).
 */
public class HealthySyncSuccess extends CommandFactory {
    public final static byte KEY_SYNC_SUCCESS = 0x02;
    /**
     * The ring sends nothing back for this one, so MyBluetooth skips its read-back for key 0xEE.
     */
    public final static byte KEY_SYNC_END = (byte) 0xEE;

    private static HealthySyncSuccess mInstance = null;

    private HealthySyncSuccess() {
    }

    public static synchronized HealthySyncSuccess getInstance() {
        if (mInstance == null) {
            mInstance = new HealthySyncSuccess();
        }
        return mInstance;
    }

    /**
     * sport and sleep: 1 for each kind of data that was received.
     */
    public byte[] getHealthSyncSuccessCmd(byte sport, byte sleep) {
        // Has the same layout as the request, and only the key differs: (1, 1) gives {0x06, 0x02,
        // 0x01, 0x01}.
        return createCmd(ID_HEALTH, KEY_SYNC_SUCCESS, new byte[]{sport, sleep});
    }

    public byte[] getHealthEnd() {
        return createCmd(ID_HEALTH, KEY_SYNC_END);
    }
}
