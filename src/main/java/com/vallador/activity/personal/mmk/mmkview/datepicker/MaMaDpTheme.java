/*
 * Supplies three colours for the date picker library's DPTheme. MamaDatePicker's month grid reads
 * them, and falls back to a new instance when the installed theme is of another class.
 */
package com.vallador.activity.personal.mmk.mmkview.datepicker;

import android.graphics.Color;

import cn.aigestudio.datepicker.bizs.themes.DPTheme;

/**
 * 美玛康日历的配色：白底、深灰日期、粉色今天。
 */
public class MaMaDpTheme extends DPTheme {

    public int colorBG() {
        return Color.WHITE;
    }

    public int colorG() {
        return Color.parseColor("#333333");
    }

    public int colorToday() {
        return Color.parseColor("#f47ba0");
    }
}
