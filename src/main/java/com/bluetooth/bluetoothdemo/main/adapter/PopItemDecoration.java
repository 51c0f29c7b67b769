/*
 * Adds a fixed gap of space pixels above every item in a RecyclerView; only the top offset is set.
 */
package com.bluetooth.bluetoothdemo.main.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 给RecyclerView的Item顶部设置间隔
 */
public class PopItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public PopItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Applies to the first item as well, so the list begins with the same gap.
        outRect.top = space;
    }
}
