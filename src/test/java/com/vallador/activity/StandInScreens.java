package com.vallador.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.melvetix.utils.SharedPreferencesHelper;
import com.vallador.net.ConnectionManager;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.StandInServer;

/** Starts the stand-in server for the start screens' tests and waits for their requests. */
final class StandInScreens {

    private StandInScreens() {
    }

    /** The stand-in server on loopback, set as the app's server through the debug build's switch. */
    static StandInServer startServer() throws Exception {
        StandInServer server = new StandInServer().start();
        ConnectionManager.getInstance().setLoginSERVER_HOST(server.url());
        // The debug build's test and contract servers (hosts 2 to 6) are settings: point them here too.
        ConnectionManager.JX_AXQ = ConnectionManager.DANIU_AXQ = ConnectionManager.TEST_SERVER_HOST = server.url();
        SharedPreferencesHelper.getSharedPreferences().edit().putString("currentUrl", server.url()).commit();
        return server;
    }

    /** Runs the main looper (and its delayed messages) while the request threads work, until the condition holds. */
    static boolean settle(BooleanSupplier until) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (until.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    /** The next activity the screen started, waiting for it. */
    static Intent nextStarted(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        settle(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }
}
