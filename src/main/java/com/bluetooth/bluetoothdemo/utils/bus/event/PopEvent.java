/*
 * Event data for one popup entry: two name strings plus normal and pressed drawables, all set in
 * the constructor and read through getters. The fields are package-private, so code in the same
 * package can still change them directly.
 */
package com.bluetooth.bluetoothdemo.utils.bus.event;

import android.graphics.drawable.Drawable;

/**
 * 描述：弹窗显示.
 */
public class PopEvent {
    String name;
    String nameCN;
    Drawable drawNormal;
    Drawable drawPress;

    public PopEvent(String name, String nameCN, Drawable drawNormal, Drawable drawPress) {
        this.name = name;
        this.nameCN = nameCN;
        this.drawNormal = drawNormal;
        this.drawPress = drawPress;
    }

    public String getName() {
        return name;
    }

    public String getNameCN() {
        return nameCN;
    }

    public Drawable getDrawNormal() {
        return drawNormal;
    }

    public Drawable getDrawPress() {
        return drawPress;
    }
}
