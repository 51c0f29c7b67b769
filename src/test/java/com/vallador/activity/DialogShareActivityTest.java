/*
 * Tests the share screen against a local server. setUp gives the app a member's key and matching
 * sign-in headers, because the share keys arrive encrypted with that key for the member the
 * headers name. tearDown resets the headers to empty so later tests run signed out. The test opens
 * the screen with a ShareHelper and waits for the fetched keys to land in shared preferences. It
 * then taps copy-link and reads the clipboard.
 */
package com.vallador.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.melvetix.utils.ShareHelper;
import com.melvetix.utils.SharedPreferencesHelper;
import com.vallador.R;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.ValladorCheckBean;
import com.vallador.net.ConnectionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.MemberKeys;
import server.StandInServer;

/** The share sheet fetches the platforms' keys once and copies the page link. */
@RunWith(RobolectricTestRunner.class)
public class DialogShareActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = ScreenTestSupport.start();
        // The key the app holds after signing in (LoginActivity): the share keys travel encrypted with it.
        ValladorApplication.asKey = MemberKeys.keyOf("100001");
        // And the sign-in headers LoginActivity sets: the server answers the member named in them.
        ConnectionManager.getInstance().setInspectionBean(new ValladorCheckBean("t100001",
                ConnectionManager.buildExpectedCheckCode("t100001", "100001"), "13800000001"), "100001");
    }

    @After
    public void tearDown() {
        // Clears the headers set in setUp, since the ConnectionManager singleton would otherwise
        // carry them into other tests.
        ConnectionManager.getInstance().setInspectionBean(new ValladorCheckBean("", "", ""), "");
        ScreenTestSupport.stop(server);
    }

    @Test
    public void fetchesTheShareKeysAndCopiesTheLink() throws Exception {
        ShareHelper share = new ShareHelper("春季新品", "http://127.0.0.1/article/n1", "");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DialogShareActivity.class).putExtra("share", share);
        DialogShareActivity activity = Robolectric.buildActivity(DialogShareActivity.class, intent).setup().get();

        // Polls on one key and then reads the secret directly, which assumes both are written when
        // the same response is handled.
        assertTrue(ScreenTestSupport.waitUntil(() -> "wx-key".equals(SharedPreferencesHelper.getSharedPreferences().getString("s_wx_key", ""))));
        assertEquals("qq-secret", SharedPreferencesHelper.getSharedPreferences().getString("s_qq_secret", ""));

        ScreenTestSupport.waitUntil(() -> activity.findViewById(R.id.img_copy_link).hasOnClickListeners());
        // The link copied must be the ShareHelper's url unchanged.
        activity.findViewById(R.id.img_copy_link).performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://127.0.0.1/article/n1", clipboard.getText().toString());
    }
}
