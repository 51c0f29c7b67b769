/*
 * Represents one reward as a type string and an int count. The count defaults to 0, and setCount
 * accepts any int, negatives included.
 */
package com.vallador.model;

import java.io.Serializable;

public class MotherDayRewardBean implements Serializable {
    private String type;
    private int count;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
