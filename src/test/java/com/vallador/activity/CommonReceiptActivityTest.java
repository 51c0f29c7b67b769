package com.vallador.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.vallador.R;
import com.vallador.activity.receipt.v2.CommonReceiptActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/** The invoice template list shows the member's templates from the server. */
@RunWith(RobolectricTestRunner.class)
public class CommonReceiptActivityTest {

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
    public void showsTheMembersTemplates() throws Exception {
        CommonReceiptActivity activity = Robolectric.buildActivity(CommonReceiptActivity.class).setup().get();
        View bottom = activity.findViewById(R.id.rl_bottom);
        assertTrue(ScreenTestSupport.waitUntil(() -> bottom.getVisibility() == View.VISIBLE));
        RecyclerView list = activity.findViewById(R.id.rv_common_receipt);
        // The list has no load-more footer, so the count is the member's two templates.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_nodata).getVisibility());
    }
}
