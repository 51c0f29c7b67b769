/*
 * Holds an image id, a title and a description, built through its one constructor and changeable
 * through setters.
 */
package com.vallador.model;

import java.io.Serializable;

public class BranchStoreConditionBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private int img;
    private String title;
    private String des;

    /**
     * Because this constructor is declared, Java supplies no no-argument constructor, so any tool
     * that needs one cannot create this class.
     */
    public BranchStoreConditionBean(int img, String title, String des) {
        this.img = img;
        this.title = title;
        this.des = des;
    }

    public int getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

    public String getDes() {
        return des;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDes(String des) {
        this.des = des;
    }
}
