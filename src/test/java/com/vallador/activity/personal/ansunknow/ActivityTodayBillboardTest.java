/*
 * Tests the answer billboard screen under Robolectric, with a server started before each test and
 * stopped after it. The first test waits for the week list on the pager's first page to fill,
 * checks the row order by reading each row's name view, then taps the right button and checks the
 * all-time board. The second test checks BillboardAdapter.setData on its own, with a plain
 * activity as context.
 */
package com.vallador.activity.personal.ansunknow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.melvetix.ui.pullrefresh.PullToRefreshListView;
import com.vallador.R;
import com.vallador.activity.ScreenTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/** 答题榜单: this week's answerers, most answers first, then the all-time board on the second tab. */
@RunWith(RobolectricTestRunner.class)
public class ActivityTodayBillboardTest {

    /**
     * Replaced in setUp for each test and handed to stop in tearDown.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = ScreenTestSupport.start();
    }

    @After
    public void tearDown() {
        ScreenTestSupport.stop(server);
    }

    @Test
    public void theWeekAndAllTimeBoardsAreRankedByAnswers() throws Exception {
        ActivityTodayBillboard board = Robolectric.buildActivity(ActivityTodayBillboard.class).setup().get();
        ViewPager pager = board.findViewById(R.id.mVPager);
        // Pages can be attached after setup returns, so the condition guards against an empty
        // pager and a null adapter before it counts the rows. Two rows are expected for this week.
        assertTrue(ScreenTestSupport.waitUntil(() -> {
            ListView week = pager.getChildCount() > 0 ? (ListView) pager.getChildAt(0).findViewById(R.id.lv) : null;
            return week != null && week.getAdapter() != null && week.getAdapter().getCount() == 2;
        }));
        ListView week = (ListView) pager.getChildAt(0).findViewById(R.id.lv);
        assertEquals("Wang Fang", name(week, 0));
        assertEquals("Shop owner", name(week, 1));

        // The right button switches to the all-time board. all() finds that board's list by its
        // pull-to-refresh wrapper rather than by page index.
        board.findViewById(R.id.btn_right).performClick();
        assertTrue(ScreenTestSupport.waitUntil(() -> all(pager) != null && all(pager).getAdapter() != null
                && all(pager).getAdapter().getCount() == 3));
        assertEquals("赵强", name(all(pager), 0));
    }

    @Test
    public void setDataShowsTheNewBoard() {
        // A bare Activity is enough here, because only a context is needed for the ListView and
        // the adapter.
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        java.util.ArrayList<com.vallador.model.BillBoardBean> first = new java.util.ArrayList<>();
        first.add(answerer("Wang Fang", "5"));
        ListView list = new ListView(activity);
        com.vallador.adapter.BillboardAdapter adapter = new com.vallador.adapter.BillboardAdapter(activity, first);
        list.setAdapter(adapter);

        java.util.ArrayList<com.vallador.model.BillBoardBean> next = new java.util.ArrayList<>();
        next.add(answerer("赵强", "9"));
        next.add(answerer("Shop owner", "3"));
        // setData replaces the rows rather than adding to them: the count is 2, not 3, and row 0
        // shows the first row of the new list.
        adapter.setData(next);
        assertEquals(2, adapter.getCount());
        assertEquals("赵强", name(list, 0));
    }

    private static com.vallador.model.BillBoardBean answerer(String name, String counts) {
        com.vallador.model.BillBoardBean bean = new com.vallador.model.BillBoardBean();
        bean.setGainername(name);
        bean.setCounts(counts);
        return bean;
    }

    /**
     * Returns the inner list of the first page whose lv view is a PullToRefreshListView, or null
     * while no such page is attached, which the wait treats as not ready.
     */
    private static ListView all(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View lv = pager.getChildAt(i).findViewById(R.id.lv);
            if (lv instanceof PullToRefreshListView) {
                return ((PullToRefreshListView) lv).getRefreshableView();
            }
        }
        return null;
    }

    /**
     * Renders the row through the adapter with no recycled view, so it works for rows that are not
     * laid out on screen.
     */
    private static String name(ListView list, int row) {
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.tv_name)).getText().toString();
    }
}
