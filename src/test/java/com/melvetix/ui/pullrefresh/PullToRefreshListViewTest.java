/*
 * Checks PullToRefreshListView's two triggers through its OnRefreshListener counters. A finger
 * drag on the header starts a pull-down refresh, and an idle scroll state with scroll loading
 * enabled starts a pull-up load. Each trigger is blocked while one is already running, while it is
 * disabled, or once there is no more data. The setup attaches the view to a real activity and
 * idles the main looper, so the view is laid out before any event.
 */
package com.melvetix.ui.pullrefresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;

import org.robolectric.Robolectric;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PullToRefreshListViewTest {

    private PullToRefreshListView view;
    /**
     * Counters incremented by the listener; the tests compare them to see whether a callback
     * fired.
     */
    private int pullDowns;
    private int pullUps;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new PullToRefreshListView(activity);
        view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullDowns++;
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullUps++;
            }
        });
        activity.setContentView(view);
        // Idling the main looper runs the pending layout passes so the header has a height before
        // the first drag.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sends four events 10 ms apart: down, a move halfway, a move to the end, and up. The distance
     * toY minus fromY decides whether the header passed its trigger point.
     */
    private void drag(float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    @Test
    public void pullDownPastTheHeaderRefreshesUntilComplete() {
        drag(100, 140);                 // too short: springs back
        assertEquals(0, pullDowns);
        // mPullDownState is read directly; RESET shows that the short pull left nothing pending.
        assertEquals(PullToRefreshBase.State.RESET, view.mPullDownState);

        // A 500 px drag goes past the header, so release calls onPullDownToRefresh once and leaves
        // the view refreshing.
        drag(100, 600);
        assertEquals(1, pullDowns);
        assertTrue(view.isPullRefreshing());
        drag(100, 600);                 // no second refresh while one runs
        assertEquals(1, pullDowns);

        // Completing the refresh ends it. Disabling pull refresh afterwards makes the next long
        // drag call nothing.
        view.onPullDownRefreshComplete();
        assertFalse(view.isPullRefreshing());
        view.setPullRefreshEnabled(false);
        drag(100, 600);
        assertEquals(1, pullDowns);
    }

    @Test
    public void scrollLoadStopsWhenNoMoreDataAndRefreshStartsItAgain() {
        view.setScrollLoadEnabled(true);
        // With scroll loading enabled, the first idle state starts a load, so pullUps becomes 1.
        view.onScrollStateChanged(view.getRefreshableView(), AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals(1, pullUps);
        view.onScrollStateChanged(view.getRefreshableView(), AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals(1, pullUps);       // still loading
        view.onPullUpRefreshComplete();

        // After the load completes, setHasMoreData(false) makes the next idle state start nothing.
        view.setHasMoreData(false);
        view.onScrollStateChanged(view.getRefreshableView(), AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals(1, pullUps);

        // A programmatic pull-down refresh runs once the looper idles. After it completes, an idle
        // state loads again (pullUps 2), so the refresh re-enabled loading.
        view.doPullRefreshing(true, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pullDowns);
        view.onPullDownRefreshComplete();
        view.onScrollStateChanged(view.getRefreshableView(), AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals(2, pullUps);
    }
}
