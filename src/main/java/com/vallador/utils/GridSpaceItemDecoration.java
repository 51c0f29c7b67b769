/*
 * RecyclerView decoration for a grid that gives every column the same total horizontal inset. It
 * also adds a top gap above items past the first row.
 */
package com.vallador.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int space;
    private Context mContext;
    private int topSpace;
    private int column;
    private boolean isCommnonAdapter;

    public void setCommnonAdapter(boolean isCommnonAdapter) {
        this.isCommnonAdapter = isCommnonAdapter;
    }

    public GridSpaceItemDecoration(Context context, int space,int column, int topSpace) {
        this.space = space;
        this.mContext=context;
        this.column=column;
        this.topSpace=topSpace;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        int itemPosition = parent.getChildAdapterPosition(view);//用于获取Item position
        // Worked for space 10 and 3 columns: leftRight is 13, and columns 0, 1 and 2 get
        // left/right insets of 10/3, 7/6 and 4/9, each pair summing to 13.
        int leftRight = space * (column + 1) / column;//每个item左右的间隔
        int leftPosition = itemPosition % column;
        outRect.left = space * (leftPosition + 1) - leftPosition * leftRight;
        outRect.right = leftRight * (leftPosition + 1) - space * (leftPosition + 1);
        // With isCommnonAdapter set, the first column+1 positions get no top gap; otherwise only
        // the first column positions get none.
        if(isCommnonAdapter? itemPosition> this.column : itemPosition>=this.column) {
            outRect.top = topSpace;
        }
    }

}
