/*
 * Shows popups one at a time. One priority counts as showing, and later requests wait in two
 * parallel lists kept in ascending priority order, where index i of one matches index i of the
 * other.
 */
package com.vallador.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the home screen's popups (update 3, deposit 4, push 5, home page 7, remind 8, ...) appear
 * one at a time. A popup asks with tryShow; it runs at once when no popup is showing, otherwise it
 * waits, and when the showing popup reports its dismissal the waiting one with the smallest
 * priority number runs next. The same number is passed to tryShow, onPopupShown and
 * onPopupDismissed.
 */
public class ValladorPopupPriorityCoordinator {

    private static final int NONE = -1;
    private static ValladorPopupPriorityCoordinator instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Integer> waitingPriorities = new ArrayList<>();
    private final List<Runnable> waitingActions = new ArrayList<>();
    /**
     * -1 (NONE) marks that nothing is showing, so a popup given priority -1 does not block the
     * next one.
     */
    private int showingPriority = NONE;

    public static synchronized ValladorPopupPriorityCoordinator getInstance() {
        if (instance == null) {
            instance = new ValladorPopupPriorityCoordinator();
        }
        return instance;
    }

    public synchronized void tryShow(int priority, Runnable showAction) {
        if (showingPriority == NONE) {
            showingPriority = priority;
            run(showAction);
            return;
        }
        int i = 0;
        // Stops after all entries with the same or a smaller number, so equal priorities run in
        // arrival order: waiting [3, 5] plus 5 gives [3, 5, 5], and adding 4 then gives [3, 4, 5,
        // 5].
        while (i < waitingPriorities.size() && waitingPriorities.get(i) <= priority) {
            i++;
        }
        waitingPriorities.add(i, priority);
        waitingActions.add(i, showAction);
    }

    public synchronized void onPopupShown(int priority) {
        showingPriority = priority;
    }

    public synchronized void onPopupDismissed(int priority) {
        // A dismissal from a popup that is not the one showing is ignored, and so is a repeated
        // report.
        if (showingPriority != priority) {
            return;
        }
        showingPriority = NONE;
        if (!waitingActions.isEmpty()) {
            // showingPriority is set before the action runs, so a tryShow made from inside the
            // action waits instead of also showing.
            showingPriority = waitingPriorities.remove(0);
            run(waitingActions.remove(0));
        }
    }

    private void run(Runnable action) {
        if (action == null) {
            return;
        }
        // On the main thread the action runs inline, still inside the lock. From other threads it
        // is posted, and its priority already holds the showing slot meanwhile.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            mainHandler.post(action);
        }
    }
}
