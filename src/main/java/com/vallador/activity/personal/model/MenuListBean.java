/*
 * Describes one menu entry: name, code and an int image resource are fixed at construction, while
 * id, column, the show flag and the webH5/h5Url pair are filled in later through setters.
 */
package com.vallador.activity.personal.model;

public class MenuListBean {
    private String id;
    private String name;
    private String code;
    private String column;
    private boolean show;
    private int imageResource;
    private boolean webH5;
    /**
     * Stored independently of webH5; setting one does not change the other.
     */
    private String h5Url;

    public String getColumn() {
        return column;
    }

    public void setColumn(String column) {
        this.column = column;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public int getImageResource() {
        return imageResource;
    }

    public void setImageResource(int imageResource) {
        this.imageResource = imageResource;
    }

    /**
     * The only constructor; fields it does not take start at their defaults, so show and webH5 are
     * false and id, column and h5Url are null until set.
     */
    public MenuListBean(String name, String code, int imageResource) {
        this.name = name;
        this.code = code;
        this.imageResource = imageResource;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isWebH5() {
        return webH5;
    }

    public void setWebH5(boolean webH5) {
        this.webH5 = webH5;
    }

    public String getH5Url() {
        return h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }
}
