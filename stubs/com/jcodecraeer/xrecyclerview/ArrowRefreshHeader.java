// Stand-in for XRecyclerView (com.jcodecraeer.xrecyclerview): the pull-to-refresh header's settings.
package com.jcodecraeer.xrecyclerview;

public class ArrowRefreshHeader {

    private boolean mRefreshTimeVisible = true;

    ArrowRefreshHeader() {
    }

    public void setRefreshTimeVisible(boolean visible) {
        mRefreshTimeVisible = visible;
    }
}
