/*
 * Tests the face-verification confirm screen. setUp gives the signed-in member an identity number
 * and marks the server's user row as needing face verification. One test signs in from
 * LoginActivity and expects the confirm screen next, showing the member's identity number and
 * name. The other test taps confirm and waits for the failure screen to be started. It then checks
 * that screen's message and the identity number the server recorded for the verification.
 */
package com.vallador.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.engine.ValladorApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/**
 * Face verification: confirming starts a verification on the server; the face check (a stand-in
 * that never passes) fails, so the failure screen opens with its reason.
 */
@RunWith(RobolectricTestRunner.class)
public class IdentityConfirmActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = ScreenTestSupport.start();
        // The identity number set here is later expected both on the screen and as certNo in the
        // server's verification row.
        ValladorApplication.getMember(null).setIdentityNumber("330106199001011213");
        // With this flag on the user row, signing in is expected to lead to the confirm screen
        // rather than the main screen.
        server.find("users", "id", "100001").addProperty("needFaceVerify", true);
    }

    @After
    public void tearDown() {
        ScreenTestSupport.stop(server);
    }

    @Test
    public void signingInOpensTheCheckWithTheMembersIdentity() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        StandInScreens.signInById(login, "10000001", "123456");
        // The confirm screen is built from the intent sign-in started, so it sees exactly the
        // extras LoginActivity passed.
        Intent next = ScreenTestSupport.nextStarted(login);
        assertEquals(IdentityConfirmActivity.class.getName(), next.getComponent().getClassName());

        IdentityConfirmActivity check = Robolectric.buildActivity(IdentityConfirmActivity.class, next).setup().get();
        TextView idCard = check.findViewById(R.id.tv_idcard_value);
        // Polled because the identity details reach the screen asynchronously.
        assertTrue(ScreenTestSupport.waitUntil(() -> "330106199001011213".equals(idCard.getText().toString())));
        assertEquals("Li Ming", ((TextView) check.findViewById(R.id.tv_name_value)).getText().toString());
    }

    @Test
    public void aFailedFaceCheckOpensTheFailureScreen() throws Exception {
        IdentityConfirmActivity activity = Robolectric.buildActivity(IdentityConfirmActivity.class).setup().get();
        activity.findViewById(R.id.btn_confirm).performClick();

        assertTrue(ScreenTestSupport.waitUntil(() -> {
            // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity below
            // still finds it. Polling is needed because the failure comes back asynchronously.
            Intent next = shadowOf(activity).peekNextStartedActivity();
            return next != null && FaceVerifyFailActivity.class.getName().equals(next.getComponent().getClassName());
        }));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("face verification is not available", next.getStringExtra("message"));
        // The server's verification row records the member's identity number as certNo, showing
        // the verification was started with it.
        assertEquals("330106199001011213", server.table("toplevelFaceVerifications").get(0).getAsJsonObject().get("certNo").getAsString());
    }
}
