/*
 * Holds a set of UI color strings plus an id, a switch flag and a resources string. Each color
 * setter stores its value with a leading '#' added when none is present, and each *_to_int or
 * *_int getter turns the stored string into an int through Color.parseColor, returning 0 when
 * StringHelper.isNull flags the string. The constructor stores its arguments unchanged, without
 * that prefix.
 */
package com.vallador.model;

import android.graphics.Color;

import com.melvetix.utils.StringHelper;

public class Theme {
    private String id;
    private boolean switchs;
    private String nav_bg_color;
    private String nav_text_color;
    private String tab_bg_color;
    private String tab_text_normal_color;
    private String tab_text_highlight_color;
    private String main_bg_color;
    private String resources;
    private String function_text_normal_color;//首页功能按钮字体的颜色
    private String nav_btn_text_disable_color;//导航栏文字按钮禁用颜色

    public Theme() {
    }

    /**
     * Unlike the setters, this constructor stores values exactly as passed, so they reach
     * Color.parseColor without a '#' being added; id, switchs and the two later color fields stay
     * null or false.
     */
    public Theme(String nav_bg_color, String nav_text_color, String tab_bg_color, String tab_text_normal_color,
                 String tab_text_highlight_color, String main_bg_color, String resources) {
        this.nav_bg_color = nav_bg_color;
        this.nav_text_color = nav_text_color;
        this.tab_bg_color = tab_bg_color;
        this.tab_text_normal_color = tab_text_normal_color;
        this.tab_text_highlight_color = tab_text_highlight_color;
        this.main_bg_color = main_bg_color;
        this.resources = resources;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The setter and getter names differ (setSwitch, isSwitchs), so bean-style introspection does
     * not pair them as one property.
     */
    public void setSwitch(boolean s) {
        switchs = s;
    }

    public boolean isSwitchs() {
        return switchs;
    }

    /**
     * Example: a stored value of "#FF0000" parses to 0xFFFF0000; a string Color.parseColor cannot
     * read makes it throw IllegalArgumentException, which this getter does not catch.
     */
    public int getNav_bg_color_to_int() {
        return StringHelper.isNull(nav_bg_color) ? 0 : Color.parseColor(nav_bg_color);
    }

    public void setNav_bg_color(String nav_bg_color) {
        // Precondition: the argument must not be null, because contains is called on it. The check
        // looks for '#' anywhere in the string, so "FF0000" becomes "#FF0000" while "#FF0000" is
        // kept as is.
        this.nav_bg_color = (nav_bg_color.contains("#") ? "" : "#") + nav_bg_color;
    }

    public int getNav_text_color_to_int() {
        return StringHelper.isNull(nav_text_color) ? 0 : Color.parseColor(nav_text_color);
    }

    /**
     * Despite the name, this writes nav_text_color, the field read by getNav_text_color_to_int and
     * getNav_text_color.
     */
    public void setNav_title_text_color(String nav_text_color) {
        this.nav_text_color = (nav_text_color.contains("#") ? "" : "#") + nav_text_color;
    }

    public int getTab_bg_color_to_int() {
        return StringHelper.isNull(tab_bg_color) ? 0 : Color.parseColor(tab_bg_color);
    }

    public void setTab_bg_color(String tab_bg_color) {
        this.tab_bg_color = (tab_bg_color.contains("#") ? "" : "#") + tab_bg_color;
    }

    public int getTab_text_normal_color_to_int() {
        return StringHelper.isNull(tab_text_normal_color) ? 0 : Color.parseColor(tab_text_normal_color);
    }

    public void setTab_text_normal_color(String tab_text_normal_color) {
        this.tab_text_normal_color = (tab_text_normal_color.contains("#") ? "" : "#") + tab_text_normal_color;
    }

    /**
     * Reads tab_text_highlight_color; the 'press' getters and the 'highlight' setter refer to the
     * same field.
     */
    public int getTab_text_press_color_to_int() {
        return StringHelper.isNull(tab_text_highlight_color) ? 0 : Color.parseColor(tab_text_highlight_color);
    }

    public void setTab_text_highlight_color(String tab_text_highlight_color) {
        this.tab_text_highlight_color = (tab_text_highlight_color.contains("#") ? "" : "#") + tab_text_highlight_color;
    }

    /**
     * This is the only int getter that catches parse failures: an unreadable color leaves color at
     * its initial 0, so it returns 0 instead of throwing.
     */
    public int getMain_bg_color_to_int() {
        int color = 0;
        try {
            color = StringHelper.isNull(main_bg_color) ? 0 : Color.parseColor(main_bg_color);
        } catch (Exception e) {

        }
        return color;
    }

    public void setMain_bg_color(String main_bg_color) {
        this.main_bg_color = (main_bg_color.contains("#") ? "" : "#") + main_bg_color;
    }

    public String getFunction_text_normal_color() {
        return function_text_normal_color;
    }

    public int getFunction_text_normal_color_int() {
        return StringHelper.isNull(function_text_normal_color) ? 0 : Color.parseColor(function_text_normal_color);
    }

    public int getNav_btn_text_disable_color_int() {
        return StringHelper.isNull(nav_btn_text_disable_color) ? 0 : Color.parseColor(nav_btn_text_disable_color);
    }

    public void setFunction_text_normal_color(String function_text_normal_color) {
        this.function_text_normal_color = (function_text_normal_color.contains("#") ? "" : "#") + function_text_normal_color;
    }

    /**
     * Follows the same '#' rule as the other color setters; despite the parameter name, it takes a
     * color string, not an int.
     */
    public void setNav_btn_text_disable_color(String nav_btn_text_disable_int_color) {
        this.nav_btn_text_disable_color = (nav_btn_text_disable_int_color.contains("#") ? "" : "#") + nav_btn_text_disable_int_color;
    }

    public String getNav_btn_text_disable_color() {
        return nav_btn_text_disable_color;
    }

    public String getResources() {
        return resources;
    }

    public void setResources(String resources) {
        this.resources = resources;
    }

    public String getNav_bg_color() {
        return nav_bg_color;
    }

    public String getNav_text_color() {
        return nav_text_color;
    }

    public String getTab_bg_color() {
        return tab_bg_color;
    }

    public String getTab_text_normal_color() {
        return tab_text_normal_color;
    }

    public String getTab_text_press_color() {
        return tab_text_highlight_color;
    }


    public String getMain_bg_color() {
        return main_bg_color;
    }


}
