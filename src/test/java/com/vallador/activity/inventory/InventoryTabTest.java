/*
 * Opens the main activity, switches to the inventory tab, and checks what the tab's fragment shows
 * once the server has answered: the outgoing total, the latest notice with its count, and the
 * service tiles. It then clicks a manager tile, the notice bar and a service tile in turn, and
 * uses nextStarted to check that each one opened the expected screen. ScreenTestSupport starts and
 * stops the server and supplies waitUntil. The 600 ms sleeps keep the clicks far enough apart for
 * the click filter to accept each one.
 */
package com.vallador.activity.inventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.vallador.R;
import com.vallador.activity.ScreenTestSupport;
import com.vallador.activity.ValladorActivity;
import com.vallador.activity.inventory.v3.SelectMethodActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/** The inventory tab of the main screen: outgoing totals, the latest notice, tiles trimmed to the member's rights. */
@RunWith(RobolectricTestRunner.class)
public class InventoryTabTest {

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

    /**
     * Looks through the main activity's fragments for the inventory one. It returns null until the
     * tab has been added, which is why the waits test for null first.
     */
    private static ValladorInventoryFragment tab(ValladorActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ValladorInventoryFragment) {
                return (ValladorInventoryFragment) fragment;
            }
        }
        return null;
    }

    /** The first started activity of that class, skipping others the main screen started. */
    static String nextStarted(android.app.Activity from, Class<?> wanted) {
        Intent next;
        // Pops started intents one by one and drops those of other classes, until one matches or
        // the queue is empty. Dropped intents are gone for later calls as well.
        do {
            next = shadowOf(from).getNextStartedActivity();
        } while (next != null && !wanted.getName().equals(next.getComponent().getClassName()));
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void tabShowsTotalsNoticeAndTilesAndOpensItsScreens() throws Exception {
        ValladorActivity main = Robolectric.buildActivity(ValladorActivity.class).setup().get();
        // The radio button exists only once the main layout is in place; waiting avoids clicking
        // null.
        assertTrue(ScreenTestSupport.waitUntil(() -> main.findViewById(R.id.rb_inventory) != null));
        main.findViewById(R.id.rb_inventory).performClick();
        // Both the fragment and its view must exist before views are read from the page.
        assertTrue(ScreenTestSupport.waitUntil(() -> tab(main) != null && tab(main).getView() != null));
        View page = tab(main).getView();
        TextView total = page.findViewById(R.id.tv_totalOut);
        TextView notice = page.findViewById(R.id.tv_notice);
        // The total starts empty; the out-record and the notice answers fill the page.
        assertTrue(ScreenTestSupport.waitUntil(() -> total.getText().length() > 0 && notice.getText().length() > 0));
        assertEquals("Your exchange D2001 was approved", ((TextView) page.findViewById(R.id.tv_notice)).getText().toString());
        assertEquals("1", ((TextView) page.findViewById(R.id.tv_notice_count)).getText().toString());
        // Member 100001 may recover a released member's stock: all seven tiles stay.
        RecyclerView service = page.findViewById(R.id.rv_service);
        assertEquals(7, service.getAdapter().getItemCount());

        RecyclerView manager = page.findViewById(R.id.rv_manager);
        // Measure and layout make the list create its child views, so getChildAt(0) has a row to
        // click.
        manager.measure(1080, 1920);
        manager.layout(0, 0, 1080, 1920);
        manager.getChildAt(0).performClick();
        assertEquals(SelectMethodActivity.class.getName(), nextStarted(main, SelectMethodActivity.class));
        Thread.sleep(600); // ClickFilter takes one click in 500 ms of wall time
        tab(main).onViewClicked(page.findViewById(R.id.ll_notice)); // ButterKnife's debounce is a static that outlives tests
        assertEquals(NoticeCenterActivity.class.getName(), nextStarted(main, NoticeCenterActivity.class));
        Thread.sleep(600);
        // The service list is laid out the same way before its third tile is clicked.
        service.measure(1080, 1920);
        service.layout(0, 0, 1080, 1920);
        service.getChildAt(2).performClick(); // 解约回收
        assertEquals(ScanOverflowActivity.class.getName(), nextStarted(main, ScanOverflowActivity.class));
    }
}
