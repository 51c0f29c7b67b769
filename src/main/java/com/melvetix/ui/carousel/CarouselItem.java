/*
 * Holds one carousel entry's image address and title, both fixed at construction and read back
 * through getters.
 */
package com.melvetix.ui.carousel;

/**
 * 轮播图的一项：图片地址和标题
 */
public class CarouselItem {

    private String imgUrl;
    private String title;

    public CarouselItem(String imgUrl, String title) {
        this.imgUrl = imgUrl;
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTitle() {
        return title;
    }
}
