/*
 * Runs the luck bag screens under Robolectric against a local StandInServer whose chatLuckBags
 * rows the screens read and change. setUp points the static ConnectionManager.TEST_SERVER_HOST at
 * the server, and tearDown puts the saved host back. Most tests open MyLuckBagsActivity, wait for
 * its five tab fragments and for the unsent tab to hold the two seeded bags, then act through grid
 * clicks, the header button, the send popup and the ViewPager. Results are read both from the
 * views and from the server's rows, for example a sent bag's status moving from "1" to "2". Checks
 * that depend on a reply are polled through ScreenTestSupport.waitUntil before the plain asserts
 * that follow them.
 */
package com.vallador.activity.personal.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.vallador.R;
import com.vallador.activity.ScreenTestSupport;
import com.vallador.activity.basicfouritems.fragment.TabFragmentMyLuckBags;
import com.vallador.activity.basicfouritems.fragment.TabFragmentMyLuckBags1;
import com.vallador.model.LuckBagsListBean;
import com.vallador.net.ConnectionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/** The luck bag screens (host 2) against the stand-in server: the bag list by status, sending bags, a bag's details. */
@RunWith(RobolectricTestRunner.class)
public class LuckBagsTest {

    /**
     * A new server is started for each test in setUp and stopped in tearDown.
     */
    private StandInServer server;
    /**
     * Holds the static host as it was before this test, so tearDown can restore it and the change
     * does not carry into later test classes.
     */
    private String testHost;

    @Before
    public void setUp() throws Exception {
        server = ScreenTestSupport.start();
        // This must be read before the next line overwrites the static field, or the previous host
        // would be lost.
        testHost = ConnectionManager.TEST_SERVER_HOST;
        ConnectionManager.TEST_SERVER_HOST = server.url();
    }

    @After
    public void tearDown() {
        // The host is restored before the server stops, so no screen is left pointing at a closed
        // server.
        ConnectionManager.TEST_SERVER_HOST = testHost;
        ScreenTestSupport.stop(server);
    }

    /** My bags, once its five tabs are built (the screen builds its views after loadData's worker). */
    private static MyLuckBagsActivity openMyBags() throws InterruptedException {
        // setup() takes the activity through create, start and resume, which starts its loadData
        // worker.
        MyLuckBagsActivity activity = Robolectric.buildActivity(MyLuckBagsActivity.class).setup().get();
        // The five fragments exist only after the worker finishes, so the count is polled; if it
        // never reaches five, assertTrue fails here.
        assertTrue(ScreenTestSupport.waitUntil(() -> activity.getSupportFragmentManager().getFragments().size() == 5));
        return activity;
    }

    @Test
    public void myBagsListsTheUnsentBagsAndOpensOne() throws Exception {
        MyLuckBagsActivity activity = openMyBags();
        // Fragment 0 is the unsent tab, the only one cast to TabFragmentMyLuckBags1; the other
        // tabs are read as TabFragmentMyLuckBags.
        TabFragmentMyLuckBags1 unsent = (TabFragmentMyLuckBags1) activity.getSupportFragmentManager().getFragments().get(0);
        // The seed holds two unsent bags; waiting for both keeps the clicks below from landing on
        // an empty grid.
        assertTrue(ScreenTestSupport.waitUntil(() -> unsent.getLuckBagsListBeans().size() == 2));
        GridView grid = unsent.getRefreshableView();
        // The row view is built straight from the adapter because the grid is not laid out, and
        // position 0 with id 0 selects the first bag.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        Intent details = ScreenTestSupport.nextStarted(activity);
        assertEquals(MyLuckBagsDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The bag travels as a serializable extra under "luckBagsListBean"; the first listed one
        // is LB0012.
        assertEquals("LB0012", ((LuckBagsListBean) details.getSerializableExtra("luckBagsListBean")).getCode());
    }

    @Test
    public void detailsShowTheBagAndMarkItSent() throws Exception {
        // The bag is built by hand and passed the way the list would pass it, so the details
        // screen opens without the list.
        LuckBagsListBean bag = new LuckBagsListBean();
        bag.setSequences("12");
        bag.setStatus("1");
        bag.setCode("LB0012");
        Intent intent = new Intent().putExtra("luckBagsListBean", bag);
        MyLuckBagsDetailsActivity activity = Robolectric.buildActivity(MyLuckBagsDetailsActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.tv_luckbags_name);
        // The name label shows the sequence padded to five digits: "12" becomes "00012".
        assertTrue(ScreenTestSupport.waitUntil(() -> "00012".equals(name.getText().toString())));
        TextView rules = activity.findViewById(R.id.tv_regix);
        // The rules text arrives from the server, so it is polled rather than read once.
        assertTrue(ScreenTestSupport.waitUntil(() -> "福袋送出后三十天内有效".equals(rules.getText().toString())));

        activity.findViewById(R.id.tv_send_friend).performClick();
        // The send window is a PopupWindow, found through the application's shadow as the latest
        // popup shown.
        android.view.View window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) window.findViewById(R.id.et_search)).setText("王芳");
        window.findViewById(R.id.btn_goto).performClick();
        // Sending is judged on the server: LB0012's status changes from "1" to "2".
        assertTrue(ScreenTestSupport.waitUntil(() -> "2".equals(server.find("chatLuckBags", "code", "LB0012").get("status").getAsString())));
    }

    @Test
    public void chosenBagsAreSentToAFriend() throws Exception {
        MyLuckBagsActivity activity = openMyBags();
        TabFragmentMyLuckBags1 unsent = (TabFragmentMyLuckBags1) activity.getSupportFragmentManager().getFragments().get(0);
        assertTrue(ScreenTestSupport.waitUntil(() -> unsent.getLuckBagsListBeans().size() == 2));
        // The header's right button switches the unsent grid into choosing several bags.
        activity.findViewById(R.id.btn_header_right).performClick();
        GridView grid = unsent.getRefreshableView();
        // Position 1 is the second bag, LB0013.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        // The count label updates after the click, so it is polled.
        assertTrue(ScreenTestSupport.waitUntil(() -> "已选择1个福袋".equals(((TextView) activity.findViewById(R.id.tv_count)).getText().toString())));

        activity.findViewById(R.id.tv_send_friend).performClick();
        android.view.View window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) window.findViewById(R.id.et_search)).setText("王芳");
        window.findViewById(R.id.btn_goto).performClick();
        // Only the chosen bag LB0013 is sent; the next line checks that LB0012 keeps status "1".
        assertTrue(ScreenTestSupport.waitUntil(() -> "2".equals(server.find("chatLuckBags", "code", "LB0013").get("status").getAsString())));
        assertEquals("1", server.find("chatLuckBags", "code", "LB0012").get("status").getAsString());
    }

    @Test
    public void usingChosenBagsWithoutWeChatKeysOnlyDropsTheChoice() throws Exception {
        MyLuckBagsActivity activity = openMyBags();
        TabFragmentMyLuckBags1 unsent = (TabFragmentMyLuckBags1) activity.getSupportFragmentManager().getFragments().get(0);
        assertTrue(ScreenTestSupport.waitUntil(() -> unsent.getLuckBagsListBeans().size() == 2));
        activity.findViewById(R.id.btn_header_right).performClick();
        GridView grid = unsent.getRefreshableView();
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        // Using the chosen bags with no WeChat keys set sends nothing: the multi-choice bar is
        // hidden and the bag's status is unchanged.
        activity.findViewById(R.id.tv_use_luck_bags).performClick();
        assertEquals(android.view.View.GONE, activity.findViewById(R.id.ll_mutichosen_luckbags).getVisibility());
        assertEquals("1", server.find("chatLuckBags", "code", "LB0012").get("status").getAsString());
    }

    @Test
    public void openedTabListsTheOpenedBags() throws Exception {
        MyLuckBagsActivity activity = openMyBags();
        TabFragmentMyLuckBags1 unsent = (TabFragmentMyLuckBags1) activity.getSupportFragmentManager().getFragments().get(0);
        assertTrue(ScreenTestSupport.waitUntil(() -> unsent.getLuckBagsListBeans().size() == 2));
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(2);
        TabFragmentMyLuckBags opened = (TabFragmentMyLuckBags) activity.getSupportFragmentManager().getFragments().get(2);
        assertTrue(ScreenTestSupport.waitUntil(() -> opened.getLuckBagsListBeans().size() == 1));
        // The opened bag records who opened it in useMemberName.
        assertEquals("王芳", opened.getLuckBagsListBeans().get(0).getUseMemberName());
    }

    /** 已拆开's reply, arriving after the user has already moved on to 已失效, still fills 已拆开 and only it. */
    @Test
    public void openedTabKeepsItsBagAfterAQuickSwitch() throws Exception {
        MyLuckBagsActivity activity = openMyBags();
        TabFragmentMyLuckBags1 unsent = (TabFragmentMyLuckBags1) activity.getSupportFragmentManager().getFragments().get(0);
        assertTrue(ScreenTestSupport.waitUntil(() -> unsent.getLuckBagsListBeans().size() == 2));
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // Two quick moves leave tab 2's request still in flight when tab 3 becomes current.
        pager.setCurrentItem(2);
        pager.setCurrentItem(3);
        TabFragmentMyLuckBags opened = (TabFragmentMyLuckBags) activity.getSupportFragmentManager().getFragments().get(2);
        TabFragmentMyLuckBags expired = (TabFragmentMyLuckBags) activity.getSupportFragmentManager().getFragments().get(3);
        assertTrue(ScreenTestSupport.waitUntil(() -> opened.getLuckBagsListBeans().size() == 1));
        assertEquals("王芳", opened.getLuckBagsListBeans().get(0).getUseMemberName());
        // The expired tab must stay empty, showing that the opened tab's reply was not put into
        // it.
        assertEquals(0, expired.getLuckBagsListBeans().size());
    }
}
