// Stand-in for XRecyclerView (com.jcodecraeer.xrecyclerview): the footer row that says whether more items are
// loading or there are no more.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class LoadingMoreFooter extends TextView {

    private String mLoadingHint = "Loading...";
    private String mNoMoreHint = "No more";

    LoadingMoreFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        setVisibility(GONE);
    }

    public void setLoadingHint(String hint) {
        mLoadingHint = hint;
    }

    public void setNoMoreHint(String hint) {
        mNoMoreHint = hint;
    }

    void showLoading() {
        setText(mLoadingHint);
        setVisibility(VISIBLE);
    }

    void showNoMore() {
        setText(mNoMoreHint);
        setVisibility(VISIBLE);
    }

    void hide() {
        setVisibility(GONE);
    }
}
