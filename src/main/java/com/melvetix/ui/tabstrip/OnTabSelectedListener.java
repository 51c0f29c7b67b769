/*
 * Callback that receives the zero-based index of a newly selected tab.
 */
package com.melvetix.ui.tabstrip;

/**
 * 页面切换
 */
public interface OnTabSelectedListener {
    void onTabSelected(int location);
}
