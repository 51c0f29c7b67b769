/*
 * Keeps one row's menu buttons in the order added, which is their left-to-right order and the
 * index reported on click.
 */
package com.melvetix.ui.swipemenulistview;

import java.util.ArrayList;
import java.util.List;

/**
 * 一行的侧滑菜单：SwipeMenuCreator 往里加按钮
 */
public class SwipeMenu {

    private final List<SwipeMenuItem> mItems = new ArrayList<SwipeMenuItem>();

    public void addMenuItem(SwipeMenuItem item) {
        mItems.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        // Returns the live list, not a copy.
        return mItems;
    }
}
