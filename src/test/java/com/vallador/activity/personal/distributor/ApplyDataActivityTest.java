/*
 * Drives the distributor application form end to end against a StandInServer started for each
 * test. setUp points ConnectionManager at that server and installs a member whose id, 100002, keys
 * the saved application. The test feeds both ID-card results into onActivityResult, clicks submit,
 * then pumps the main looper until the activity finishes. Afterwards it reads the server's
 * wallet_dist_applies table to confirm what was stored.
 */
package com.vallador.activity.personal.distributor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.vallador.R;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.ValladorUserBean;
import com.vallador.net.ConnectionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/** The distributor application form: both ID sides taken, then the application is under review. */
@RunWith(RobolectricTestRunner.class)
public class ApplyDataActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer().start();
        // The login host is set to the server's url and the general host to
        // ConnectionManager.LOGIN, so requests of both kinds reach this local server; the chained
        // call relies on each setter returning the manager.
        ConnectionManager.getInstance().setLoginSERVER_HOST(server.url()).setSERVER_HOST(ConnectionManager.LOGIN);
        ValladorUserBean member = new ValladorUserBean();
        member.setId("100002");
        member.setMobile("13800000000");
        ValladorApplication.setMember(member);
    }

    @After
    public void tearDown() {
        // The member is static application state, so it is cleared here to keep it from leaking
        // into later tests before the server stops.
        ValladorApplication.setMember(null);
        server.stop();
    }

    @Test
    public void submitsTheApplicationWithBothIdSides() throws Exception {
        // The level extra is passed on by the form; it is stored as levelnum and checked at the
        // end.
        Intent start = new Intent().putExtra("level", "3");
        ApplyDataActivity activity = Robolectric.buildActivity(ApplyDataActivity.class, start).setup().get();
        // Request code 109 delivers the front side with photo path, ID number and name; 110
        // delivers the back side with its issuing authority. Both arrive before the submit click.
        activity.onActivityResult(109, Activity.RESULT_OK, new Intent().putExtra("img", "/tmp/front.jpg")
                .putExtra("idNumber", "11010519491231002X").putExtra("name", "Guest"));
        activity.onActivityResult(110, Activity.RESULT_OK, new Intent().putExtra("img", "/tmp/back.jpg")
                .putExtra("issueAuthority", "Xihu Police"));
        activity.findViewById(R.id.tv_submit).performClick();

        // The reply arrives asynchronously, so the loop waits up to 50 × 100 ms = 5 s, idling the
        // main looper on each pass so that posted callbacks such as finish() can run.
        for (int i = 0; i < 50 && !activity.isFinishing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The stored row is found by the member's id; distStatus must be "15" and levelnum must
        // echo the level extra "3".
        assertEquals("15", server.find("wallet_dist_applies", "id", "100002").get("distStatus").getAsString());
        assertEquals("3", server.find("wallet_dist_applies", "id", "100002").get("levelnum").getAsString());
    }
}
