/*
 * Serializable pairing of an int image value and a tv_name string, both assigned by the only
 * constructor.
 */
package com.vallador.model;

import java.io.Serializable;

public class WorkBoxBean implements Serializable {
    /**
     * An int, not a path or URL, and always assigned by the constructor.
     */
    private int image;
    private String tv_name;

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public String getTv_name() {
        return tv_name;
    }

    public void setTv_name(String tv_name) {
        this.tv_name = tv_name;
    }

    public WorkBoxBean(int image, String tv_name) {
        this.image = image;
        this.tv_name = tv_name;
    }
}
