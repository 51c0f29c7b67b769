/*
 * Builds the byte commands for the fire feature, each under command byte 0x90, and turns a check
 * reply into a FireCheck. Each builder picks a key, adds its payload and hands both to the
 * inherited createCmd. One shared instance comes from getInstance.
 */
package com.bluetooth.bluetoothdemo.data.bluetooth.command;

import com.bluetooth.bluetoothdemo.data.bluetooth.Utils;
import com.bluetooth.bluetoothdemo.data.bluetooth.command.base.CommandFactory;
import com.bluetooth.bluetoothdemo.data.bluetooth.command.en.FireCheck;

public class FireCmd extends CommandFactory {
    private static FireCmd INSTANCE = null;

    /**
     * Synchronized so concurrent first calls cannot create two instances through this method.
     */
    public static synchronized FireCmd getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new FireCmd();
        }
        return INSTANCE;
    }

    public final static byte KEY_FIRE_SWITCH = 0x01;
    public final static byte KEY_FIRE_CHECK = 0x02;
    public final static byte KEY_FIRE_CONTROL = 0x03;

    public static final byte FLAG_UP = 0x00;
    public static final byte STATUS_START = 0x55;
    public static final byte STATUS_END = (byte) 0xAA;
    public static final byte STATUS_SUCCESS = 0x00;
    public static final byte STATUS_FAIL = 0x01;

    public byte[] getFireStart() {
        return createCmd((byte) 0x90, KEY_FIRE_SWITCH, STATUS_START);
    }

    public byte[] getFireClose() {
        return createCmd((byte) 0x90, KEY_FIRE_SWITCH, STATUS_END);
    }

    public byte[] getFireCheck() {
        return createCmd((byte) 0x90, KEY_FIRE_CHECK);
    }

    // temperature is sent in tenths, followed by a zero byte and the time
    public byte[] getFireControl(int temp, int time) {
        // For temp 25 and time 30 the payload holds Int2Bin(250, 2), then 0x00, then Int2Bin(30,
        // 2). That is five bytes in all, and each value is limited to two bytes.
        byte[] temps = Utils.Int2Bin(temp * 10, 2);
        byte[] times = Utils.Int2Bin(time, 2);
        byte[] values = new byte[5];
        System.arraycopy(temps, 0, values, 0, 2);
        values[2] = (byte) 0x00;
        System.arraycopy(times, 0, values, 3, 2);
        return createCmd((byte) 0x90, KEY_FIRE_CONTROL, values);
    }


    /**
     * The reply must hold at least eight bytes, or the indexing throws. A zero at byte 2 sets
     * fireSwitch true, byte 5 is skipped, and the temperature is returned as read, without
     * dividing by ten.
     */
    public FireCheck parseCheck(byte[] values) {
        boolean fireswitch = values[2] == 0x00;
        int currtemp = Utils.littleBys2Uint32(values, 3, 2);
        int currtime = Utils.littleBys2Uint32(values, 6, 2);

        return new FireCheck(currtemp, fireswitch, currtime);
    }


}
