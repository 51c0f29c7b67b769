/*
 * Plain holder for one banner page: the constructor sets all three public fields, and callers read
 * them directly, as MultipleTypesAdapter does with imageUrl.
 */
package com.vallador.ui.banner;

/**
 * One banner page: its picture, title and view type (1: a picture).
 */
public class DataBean {
    public String imageUrl;
    public String title;
    public int viewType;

    public DataBean(String imageUrl, String title, int viewType) {
        this.imageUrl = imageUrl;
        this.title = title;
        this.viewType = viewType;
    }
}
