/*
 * Pairs a type string with three int counters for lotteries, bags and privileges. The counters
 * default to 0 and are not range-checked, so any int, negative or not, is accepted.
 */
package com.vallador.model;

import java.io.Serializable;

public class MotherDayBannerBean implements Serializable {
    private String type;
    private int lotteryCount;
    private int bagCount;
    private int privilegeCount;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getLotteryCount() {
        return lotteryCount;
    }

    public void setLotteryCount(int lotteryCount) {
        this.lotteryCount = lotteryCount;
    }

    public int getBagCount() {
        return bagCount;
    }

    public void setBagCount(int bagCount) {
        this.bagCount = bagCount;
    }

    public int getPrivilegeCount() {
        return privilegeCount;
    }

    public void setPrivilegeCount(int privilegeCount) {
        this.privilegeCount = privilegeCount;
    }
}
