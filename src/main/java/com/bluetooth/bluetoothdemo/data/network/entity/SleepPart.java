/*
 * Plain holder for one sleep piece with getters and setters and no logic. Its fields carry the
 * same names as the sleep columns of TableSleep, though nothing here copies between the two.
 */
package com.bluetooth.bluetoothdemo.data.network.entity;

/**
 * One piece of a night's sleep in a SleepRecord.
 */
public class SleepPart {
    /**
     * Kept as text; nothing here parses or checks its format.
     */
    private String sleepDate;
    private String startTime;
    private String endTime;
    /**
     * These are primitive ints, so an unset value reads as 0, unlike the nullable Integer columns
     * of TableSleep.
     */
    private int shallowSleep;
    private int deepSleep;
    private int duration;

    public String getSleepDate() {
        return sleepDate;
    }

    public void setSleepDate(String sleepDate) {
        this.sleepDate = sleepDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getShallowSleep() {
        return shallowSleep;
    }

    public void setShallowSleep(int shallowSleep) {
        this.shallowSleep = shallowSleep;
    }

    public int getDeepSleep() {
        return deepSleep;
    }

    public void setDeepSleep(int deepSleep) {
        this.deepSleep = deepSleep;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
