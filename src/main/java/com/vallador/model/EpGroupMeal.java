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
}
