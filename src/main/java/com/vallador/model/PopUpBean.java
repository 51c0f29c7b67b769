/*
 * Pairs an int backImg with a name string. The only constructor takes both, so each instance
 * starts with both values as given, and the setters can replace them later.
 */
package com.vallador.model;

public class PopUpBean {
    private int backImg;
    private String name;

    public int getBackImg() {
        return backImg;
    }

    public void setBackImg(int backImg) {
        this.backImg = backImg;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public PopUpBean(int backImg, String name) {
        this.backImg = backImg;
        this.name = name;
    }
}
