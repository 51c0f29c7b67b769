/*
 * Checks that the branch-store conditions screen lists what the server sends and forwards its
 * order number to the info form. setUp starts a StandInServer, points ConnectionManager at its url
 * and signs in member 100001 through ValladorApplication before the activity is built, so requests
 * made during setup() already reach that server. tearDown clears the member and stops the server,
 * so each test starts fresh.
 */
package com.vallador.activity.information.openshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.vallador.R;
import com.vallador.activity.information.openshop.branchstore.OpenBranchStoreConditionActivity;
import com.vallador.activity.information.openshop.branchstore.OpenBranchStoreInfoActivity;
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

/** The branch-store path against the stand-in server: the standards list, then the provider-info form. */
@RunWith(RobolectricTestRunner.class)
public class OpenBranchStoreScreensTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer().start();
        ConnectionManager.getInstance().setLoginSERVER_HOST(server.url()).setSERVER_HOST(ConnectionManager.LOGIN);
        ValladorUserBean member = new ValladorUserBean();
        member.setId("100001");
        member.setMobile("13800000001");
        // The screens read the signed-in member from ValladorApplication, so it must be set before
        // any activity is built.
        ValladorApplication.setMember(member);
    }

    @After
    public void tearDown() {
        // Resetting the member to null keeps it from leaking into other test classes that share
        // the application.
        ValladorApplication.setMember(null);
        server.stop();
    }

    @Test
    public void conditionsShowTheServerStandardsAndSubmitOpensTheInfoForm() throws Exception {
        Intent start = new Intent().putExtra("orderSn", "BR202401010001");
        OpenBranchStoreConditionActivity activity = Robolectric.buildActivity(OpenBranchStoreConditionActivity.class, start).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_item);
        // Polls up to 50 rounds of 100 ms, about 5 s in all. The sleep lets the background request
        // finish, and idling the main looper then runs the callback it posted. The loop stops
        // early once the adapter has items; if it never fills, the assertion below fails instead
        // of hanging.
        for (int i = 0; i < 50 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(4, list.getAdapter().getItemCount());

        // Robolectric records the started intent instead of launching it, so
        // getNextStartedActivity can return it for inspection.
        activity.findViewById(R.id.btn_sumit).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(OpenBranchStoreInfoActivity.class.getName(), next.getComponent().getClassName());
        // The order number must pass unchanged from the start intent to the info form.
        assertEquals("BR202401010001", next.getStringExtra("orderSn"));
    }
}
