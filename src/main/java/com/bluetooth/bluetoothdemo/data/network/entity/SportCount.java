/*
 * Plain holder for a day's sport totals with getters and setters. Its fields share their names
 * with TableSport, apart from the consumer, device address and update flag, which only the table
 * has.
 */
package com.bluetooth.bluetoothdemo.data.network.entity;

/**
 * One day of sport totals as the server keeps them.
 */
public class SportCount {
    private String sportDate;
    /**
     * An unset field reads as 0, so a missing value can't be told apart from a real zero.
     */
    private int step;
    private int energy;
    private int distance;
    private int activityTime;

    public String getSportDate() {
        return sportDate;
    }

    public void setSportDate(String sportDate) {
        this.sportDate = sportDate;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public int getEnergy() {
        return energy;
    }

    public void setEnergy(int energy) {
        this.energy = energy;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getActivityTime() {
        return activityTime;
    }

    public void setActivityTime(int activityTime) {
        this.activityTime = activityTime;
    }
}
