/*
 * Converts between ints and little-endian byte runs for the ring's frames, and formats bytes as
 * hex text.
 */
package com.bluetooth.bluetoothdemo.data.bluetooth;

/**
 * Byte helpers for the ring's frames. Numbers in a frame are little-endian: the low byte first.
 */
public class Utils {

    /**
     * The low len bytes of value, low byte first: Int2Bin(250, 2) gives {0xFA, 0x00}.
     */
    public static byte[] Int2Bin(int value, int len) {
        byte[] bytes = new byte[len];
        for (int i = 0; i < len; i++) {
            // Shifting by 8*i picks byte i; Java uses a shift count modulo 32, so for len above 4
            // byte 4 repeats byte 0 instead of becoming zero.
            bytes[i] = (byte) (value >> (8 * i));
        }
        return bytes;
    }

    /**
     * Reads len bytes (at most 4) from offset as an unsigned little-endian number: {0xFA, 0x00}
     * gives 250.
     */
    public static int littleBys2Uint32(byte[] bytes, int offset, int len) {
        int value = 0;
        // Walks from the highest byte down, shifting the earlier result left: {0xFA, 0x00} gives
        // 0x00, then 0x00FA. With len 4 and a top byte of 0x80 or more the int comes out negative.
        for (int i = len - 1; i >= 0; i--) {
            value = (value << 8) | (bytes[offset + i] & 0xFF);
        }
        return value;
    }

    /**
     * Upper-case hex with no separators, e.g. {0x90, 0x01} gives "9001"; null gives "".
     */
    public static String bytesToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        if (bytes == null) {
            return "";
        }
        for (byte b : bytes) {
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }
}
