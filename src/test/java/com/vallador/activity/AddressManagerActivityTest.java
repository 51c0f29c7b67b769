/*
 * Drives the address list and, through it, the address editor and its area picker, against a local
 * server started for each test. The first test waits for the list's adapter to hold the member's
 * two addresses. It lays the RecyclerView out by hand so a row exists at position 0, taps that row
 * and checks the picked bean comes back as the result. The second test follows the
 * add-common-address row into an editor built from the recorded intent. It picks province, city
 * and district in the pop-up, fills the other fields, saves, and looks the new row up on the
 * server by its consignee.
 */
package com.vallador.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.vallador.R;
import com.vallador.model.AreaBean;
import com.vallador.model.ValladorReceiptAddrBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import server.StandInServer;

/** The address list: the member's addresses from the server, the default first; a pick goes back. */
@RunWith(RobolectricTestRunner.class)
public class AddressManagerActivityTest {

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
    public void listsTheAddressesAndReturnsThePickedOne() throws Exception {
        AddressManagerActivity activity = Robolectric.buildActivity(AddressManagerActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_common_addr);
        // Polls because the addresses load from the server asynchronously; the adapter is null or
        // empty until they arrive.
        assertTrue(ScreenTestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));
        // One common address (type "0") of the two allowed: the add-common-address row shows.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_common_addr).getVisibility());

        // Without a measure and layout pass the RecyclerView binds no rows, and
        // findViewHolderForAdapterPosition(0) would return null. The exact 1080 by 1920 frame is
        // large enough for both rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("1", ((ValladorReceiptAddrBean) result.getSerializableExtra("addr")).getId());
    }

    /** The area picker's list (the one list of its pop-up). */
    private static ListView areaList(View view) {
        // Searches depth-first: a view is checked before its children, and children are checked in
        // index order. The first ListView met is returned, or null when the tree has none.
        if (view instanceof ListView) {
            return (ListView) view;
        }
        // The loop condition also guards the cast, so a leaf view that is not a ViewGroup runs
        // zero iterations.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = areaList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Waits until the list's first entry is the named area, which shows the picker has moved to
     * the level holding it, then clicks position 0. Each level must therefore list the wanted area
     * first.
     */
    private static void pick(ListView areas, String name) throws InterruptedException {
        assertTrue(ScreenTestSupport.waitUntil(() -> areas.getCount() > 0 && name.equals(((AreaBean) areas.getItemAtPosition(0)).getName())));
        areas.performItemClick(null, 0, 0);
    }

    @Test
    public void aNewAddressTakesItsAreaFromThePickerAndIsSaved() throws Exception {
        AddressManagerActivity manager = Robolectric.buildActivity(AddressManagerActivity.class).setup().get();
        RecyclerView list = manager.findViewById(R.id.rv_common_addr);
        assertTrue(ScreenTestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));
        manager.findViewById(R.id.rl_common_addr).performClick();
        // Under Robolectric the manager's start request is only recorded, so the editor is built
        // by hand from that recorded intent.
        AddressEditActivity edit = Robolectric.buildActivity(AddressEditActivity.class, shadowOf(manager).getNextStartedActivity()).setup().get();

        edit.findViewById(R.id.txt_area).performClick();
        // Tapping the area field opens a PopupWindow, and its content view is the root searched
        // for the area list.
        View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Its list is a page of a pager, made when the pop-up's frame is laid out.
        ListView[] areas = new ListView[1];
        assertTrue(ScreenTestSupport.waitUntil(() -> {
            // Each poll advances the main looper by 100 ms so the pop-up's pending layout and page
            // creation can run. The one-cell array carries the found list out of the lambda, which
            // can only capture effectively final locals.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return (areas[0] = areaList(picker)) != null;
        }));
        pick(areas[0], "浙江省");
        pick(areas[0], "杭州市");
        pick(areas[0], "西湖区");
        TextView area = edit.findViewById(R.id.txt_area);
        // The field is polled because the area name shows only after the last pick is handled. The
        // check uses "contains" because the field may hold the higher levels as well.
        assertTrue(ScreenTestSupport.waitUntil(() -> area.getText().toString().contains("西湖区")));

        ((EditText) edit.findViewById(R.id.edit_name)).setText("赵敏");
        ((EditText) edit.findViewById(R.id.edit_phone)).setText("13900000003");
        ((EditText) edit.findViewById(R.id.edit_addr_details)).setText("文三路9号");
        edit.findViewById(R.id.tv_save).performClick();

        // The new row's id is not known in advance, so it is found by consignee; polling waits for
        // the asynchronous save.
        assertTrue(ScreenTestSupport.waitUntil(() -> server.find("toplevelReceivers", "consignee", "赵敏") != null));
        JsonObject saved = server.find("toplevelReceivers", "consignee", "赵敏");
        assertEquals("文三路9号", saved.get("address").getAsString());
        // The saved area name must equal whatever the field shows, however the picker joins the
        // three levels.
        assertEquals(area.getText().toString(), saved.get("areaName").getAsString());
    }
}
