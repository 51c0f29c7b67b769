/*
 * Holds one parsed fire check reply: the temperature and duration as read from the device, and
 * whether the switch byte was zero. The values are fixed once built.
 */
package com.bluetooth.bluetoothdemo.data.bluetooth.command.en;

public class FireCheck {

    private int degree;
    private boolean fireSwitch;
    private int duration;

    public FireCheck(int degree, boolean fireSwitch, int duration) {
        this.degree = degree;
        this.fireSwitch = fireSwitch;
        this.duration = duration;
    }

    public int getDegree() {
        return degree;
    }

    public boolean isFireSwitch() {
        return fireSwitch;
    }

    public int getDuration() {
        return duration;
    }

}
