/*
 * Drives the main screen under Robolectric against a local test server that is started before each
 * test and stopped after it. logIn puts a member with id 100001 on ValladorApplication, and both
 * tests depend on that member. The first test checks the pager's three tab fragments, switching
 * tabs from the bottom bar, and the return to the home tab after a resume. The second test resets
 * the popup coordinator's singleton and waits for the evaluation popup. It then checks that the
 * server recorded the member as asked, and follows the popup's confirm button to the web page.
 */
package com.vallador.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.vallador.R;
import com.vallador.activity.information.InfomationFragment;
import com.vallador.activity.inventory.ValladorInventoryFragment;
import com.vallador.activity.personal.PersonalCentenrFragment;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.ValladorUserBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import server.StandInServer;

/** The main screen: its three tabs, switched from the bottom bar; back to it selects the home tab. */
@RunWith(RobolectricTestRunner.class)
public class ValladorActivityTest {

    /**
     * Started in logIn and stopped in stopServer, so each test has its own running server.
     */
    private StandInServer server;

    @Before
    public void logIn() throws Exception {
        server = StandInScreens.startServer();
        // Id 100001 is the row the server's users table holds; the second test looks that row up
        // to copy the member's card number.
        ValladorUserBean member = new ValladorUserBean();
        member.setId("100001");
        ValladorApplication.setMember(member);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void tabsShowAndSwitch() throws Exception {
        ActivityController<ValladorActivity> controller = Robolectric.buildActivity(ValladorActivity.class).setup();
        ValladorActivity main = controller.get();
        // settle polls until the pager can be found; everything below reads it directly.
        StandInScreens.settle(() -> main.findViewById(R.id.vp_main) != null);
        ViewPager pager = main.findViewById(R.id.vp_main);
        FragmentPagerAdapter tabs = (FragmentPagerAdapter) pager.getAdapter();
        assertTrue(tabs.getItem(0) instanceof InfomationFragment);
        assertTrue(tabs.getItem(1) instanceof ValladorInventoryFragment);
        assertTrue(tabs.getItem(2) instanceof PersonalCentenrFragment);

        // Each bottom-bar radio button moves the pager, and the TAB_ constants give the page index
        // expected for each button.
        main.findViewById(R.id.rb_personal).performClick();
        assertEquals(ValladorActivity.TAB_PERSONAL, pager.getCurrentItem());
        main.findViewById(R.id.rb_inventory).performClick();
        assertEquals(ValladorActivity.TAB_INVENTORY, pager.getCurrentItem());

        // The request is only checked after the pause and resume cycle, so the pager is expected
        // to be back on TAB_HOME once the activity resumes.
        ValladorActivity.backToMainWithHomeTab();
        controller.pause().resume();
        assertEquals(ValladorActivity.TAB_HOME, pager.getCurrentItem());
    }

    @Test
    public void theMembersOpenEvaluationPopsUpOnceAndOpensItsPage() throws Exception {
        // The member signed in with the card the server holds; no pop-up of an earlier test is left showing.
        ValladorApplication.getMember(null).setMemberCardno(server.find("users", "id", "100001")
                .getAsJsonObject("mciro").get("memberCardno").getAsString());
        // Reflection reaches the private static field instance; setting it to null drops whatever
        // the coordinator held from earlier tests.
        java.lang.reflect.Field coordinator = com.vallador.utils.ValladorPopupPriorityCoordinator.class.getDeclaredField("instance");
        coordinator.setAccessible(true);
        coordinator.set(null, null);

        ValladorActivity main = Robolectric.buildActivity(ValladorActivity.class).setup().get();
        android.view.View[] pop = new android.view.View[1];
        // Each poll advances the main looper by 600 ms so delayed posts run, then takes the latest
        // popup window if it is showing; the one-element array carries its view out of the lambda,
        // which can capture only effectively final locals.
        assertTrue(StandInScreens.settle(() -> {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
            android.widget.PopupWindow latest = org.robolectric.Shadows.shadowOf(main.getApplication()).getLatestPopupWindow();
            pop[0] = latest == null || !latest.isShowing() ? null : latest.getContentView();
            return pop[0] != null && pop[0].findViewById(R.id.tv_title) != null
                    && "服务评价".equals(((android.widget.TextView) pop[0].findViewById(R.id.tv_title)).getText().toString());
        }));
        // The server lists member 100001 under activity EV2026 as already asked, which is what
        // keeps the popup to one showing.
        assertEquals("100001", server.find("information_evaluations", "activityId", "EV2026").getAsJsonArray("askedIds").get(0).getAsString());

        // Confirm must start OpenStoreWebViewActivity with a url that carries the activity id
        // EV2026 and a microId parameter.
        pop[0].findViewById(R.id.tv_confirm).performClick();
        android.content.Intent page = StandInScreens.nextStarted(main);
        assertEquals(com.vallador.activity.OpenStoreWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").startsWith("about:blank?activityId=EV2026&microId="));
    }
}
