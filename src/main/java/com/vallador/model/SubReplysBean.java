/*
 * Holds a single creation time as a long number, not a Date object.
 */
package com.vallador.model;

import java.io.Serializable;

public class SubReplysBean implements Serializable {
    /**
     * Primitive, so it reads 0 when never set.
     */
    private long createDate;

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }
}
