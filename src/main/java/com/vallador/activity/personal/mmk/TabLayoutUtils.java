package com.vallador.activity.personal.mmk;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;

public class TabLayoutUtils {
    /**
     * 描述：动态设置底部指示器位置
     * @param tabs tab对象
     * @param leftDip 左偏移量  单位dip
     * @param rightDip 右偏移量   dip
     */
    public static void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        // Reads TabLayout's private "mTabStrip" field by reflection, and uses the TabLayout's
        // first child as the tab strip when the Material library in use has no such field.
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        if (tabStrip != null) tabStrip.setAccessible(true);
        LinearLayout llTabs = null;
        try {
            llTabs = tabStrip == null ? (LinearLayout) tabs.getChildAt(0) : (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Converts dip to pixels with the system display metrics and truncates. For example, 10
        // dip at density 2.0 gives 20 px, and 7 dip at density 1.5 gives 10 px.
        int left = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip,
                Resources.getSystem().getDisplayMetrics()));
        int right = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip,
                Resources.getSystem().getDisplayMetrics()));

        for (int i = 0; i < llTabs.getChildCount(); i++) {
            View child = llTabs.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 gives every tab an equal share of the strip. The margins are
            // then taken out of each share.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }
}
