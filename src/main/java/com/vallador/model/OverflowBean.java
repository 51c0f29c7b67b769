/*
 * Holds one editable row that can be serialized. no is an int, while num and price are kept as
 * text, so callers must parse them before doing arithmetic. No value is checked here.
 */
package com.vallador.model;

import java.io.Serializable;

public class OverflowBean implements Serializable {
    private String id;
    private int no;
    private String name;
    private String num;
    /**
     * A String, not a number; an empty or non-numeric value is stored unchanged.
     */
    private String price;
    private String specification;
    /**
     * Defaults to false; only setShowDelete changes it.
     */
    private boolean showDelete;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getNo() {
        return no;
    }

    public void setNo(int no) {
        this.no = no;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public boolean isShowDelete() {
        return showDelete;
    }

    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
    }
}
