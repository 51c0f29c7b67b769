/*
 * Drives a screen built on AppBaseActivity through Robolectric's setup and checks three things:
 * its four hooks run in a fixed order, loadData runs off the main thread, and AppManager holds the
 * screen as current while it lives but not after it is destroyed. The recording activity and the
 * test share static fields, and the test reads them only after the latch shows loadData has run.
 */
package com.vallador.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AppBaseActivityTest {

    /** A screen on AppBaseActivity that records its life-cycle steps. */
    public static class RecordingActivity extends AppBaseActivity {
        /**
         * Synchronized because loadData adds from a background thread while the test thread reads
         * the list.
         */
        static final List<String> steps = Collections.synchronizedList(new ArrayList<String>());
        /**
         * A count of one, opened by loadData; being static, it stays open, so a later await in
         * another test would return at once.
         */
        static final CountDownLatch loaded = new CountDownLatch(1);
        /**
         * Volatile so the test thread sees the thread that the loader stored.
         */
        static volatile Thread loadThread;

        @Override
        protected void initVariables() {
            steps.add("initVariables");
        }

        @Override
        protected void loadData() {
            loadThread = Thread.currentThread();
            steps.add("loadData");
            loaded.countDown();
        }

        @Override
        protected void initViews() {
            steps.add("initViews");
        }

        @Override
        protected void initEvents() {
            steps.add("initEvents");
        }
    }

    @Test
    public void screenRunsItsLifeCycleAndJoinsTheActivityStack() throws Exception {
        ActivityController<RecordingActivity> controller = Robolectric.buildActivity(RecordingActivity.class).setup();
        RecordingActivity activity = controller.get();
        // Waits up to 5 s for loadData, then sleeps and idles the main looper so that hooks run
        // after loading, such as initViews, have finished before the order is checked.
        assertTrue(RecordingActivity.loaded.await(5, TimeUnit.SECONDS));
        Thread.sleep(100);
        ShadowLooper.idleMainLooper();

        assertEquals(List.of("initVariables", "loadData", "initViews", "initEvents"), RecordingActivity.steps);
        // The loader's thread must differ from the main looper's thread.
        assertNotSame(Looper.getMainLooper().getThread(), RecordingActivity.loadThread);
        assertSame(activity, AppManager.getInstance().currentActivity());

        controller.destroy();
        // Once destroyed, the screen must no longer be the current one.
        assertTrue(AppManager.getInstance().currentActivity() != (Activity) activity);
    }
}
