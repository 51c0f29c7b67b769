/*
 * Hands GridView an AT_MOST height spec with the largest size that fits beside the mode bits. The
 * grid therefore measures to the full height of all its rows, and the outer container does the
 * scrolling.
 */
package com.vallador.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * GridView that takes the height of all its rows, for use inside a ScrollView or a list row.
 */
public class ValladorGridView extends GridView {

    public ValladorGridView(Context context) {
        super(context);
    }

    public ValladorGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Same expanded spec as MyListView; the width spec from the parent is passed on unchanged.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
