package com.vallador.activity.basicfouritems;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.GridView;
import android.widget.ImageView;

import com.vallador.R;
import com.vallador.activity.ScreenTestSupport;
import com.vallador.engine.ValladorApplication;
import com.vallador.activity.personal.sucaiku.ActivitySystemsShare2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/** The award certificates and the certificate picture (opened from the personal info screen), watermarked and shared. */
@RunWith(RobolectricTestRunner.class)
public class BasicFourItemsTest {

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
    public void onlineStoreCertificateIsWatermarkedAndShared() throws Exception {
        Intent intent = new Intent().putExtra("isOnlineStore", true).putExtra("title", "线上店证书")
                .putExtra("url", "android.resource://com.vallador/" + R.drawable.arrow_down);
        ChangerSharePicActivity activity = Robolectric.buildActivity(ChangerSharePicActivity.class, intent).setup().get();
        ImageView picture = activity.findViewById(R.id.iv_share);
        assertTrue(ScreenTestSupport.waitUntil(() -> picture.getDrawable() instanceof BitmapDrawable));

        activity.findViewById(R.id.btn_header_right).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivitySystemsShare2.class.getName(), share.getComponent().getClassName());
        assertEquals(1, share.getParcelableArrayListExtra("imageList").size());
    }

    @Test
    public void boardListsEveryItemForTheMembersSystem() throws Exception {
        ValladorApplication.getMember(RuntimeEnvironment.getApplication()).setLevelnum("30");
        BasicFourItemsActivity board = Robolectric.buildActivity(BasicFourItemsActivity.class).setup().get();
        androidx.recyclerview.widget.RecyclerView items = board.findViewById(R.id.recycler_view);
        assertTrue(ScreenTestSupport.waitUntil(() -> items.getAdapter() != null && items.getAdapter().getItemCount() == 2));
        // 李明 and 赵强 share 华东体系, so the board shows that system and a team of two.
        assertEquals("华东体系", ((android.widget.TextView) board.findViewById(R.id.tv_team)).getText().toString());
        assertEquals("2人", ((android.widget.TextView) board.findViewById(R.id.tv_sum_person_count)).getText().toString());
    }

    /** A system with no records yet: the board says it has no data. */
    @Test
    public void boardWithNoRecordsSaysSo() throws Exception {
        com.google.gson.JsonArray records = server.table("chatBfiRecords");
        while (records.size() > 0) {
            records.remove(0);
        }
        BasicFourItemsActivity board = Robolectric.buildActivity(BasicFourItemsActivity.class).setup().get();
        android.widget.TextView alert = board.findViewById(R.id.txt_load_alert);
        assertTrue(ScreenTestSupport.waitUntil(() -> "没有数据".equals(alert.getText().toString()) && alert.isShown()));
        // Nor has 赵强's page any item to show: its board loads and lists none.
        OtherMainPagerActivity page = Robolectric.buildActivity(OtherMainPagerActivity.class, zhaoQiang()).setup().get();
        android.widget.TextView loading = page.findViewById(R.id.txt_load_alert);
        assertTrue(ScreenTestSupport.waitUntil(() -> "数据加载中".equals(loading.getText().toString()) && !loading.isShown()));
        assertEquals(0, ((android.view.ViewGroup) page.findViewById(R.id.left_fl)).getChildCount());
    }

    /** 赵强's page (opened from the ranking): his month view, and each view after another item is picked, shows his data of that item. */
    @Test
    public void otherMembersPageShowsHisDataOfThePickedItemInBothViews() throws Exception {
        OtherMainPagerActivity page = Robolectric.buildActivity(OtherMainPagerActivity.class, zhaoQiang()).setup().get();
        WXSportStatistics chart = page.findViewById(R.id.wxsport);
        android.view.View toggle = page.findViewById(R.id.togglebutton);
        com.vallador.ui.flowlayout.TagFlowLayout items = page.findViewById(R.id.left_fl);
        // Item 1: his 6 new customers, in the week and in the month.
        assertTrue(ScreenTestSupport.waitUntil(() -> chart.listValue.contains("6")));
        tapAndSee(toggle, chart, "6");
        tapAndSee(toggle, chart, "6");
        // Item 2 picked in the week view, then the month view: his 40.
        tapAndSee(items.getChildAt(1), chart, "40");
        tapAndSee(toggle, chart, "40");
        // Item 1 picked in the month view, then the week view.
        tapAndSee(items.getChildAt(0), chart, "6");
        tapAndSee(toggle, chart, "6");
    }

    /** An item picked in the week view whose data come back after the member has switched to the month view: the week view shows that item. */
    @Test
    public void weekViewAfterAnItemsLateReplyShowsThatItem() throws Exception {
        OtherMainPagerActivity page = Robolectric.buildActivity(OtherMainPagerActivity.class, zhaoQiang()).setup().get();
        WXSportStatistics chart = page.findViewById(R.id.wxsport);
        android.view.View toggle = page.findViewById(R.id.togglebutton);
        assertTrue(ScreenTestSupport.waitUntil(() -> chart.listValue.contains("6")));
        synchronized (server) {
            ((com.vallador.ui.flowlayout.TagFlowLayout) page.findViewById(R.id.left_fl)).getChildAt(1).performClick();
            toggle.performClick();
        }
        assertTrue(ScreenTestSupport.waitUntil(() -> chart.listValue.contains("40")));
        tapAndSee(toggle, chart, "40");
    }

    /** Taps the view and waits until the chart draws new values that hold the value. */
    private static void tapAndSee(android.view.View view, WXSportStatistics chart, String value) throws InterruptedException {
        java.util.List<String> shown = chart.listValue;
        view.performClick();
        assertTrue(ScreenTestSupport.waitUntil(() -> chart.listValue != shown && chart.listValue.contains(value)));
    }

    /** The ranking's row of 赵强, whom 李明 looks at, opened. */
    private static Intent zhaoQiang() {
        return new Intent().putExtra("name", "赵强").putExtra("useId", "100003").putExtra("isLooked", true).putExtra("isSameSystem", true);
    }

    /** Item 2's ranking, arriving after the user has already swiped back to item 1, fills item 2's tab only. */
    @Test
    public void aRankingReplyAfterASwipeStaysInItsItemsTab() throws Exception {
        Intent intent = new Intent().putExtra("itemIds", new java.util.ArrayList<>(java.util.Arrays.asList("1", "2")))
                .putExtra("itemNames", new java.util.ArrayList<>(java.util.Arrays.asList("销售", "推荐")));
        BasicFourItemsBillboardActivity activity;
        // The server answers once the pager has added its tabs, as on a phone, where no reply beats the first frame.
        synchronized (server) {
            activity = Robolectric.buildActivity(BasicFourItemsBillboardActivity.class, intent).setup().get();
        }
        // Each item's ranking: 李明 himself and 赵强, whom he looked at.
        assertTrue(ScreenTestSupport.waitUntil(() -> rows(activity, 0) != null && rows(activity, 0).size() == 2));
        androidx.viewpager.widget.ViewPager pager = activity.findViewById(R.id.viewPager);
        pager.setCurrentItem(1);
        pager.setCurrentItem(0);
        assertTrue(ScreenTestSupport.waitUntil(() -> rows(activity, 1).size() == 2 && rows(activity, 0).size() == 2));
        assertEquals("9", rows(activity, 0).get(0).getValue());
        assertEquals("35", rows(activity, 1).get(0).getValue());
    }

    /** Pulling item 2's tab down reloads item 2's ranking there. */
    @Test
    public void pullingTheSecondTabDownReloadsItsOwnItem() throws Exception {
        Intent intent = new Intent().putExtra("itemIds", new java.util.ArrayList<>(java.util.Arrays.asList("1", "2")))
                .putExtra("itemNames", new java.util.ArrayList<>(java.util.Arrays.asList("销售", "推荐")));
        BasicFourItemsBillboardActivity activity = Robolectric.buildActivity(BasicFourItemsBillboardActivity.class, intent).setup().get();
        assertTrue(ScreenTestSupport.waitUntil(() -> rows(activity, 1) != null && rows(activity, 0).size() == 2));
        ((androidx.viewpager.widget.ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(1);
        assertTrue(ScreenTestSupport.waitUntil(() -> rows(activity, 1).size() == 2));

        ((com.vallador.activity.basicfouritems.fragment.TabFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":1")).onPullDownToRefresh(null);
        assertTrue(ScreenTestSupport.waitUntil(() -> rows(activity, 1).size() == 2));
        assertEquals("35", rows(activity, 1).get(0).getValue());
    }

    /** With the server out of reach, the billboard says so. */
    @Test
    public void billboardOutOfReachShowsItsLoadFailure() throws Exception {
        server.stop();
        Intent intent = new Intent().putExtra("itemIds", new java.util.ArrayList<>(java.util.Arrays.asList("1", "2")))
                .putExtra("itemNames", new java.util.ArrayList<>(java.util.Arrays.asList("销售", "推荐")));
        BasicFourItemsBillboardActivity activity = Robolectric.buildActivity(BasicFourItemsBillboardActivity.class, intent).setup().get();
        android.widget.TextView alert = activity.findViewById(R.id.txt_load_alert);
        assertTrue(ScreenTestSupport.waitUntil(() -> "无法连接到服务器".equals(alert.getText().toString())));
        assertTrue(alert.isShown());
    }

    /** With the server out of reach, the member search's results say so. */
    @Test
    public void searchResultsOutOfReachShowTheirLoadFailure() throws Exception {
        server.stop();
        Intent intent = new Intent().putExtra("itemIds", new java.util.ArrayList<>(java.util.Arrays.asList("1", "2")))
                .putExtra("itemNames", new java.util.ArrayList<>(java.util.Arrays.asList("销售", "推荐")))
                .putExtra("itemId", "1").putExtra("search", "1").putExtra("typename", "华东体系");
        com.vallador.activity.basicfouritems.testdynamicproxy.BasicFourItemsVipSearchActivity activity = Robolectric.buildActivity(
                com.vallador.activity.basicfouritems.testdynamicproxy.BasicFourItemsVipSearchActivity.class, intent).setup().get();
        android.widget.TextView alert = activity.findViewById(R.id.txt_load_alert);
        assertTrue(ScreenTestSupport.waitUntil(() -> "无法连接到服务器".equals(alert.getText().toString())));
        assertTrue(alert.isShown());
    }

    /** The rows of the billboard's page at a position (null before the pager has made it). */
    private static java.util.List<com.vallador.model.BasicFourItemCommonBean> rows(BasicFourItemsBillboardActivity activity, int position) {
        // FragmentPagerAdapter's tag of the page.
        androidx.fragment.app.Fragment page = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + position);
        return page == null ? null : ((com.vallador.activity.basicfouritems.fragment.TabFragment) page).getAllData();
    }

    @Test
    public void awardsListTheMembersCertificatesAndOpenOne() throws Exception {
        BasicFourItemsAwardActivity activity = Robolectric.buildActivity(BasicFourItemsAwardActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.gv);
        assertTrue(ScreenTestSupport.waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2));
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        Intent picture = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChangerSharePicActivity.class.getName(), picture.getComponent().getClassName());
        assertEquals("http://127.0.0.1/award2.png", picture.getStringExtra("url"));
    }
}
