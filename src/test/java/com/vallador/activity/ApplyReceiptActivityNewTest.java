package com.vallador.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.vallador.R;
import com.vallador.activity.receipt.v2.ApplyReceiptActivityNew;
import com.vallador.activity.receipt.v2.ApplyReceiptMainActivity;
import com.vallador.net.Api;
import com.vallador.net.ConnectionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/** Invoice application: the pending tab lists the member's unapplied orders; applying one moves it to processing. */
@RunWith(RobolectricTestRunner.class)
public class ApplyReceiptActivityNewTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = ScreenTestSupport.start();
        // Api.BASE_URL is read once from ConnectionManager; the invoice list posts to it.
        Api.BASE_URL = ConnectionManager.getInstance().SERVER_HOST;
    }

    @After
    public void tearDown() {
        ScreenTestSupport.stop(server);
    }

    @Test
    public void listsPendingOrdersAndAppliesOne() throws Exception {
        ApplyReceiptActivityNew hub = Robolectric.buildActivity(ApplyReceiptActivityNew.class).setup().get();
        hub.findViewById(R.id.tv_apply_receipt).performClick();
        Intent next = shadowOf(hub).getNextStartedActivity();
        assertEquals(ApplyReceiptMainActivity.class.getName(), next.getComponent().getClassName());
        ApplyReceiptMainActivity main = Robolectric.buildActivity(ApplyReceiptMainActivity.class, next).setup().get();

        // The pending tab is the only one with the select-all bar.
        View pending = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && f.getView().findViewById(R.id.ll_select_all).getVisibility() == View.VISIBLE) {
                pending = f.getView();
            }
        }
        RecyclerView list = pending.findViewById(R.id.rv_out_product_logs);
        // Two pending orders (the done one is filtered out by the server), plus the load-more footer.
        assertTrue(ScreenTestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 3));

        // The first order's row, bound as the list binds it (the pager gives the list no size here).
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);
        firstApplyButton((ViewGroup) row.itemView).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_confirm).performClick();

        assertTrue(ScreenTestSupport.waitUntil(() -> "0".equals(
                server.find("othInvoiceOrders", "sn", "SO20240301001").get("status").getAsString())));
        // The other tabs are marked for reloading; on being selected the pending tab drops the applied order.
        ((TabLayout) main.findViewById(R.id.tl)).getTabAt(1).select();
        assertTrue(ScreenTestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 2));
    }

    private static View firstApplyButton(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getId() == R.id.tv_apply_receipt && child.getVisibility() == View.VISIBLE) {
                return child;
            }
            if (child instanceof ViewGroup) {
                View found = firstApplyButton((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
