/*
 * Covers app start-up against a local server started for each test. It tests the launch screen
 * with a saved splash ad or a saved user, leaving that screen early, and the manifest launcher's
 * consent dialog on first and later runs. Saved state is put in place through the DAOs and shared
 * preferences before a screen is built. launch() resolves the launcher intent as the system would
 * and builds InflateActivity from it. tapWhole sends a real down-up touch, so a dialog button
 * clipped by its dialog fails the test. The consent test then walks the guide, login and a second
 * launch in order.
 */
package com.vallador.activity;

import static com.vallador.activity.StandInScreens.nextStarted;
import static com.vallador.activity.StandInScreens.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.Activity;
import android.app.Dialog;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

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
    /**
     * The Robolectric application context that the DAOs and the package manager are reached
     * through.
     */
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
        // The ad is stored before the launcher is built, so the launcher finds it when it starts.
        new ValladorEAidAdDaoImpl(app).insert(ad);

        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Polls until the skip view is both present and shown, since the ad appears only after the
        // launcher's start-up work.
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
        // A saved user, a saved check record and the isLogin flag are the state this test puts in
        // place for auto-login; commit writes it before the launcher reads it.
        SharedPreferencesHelper.getSharedPreferences().edit().putBoolean("isLogin", true).commit();

        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();

        assertEquals(ValladorActivity.class.getName(), nextStarted(launcher).getComponent().getClassName());
    }

    @Test
    public void leavingTheLaunchScreenOpensNothingAfterIt() throws Exception {
        org.robolectric.android.controller.ActivityController<LauncherActivity> controller = Robolectric.buildActivity(LauncherActivity.class).setup();
        LauncherActivity launcher = controller.get();
        // The user goes back before the launch screen's second is up.
        launcher.finish();
        controller.pause().stop().destroy();
        shadowMainLooper().idleFor(java.time.Duration.ofSeconds(4));

        assertNull(shadowOf(launcher).getNextStartedActivity());
    }

    /** The manifest's launcher, as the phone starts the app. */
    private Activity launch() throws Exception {
        // Reads the launcher intent from the package manager, so the manifest's launcher
        // declaration itself is under test.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(InflateActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(InflateActivity.class, launch).setup().get();
    }

    /** A user's tap at the middle of a dialog's button, which must show the whole height it asks for. */
    private static void tapWhole(Dialog dialog, int id) {
        View button = dialog.findViewById(id);
        // Compares the laid-out height with the height the button measures to at its width under a
        // 0 spec, which is UNSPECIFIED. A squeezed button fails with both numbers in the message.
        int height = button.getHeight();
        button.measure(View.MeasureSpec.makeMeasureSpec(button.getWidth(), View.MeasureSpec.EXACTLY), 0);
        assertTrue(height + " of " + button.getMeasuredHeight() + " px", height >= button.getMeasuredHeight());
        int[] at = new int[2];
        button.getLocationInWindow(at);
        // The tap lands at the button's centre in window coordinates. For example, a 400×120
        // button at (100, 600) is tapped at (300, 660).
        float x = at[0] + button.getWidth() / 2f, y = at[1] + height / 2f;
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Down and up go through the decor view, so normal touch dispatch, not performClick,
            // decides whether the button receives them.
            dialog.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        }
        // The click a View performs after ACTION_UP is posted to the main looper, so idling runs
        // it before the test checks its effects.
        shadowMainLooper().idle();
    }

    @Test
    public void theFirstLaunchAsksConsentAndGuidesToTheSignInTheNextLandsOnTheMainScreen() throws Exception {
        Activity inflate = launch();
        Dialog consent = ShadowDialog.getLatestDialog();
        // With no consent stored yet, InflateActivity shows the consent dialog at once.
        assertTrue(consent.isShowing());
        assertTrue(((TextView) consent.findViewById(R.id.txt_msg)).getText().toString().contains("感谢您对示例App"));
        tapWhole(consent, R.id.btn_pos);
        // 同意 is stored, and the SDKs that wait for it start: the update check may run.
        assertTrue(SharedPreferencesHelper.getSharedPreferences().getBoolean("applyConcact", false));
        // The SDK helper reports itself initialized only once consent has been given.
        assertTrue(ShiplySdkHelper.isInitialized());
        Intent guide = nextStarted(inflate);
        assertEquals(WelcomeActivity.class.getName(), guide.getComponent().getClassName());

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, guide).setup().get();
        ViewPager pager = welcome.findViewById(R.id.viewPager);
        pager.setCurrentItem(2, false);
        // Polls for the tagged page, since ViewPager creates the page only after it becomes
        // current.
        assertTrue(settle(() -> pager.findViewWithTag(3) != null));
        pager.findViewWithTag(3).findViewById(R.id.btn_start).performClick();
        Intent signIn = nextStarted(welcome);
        assertEquals(LoginActivity.class.getName(), signIn.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, signIn).setup().get();
        ((DelView) login.findViewById(R.id.del_phone)).setText("13800000001");
        login.findViewById(R.id.txt_get_code_login).performClick();
        // Login here is by code: request it, wait until the server records it, type it, and tick
        // the protocol box before logging in.
        assertTrue(settle(() -> AccountCommands.sentCode("13800000001") != null));
        ((DelView) login.findViewById(R.id.del_phone_password)).setText(AccountCommands.sentCode("13800000001"));
        ((CheckBox) login.findViewById(R.id.cb_protocal)).setChecked(true);
        login.findViewById(R.id.tv_longin).performClick();
        assertEquals(ValladorActivity.class.getName(), nextStarted(login).getComponent().getClassName());

        // A second launch within the same test keeps the stored consent and login. InflateActivity
        // therefore shows no dialog and forwards to LauncherActivity, which auto-logs in to the
        // main screen.
        Intent next = nextStarted(launch());
        assertEquals(LauncherActivity.class.getName(), next.getComponent().getClassName());
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, next).setup().get();

        assertEquals(ValladorActivity.class.getName(), nextStarted(launcher).getComponent().getClassName());
    }

    @Test
    public void refusingTheConsentClosesTheAppAndAsksAgainNextTime() throws Exception {
        Activity inflate = launch();
        // Refusing finishes InflateActivity without starting anything and stores no consent, so
        // the next launch shows the dialog again.
        tapWhole(ShadowDialog.getLatestDialog(), R.id.btn_neg);

        assertTrue(inflate.isFinishing());
        assertNull(shadowOf(inflate).getNextStartedActivity());
        assertFalse(SharedPreferencesHelper.getSharedPreferences().getBoolean("applyConcact", false));
        launch();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
