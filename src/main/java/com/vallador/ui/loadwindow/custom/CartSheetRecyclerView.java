/*
 * RecyclerView whose measured height can be capped in pixels. A cap above zero lets the list grow
 * to that height and then scroll. With no cap, a parent limit of AT_MOST or UNSPECIFIED is
 * dropped, so the list measures to its full content height.
 */
package com.vallador.ui.loadwindow.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class CartSheetRecyclerView extends RecyclerView {
    /**
     * Zero means no cap; setMaxHeightPx never stores a negative value.
     */
    private int maxHeightPx;

    public CartSheetRecyclerView(@NonNull Context context) {
        super(context);
    }

    public CartSheetRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CartSheetRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMaxHeightPx(int maxHeightPx) {
        // Negative input becomes 0, which turns the cap off. Layout is requested only when the
        // value actually changes.
        int safe = Math.max(0, maxHeightPx);
        if (this.maxHeightPx != safe) {
            this.maxHeightPx = safe;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int finalHeightSpec = heightSpec;
        if (maxHeightPx > 0) {
            // For example, a cap of 600 with a parent spec of EXACTLY 1000 becomes AT_MOST 600, so
            // the list takes at most 600 pixels.
            finalHeightSpec = MeasureSpec.makeMeasureSpec(maxHeightPx, MeasureSpec.AT_MOST);
        } else {
            int mode = MeasureSpec.getMode(heightSpec);
            if (mode == MeasureSpec.AT_MOST || mode == MeasureSpec.UNSPECIFIED) {
                // EXACTLY specs pass through unchanged; only AT_MOST and UNSPECIFIED are widened.
                finalHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            }
        }

        super.onMeasure(widthSpec, finalHeightSpec);
    }
}
