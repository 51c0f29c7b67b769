/*
 * Checks that ValladorPopupPriorityCoordinator shows one popup at a time: requests made while one
 * is showing wait, and each dismissal lets one waiting popup show. The order 5, 3, 8 shows that
 * the first request goes up at once and that after it the lowest waiting number is next; the
 * second test makes the requests on another thread and expects the same once the main looper has
 * run.
 */
package com.vallador.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ValladorPopupPriorityCoordinatorTest {

    @Before
    public void freshCoordinator() throws Exception {
        // The coordinator keeps one instance in a static field named instance; nulling it gives
        // each test a new coordinator, so a popup left showing by one test cannot hold back the
        // next.
        java.lang.reflect.Field instance = ValladorPopupPriorityCoordinator.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void waitingPopupsShowOneAtATimeByPriority() {
        final ValladorPopupPriorityCoordinator coordinator = ValladorPopupPriorityCoordinator.getInstance();
        final List<Integer> shown = new ArrayList<>();
        for (final int priority : new int[]{5, 8, 3}) {
            coordinator.tryShow(priority, new Runnable() {
                @Override
                public void run() {
                    coordinator.onPopupShown(priority);
                    shown.add(priority);
                }
            });
        }
        assertEquals(List.of(5), shown);
        coordinator.onPopupDismissed(5);
        assertEquals(List.of(5, 3), shown);
        coordinator.onPopupDismissed(3);
        coordinator.onPopupDismissed(8);
        assertEquals(List.of(5, 3, 8), shown);
    }

    @Test
    public void popupsAskedFromAWorkerThreadStillShowOneAtATime() throws Exception {
        final ValladorPopupPriorityCoordinator coordinator = ValladorPopupPriorityCoordinator.getInstance();
        final List<Integer> shown = new ArrayList<>();
        Thread worker = new Thread(() -> {
            for (final int priority : new int[]{5, 8}) {
                coordinator.tryShow(priority, () -> {
                    coordinator.onPopupShown(priority);
                    shown.add(priority);
                });
            }
        });
        worker.start();
        worker.join();
        // Runs whatever the worker's tryShow calls posted to the main looper before shown is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(5), shown);
        coordinator.onPopupDismissed(5);
        assertEquals(List.of(5, 8), shown);
    }
}
