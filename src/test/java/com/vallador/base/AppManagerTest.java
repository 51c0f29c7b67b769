/*
 * Checks AppManager's stack of open screens through backTargetActivity, which finishes every
 * screen above a given class. The test pushes each screen itself, and the @After step empties the
 * shared singleton so no screens carry over between tests.
 */
package com.vallador.base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppManagerTest {

    public static class HomeActivity extends Activity {
    }

    public static class ListActivity extends Activity {
    }

    public static class DetailActivity extends Activity {
    }

    @After
    public void clear() {
        AppManager.getInstance().finishAllActivity();
    }

    /**
     * These screens extend plain Activity, so they are added to AppManager by hand; the order of
     * open calls is the stack order, and the last one opened is current.
     */
    private <T extends Activity> T open(Class<T> cls) {
        T activity = Robolectric.buildActivity(cls).setup().get();
        AppManager.getInstance().addActivity(activity);
        return activity;
    }

    @Test
    public void backTargetFinishesEveryScreenAboveTheTarget() {
        HomeActivity home = open(HomeActivity.class);
        ListActivity list = open(ListActivity.class);
        DetailActivity detail = open(DetailActivity.class);

        // With Home, List and Detail open, going back to Home finishes Detail and List and leaves
        // Home current.
        AppManager.getInstance().backTargetActivity(HomeActivity.class);

        assertTrue(detail.isFinishing());
        assertTrue(list.isFinishing());
        assertFalse(home.isFinishing());
        assertSame(home, AppManager.getInstance().currentActivity());
    }

    @Test
    public void backTargetThatIsNotOpenFinishesNothing() {
        HomeActivity home = open(HomeActivity.class);
        ListActivity list = open(ListActivity.class);

        // Detail is not on the stack, so nothing is finished and List stays current.
        AppManager.getInstance().backTargetActivity(DetailActivity.class);

        assertFalse(list.isFinishing());
        assertSame(list, AppManager.getInstance().currentActivity());
        assertFalse(home.isFinishing());
    }
}
