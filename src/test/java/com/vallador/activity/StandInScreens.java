/*
 * Helpers for the start screens' tests, which run with no signed-in member. startServer points
 * ConnectionManager's login and test hosts at a StandInServer and saves its address as currentUrl,
 * the debug switch's preference. signInById fills the login screen's ID tab and taps login. settle
 * advances the main looper's clock, so delayed messages such as count-downs also run, between real
 * sleeps while request threads answer. nextStarted waits on settle and returns null if no activity
 * starts.
 */
package com.vallador.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;

import com.google.android.material.tabs.TabLayout;

import com.melvetix.utils.SharedPreferencesHelper;
import com.vallador.R;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.DelView;
import com.vallador.ui.PasswordView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.StandInServer;

/** Starts the stand-in server for the start screens' tests and waits for their requests. */
public final class StandInScreens {

    private StandInScreens() {
    }

    /** The stand-in server on loopback, set as the app's server through the debug build's switch. */
    static StandInServer startServer() throws Exception {
        StandInServer server = new StandInServer().start();
        // Unlike ScreenTestSupport.start, this sets no member, leaves ClickFilter alone and does
        // not set SERVER_HOST directly.
        ConnectionManager.getInstance().setLoginSERVER_HOST(server.url());
        // The debug build's test and contract servers (hosts 2 to 6) are settings: point them here too.
        ConnectionManager.JX_AXQ = ConnectionManager.DANIU_AXQ = ConnectionManager.TEST_SERVER_HOST = server.url();
        // commit writes synchronously, so a screen built right after reads the new address.
        SharedPreferencesHelper.getSharedPreferences().edit().putString("currentUrl", server.url()).commit();
        return server;
    }

    /** Types an ID (the member's card number) and password on the login screen's ID tab and taps 登录. */
    public static void signInById(LoginActivity login, String id, String password) {
        ((TabLayout) login.findViewById(R.id.tl)).getTabAt(1).select();
        ((DelView) login.findViewById(R.id.del_id)).setText(id);
        ((PasswordView) login.findViewById(R.id.del_id_password)).getEditPassword().setText(password);
        ((CheckBox) login.findViewById(R.id.cb_protocal)).setChecked(true);
        // Selecting tab 1 first makes the login button use the ID fields instead of the phone
        // fields.
        login.findViewById(R.id.tv_longin).performClick();
    }

    /** Runs the main looper (and its delayed messages) while the request threads work, until the condition holds. */
    static boolean settle(BooleanSupplier until) throws InterruptedException {
        // Up to 100 rounds, each advancing the looper 100 ms and sleeping 50 ms of real time. That
        // is about 10 s of looper time and at least 5 s of real time.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (until.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        // Gives up silently. Callers that ignore the result carry on with whatever state the
        // screen reached.
        return false;
    }

    /** The next activity the screen started, waiting for it. */
    static Intent nextStarted(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        // Unlike ScreenTestSupport.nextStarted, this asserts nothing; callers get null when no
        // activity was started.
        settle(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }
}
