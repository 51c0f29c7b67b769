/*
 * Mounts PersonalCentenrFragment in a bare AppBaseActivity subclass against a StandInServer, polls
 * until the welfare row becomes visible, then checks that clicking the settings row records a
 * start of SettingActivity. setUp points ConnectionManager at the server and installs a member
 * with id 100001 in ValladorApplication. tearDown clears that member and stops the server, so no
 * member or open server carries over into later tests.
 */
package com.vallador.activity.personal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.vallador.R;
import com.vallador.activity.personal.setting.SettingActivity;
import com.vallador.base.AppBaseActivity;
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

/** The personal tab: shows the member, the welfare entry the server reports, and opens the settings. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCentenrFragmentTest {

    /** A bare tab host (the app's host is ValladorActivity). */
    public static class Host extends AppBaseActivity {
        /**
         * Every hook is empty, so the host loads nothing itself and only the fragment the test
         * adds sends requests.
         */
        @Override
        protected void initVariables() {
        }

        @Override
        protected void initViews() {
        }

        @Override
        protected void loadData() {
        }

        @Override
        protected void initEvents() {
        }

        @Override
        protected void offLine() {
        }
    }

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer().start();
        // Both hosts are set in one chained call, so the fragment's requests go to the local
        // server's URL.
        ConnectionManager.getInstance().setLoginSERVER_HOST(server.url()).setSERVER_HOST(ConnectionManager.LOGIN);
        ValladorUserBean member = new ValladorUserBean();
        member.setId("100001");
        // The member is installed before any fragment exists and reset to null in tearDown.
        ValladorApplication.setMember(member);
    }

    @After
    public void tearDown() {
        ValladorApplication.setMember(null);
        server.stop();
    }

    @Test
    public void showsTheWelfareEntryAndOpensTheSettings() throws Exception {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        PersonalCentenrFragment fragment = new PersonalCentenrFragment();
        // commitNow attaches the fragment synchronously, so getView is non-null on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View welfare = fragment.getView().findViewById(R.id.ll_welfare_center);
        // Polls at most 50 times, 100 ms apart, which is about five seconds. Each idle of the main
        // looper runs whatever the server reply has posted to it, such as the visibility change,
        // and the loop stops as soon as the row is visible.
        for (int i = 0; i < 50 && welfare.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, welfare.getVisibility());

        fragment.getView().findViewById(R.id.ll_set).performClick();
        // The click only records the intent; getNextStartedActivity returns it without launching
        // SettingActivity.
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
    }
}
