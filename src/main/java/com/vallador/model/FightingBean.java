/*
 * Describes one ranked entry: an int rank beside three name strings, each set on its own. The
 * strings stay null until set.
 */
package com.vallador.model;

import java.io.Serializable;

public class FightingBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String zagentName;
    private String groupName;
    /**
     * A primitive int, so an unset rank reads as 0 and cannot be told apart from a real rank of 0.
     */
    private int rank;
    private String mciroName;

    public String getZagentName() {
        return zagentName;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getRank() {
        return rank;
    }

    public String getMciroName() {
        return mciroName;
    }

    public void setZagentName(String zagentName) {
        this.zagentName = zagentName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setMciroName(String mciroName) {
        this.mciroName = mciroName;
    }
}
