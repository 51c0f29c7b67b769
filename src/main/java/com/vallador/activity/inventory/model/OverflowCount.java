/*
 * Holds two independent int counts with plain getters and setters; both read 0 until set, and
 * nothing links one to the other or rejects negative values.
 */
package com.vallador.activity.inventory.model;

public class OverflowCount {


    /**
     * applyCount : 1
     * checkCount : 0
     */

    private int applyCount;
    private int checkCount;

    public int getApplyCount() {
        return applyCount;
    }

    public void setApplyCount(int applyCount) {
        this.applyCount = applyCount;
    }

    public int getCheckCount() {
        return checkCount;
    }

    public void setCheckCount(int checkCount) {
        this.checkCount = checkCount;
    }
}
