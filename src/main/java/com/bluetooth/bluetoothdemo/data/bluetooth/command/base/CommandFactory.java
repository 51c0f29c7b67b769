/*
 * Defines the family ids and the three createCmd forms that every command class uses to build a
 * frame. Static readers pick out a frame's id and key and decide which channel it uses. Each frame
 * is a new array, and nothing is cached or shared.
 */
package com.bluetooth.bluetoothdemo.data.bluetooth.command.base;

/**
 * Base of the ring's commands. Every frame, both ways, is
 * <pre>[command id][key][values...]</pre>
 * The id names the command family, the key the action within it, and the values (numbers
 * little-endian) follow. The ring answers a command with a frame of the same id and key.
 *
 * Families: 0x01 device, 0x02 get info, 0x03 settings, 0x04 bind, 0x05 notify, 0x06 health data
 * (sent on the sync channel), 0x90 fire (heating).
 */
public abstract class CommandFactory {

    public static final byte ID_DEVICE = 0x01;
    public static final byte ID_GET_INFO = 0x02;
    public static final byte ID_SETTINGS = 0x03;
    public static final byte ID_BIND = 0x04;
    public static final byte ID_NOTIFY = 0x05;
    public static final byte ID_HEALTH = 0x06;

    protected byte[] createCmd(byte id, byte key) {
        return new byte[]{id, key};
    }

    protected byte[] createCmd(byte id, byte key, byte value) {
        return new byte[]{id, key, value};
    }

    protected byte[] createCmd(byte id, byte key, byte[] values) {
        // Two header bytes come first and the values are copied after them: id 0x03, key 0x03 and
        // values {0x10, 0x27, 0, 0} give {0x03, 0x03, 0x10, 0x27, 0, 0}. An empty values array
        // gives just the header, and null throws.
        byte[] cmd = new byte[2 + values.length];
        cmd[0] = id;
        cmd[1] = key;
        System.arraycopy(values, 0, cmd, 2, values.length);
        return cmd;
    }

    /**
     * Health-data frames (id 0x06) travel on the sync channel; all others on the command channel.
     */
    public static boolean isHealthCmd(byte[] cmd) {
        // Returns false for null or empty input instead of throwing, so such a frame is treated as
        // a non-health frame.
        return cmd != null && cmd.length > 0 && cmd[0] == ID_HEALTH;
    }

    public static byte getCmdId(byte[] cmd) {
        // Unlike isHealthCmd, this does not check its input and throws on a null or empty frame.
        return cmd[0];
    }

    /**
     * The key byte, or 0 for a frame that carries only its id.
     */
    public static byte getCmdKey(byte[] cmd) {
        return cmd.length > 1 ? cmd[1] : 0;
    }
}
