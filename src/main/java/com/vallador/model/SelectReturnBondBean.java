/*
 * Holds one choice in a selectable list: a code, a display name, an int image value and whether it
 * is chosen. Fields are set and read directly with no checks.
 */
package com.vallador.model;

import java.io.Serializable;

public class SelectReturnBondBean implements Serializable {
    private String code;
    private String name;
    /**
     * An int, not a string, so it defaults to 0 when never set.
     */
    private int img;
    private boolean select;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
