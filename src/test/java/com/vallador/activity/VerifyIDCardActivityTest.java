/*
 * Checks the id-card step that gates setting a pay password. The number typed is compared with the
 * member's identity number: a mismatch keeps the screen, and a match starts
 * SetPayPasswordActivity. setUp starts the server through ScreenTestSupport and stores
 * 33010619900101123x on the member, and the second test compares against that value. The first
 * test signs in before it opens the screen, so it compares against the number that sign-in brings
 * instead.
 */
package com.vallador.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.melvetix.ui.EditText;
import com.vallador.R;
import com.vallador.activity.personal.wallet.SetPayPasswordActivity;
import com.vallador.engine.ValladorApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** Before a pay password is set again, the member's id number must match, letter case aside. */
@RunWith(RobolectricTestRunner.class)
public class VerifyIDCardActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = ScreenTestSupport.start();
        ValladorApplication.getMember(null).setIdentityNumber("33010619900101123x");
    }

    @After
    public void tearDown() {
        ScreenTestSupport.stop(server);
    }

    @Test
    public void theSignedInMembersOwnNumberGoesOn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Signing in replaces the member prepared in setUp, so the accepted number below is the
        // one ending 1213, not the stored 123x.
        StandInScreens.signInById(login, "10000001", "123456");
        ScreenTestSupport.nextStarted(login); // the main screen
        VerifyIDCardActivity activity = Robolectric.buildActivity(VerifyIDCardActivity.class).setup().get();
        EditText idCard = activity.findViewById(R.id.et_idcard);
        // Clicking before the listener is attached would do nothing, so the test polls for it
        // first.
        ScreenTestSupport.waitUntil(() -> activity.findViewById(R.id.btn_header_right).hasOnClickListeners());

        // Differs from the signed-in member's number in its last two digits, so it is refused with
        // a toast.
        idCard.setText("330106199001011243");
        activity.findViewById(R.id.btn_header_right).performClick();
        assertEquals("身份证验证错误", ShadowToast.getTextOfLatestToast());

        idCard.setText("330106199001011213");
        activity.findViewById(R.id.btn_header_right).performClick();
        assertEquals(SetPayPasswordActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aMatchingIdNumberGoesOnToThePayPassword() throws Exception {
        VerifyIDCardActivity activity = Robolectric.buildActivity(VerifyIDCardActivity.class).setup().get();
        EditText idCard = activity.findViewById(R.id.et_idcard);
        // The button is wired when the worker thread's loadData posts back.
        ScreenTestSupport.waitUntil(() -> activity.findViewById(R.id.btn_header_right).hasOnClickListeners());

        // Differs only in the last character (9 against x), so no next screen is started.
        idCard.setText("330106199001011239");
        activity.findViewById(R.id.btn_header_right).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Upper-case X matches the stored lower-case x, which shows that the comparison ignores
        // letter case.
        idCard.setText("33010619900101123X");
        activity.findViewById(R.id.btn_header_right).performClick();
        assertEquals(SetPayPasswordActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
