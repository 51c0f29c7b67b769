package com.vallador.activity;

import static com.vallador.activity.StandInScreens.nextStarted;
import static com.vallador.activity.StandInScreens.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.CheckBox;

import org.robolectric.RuntimeEnvironment;

import com.melvetix.utils.SharedPreferencesHelper;
import com.vallador.R;
import com.vallador.db.dao.ValladorCheckDaoImpl;
import com.vallador.db.dao.ValladorEAidAdDaoImpl;
import com.vallador.db.dao.ValladorUserDaoImpl;
import com.vallador.model.EAidAd;
import com.vallador.model.ValladorCheckBean;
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

/** The launch screen: the saved splash ad with its skip button, else the saved user's auto-login. */
@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    private StandInServer server;
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        server = StandInScreens.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void savedSplashAdShowsAndSkipOpensLogin() throws Exception {
        EAidAd ad = new EAidAd();
        ad.setAdPositionId("SplashAds");
        ad.setPath("file:///android_asset/none.png");
        ad.setUrl(server.url() + "/ad");
        new ValladorEAidAdDaoImpl(app).insert(ad);

        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        assertTrue(settle(() -> launcher.findViewById(R.id.kk) != null && launcher.findViewById(R.id.kk).isShown()));
        launcher.findViewById(R.id.kk).performClick();

        assertEquals(LoginActivity.class.getName(), nextStarted(launcher).getComponent().getClassName());
    }

    @Test
    public void savedUserLogsInToTheMainScreen() throws Exception {
        ValladorUserBean user = new ValladorUserBean();
        user.setId("100001");
        new ValladorUserDaoImpl(app).insert(user);
        new ValladorCheckDaoImpl(app).insert(new ValladorCheckBean("token100001", "check", "13800000001"));
        SharedPreferencesHelper.getSharedPreferences().edit().putBoolean("isLogin", true).commit();

        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();

        assertEquals(ValladorActivity.class.getName(), nextStarted(launcher).getComponent().getClassName());
    }

    @Test
    public void aSignInStaysForTheNextLaunch() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((DelView) login.findViewById(R.id.del_phone)).setText("13800000001");
        login.findViewById(R.id.txt_get_code_login).performClick();
        assertTrue(settle(() -> AccountCommands.sentCode("13800000001") != null));
        ((DelView) login.findViewById(R.id.del_phone_password)).setText(AccountCommands.sentCode("13800000001"));
        ((CheckBox) login.findViewById(R.id.cb_protocal)).setChecked(true);
        login.findViewById(R.id.tv_longin).performClick();
        assertEquals(ValladorActivity.class.getName(), nextStarted(login).getComponent().getClassName());

        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();

        assertEquals(ValladorActivity.class.getName(), nextStarted(launcher).getComponent().getClassName());
    }
}
