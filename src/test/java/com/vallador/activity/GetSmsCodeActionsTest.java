/*
 * Runs the SMS-code screen once for each logged-in action against a local server started per test,
 * with a member of id 100001 set on the application. codeAndNext starts the screen the way the app
 * does, through actionStart from a host activity, and rebuilds it from the recorded intent. It
 * requests a code, types the one the server recorded for the number and taps next. Each test then
 * checks what that action does next: which screen starts, what the server's user row holds, or
 * what result the screen finishes with.
 */
package com.vallador.activity;

import static com.vallador.activity.StandInScreens.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.vallador.R;
import com.vallador.activity.getsmscode.ForgetPayPassworAction;
import com.vallador.activity.getsmscode.IGetSmsCode;
import com.vallador.activity.getsmscode.ModifyBindPhoneAction;
import com.vallador.activity.getsmscode.SetPayPasswordAction;
import com.vallador.activity.getsmscode.VerifyPayPasswordAction;
import com.vallador.activity.getsmscode.WithdrawalVerifyAction;
import com.vallador.activity.personal.setting.MobileBindSuccessActivity;
import com.vallador.activity.personal.stock.SetQusetionActivity;
import com.vallador.activity.personal.wallet.VerifyQuestionActivity;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.ValladorUserBean;
import com.vallador.ui.DelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.AccountCommands;
import server.StandInServer;

/**
 * The SMS-code screen with each logged-in action: the code request reaches its server command,
 * and the code's next step (verify, bind, hand back) does what the action says. (Forget password
 * and modify password: ResetPasswordBySmsTest; set password: its last step.)
 */
@RunWith(RobolectricTestRunner.class)
public class GetSmsCodeActionsTest {

    private StandInServer server;

    @Before
    public void logIn() throws Exception {
        server = StandInScreens.startServer();
        ValladorUserBean member = new ValladorUserBean();
        member.setId("100001");
        ValladorApplication.setMember(member);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Opens the screen for the phone and action, gets the code, enters it and taps next. */
    private GetSmsCodeActivity codeAndNext(String phone, IGetSmsCode action) throws Exception {
        // A plain Activity is the caller, so actionStart's intent, with whatever extras it packs,
        // can be read back from its shadow.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        GetSmsCodeActivity.actionStart(host, phone, action);
        Intent intent = shadowOf(host).getNextStartedActivity();
        GetSmsCodeActivity sms = Robolectric.buildActivity(GetSmsCodeActivity.class, intent).setup().get();
        settle(() -> sms.findViewById(R.id.button_get_code) != null);
        EditText phoneField = sms.findViewById(R.id.del_phone);
        // The phone field may be disabled and already filled, so the number is typed only when the
        // field can be edited.
        if (phoneField.isEnabled()) {
            phoneField.setText(phone);
        }
        // The server keeps the number's last code: wait for the new one, not an earlier round's.
        String earlier = AccountCommands.sentCode(phone);
        sms.findViewById(R.id.button_get_code).performClick();
        // When earlier is null, the first code sent ends the wait, since a non-null string never
        // equals null. When one is left from an earlier round, the wait holds until a different
        // code appears.
        assertTrue(settle(() -> AccountCommands.sentCode(phone) != null && !AccountCommands.sentCode(phone).equals(earlier)));
        ((DelView) sms.findViewById(R.id.del_code)).setText(AccountCommands.sentCode(phone));
        // Next runs the action's own follow-up step; each test checks that effect on the returned
        // screen.
        sms.findViewById(R.id.tv_next).performClick();
        return sms;
    }

    /**
     * Waits through StandInScreens.nextStarted for the next activity this one starts, and returns
     * that activity's class name.
     */
    private static String started(Activity activity) throws InterruptedException {
        return StandInScreens.nextStarted(activity).getComponent().getClassName();
    }

    @Test
    public void modifyBindPhoneMovesTheAccountToTheNewNumber() throws Exception {
        GetSmsCodeActivity sms = codeAndNext("13700000002", new ModifyBindPhoneAction());
        assertEquals(MobileBindSuccessActivity.class.getName(), started(sms));
        // The new number is read from the server's user row rather than the app's member, proving
        // the bind was saved.
        assertEquals("13700000002", server.find("users", "id", "100001").get("mobile").getAsString());
    }

    @Test
    public void setPayPasswordGoesOnToTheQuestions() throws Exception {
        assertEquals(SetQusetionActivity.class.getName(),
                started(codeAndNext("13800000001", new SetPayPasswordAction())));
    }

    @Test
    public void forgetPayPasswordGoesOnToTheQuestionCheck() throws Exception {
        assertEquals(VerifyQuestionActivity.class.getName(),
                started(codeAndNext("13800000001", new ForgetPayPassworAction())));
    }

    @Test
    public void verifyPayPasswordAndWithdrawalHandTheCodeBack() throws Exception {
        // Both actions share one outcome: the screen finishes with RESULT_OK and the code in the
        // smsCode extra. Running both on the same number relies on codeAndNext's wait for a
        // changed code.
        for (IGetSmsCode action : new IGetSmsCode[]{new VerifyPayPasswordAction(), new WithdrawalVerifyAction()}) {
            GetSmsCodeActivity sms = codeAndNext("13800000001", action);
            assertTrue(settle(sms::isFinishing));
            assertEquals(Activity.RESULT_OK, shadowOf(sms).getResultCode());
            assertNotNull(shadowOf(sms).getResultIntent().getStringExtra("smsCode"));
        }
    }
}
