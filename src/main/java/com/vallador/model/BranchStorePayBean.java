/*
 * Holds an image id, a title and a cash text. Unlike BranchStoreConditionBean, it also offers a
 * no-argument constructor.
 */
package com.vallador.model;

import java.io.Serializable;

public class BranchStorePayBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String cash;
    private int img;
    private String title;

    public BranchStorePayBean() {
    }

    /**
     * The arguments come in the order img, title, cash, while the fields are declared cash first.
     * Swapping the two String arguments still compiles and silently mixes them up.
     */
    public BranchStorePayBean(int img, String title, String cash) {
        this.img = img;
        this.title = title;
        this.cash = cash;
    }

    public String getCash() {
        return cash;
    }

    public void setCash(String cash) {
        this.cash = cash;
    }

    public int getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
