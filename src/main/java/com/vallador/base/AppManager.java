/*
 * Keeps a static stack of live activities for whole-app navigation. Callers push with addActivity,
 * pop with removeActivity, and query or finish from the top down. Every method synchronizes on the
 * singleton. The finish methods remove an entry before calling finish, so a later removeActivity
 * from onDestroy finds nothing left to remove.
 */
package com.vallador.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * The app's stack of open activities. Every AppBaseActivity adds itself in onCreate and is taken
 * off again in onDestroy; the newest activity is on top.
 */
public class AppManager {

    private static final Stack<Activity> activityStack = new Stack<>();
    private static AppManager instance;

    private AppManager() {
    }

    public static synchronized AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        // Removing first keeps each activity in the stack only once and moves a re-added activity
        // to the top.
        activityStack.remove(activity);
        activityStack.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * The activity on top of the stack, or null when none is open.
     */
    public synchronized Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /**
     * The topmost activity that is neither finishing nor destroyed, or null.
     */
    public synchronized Activity findTopValidActivity() {
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            Activity activity = activityStack.get(i);
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                return activity;
            }
        }
        return null;
    }

    /**
     * Takes the activity off the stack and finishes it unless it is already finishing.
     */
    public synchronized void finishActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        activityStack.remove(activity);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * Finishes every open activity of the given class.
     */
    public synchronized void finishActivity(Class<?> cls) {
        // Iterates over a copy because finishActivity removes from activityStack. The class must
        // match exactly, so subclasses are left open.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    /**
     * Finishes every activity above the topmost one of the given class, so that one is shown
     * again. When no activity of that class is open, nothing is finished.
     */
    public synchronized void backTargetActivity(Class<?> cls) {
        int target = -1;
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            if (activityStack.get(i).getClass().equals(cls)) {
                target = i;
                break;
            }
        }
        if (target < 0) {
            return;
        }
        // Example: a stack [A, B, C, D] with cls B gives target 1. The loop finishes D, then C,
        // and stops at size 2 with B on top.
        while (activityStack.size() > target + 1) {
            finishActivity(activityStack.lastElement());
        }
    }

    public synchronized void finishAllActivity() {
        // The loop ends because every finishActivity call removes the element it is given.
        while (!activityStack.isEmpty()) {
            finishActivity(activityStack.lastElement());
        }
    }
}
