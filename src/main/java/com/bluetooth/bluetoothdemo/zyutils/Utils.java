/*
 * Holds one mutable static string that any code in the process can read or overwrite, with no
 * synchronization.
 */
package com.bluetooth.bluetoothdemo.zyutils;

public class Utils {
    /**
     * The connected ring's device id as text, set when the ring reports its basic information
     * (GetInfoCmd.parse); null before that. Model "2" heats to 50℃ in steps of 6.
     */
    public static String DVICE_ID;
}
