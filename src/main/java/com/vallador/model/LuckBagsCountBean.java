package com.vallador.model;

import java.io.Serializable;

public class LuckBagsCountBean implements Serializable {
    private static final long serialVersionUID = 1L;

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
}
