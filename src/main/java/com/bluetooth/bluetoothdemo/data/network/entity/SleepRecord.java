/*
 * Pairs a count with a list of SleepPart fragments. The count is stored separately and is never
 * derived from or checked against the list's size.
 */
package com.bluetooth.bluetoothdemo.data.network.entity;

import java.util.List;

public class SleepRecord {

    private int count;
    private List<SleepPart> sleepFragments;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<SleepPart> getSleepFragments() {
        return sleepFragments;
    }

    public void setSleepFragments(List<SleepPart> sleepFragments) {
        this.sleepFragments = sleepFragments;
    }

}
