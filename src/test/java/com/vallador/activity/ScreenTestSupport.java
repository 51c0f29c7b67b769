package com.vallador.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.melvetix.utils.SharedPreferencesHelper;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.ValladorUserBean;
import com.vallador.net.ConnectionManager;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Assert;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import server.StandInServer;

/** The top-level screens' tests: a stand-in server the app points at, a signed-in member, waiting. */
public final class ScreenTestSupport {

    private ScreenTestSupport() {
    }

    /** Starts the stand-in server and signs member 100001 in. */
    public static StandInServer start() throws Exception {
        // The preferences the app opens in ValladorApplication.onCreate.
        SharedPreferencesHelper.init(RuntimeEnvironment.getApplication(), "vallador");
        StandInServer server = new StandInServer().start();
        // Both click filters keep the last click's time across tests, whose clocks start over: start clean.
        for (Class<?> filter : new Class<?>[] {com.vallador.utils.ClickFilter.class, com.melvetix.utils.ClickFilter.class}) {
            java.lang.reflect.Field lastclick = filter.getDeclaredField("lastclick");
            lastclick.setAccessible(true);
            lastclick.setLong(null, 0L);
        }
        ConnectionManager.getInstance().setLoginSERVER_HOST(server.url()).setSERVER_HOST(ConnectionManager.LOGIN);
        // The debug build's test and contract servers (hosts 2 to 6, the signed contracts' download) are settings: point them here too.
        ConnectionManager.JX_AXQ = ConnectionManager.DANIU_AXQ = ConnectionManager.TEST_SERVER_HOST = server.url();
        ConnectionManager.getInstance().setDownloadContractUrl(server.url());
        // Sounds, clock and the ring module's host as on a phone.
        com.vallador.Host.setUp(server);
        ValladorUserBean member = new ValladorUserBean();
        member.setId("100001");
        member.setRealName("李明");
        member.setMobile("13800000001");
        ValladorApplication.setMember(member);
        return server;
    }

    public static void stop(StandInServer server) {
        // Lets the test's windows finish their pending frames while the application still exists: a frame left
        // over runs in the next test's set-up, when Robolectric has no application yet.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        ValladorApplication.setMember(null);
        server.stop();
    }

    /** Runs the main looper until the condition holds (the server answers on other threads). */
    public static boolean waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return condition.getAsBoolean();
    }

    /** The next activity the screen started, waiting for it; fails when none starts. */
    public static Intent nextStarted(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        Assert.assertNotNull(next[0]);
        return next[0];
    }

    /** Scrolls a list, held at a phone's height, to its last row and lets it settle, as a swipe up does. */
    public static void scrollToFooter(RecyclerView list) {
        int width = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY);
        int height = View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY);
        list.measure(width, height);
        list.layout(0, 0, 1080, 400);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        list.measure(width, height);
        list.layout(0, 0, 1080, 400);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }
}
