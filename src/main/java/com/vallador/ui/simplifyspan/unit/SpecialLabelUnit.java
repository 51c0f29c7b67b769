/*
 * Holds the settings for one label drawn by SimplifySpanBuild. Text, colours and size are fixed in
 * the constructor, while border, padding and gravity are set by chained setters that return this.
 * Fields never set keep Java defaults: no border, padding 0, and gravity 0, which draws the label
 * at the bottom of the line.
 */
package com.vallador.ui.simplifyspan.unit;

/**
 * A label drawn inside text (for example a question type before its title): its text, colours and
 * size, an optional border, inner padding and vertical placement (1 top, 2 centre, else bottom).
 */
public class SpecialLabelUnit {
    public static final int GRAVITY_TOP = 1;
    public static final int GRAVITY_CENTER = 2;

    private final String text;
    private final int textColor;
    /**
     * In pixels, passed straight to Paint.setTextSize.
     */
    private final float textSize;
    private final int bgColor;
    private boolean showBorder;
    private int borderColor;
    private float borderSize;
    /**
     * Added to the left and right of the text only; the label's height ignores it.
     */
    private int padding;
    private int gravity;

    public SpecialLabelUnit(String text, int textColor, float textSize, int bgColor) {
        this.text = text;
        this.textColor = textColor;
        this.textSize = textSize;
        this.bgColor = bgColor;
    }

    /**
     * Turns the border on; borderSize is the stroke width in pixels, drawn centred on the label's
     * edge.
     */
    public SpecialLabelUnit showBorder(int borderColor, float borderSize) {
        this.showBorder = true;
        this.borderColor = borderColor;
        this.borderSize = borderSize;
        return this;
    }

    public SpecialLabelUnit setPadding(int padding) {
        this.padding = padding;
        return this;
    }

    public SpecialLabelUnit setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public String getText() {
        return text;
    }

    public int getTextColor() {
        return textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public int getBgColor() {
        return bgColor;
    }

    public boolean isShowBorder() {
        return showBorder;
    }

    public int getBorderColor() {
        return borderColor;
    }

    public float getBorderSize() {
        return borderSize;
    }

    public int getPadding() {
        return padding;
    }

    public int getGravity() {
        return gravity;
    }
}
