/*
 * Uses the context both to get the Picasso instance and as the tag, so only requests tagged with
 * this same context object are paused. Only a fling pauses them; idle and touch scrolling resume
 * them.
 */
package com.vallador.ui;

import android.content.Context;
import android.widget.AbsListView;

import com.squareup.picasso.Picasso;

/**
 * Scroll listener for picture grids: while the grid flings, Picasso requests tagged with the
 * context are paused, and they resume when it slows down or stops.
 */
public class ListScroller implements AbsListView.OnScrollListener {
    private final Context context;

    public ListScroller(Context context) {
        this.context = context;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        Picasso picasso = Picasso.with(context);
        if (scrollState == SCROLL_STATE_FLING) {
            picasso.pauseTag(context);
        } else {
            picasso.resumeTag(context);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
