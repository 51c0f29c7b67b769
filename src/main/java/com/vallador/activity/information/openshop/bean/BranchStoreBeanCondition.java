/*
 * Serializable holder of a name and a memo with plain getters and setters; both fields stay null
 * until set.
 */
package com.vallador.activity.information.openshop.bean;

import java.io.Serializable;

public class BranchStoreBeanCondition implements Serializable {
    /**
     * Fixed, so serialised copies stay readable after compatible field changes.
     */
    private static final long serialVersionUID = 601813060245562624L;

    private String name;
    private String memo;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }
}
