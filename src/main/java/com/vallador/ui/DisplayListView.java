/*
 * ListView whose height is measured to fit all of its rows instead of a limited viewport.
 */
package com.vallador.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 高度按全部条目展开的 ListView，重写 onMeasure 使其不再只显示一个条目的高度
 */
public class DisplayListView extends ListView {

    public DisplayListView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public DisplayListView(Context context) {
        super(context);
    }

    public DisplayListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // An AT_MOST spec with a huge size lets ListView measure every child. The value is shifted
        // right by 2 because a MeasureSpec keeps its mode in the top two bits.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);

    }
}
