/*
 * Spaces RecyclerView items with 10 px gaps above and below, except that the first item gets no
 * top gap and the last no bottom gap.
 */
package com.vallador.activity.basicfouritems;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DisplayUtils {
    public static class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildLayoutPosition(view);

            // Checked first, so a single item at position 0 gets top 10 and bottom 0 instead of
            // the first-item rule.
            if (position == state.getItemCount() - 1) {
                outRect.bottom = 0;
                outRect.top = 10;
            } else if (position % 2 == 1) {
                outRect.bottom = 10;
                outRect.top = 10;
            } else if (position == 0) {
                outRect.bottom = 10;
                outRect.top = 0;
            } else {
                outRect.top = 10;
                outRect.bottom = 10;
            }
        }
    }
}
