/*
 * Builds the welcome screen and checks that its pager has three pages. It then moves to the last
 * page without animation and checks that its dot is selected. Finally it clicks the start button
 * on that page and expects LoginActivity to be started.
 */
package com.vallador.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.viewpager.widget.ViewPager;

import com.vallador.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The welcome pager: three pages with their dots; the last page's button opens the login screen. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Test
    public void lastPageStartsLogin() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ViewPager pager = welcome.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());

        // Index 2 is the third page; false skips the scroll animation, so the dot check can follow
        // at once.
        pager.setCurrentItem(2, false);
        assertTrue(welcome.findViewById(R.id.img_3).isSelected());
        // The last page is tagged 3 (WelcomeActivity); the pager adds it once it lays out.
        assertTrue(StandInScreens.settle(() -> pager.findViewWithTag(3) != null));
        // Looking inside the page tagged 3 picks that page's btn_start among the pages the pager
        // holds.
        pager.findViewWithTag(3).findViewById(R.id.btn_start).performClick();

        assertEquals(LoginActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }
}
