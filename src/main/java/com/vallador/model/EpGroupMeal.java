/*
 * Holds one group meal: name, total price, introduction, id and the EPGoods it bundles. totalPrice
 * is stored as given and never derived from goods here, so the two can disagree.
 */
package com.vallador.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class EpGroupMeal implements Serializable {
    private static final long serialVersionUID = 1L;

    private String gname;
    private BigDecimal totalPrice;
    private String introduction;
    private String id;
    /**
     * EPGoods is Serializable, so the meal serializes as long as the list object itself is
     * serializable too.
     */
    private List<EPGoods> goods;

    public String getGname() {
        return gname;
    }

    public BigDecimal getTotalPrice() {
        return totalPrice;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getId() {
        return id;
    }

    public List<EPGoods> getGoods() {
        return goods;
    }

    public void setGname(String gname) {
        this.gname = gname;
    }

    public void setTotalPrice(BigDecimal totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setGoods(List<EPGoods> goods) {
        this.goods = goods;
    }
}
