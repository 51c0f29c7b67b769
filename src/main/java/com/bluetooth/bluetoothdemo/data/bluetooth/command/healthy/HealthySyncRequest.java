/*
 * Builds the four-byte frame that opens a health sync, [0x06][0x01][sport][sleep], from a lazily
 * created singleton that keeps no state.
 */
package com.bluetooth.bluetoothdemo.data.bluetooth.command.healthy;

import com.bluetooth.bluetoothdemo.data.bluetooth.command.base.CommandFactory;

/**
 * Asks the ring to start a health-data sync, once it has reported that it is ready (status 0).
 */
public class HealthySyncRequest extends CommandFactory {
    public final static byte KEY_SYNC_REQUEST = 0x01;

    private static HealthySyncRequest mInstance = null;

    private HealthySyncRequest() {
    }

    public static synchronized HealthySyncRequest getInstance() {
        if (mInstance == null) {
            mInstance = new HealthySyncRequest();
        }
        return mInstance;
    }

    /**
     * sport and sleep: 1 to include that kind of data in the sync, 0 to leave it out.
     */
    public byte[] getHealthSyncRequestCmd(byte sport, byte sleep) {
        // Passing (1, 0) gives {0x06, 0x01, 0x01, 0x00}; nothing here checks that the flags are 0
        // or 1, so any byte the caller passes is sent.
        return createCmd(ID_HEALTH, KEY_SYNC_REQUEST, new byte[]{sport, sleep});
    }
}
