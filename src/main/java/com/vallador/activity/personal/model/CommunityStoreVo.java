/*
 * Serializable holder for one store entry: a position index, an identifier, a display name and a
 * count. Each value is read and written through plain accessors, with no checks and no derived
 * values.
 */
package com.vallador.activity.personal.model;

import java.io.Serializable;

public class CommunityStoreVo implements Serializable {
    private static final long serialVersionUID = 549322203251273478L;

    /**
     * Both int fields default to 0 until set, so an unset index or count looks the same as a real
     * 0.
     */
    private int index;
    private String id;
    private String name;
    private int count;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
