/*
 * Overlays a row's content with a horizontal strip of menu buttons aligned to the end edge. The
 * strip is built once from the SwipeMenu, each button sized by its item width and reporting its
 * index to the listener. Opening shows the strip and shifts the content left by the summed widths;
 * closing hides the strip and puts the content back.
 */
package com.melvetix.ui.swipemenulistview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * SwipeMenuListView 的一行：第 0 个子控件是适配器给的内容，第 1 个是右侧的菜单按钮条。
 * 打开时内容左移菜单宽度，露出菜单。
 */
public class SwipeMenuLayout extends FrameLayout {

    /**
     * index is the button's position in the menu's item list.
     */
    interface OnMenuItemClickListener {
        void onItemClick(SwipeMenuLayout layout, int index);
    }

    private final View mContentView;
    private final LinearLayout mMenuView;
    private final SwipeMenu mMenu;
    /**
     * Set only by openMenu and closeMenu; the list reads it to close an open row.
     */
    private boolean mOpen;

    SwipeMenuLayout(View contentView, SwipeMenu menu, final OnMenuItemClickListener listener) {
        super(contentView.getContext());
        mMenu = menu;
        mContentView = contentView;
        addView(contentView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mMenuView = new LinearLayout(getContext());
        mMenuView.setOrientation(LinearLayout.HORIZONTAL);
        // Reads the items once; later changes to the menu do not reach the built buttons.
        for (int i = 0; i < menu.getMenuItems().size(); i++) {
            SwipeMenuItem item = menu.getMenuItems().get(i);
            TextView tv = new TextView(getContext());
            tv.setGravity(Gravity.CENTER);
            tv.setText(item.getTitle());
            // Zero or negative leaves the TextView's default size.
            if (item.getTitleSize() > 0) {
                tv.setTextSize(item.getTitleSize());
            }
            tv.setTextColor(item.getTitleColor());
            tv.setBackground(item.getBackground());
            // Copied for the click listener, which needs a final per-button value.
            final int index = i;
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(SwipeMenuLayout.this, index);
                }
            });
            mMenuView.addView(tv, new LinearLayout.LayoutParams(item.getWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // GONE while closed, so the strip takes no touches and is not drawn.
        mMenuView.setVisibility(GONE);
        // END gravity puts the strip at the trailing edge, where the shifted content uncovers it.
        addView(mMenuView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));
    }

    View getContentView() {
        return mContentView;
    }

    SwipeMenu getMenu() {
        return mMenu;
    }

    /**
     * Sums the declared widths: items of 90 and 120 give 210, the distance openMenu shifts the
     * content.
     */
    private int getMenuWidth() {
        int width = 0;
        for (SwipeMenuItem item : mMenu.getMenuItems()) {
            width += item.getWidth();
        }
        return width;
    }

    boolean isOpen() {
        return mOpen;
    }

    void openMenu() {
        mOpen = true;
        mMenuView.setVisibility(VISIBLE);
        mContentView.setTranslationX(-getMenuWidth());
    }

    void closeMenu() {
        mOpen = false;
        mMenuView.setVisibility(GONE);
        mContentView.setTranslationX(0);
    }
}
