/*
 * Builds MessageListActivity with member 100001 signed in by ScreenTestSupport and reads which
 * message kinds it lists; the list depends on the member's role fields. kinds() builds a fresh
 * screen on each call, waits for the adapter and turns every item into a string in adapter order.
 * Each test compares the whole ordered list, so both the set of kinds and their order matter.
 */
package com.vallador.activity;

import static org.junit.Assert.assertEquals;

import android.widget.ListAdapter;
import android.widget.ListView;

import com.vallador.R;
import com.vallador.engine.ValladorApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/** The message centre lists the message kinds the member's role receives. */
@RunWith(RobolectricTestRunner.class)
public class MessageListActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = ScreenTestSupport.start();
    }

    @After
    public void tearDown() {
        ScreenTestSupport.stop(server);
    }

    private static String[] kinds() throws InterruptedException {
        ListView list = Robolectric.buildActivity(MessageListActivity.class).setup().get().findViewById(R.id.lv);
        // The views are built when the worker thread's loadData posts back.
        ScreenTestSupport.waitUntil(() -> list.getAdapter() != null);
        ListAdapter adapter = list.getAdapter();
        String[] kinds = new String[adapter.getCount()];
        for (int i = 0; i < kinds.length; i++) {
            // String.valueOf turns a null item into "null" instead of throwing, so a missing kind
            // shows up in the compared list.
            kinds[i] = String.valueOf(adapter.getItem(i));
        }
        return kinds;
    }

    @Test
    public void aStoreOwnerGetsReviewAndStoreMessages() throws Exception {
        // The member from ScreenTestSupport.start has no micro status or level set, and gets this
        // list.
        assertEquals("[客服消息, 审核消息, 实体店消息, 进销存消息]", java.util.Arrays.toString(kinds()));
    }

    @Test
    public void aPlainMemberGetsWalletMessages() throws Exception {
        // A member is plain when the micro status is "30" and the level "20".
        ValladorApplication.getMember(null).setMciroStatus("30");
        ValladorApplication.getMember(null).setLevelnum("20");
        assertEquals("[客服消息, 钱包消息, 进销存消息]", java.util.Arrays.toString(kinds()));
    }
}
