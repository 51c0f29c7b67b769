/*
 * Base class for the information tests. Before each test it starts a fresh StandInServer, points
 * ConnectionManager's login host at its URL and signs in a member built here (id 100001, level 3).
 * After each test it signs out and stops the server. waitFor and rows are the shared helpers
 * subclasses use to wait for asynchronous loads and to count list rows.
 */
package com.vallador.activity.information;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.vallador.engine.ValladorApplication;
import com.vallador.model.ValladorUserBean;
import com.vallador.net.ConnectionManager;

import org.junit.After;
import org.junit.Before;

import java.util.function.BooleanSupplier;

import server.StandInServer;

/** The stand-in server for the information screens' tests, with the seed's shop owner signed in. */
public abstract class InformationServer {

    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        // A new server per test, so table changes made by one test never reach the next.
        server = new StandInServer().start();
        ConnectionManager.getInstance().setLoginSERVER_HOST(server.url());
        ValladorUserBean member = new ValladorUserBean();
        member.setId("100001");
        member.setUserName("13800000001");
        member.setMemberCardno("10000001");
        member.setLevelnum("3");
        member.setMciroStatus("2");
        // Set in @Before, so the member is in place before any test method builds an activity.
        ValladorApplication.setMember(member);
    }

    @After
    public void stopServer() {
        // Cleared first so the static member does not carry into the next test.
        ValladorApplication.setMember(null);
        server.stop();
    }

    /** Runs the main looper until the condition holds (at most about 10 s). */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 200 rounds of a looper idle plus a 50 ms sleep give the bound of about 10 s. Idling runs
        // the work posted to the main thread, and the sleep gives background network threads time
        // to answer.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }

    /** The rows of a list's own adapter (without load-more footers); 0 before it has one. */
    protected static int rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        // A list with footers reports them in getCount, so the wrapped adapter is counted instead:
        // 1 row plus a load-more footer gives 1, not 2.
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        return adapter == null ? 0 : adapter.getCount();
    }
}
