// Stand-in for the app maker's unpublished utility module (com.ys.module): keeps the module's open activities (each
// screen with a TitleBar adds itself) so that finishAll2() can close them together.
package com.ys.module.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ActivityCollectorUtils {

    private static final List<WeakReference<Activity>> ACTIVITIES = new ArrayList<>();

    public static void addActivity(Activity activity) {
        for (WeakReference<Activity> ref : ACTIVITIES) {
            if (ref.get() == activity) return;
        }
        ACTIVITIES.add(new WeakReference<>(activity));
    }

    /** Finishes every collected activity that is still open. */
    public static void finishAll2() {
        for (Iterator<WeakReference<Activity>> it = ACTIVITIES.iterator(); it.hasNext(); ) {
            Activity activity = it.next().get();
            it.remove();
            if (activity != null && !activity.isFinishing()) activity.finish();
        }
    }
}
