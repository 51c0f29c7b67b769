/*
 * Builds the two-byte basic-info request and decodes the ring's reply into BasicInfos. Decoding
 * also stores the device id in a static field and posts the result on the shared RxBus, so
 * subscribers receive it as well as the caller.
 */
package com.bluetooth.bluetoothdemo.data.bluetooth.command;

import com.bluetooth.bluetoothdemo.command.en.BasicInfos;
import com.bluetooth.bluetoothdemo.data.bluetooth.Utils;
import com.bluetooth.bluetoothdemo.data.bluetooth.command.base.CommandFactory;
import com.bluetooth.bluetoothdemo.utils.bus.RxBus;

/**
 * Asks the ring for its basic information and reads the answer.
 */
public class GetInfoCmd extends CommandFactory {
    public final static byte KEY_BASIC_INFO = 0x01;

    private static GetInfoCmd mInstance = null;

    private GetInfoCmd() {
    }

    public static synchronized GetInfoCmd getInstance() {
        if (mInstance == null) {
            mInstance = new GetInfoCmd();
        }
        return mInstance;
    }

    public byte[] getGetInfoCmd() {
        // Gives {0x02, 0x01}; the reply starts with the same id and key before its data.
        return createCmd(ID_GET_INFO, KEY_BASIC_INFO);
    }

    /**
     * The answer is [0x02][0x01][device id][battery %][mode][firmware version, two bytes][reboot]
     * [pair flag][battery status]. The device id is kept in zyutils.Utils.DVICE_ID (the heating
     * screen changes its range for model 2) and the whole is posted on the bus as BasicInfos.
     */
    public BasicInfos parse(byte[] values) {
        BasicInfos infos = new BasicInfos();
        // Each single byte is masked with 0xFF so that 128-255 stay positive instead of being
        // sign-extended; a reply shorter than 10 bytes throws ArrayIndexOutOfBoundsException.
        infos.deivceId = values[2] & 0xFF;
        infos.energe = values[3] & 0xFF;
        infos.mode = values[4] & 0xFF;
        // Bytes 5 and 6, low byte first: {0x0A, 0x01} gives 0x010A, which is 266.
        infos.firmwareVersion = Utils.littleBys2Uint32(values, 5, 2);
        infos.reboot = values[7] & 0xFF;
        infos.pairFlag = values[8] & 0xFF;
        infos.battStatus = values[9] & 0xFF;
        // Set before the post, so a subscriber that reacts to the event already finds the new id
        // in the static field.
        com.bluetooth.bluetoothdemo.zyutils.Utils.DVICE_ID = String.valueOf(infos.deivceId);
        RxBus.getDefault().post(infos);
        return infos;
    }
}
