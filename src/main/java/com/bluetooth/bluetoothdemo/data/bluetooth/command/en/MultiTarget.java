/*
 * Holds the step goal that SettingsCmd packs into the four-byte multi-target frame.
 */
package com.bluetooth.bluetoothdemo.data.bluetooth.command.en;

/**
 * The daily targets sent to the ring; for now the step goal.
 */
public class MultiTarget {
    public int step;

    public MultiTarget(int step) {
        this.step = step;
    }
}
