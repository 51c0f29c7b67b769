/*
 * Builds the two setting frames written to the ring: the phone's clock at the moment of the call,
 * and the step goal. Both use family ID_SETTINGS with their values packed little-endian after the
 * key, and the singleton keeps nothing between calls.
 */
package com.bluetooth.bluetoothdemo.data.bluetooth.command;

import com.bluetooth.bluetoothdemo.data.bluetooth.Utils;
import com.bluetooth.bluetoothdemo.data.bluetooth.command.base.CommandFactory;
import com.bluetooth.bluetoothdemo.data.bluetooth.command.en.MultiTarget;

import java.util.Calendar;

/**
 * Settings written to the ring. The ring acknowledges each with the same id and key, which
 * BlueDataRepository.settingDevice answers: after the time (key 1) it sends the targets, and the
 * targets' answer (key 3) finishes the set-up (status 10001).
 */
public class SettingsCmd extends CommandFactory {
    public final static byte KEY_TIME = 0x01;
    public final static byte KEY_MULTI_TARGET = 0x03;

    private static SettingsCmd mInstance = null;

    private SettingsCmd() {
    }

    public static synchronized SettingsCmd getInstance() {
        if (mInstance == null) {
            mInstance = new SettingsCmd();
        }
        return mInstance;
    }

    /**
     * The phone's current time: year (two bytes), month 1-12, day, weekday (1 Monday ... 7
     * Sunday), hour, minute, second.
     */
    public byte[] getTimeSettingsCmd() {
        Calendar now = Calendar.getInstance();
        // Calendar counts Sunday as 1 and Monday as 2, so subtracting 1 gives Monday 1 through
        // Saturday 6, and Sunday is mapped to 7 on its own.
        int weekday = now.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY ? 7 : now.get(Calendar.DAY_OF_WEEK) - 1;
        // The year needs two bytes because it is larger than 255; a year of 0x07E8 becomes {0xE8,
        // 0x07}.
        byte[] year = Utils.Int2Bin(now.get(Calendar.YEAR), 2);
        // Calendar.MONTH counts from zero, so the +1 sends January as 1; HOUR_OF_DAY is 0-23, and
        // the frame comes to 10 bytes in all.
        byte[] values = new byte[]{year[0], year[1], (byte) (now.get(Calendar.MONTH) + 1),
                (byte) now.get(Calendar.DAY_OF_MONTH), (byte) weekday, (byte) now.get(Calendar.HOUR_OF_DAY),
                (byte) now.get(Calendar.MINUTE), (byte) now.get(Calendar.SECOND)};
        return createCmd(ID_SETTINGS, KEY_TIME, values);
    }

    /**
     * The step goal in four bytes.
     */
    public byte[] getMultiTargetSettingsCmd(MultiTarget target) {
        // A six-byte frame; a goal of 10000 (0x2710) becomes the values {0x10, 0x27, 0x00, 0x00}.
        return createCmd(ID_SETTINGS, KEY_MULTI_TARGET, Utils.Int2Bin(target.step, 4));
    }
}
