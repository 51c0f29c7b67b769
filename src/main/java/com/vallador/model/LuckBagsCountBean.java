/*
 * Holds three independent int counters for bags, privileges and lotteries. Each defaults to 0, and
 * the setters accept any int, negatives included, without a check.
 */
package com.vallador.model;

import java.io.Serializable;

public class LuckBagsCountBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Because the counters are primitives they never read as null, so 0 is also what an unset
     * count shows.
     */
    private int bagCount;
    private int privilegeCount;
    private int lotteryCount;

    public int getBagCount() {
        return bagCount;
    }

    public int getPrivilegeCount() {
        return privilegeCount;
    }

    public int getLotteryCount() {
        return lotteryCount;
    }

    public void setBagCount(int bagCount) {
        this.bagCount = bagCount;
    }

    public void setPrivilegeCount(int privilegeCount) {
        this.privilegeCount = privilegeCount;
    }

    public void setLotteryCount(int lotteryCount) {
        this.lotteryCount = lotteryCount;
    }
}
