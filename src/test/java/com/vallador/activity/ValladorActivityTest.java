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

    private StandInServer server;

    @Before
    public void logIn() throws Exception {
        server = StandInScreens.startServer();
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
        StandInScreens.settle(() -> main.findViewById(R.id.vp_main) != null);
        ViewPager pager = main.findViewById(R.id.vp_main);
        FragmentPagerAdapter tabs = (FragmentPagerAdapter) pager.getAdapter();
        assertTrue(tabs.getItem(0) instanceof InfomationFragment);
        assertTrue(tabs.getItem(1) instanceof ValladorInventoryFragment);
        assertTrue(tabs.getItem(2) instanceof PersonalCentenrFragment);

        main.findViewById(R.id.rb_personal).performClick();
        assertEquals(ValladorActivity.TAB_PERSONAL, pager.getCurrentItem());
        main.findViewById(R.id.rb_inventory).performClick();
        assertEquals(ValladorActivity.TAB_INVENTORY, pager.getCurrentItem());

        ValladorActivity.backToMainWithHomeTab();
        controller.pause().resume();
        assertEquals(ValladorActivity.TAB_HOME, pager.getCurrentItem());
    }
}
