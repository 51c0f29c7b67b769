/*
 * Runs the chat screens under Robolectric against a per-test local server.
 * ConnectionManager.TEST_SERVER_HOST points at that server for each test and is put back
 * afterwards. The tests cover the group list, opening a chat from a bound row, and the group info
 * grid. They also hand push intents straight to MyReceiver: an empty payload while a chat is open,
 * and a JSON payload that should raise a notification.
 */
package com.vallador.activity.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvetix.utils.SharedPreferencesHelper;
import com.vallador.R;
import com.vallador.activity.ScreenTestSupport;
import com.vallador.net.ConnectionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.nio.charset.StandardCharsets;

import server.StandInServer;

/** The chat (host 5): the member's group list, the group's members, a pushed message. */
@RunWith(RobolectricTestRunner.class)
public class ImTest {

    private StandInServer server;
    private String testHost;

    @Before
    public void setUp() throws Exception {
        server = ScreenTestSupport.start();
        // The static host is saved first so tearDown can restore it, since a static value would
        // otherwise carry into later tests.
        testHost = ConnectionManager.TEST_SERVER_HOST;
        ConnectionManager.TEST_SERVER_HOST = server.url();
    }

    @After
    public void tearDown() {
        // The host is restored before the server stops, so nothing later in the process is left
        // pointing at a closed address.
        ConnectionManager.TEST_SERVER_HOST = testHost;
        ScreenTestSupport.stop(server);
    }

    @Test
    public void groupListShowsTheMembersGroupsAndOpensAChat() throws Exception {
        ImMessageListActivity activity = Robolectric.buildActivity(ImMessageListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // Two groups of member 100001 and the list's loading-more footer.
        assertTrue(ScreenTestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3));
        // The holder is created and bound through the adapter directly, so row 1 has its click
        // listener without the list being laid out. Row 1 is the second group, because row 0 is
        // the first group and row 2 is the footer.
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(1));
        adapter.bindViewHolder(holder, 1);
        holder.itemView.performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImChatDetailActivity.class.getName(), chat.getComponent().getClassName());
        // "G2" is the id of the group behind row 1, passed on as the groupId extra.
        assertEquals("G2", chat.getStringExtra("groupId"));
    }

    @Test
    public void groupInfoShowsTheMemberGrid() throws Exception {
        GroupInfoActivity activity = Robolectric.buildActivity(GroupInfoActivity.class).setup().get();
        GridView members = activity.findViewById(R.id.mGridView);
        // The grid is ready once its adapter holds the group's 16 members from the server data.
        assertTrue(ScreenTestSupport.waitUntil(() -> members.getAdapter() != null && members.getAdapter().getCount() == 16));
    }

    @Test
    public void emptyPushWhileTheChatIsOpenIsIgnored() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImChatDetailActivity.class).putExtra("groupId", "G2");
        ActivityController<ImChatDetailActivity> controller = Robolectric.buildActivity(ImChatDetailActivity.class, intent).setup();
        ImChatDetailActivity chat = controller.get();
        // The action is the one the receiver handles, but push_message is a zero-length byte
        // array.
        Intent push = new Intent("com.mpush.MESSAGE_RECEIVED").putExtra("push_message", new byte[0]);
        new MyReceiver().onReceive(chat, push);
        // The only check is that the open chat was not finished by the empty push.
        assertTrue(!chat.isFinishing());
        // Closed, so it neither stays the current screen nor keeps its receiver in the process-wide
        // LocalBroadcastManager for the next test.
        controller.destroy();
    }

    @Test
    public void openingAChatKeepsTheSignedInImUser() {
        // As the chat list stores the IM account it signed in with.
        SharedPreferencesHelper.getSharedPreferences().edit().putString("imUserId", "im-100001").commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImChatDetailActivity.class).putExtra("groupId", "G2");
        ActivityController<ImChatDetailActivity> controller = Robolectric.buildActivity(ImChatDetailActivity.class, intent).setup();
        // setup() runs the chat through its create and resume steps. The stored IM account must
        // still read "im-100001" afterwards.
        assertEquals("im-100001", SharedPreferencesHelper.getSharedPreferences().getString("imUserId", ""));
        controller.destroy();
    }

    @Test
    public void pushedMessageRaisesANotification() {
        Context context = RuntimeEnvironment.getApplication();
        // The outer JSON has a content field whose value is itself a JSON string with title,
        // content and nid, which is why the escaping is doubled. The expected text is the inner
        // content.
        String message = "{\"content\":\"{\\\"title\\\":\\\"杭州店主群\\\",\\\"content\\\":\\\"明早九点开会\\\",\\\"nid\\\":7}\"}";
        Intent push = new Intent("com.mpush.MESSAGE_RECEIVED")
                .putExtra("push_message", message.getBytes(StandardCharsets.UTF_8))
                .putExtra("push_message_id", 7);
        new MyReceiver().onReceive(context, push);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up by id 7, the number given both as nid and as
        // push_message_id.
        Notification shown = shadowOf(manager).getNotification(7);
        assertEquals("明早九点开会", shadowOf(shown).getContentText().toString());
    }
}
