/*
 * Drives the commodity-details screen under Robolectric against a local server that is started
 * before each test and stopped after it. One test opens the screen on a goods page and waits until
 * the web view has loaded exactly that address. It then clicks the header's right button and
 * expects the share dialog screen to be the next screen started. The other test expects the
 * header's left button to finish the screen.
 */
package com.vallador.activity.exhibition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.vallador.R;
import com.vallador.activity.DialogShareActivity;
import com.vallador.activity.ScreenTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/** The exhibition's commodity details: a web page of the goods, shared through the share dialog. */
@RunWith(RobolectricTestRunner.class)
public class ExhibitionTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own server, and the page addresses below are built from its url().
        server = ScreenTestSupport.start();
    }

    @After
    public void tearDown() {
        ScreenTestSupport.stop(server);
    }

    @Test
    public void detailsLoadThePageAndShareIt() throws Exception {
        String page = server.url() + "/goods?id=8";
        Intent intent = new Intent().putExtra("url", page).putExtra("title", "母亲节礼盒")
                .putExtra("imgUrl", "http://127.0.0.1/gift.png");
        CommodityDetailsActivity activity = Robolectric.buildActivity(CommodityDetailsActivity.class, intent).setup().get();
        WebView web = activity.findViewById(R.id.webview);
        // The load is asynchronous, so waitUntil polls. The match is on the full address, query
        // included, so "/goods?id=8" must come back unchanged.
        assertTrue(ScreenTestSupport.waitUntil(() -> page.equals(shadowOf(web).getLastLoadedUrl())));

        activity.findViewById(R.id.btn_header_right).performClick();
        // getNextStartedActivity takes the intent the click started, and its component names the
        // screen it opens.
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(DialogShareActivity.class.getName(), share.getComponent().getClassName());
    }

    @Test
    public void theHeaderBackButtonClosesTheDetails() {
        // Here no imgUrl extra is given, because closing needs only the page and the title.
        Intent intent = new Intent().putExtra("url", server.url() + "/goods?id=8").putExtra("title", "母亲节礼盒");
        CommodityDetailsActivity activity = Robolectric.buildActivity(CommodityDetailsActivity.class, intent).setup().get();

        activity.findViewById(R.id.btn_header_left).performClick();
        assertTrue(activity.isFinishing());
    }
}
