package com.vallador.activity;

import static com.vallador.activity.StandInScreens.nextStarted;
import static com.vallador.activity.StandInScreens.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import com.vallador.R;
import com.vallador.engine.ValladorApplication;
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

/** Register on the login screen: code for a new number, register, then the new account logs in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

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
    public void registerANewNumberAndEnterTheMainScreen() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Waits only until the register link exists; the result of settle is not checked.
        settle(() -> login.findViewById(R.id.tv_go_register) != null);
        login.findViewById(R.id.tv_go_register).performClick();
        // The register view becomes visible on the same screen; no other activity is started.
        assertTrue(login.findViewById(R.id.view_register).isShown());

        ((DelView) login.findViewById(R.id.del_phone_register)).setText("13900000009");
        login.findViewById(R.id.txt_get_code).performClick();
        assertTrue(settle(() -> AccountCommands.sentCode("13900000009") != null));
        ((DelView) login.findViewById(R.id.del_code)).setText(AccountCommands.sentCode("13900000009"));
        ((PasswordView) login.findViewById(R.id.del_regidter_password)).getEditPassword().setText("abc123");
        ((CheckBox) login.findViewById(R.id.cb_protocal_register)).setChecked(true);
        login.findViewById(R.id.tv_longin2).performClick();

        assertEquals(ValladorActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        // The server's user row is looked up by userName, which is the registered number, and its
        // mobile must match.
        assertEquals("13900000009", server.find("users", "userName", "13900000009").get("mobile").getAsString());
        // The app's member id equals the server-assigned id of the new row, which shows the login
        // after registering used the new account.
        assertEquals(server.find("users", "userName", "13900000009").get("id").getAsString(),
                ValladorApplication.getMember(login).getId());
    }
}
