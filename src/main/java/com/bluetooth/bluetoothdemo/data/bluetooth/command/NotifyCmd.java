/*
 * Builds the two call-notification commands under command byte 0x05: an incoming call with status
 * 0x00, and the end of the call with status 0x01.
 */
package com.bluetooth.bluetoothdemo.data.bluetooth.command;

import com.bluetooth.bluetoothdemo.data.bluetooth.command.base.CommandFactory;

public class NotifyCmd extends CommandFactory {

    public final static byte KEY_INCOMING_CALLING = 0x01;
    public final static byte KEY_INCOMING_CALLING_STATUS = 0x02;

    private static NotifyCmd mInstance = null;

    /**
     * Private, so the only instance is the one handed out by getInstance.
     */
    private NotifyCmd() {
    }

    public static synchronized NotifyCmd getInstance() {
        if (mInstance == null) {
            mInstance = new NotifyCmd();
        }
        return mInstance;
    }

    public byte[] getIncomingCallCmd() {
        return createCmd((byte) 0x05, KEY_INCOMING_CALLING, (byte) 0x00);
    }

    public byte[] getOverCallCmd() {
        return createCmd((byte) 0x05, KEY_INCOMING_CALLING_STATUS, (byte) 0x01);
    }

}
