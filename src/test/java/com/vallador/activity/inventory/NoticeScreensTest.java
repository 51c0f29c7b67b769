/*
 * Follows the notice centre through one visit. The list loads two rows; a tap on the first sets
 * its status on the server and opens the exchange detail. A tap on the second opens the notice's
 * own detail, which is built and checked for its text. A second centre is then built, and a fresh
 * load must show both rows with the read label.
 */
package com.vallador.activity.inventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallador.R;
import com.vallador.activity.ScreenTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/** The notice centre: the member's notices, newest first; a tap marks one read and opens what it tells of. */
@RunWith(RobolectricTestRunner.class)
public class NoticeScreensTest {

    /**
     * Obtained from ScreenTestSupport.start and handed back to ScreenTestSupport.stop.
     */
    private StandInServer server;

    @Before
    public void start() throws Exception {
        server = ScreenTestSupport.start();
    }

    @After
    public void stop() {
        shadowOf(android.os.Looper.getMainLooper()).idle(); // lets ButterKnife's debounce re-enable clicks
        ScreenTestSupport.stop(server);
    }

    @Test
    public void noticesShowAndOpenTheExchangeOrTheNotice() throws Exception {
        NoticeCenterActivity centre = Robolectric.buildActivity(NoticeCenterActivity.class).setup().get();
        // The wait checks that the list exists before casting and reading its adapter; two rows
        // are expected.
        assertTrue(ScreenTestSupport.waitUntil(() -> centre.findViewById(R.id.recyclerView) != null
                && ((RecyclerView) centre.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 2));
        RecyclerView list = centre.findViewById(R.id.recyclerView);
        // A height of 20000 px lets every row be laid out, so both children exist for getChildAt.
        list.measure(1080, 20000);
        list.layout(0, 0, 1080, 20000);

        // The newest tells of exchange D2001: its detail opens and the notice is read.
        assertEquals("未读", ((TextView) list.getChildAt(0).findViewById(R.id.tv_status)).getText().toString());
        list.getChildAt(0).performClick();
        // Waits until the notice's row in invNotices reaches status 50 before checking which
        // screen the tap started.
        assertTrue(ScreenTestSupport.waitUntil(() -> server.find("invNotices", "id", "N1").get("status").getAsInt() == 50));
        // getNextStartedActivity consumes this intent, so the call after the second tap sees only
        // that tap's screen.
        assertEquals(ApplyExchnageGoodsExamineActivity.class.getName(), shadowOf(centre).getNextStartedActivity().getComponent().getClassName());

        // The other has no place: the notice itself opens.
        list.measure(1080, 20000);
        list.layout(0, 0, 1080, 20000);
        list.getChildAt(1).performClick();
        Intent next = shadowOf(centre).getNextStartedActivity();
        assertEquals(NoticeDetailActivity.class.getName(), next.getComponent().getClassName());
        // Built from the very intent the centre started, so the detail gets the same extras.
        NoticeDetailActivity detail = Robolectric.buildActivity(NoticeDetailActivity.class, next).setup().get();
        assertTrue(ScreenTestSupport.waitUntil(() -> detail.findViewById(R.id.tv_desc) != null
                && "Stock check finished".equals(((TextView) detail.findViewById(R.id.tv_desc)).getText().toString())));

        // Opened again, the centre shows both notices read.
        NoticeCenterActivity again = Robolectric.buildActivity(NoticeCenterActivity.class).setup().get();
        RecyclerView rows = again.findViewById(R.id.recyclerView);
        // The new centre loads again; waiting for two rows avoids reading an empty list.
        assertTrue(ScreenTestSupport.waitUntil(() -> rows.getAdapter().getItemCount() == 2));
        rows.measure(1080, 20000);
        rows.layout(0, 0, 1080, 20000);
        assertEquals("已读", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_status)).getText().toString());
        assertEquals("已读", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_status)).getText().toString());
    }
}
