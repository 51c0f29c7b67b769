/*
 * Plain holder for period settings with getters and setters. The ints read as 0 when unset and
 * startDate stays null, and nothing here checks the values or parses the date.
 */
package com.bluetooth.bluetoothdemo.data.network.entity;

/**
 * A user's period settings: cycle and duration in days, and the first day of the last period.
 */
public class Menstruation {
    private int cycle;
    private int duration;
    private String startDate;

    public int getCycle() {
        return cycle;
    }

    public void setCycle(int cycle) {
        this.cycle = cycle;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }
}
