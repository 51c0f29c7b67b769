/*
 * Holds an id and five int counters as a plain mutable record. Every counter defaults to 0, and no
 * method derives one counter from another; for example, setting frozenCoins does not reduce
 * totalCoins.
 */
package com.vallador.model;

public class AvaliableValladorCoins {

    private String id;
    /**
     * All counters are ints, so a value past Integer.MAX_VALUE (2147483647) cannot be held, and
     * arithmetic done by callers wraps to a negative number.
     */
    private int totalCoins;
    private int numReply;
    private int numAcceptReply;
    private int weekAcceptReply;
    private int frozenCoins;

    public int getWeekAcceptReply() {
        return weekAcceptReply;
    }

    public void setWeekAcceptReply(int weekAcceptReply) {
        this.weekAcceptReply = weekAcceptReply;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getTotalCoins() {
        return totalCoins;
    }

    public void setTotalCoins(int totalCoins) {
        this.totalCoins = totalCoins;
    }

    public int getNumReply() {
        return numReply;
    }

    public void setNumReply(int numReply) {
        this.numReply = numReply;
    }

    public int getNumAcceptReply() {
        return numAcceptReply;
    }

    public void setNumAcceptReply(int numAcceptReply) {
        this.numAcceptReply = numAcceptReply;
    }

    public int getFrozenCoins() {
        return frozenCoins;
    }

    public void setFrozenCoins(int frozenCoins) {
        this.frozenCoins = frozenCoins;
    }
}
