/*
 * Writes four messages straight into the local message store through ValladorMessageDaoImpl, dated
 * 10, 0, 3 and 3 days before now, then opens NotificationListActivity with no server at all. The
 * list must come back newest first, and only the first message of each age group carries a
 * heading. The order is m2 (today), then the two three-day messages, then m1 (over a week).
 */
package com.vallador.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.ListAdapter;
import android.widget.ListView;

import com.vallador.R;
import com.vallador.db.dao.ValladorMessageDaoImpl;
import com.vallador.model.MessageBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Stored messages show newest first, and only the first of each age group carries its heading. */
@RunWith(RobolectricTestRunner.class)
public class NotificationListActivityTest {

    private static void store(ValladorMessageDaoImpl dao, String id, int daysAgo) {
        MessageBean bean = new MessageBean();
        bean.id = id;
        bean.nId = id;
        bean.type = "002";
        bean.msgType = "20";
        bean.message = "订单 " + id;
        bean.status = "0";
        // The L keeps daysAgo * 86400000 in long arithmetic. In int it would overflow past about
        // 24 days (2,147,483,647 / 86,400,000 ≈ 24.8). For 3 days the result is now minus
        // 259,200,000 ms, formatted to the minute.
        bean.date = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(System.currentTimeMillis() - daysAgo * 86400000L));
        dao.insert(bean);
    }

    @Test
    public void groupsTheMessagesByAge() throws Exception {
        ValladorMessageDaoImpl dao = new ValladorMessageDaoImpl(RuntimeEnvironment.getApplication());
        store(dao, "m1", 10);
        store(dao, "m2", 0);
        store(dao, "m3", 3);
        store(dao, "m4", 3);

        ListView list = Robolectric.buildActivity(NotificationListActivity.class).setup().get().findViewById(R.id.lv_message_news);
        // loadData reads the messages on a worker thread; the list is built when it posts back.
        assertTrue(ScreenTestSupport.waitUntil(() -> list.getAdapter() != null));
        ListAdapter adapter = list.getAdapter();
        assertEquals(4, adapter.getCount());
        MessageBean first = (MessageBean) adapter.getItem(0);
        assertEquals("m2", first.id);
        assertEquals("今天", first.tag);
        assertEquals("3天前", ((MessageBean) adapter.getItem(1)).tag);
        // The second three-day message falls in the same group as the one above it, so it has no
        // heading.
        assertNull(((MessageBean) adapter.getItem(2)).tag);
        assertEquals("一周前", ((MessageBean) adapter.getItem(3)).tag);
    }
}
