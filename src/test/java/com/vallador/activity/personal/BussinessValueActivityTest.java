/*
 * Drives BussinessValueActivity against a StandInServer that ScreenTestSupport starts before each
 * test and stops after it. The balance and the log list load asynchronously, so each check polls
 * with waitUntil before reading a view. The test then clicks the newest row and builds
 * BussinessValueDetailsActivity by hand from the intent that row started, because Robolectric
 * records started activities rather than launching them.
 */
package com.vallador.activity.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melvetix.ui.pullrefresh.PullToRefreshListView;
import com.vallador.R;
import com.vallador.activity.ScreenTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

import server.StandInServer;

/** 招商值: the balance from the member's log, the log rows with their dates, and one row's detail. */
@RunWith(RobolectricTestRunner.class)
public class BussinessValueActivityTest {

    /**
     * Created fresh in setUp and stopped in tearDown, so no server data carries over from one test
     * to the next.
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
    public void theLogIsListedNewestFirstAndARowOpensItsDetail() throws Exception {
        BussinessValueActivity values = Robolectric.buildActivity(BussinessValueActivity.class).setup().get();
        TextView usable = values.findViewById(R.id.txt_use_value);
        // added 120, used 30, frozen 20
        assertTrue(ScreenTestSupport.waitUntil(() -> usable.getText().toString().startsWith("70.0")));
        ListView rows = ((PullToRefreshListView) values.findViewById(R.id.pull_listview)).getRefreshableView();
        // The adapter is null until the log has loaded, so the null check must come before
        // getCount; the wait ends only when there are exactly three rows.
        assertTrue(ScreenTestSupport.waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 3));
        View newest = rows.getAdapter().getView(0, null, rows);
        assertEquals("消耗招商值", ((TextView) newest.findViewById(R.id.add_value)).getText().toString());
        // The expected text is formatted with the default time zone, so it matches on any machine
        // rather than being tied to one zone.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date(1709865600000L)),
                ((TextView) newest.findViewById(R.id.tv_time)).getText().toString());

        // The click goes to position 0, the row whose label and date were just checked.
        rows.performItemClick(newest, 0, 0);
        Intent detail = ScreenTestSupport.nextStarted(values);
        BussinessValueDetailsActivity details = Robolectric.buildActivity(BussinessValueDetailsActivity.class, detail).setup().get();
        // The detail screen shows the same timestamp as the row, with the time of day added.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(1709865600000L)),
                ((TextView) details.findViewById(R.id.txt_create_date)).getText().toString());
    }
}
