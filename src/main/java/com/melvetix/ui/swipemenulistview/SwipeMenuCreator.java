/*
 * Fills an empty menu once for each row built from scratch; recycled rows keep their menu.
 */
package com.melvetix.ui.swipemenulistview;

/**
 * 为每一行建侧滑菜单
 */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
