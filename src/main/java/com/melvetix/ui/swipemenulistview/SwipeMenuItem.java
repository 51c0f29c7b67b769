/*
 * Holds one menu button's text, colours, background and width, read once by SwipeMenuLayout when
 * it builds the button.
 */
package com.melvetix.ui.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * 侧滑菜单里的一个按钮：背景、宽度、文字
 */
public class SwipeMenuItem {

    private String title;
    /**
     * Text size in sp as taken by TextView.setTextSize; 0 or less keeps the default size.
     */
    private int titleSize;
    private int titleColor;
    /**
     * Set on the button as given.
     */
    private Drawable background;
    /**
     * Button width in pixels; the menu slides the row left by the sum of all widths.
     */
    private int width;

    /** The row builds the button with the list's own context, so context is not kept. */
    public SwipeMenuItem(Context context) {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTitleSize() {
        return titleSize;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public Drawable getBackground() {
        return background;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
