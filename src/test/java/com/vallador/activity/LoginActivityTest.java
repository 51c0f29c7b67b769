package com.vallador.activity;

import static com.vallador.activity.StandInScreens.nextStarted;
import static com.vallador.activity.StandInScreens.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import com.vallador.R;
import com.vallador.engine.ValladorApplication;
import com.vallador.ui.DelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.AccountCommands;
import server.StandInServer;

/**
 * The login screen: a mobile number and the SMS code the server sent (the count-down runs on the
 * button), the account's password login that follows, and the code's own messages.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private StandInServer server;
    private LoginActivity login;

    @Before
    public void openLogin() throws Exception {
        server = StandInScreens.startServer();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The result of settle is ignored here. If the field never appears, the test fails later,
        // when the cast views are used.
        settle(() -> login.findViewById(R.id.del_phone) != null);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Ticks the protocol box every time, so only loginNeedsTheProtocolChecked ever reaches the
     * message for an unticked box.
     */
    private void typeAndLogin(String phone, String code) {
        ((DelView) login.findViewById(R.id.del_phone)).setText(phone);
        ((DelView) login.findViewById(R.id.del_phone_password)).setText(code);
        ((CheckBox) login.findViewById(R.id.cb_protocal)).setChecked(true);
        login.findViewById(R.id.tv_longin).performClick();
    }

    @Test
    public void smsCodeLoginOpensTheMainScreen() throws Exception {
        ((DelView) login.findViewById(R.id.del_phone)).setText("13800000001");
        login.findViewById(R.id.txt_get_code_login).performClick();
        assertTrue(settle(() -> AccountCommands.sentCode("13800000001") != null));
        // The get-code button is disabled once the count-down starts. This is checked after the
        // server has recorded the code.
        assertFalse(login.findViewById(R.id.txt_get_code_login).isEnabled());

        typeAndLogin("13800000001", AccountCommands.sentCode("13800000001"));

        assertEquals(ValladorActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        // The member the app keeps after login is the server's account for this number, with id
        // 100001 and a card number filled in.
        assertEquals("100001", ValladorApplication.getMember(login).getId());
        assertNotNull(ValladorApplication.getMember(login).getMemberCardno());
        // The sign-in's last answer (the certification status) leaves the saved number: the next login box is filled.
        LoginActivity next = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(settle(() -> next.findViewById(R.id.del_phone) != null));
        assertEquals("13800000001", ((DelView) next.findViewById(R.id.del_phone)).getText());
    }

    @Test
    public void wrongCodeAndEmptyFieldGiveTheirMessages() throws Exception {
        typeAndLogin("13800000001", "");
        // The empty-field message comes from the screen itself, with no request, so it is read at
        // once without settle.
        assertEquals("用户名或密码不能为空！", ShadowToast.getTextOfLatestToast());

        // A wrong code does go to the server, so its message is waited for rather than read at
        // once.
        typeAndLogin("13800000001", "000000");
        assertTrue(settle(() -> "wrong verification code".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void idTabSignsInWithTheCardNumber() throws Exception {
        StandInScreens.signInById(login, "10000001", "654321");
        assertTrue(settle(() -> "wrong password".equals(ShadowToast.getTextOfLatestToast())));

        StandInScreens.signInById(login, "10000001", "123456");
        assertEquals(ValladorActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        assertEquals("100001", ValladorApplication.getMember(login).getId());
        assertEquals("10000001", ValladorApplication.getMember(login).getMemberCardno());
    }

    @Test
    public void loginNeedsTheProtocolChecked() {
        ((DelView) login.findViewById(R.id.del_phone)).setText("13800000001");
        login.findViewById(R.id.tv_longin).performClick();
        assertEquals("请您勾选示例App用户协议", ShadowToast.getTextOfLatestToast());
    }
}
