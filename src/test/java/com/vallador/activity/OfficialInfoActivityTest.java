package com.vallador.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.vallador.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/** The official news screen opens on its activities tab: the banners still running. */
@RunWith(RobolectricTestRunner.class)
public class OfficialInfoActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = ScreenTestSupport.start();
    }

    @After
    public void tearDown() {
        ScreenTestSupport.stop(server);
    }

    @Test
    public void showsTheRunningActivities() throws Exception {
        OfficialInfoActivity activity = Robolectric.buildActivity(OfficialInfoActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // Of the two seeded banners, the one that ended in 2020 is left out.
        assertTrue(ScreenTestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1));
        assertEquals(1, list.getAdapter().getItemCount());

        // A tap on the running activity opens its page.
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);
        row.itemView.findViewById(R.id.rl_root).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://share.shop.example/events/spring-training", page.getStringExtra("url"));
    }

    /** The tab's row at a position, bound as the list lays it out. */
    private static String rowTime(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 20000);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_time)).getText().toString();
    }

    @Test
    public void theNoticeAndNewsTabsListTheirArticles() throws Exception {
        OfficialInfoActivity activity = Robolectric.buildActivity(OfficialInfoActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        TabLayout tabs = activity.findViewById(R.id.tl);

        tabs.getTabAt(1).view.performClick();
        assertTrue(ScreenTestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 1));
        assertEquals("2026-01-15 00:00:00", rowTime(list, 0));

        tabs.getTabAt(2).view.performClick();
        assertTrue(ScreenTestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 2));
        assertEquals("2026-03-01 00:00:00", rowTime(list, 0));
        assertEquals("2026-02-20 00:00:00", rowTime(list, 1));
    }
}
