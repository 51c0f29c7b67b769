/*
 * A ListView that sizes itself to the full height of its rows, passes nested-scroll calls to an
 * androidx NestedScrollingChildHelper, and runs a load-more cycle. It is its own scroll listener.
 * onScroll records the item count. When scrolling stops on the last row, onScrollStateChanged adds
 * a footer view and calls the OnLoadMoreListener. mIsLoading then blocks further triggers until
 * the caller invokes setLoadCompleted, which clears the flag and removes the footer.
 */
package com.vallador.ui;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;

import com.vallador.R;

public class NestedListView extends ListView  implements NestedScrollingChild, AbsListView.OnScrollListener {


    private Context mContext;

    private int mTotalItemCount;
    private View mFootView;

    private OnLoadMoreListener mLoadMoreListener;

    private boolean mIsLoading = false;
    /**
     * Every NestedScrollingChild method below goes through this helper, and it reaches a parent
     * only while nested scrolling is enabled.
     */
    private final NestedScrollingChildHelper mScrollingChildHelper;
    public NestedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This must exist before setNestedScrollingEnabled runs, because the override below
        // dereferences it.
        mScrollingChildHelper = new NestedScrollingChildHelper(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setNestedScrollingEnabled(true);
        }
        this.init( context);
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        mScrollingChildHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return mScrollingChildHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return mScrollingChildHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        mScrollingChildHelper.stopNestedScroll();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return mScrollingChildHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return mScrollingChildHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return mScrollingChildHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return mScrollingChildHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return mScrollingChildHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a very large limit lets ListView measure every row, so its height covers
        // the whole list. Shifting right by two keeps the value inside the size bits, because a
        // MeasureSpec holds its mode in the top two bits.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        Log.d("测试", "listview滑动");
        int lastVisiblePosition = view.getLastVisiblePosition();
        if (!mIsLoading){      //没有在加载数据
             // mTotalItemCount comes from the latest onScroll call and includes header and footer
             // rows. With 20 rows and no header, the last visible position must be 19 when the
             // list comes to rest.
             if (scrollState == SCROLL_STATE_IDLE && lastVisiblePosition == mTotalItemCount-1){          //到底部了，开始加载
                // The flag is set before the footer is added, so repeated idle events at the
                // bottom add the footer only once until setLoadCompleted clears it.
                mIsLoading = true;
                addFooterView(mFootView);
                if (mLoadMoreListener != null){
                    mLoadMoreListener.onloadMore();
                }
            }

        }

    }


    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        mTotalItemCount = totalItemCount;
    }

    private void init(Context ctx) {
        this.mContext = ctx;
        // The footer is inflated once without a parent and reused; onScrollStateChanged adds it
        // and setLoadCompleted removes it.
        mFootView = LayoutInflater.from(ctx).inflate(R.layout.foot_view,null);

        // Registering itself keeps mTotalItemCount current. A later setOnScrollListener call would
        // replace this listener and stop the bottom detection.
        this.setOnScrollListener(this);
    }


    public interface  OnLoadMoreListener{
        void onloadMore();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        mLoadMoreListener = onLoadMoreListener;
    }

    public void setLoadCompleted(){
        mIsLoading = false;
        //加载完成后移除底部
        removeFooterView(mFootView);
    }
}
