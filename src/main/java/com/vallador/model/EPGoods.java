/*
 * Holds one goods entry's category id, weight, askPack and sales quantity; EpGroupMeal keeps a
 * list of these.
 */
package com.vallador.model;

import java.io.Serializable;

public class EPGoods implements Serializable {
    private static final long serialVersionUID = 1L;

    private String categoryId;
    /**
     * An Integer, so an absent weight stays null and unboxing it into an int throws
     * NullPointerException, while askPack and salesQuantity read 0 when unset.
     */
    private Integer weight;
    private int askPack;
    private int salesQuantity;

    public String getCategoryId() {
        return categoryId;
    }

    public Integer getWeight() {
        return weight;
    }

    public int getAskPack() {
        return askPack;
    }

    public int getSalesQuantity() {
        return salesQuantity;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setWeight(Integer weight) {
        this.weight = weight;
    }

    public void setAskPack(int askPack) {
        this.askPack = askPack;
    }

    public void setSalesQuantity(int salesQuantity) {
        this.salesQuantity = salesQuantity;
    }
}
