/*
 * Finishes the given activity once, on the UI thread, five minutes after construction unless
 * shutdown runs first.
 */
package com.melvetix.ui.qrcode.decoding;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * 扫码页放着不用 5 分钟就自动关掉，省电
 */
public final class InactivityTimer {

    /**
     * 5 minutes = 300 000 ms, counted from construction.
     */
    private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finisher;

    public InactivityTimer(final Activity activity) {
        finisher = new Runnable() {
            @Override
            public void run() {
                activity.finish();
            }
        };
        handler.postDelayed(finisher, INACTIVITY_DELAY_MS);
    }

    /**
     * Call when the activity closes; otherwise the pending runnable keeps the activity and later
     * calls finish on it.
     */
    public void shutdown() {
        handler.removeCallbacks(finisher);
    }
}
