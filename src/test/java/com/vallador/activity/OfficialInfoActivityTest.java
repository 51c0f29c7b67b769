/*
 * Robolectric tests for the official information screen, run against a local HTTP server that
 * setUp starts through ScreenTestSupport with a member signed in. The server answers on other
 * threads, so every check on list contents goes through waitUntil, which idles the main looper and
 * polls. Rows are used in two ways. tap builds and binds a single holder with no layout and clicks
 * it. rowTime lays the whole list out and reads a row's time text. Taps in one test are spaced
 * more than 500 ms apart because the click filters drop closer taps.
 */
package com.vallador.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.vallador.R;
import com.vallador.activity.experience.ExperienceAppointmentActivity;
import com.vallador.activity.offlinetrain.OfflineTrainActivityDetailActivity;
import com.vallador.activity.personal.stock.CommodityListActivityChange;
import com.vallador.activity.promote.PromoteIndexActivity;
import com.vallador.engine.ValladorApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** The official news screen opens on its activities tab: the banners still running. */
@RunWith(RobolectricTestRunner.class)
public class OfficialInfoActivityTest {

    /**
     * The server is kept so tests can seed its tables and tearDown can stop it.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = ScreenTestSupport.start();
    }

    @After
    public void tearDown() {
        // Stopping also drains pending frames and signs the member out, so the next test starts
        // without them.
        ScreenTestSupport.stop(server);
    }

    @Test
    public void showsTheRunningActivities() throws Exception {
        OfficialInfoActivity activity = Robolectric.buildActivity(OfficialInfoActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // Of the six seeded banners, the one that ended in 2020 is left out.
        assertTrue(ScreenTestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5));

        // A tap on the latest running activity opens its page.
        tap(list, 0);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareWebViewActivity.class.getName(), page.getComponent().getClassName());
        // The page URL comes from the banner's data and is passed as the "url" extra.
        assertEquals("http://share.shop.example/events/spring-training", page.getStringExtra("url"));
        // The promotion (type 24) is for distributors only; this member's level is none.
        Thread.sleep(600); // ClickFilter lets through one tap in 500 ms
        tap(list, 2);
        assertEquals("非经销商不参与该活动", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theSeedDistributorsBannersOpenTheirScreens() throws Exception {
        // This signs in again through the login screen as another account, replacing the member
        // from setUp.
        StandInScreens.signInById(Robolectric.buildActivity(LoginActivity.class).setup().get(), "10000001", "123456");
        // The screen is opened only after the member's level reads 88, so its clicks see the new
        // level rather than the level of none.
        assertTrue(ScreenTestSupport.waitUntil(() -> "88".equals(ValladorApplication.getMember(null).getMemberLevel())));
        OfficialInfoActivity activity = Robolectric.buildActivity(OfficialInfoActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        assertTrue(ScreenTestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5));
        // Types 107, 24, 101 and 106, after the latest banner.
        Class<?>[] screens = {OfflineTrainActivityDetailActivity.class, PromoteIndexActivity.class,
                ExperienceAppointmentActivity.class, CommodityListActivityChange.class};
        // Row i + 1 maps to screens[i], so rows 1 to 4 are tapped and row 0 is skipped.
        for (int i = 0; i < screens.length; i++) {
            Thread.sleep(600);
            tap(list, i + 1);
            // nextStarted waits for the start, since a tap can start its screen only after a
            // server reply.
            assertEquals(screens[i].getName(), ScreenTestSupport.nextStarted(activity).getComponent().getClassName());
        }
    }

    /** Taps the row at a position, bound as the list binds it. */
    private static void tap(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // A fresh holder is created from the adapter rather than looked up, so this works even
        // when the list has never been laid out.
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(row, position);
        // The click listener is on rl_root, not on the holder's item view.
        row.itemView.findViewById(R.id.rl_root).performClick();
    }

    /** The tab's row at a position, bound as the list lays it out. */
    private static String rowTime(RecyclerView list, int position) {
        // Width is exactly 1080 and height at most 20000, so every row is laid out.
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, and the
        // tall height is what makes row 11 reachable.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 20000);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_time)).getText().toString();
    }

    @Test
    public void theNoticeAndNewsTabsListTheirArticles() throws Exception {
        OfficialInfoActivity activity = Robolectric.buildActivity(OfficialInfoActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        TabLayout tabs = activity.findViewById(R.id.tl);

        // Tab 1 is the notice tab and tab 2 is the news tab. A click on the tab's view switches
        // tabs as a touch would.
        tabs.getTabAt(1).view.performClick();
        assertTrue(ScreenTestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 1));
        assertEquals("2026-01-15 00:00:00", rowTime(list, 0));

        tabs.getTabAt(2).view.performClick();
        assertTrue(ScreenTestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 2));
        assertEquals("2026-03-01 00:00:00", rowTime(list, 0));
        assertEquals("2026-02-20 00:00:00", rowTime(list, 1));
    }

    /** The notice tab's first reply, arriving after the user has already moved on to 资讯, stays in the notice tab. */
    @Test
    public void aNoticeReplyAfterAQuickSwitchStaysInTheNoticeTab() throws Exception {
        OfficialInfoActivity activity = Robolectric.buildActivity(OfficialInfoActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        TabLayout tabs = activity.findViewById(R.id.tl);
        tabs.getTabAt(1).view.performClick();
        // The second click comes before the notice reply has been handled, so both replies are in
        // flight at once.
        tabs.getTabAt(2).view.performClick();
        // At least two rows means the news reply has arrived.
        assertTrue(ScreenTestSupport.waitUntil(() -> list.getAdapter().getItemCount() >= 2));

        tabs.getTabAt(1).view.performClick();
        assertTrue(ScreenTestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 1));
        assertEquals("2026-01-15 00:00:00", rowTime(list, 0));
        tabs.getTabAt(2).view.performClick();
        // This is checked without waiting, so the news rows must be shown as soon as the tab is
        // clicked.
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void pullingUpTheNoticeTabAddsItsSecondPage() throws Exception {
        // Eleven more notices than the seed's one: ten on page 1, two on page 2.
        for (int i = 10; i < 21; i++) {
            com.google.gson.JsonObject notice = new com.google.gson.JsonObject();
            notice.addProperty("id", "p" + i);
            // This category puts the article in the notice tab, the tab the test opens.
            notice.addProperty("aCategory", "W01W13");
            notice.addProperty("title", "公告" + i);
            // Day values 10 to 20 of one month make every added notice newer than the seed's, so
            // the seed's notice sorts last.
            notice.addProperty("createDate", "2026-02-" + i);
            notice.addProperty("h5Url", "about:blank");
            notice.addProperty("imgpath", "");
            // Rows are added before the screen is built, so its first load already sees all
            // twelve.
            server.table("information_articles").add(notice);
        }
        OfficialInfoActivity activity = Robolectric.buildActivity(OfficialInfoActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        ((TabLayout) activity.findViewById(R.id.tl)).getTabAt(1).view.performClick();
        assertTrue(ScreenTestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 10));

        activity.getArticle(true); // what pulling the list up asks for
        // Twelve rows, not two, shows that page 2 is appended to page 1 rather than replacing it.
        assertTrue(ScreenTestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 12));
        // Index 11 is the last row, which holds the seed's notice, the oldest.
        assertEquals("2026-01-15 00:00:00", rowTime(list, 11));
    }
}
