package com.vallador.activity;

import static com.vallador.activity.StandInScreens.nextStarted;
import static com.vallador.activity.StandInScreens.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.vallador.R;
import com.vallador.ui.DelView;
import com.vallador.ui.PasswordView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.AccountCommands;
import server.StandInServer;

/** Forgot password on the login screen: get the code (count-down), verify it, set the new password. */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordBySmsTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInScreens.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void codeVerifiedThenTheNewPasswordIsSaved() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        settle(() -> login.findViewById(R.id.tv_foget_password) != null);
        login.findViewById(R.id.tv_foget_password).performClick();
        // The intent is kept, so that any extras the login screen adds reach the SMS screen.
        Intent toSms = nextStarted(login);

        GetSmsCodeActivity sms = Robolectric.buildActivity(GetSmsCodeActivity.class, toSms).setup().get();
        settle(() -> sms.findViewById(R.id.button_get_code) != null);
        ((EditText) sms.findViewById(R.id.del_phone)).setText("13800000001");
        sms.findViewById(R.id.button_get_code).performClick();
        // Checked right after the tap, before the code exists: the count-down starts on the tap
        // itself, not on the server's answer.
        assertFalse(sms.findViewById(R.id.button_get_code).isEnabled());
        assertTrue(settle(() -> AccountCommands.sentCode("13800000001") != null));
        ((DelView) sms.findViewById(R.id.del_code)).setText(AccountCommands.sentCode("13800000001"));
        sms.findViewById(R.id.tv_next).performClick();
        Intent toPassword = nextStarted(sms);
        assertEquals(GetPasswordActivity.class.getName(), toPassword.getComponent().getClassName());

        GetPasswordActivity password = Robolectric.buildActivity(GetPasswordActivity.class, toPassword).setup().get();
        settle(() -> password.findViewById(R.id.pswd_password) != null);
        ((PasswordView) password.findViewById(R.id.pswd_password)).getEditPassword().setText("newpass1");
        ((PasswordView) password.findViewById(R.id.edit_confirm_password)).getEditPassword().setText("newpass1");
        // Both fields hold the same value, so the screen's confirm check passes and the request is
        // sent.
        password.findViewById(R.id.btn_confirm).performClick();

        assertTrue(settle(password::isFinishing));
        // User 100001 is the account behind 13800000001, the number the code was sent to.
        assertEquals("newpass1", server.find("users", "id", "100001").get("userPassword").getAsString());
    }
}
