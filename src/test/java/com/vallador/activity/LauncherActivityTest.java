package com.vallador.activity;

import static com.vallador.activity.StandInScreens.nextStarted;
import static com.vallador.activity.StandInScreens.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;

import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;

import androidx.viewpager.widget.ViewPager;

import org.robolectric.RuntimeEnvironment;

import com.melvetix.utils.SharedPreferencesHelper;
import com.vallador.R;
import com.vallador.db.dao.ValladorCheckDaoImpl;
import com.vallador.engine.shiply.ShiplySdkHelper;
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
import org.robolectric.shadows.ShadowDialog;

import server.AccountCommands;
import server.StandInServer;

/**
 * The start: the manifest's launcher InflateActivity (privacy consent; first run → the guide → login, later runs →
 * LauncherActivity), and the launch screen: the saved splash ad with its skip button, else the saved user's auto-login.
 */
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

    /** The manifest's launcher, as the phone starts the app. */
    private Activity launch() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(InflateActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(InflateActivity.class, launch).setup().get();
    }

    @Test
    public void theFirstLaunchAsksConsentAndGuidesToTheSignInTheNextLandsOnTheMainScreen() throws Exception {
        Activity inflate = launch();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        consent.findViewById(R.id.btn_pos).performClick();
        // 同意 is stored, and the SDKs that wait for it start: the update check may run.
        assertTrue(SharedPreferencesHelper.getSharedPreferences().getBoolean("applyConcact", false));
        assertTrue(ShiplySdkHelper.isInitialized());
        Intent guide = nextStarted(inflate);
        assertEquals(WelcomeActivity.class.getName(), guide.getComponent().getClassName());

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, guide).setup().get();
        ViewPager pager = welcome.findViewById(R.id.viewPager);
        pager.setCurrentItem(2, false);
        assertTrue(settle(() -> pager.findViewWithTag(3) != null));
        pager.findViewWithTag(3).findViewById(R.id.btn_start).performClick();
        Intent signIn = nextStarted(welcome);
        assertEquals(LoginActivity.class.getName(), signIn.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, signIn).setup().get();
        ((DelView) login.findViewById(R.id.del_phone)).setText("13800000001");
        login.findViewById(R.id.txt_get_code_login).performClick();
        assertTrue(settle(() -> AccountCommands.sentCode("13800000001") != null));
        ((DelView) login.findViewById(R.id.del_phone_password)).setText(AccountCommands.sentCode("13800000001"));
        ((CheckBox) login.findViewById(R.id.cb_protocal)).setChecked(true);
        login.findViewById(R.id.tv_longin).performClick();
        assertEquals(ValladorActivity.class.getName(), nextStarted(login).getComponent().getClassName());

        Intent next = nextStarted(launch());
        assertEquals(LauncherActivity.class.getName(), next.getComponent().getClassName());
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, next).setup().get();

        assertEquals(ValladorActivity.class.getName(), nextStarted(launcher).getComponent().getClassName());
    }

    @Test
    public void refusingTheConsentClosesTheAppAndAsksAgainNextTime() throws Exception {
        Activity inflate = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_neg).performClick();

        assertTrue(inflate.isFinishing());
        assertNull(shadowOf(inflate).getNextStartedActivity());
        assertFalse(SharedPreferencesHelper.getSharedPreferences().getBoolean("applyConcact", false));
        launch();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
