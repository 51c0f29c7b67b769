/*
 * Drives the VIP customer screens under Robolectric against the server that
 * ScreenTestSupport.start brings up for each test. Tests seed or read rows of its "invCustomers"
 * and "invStock" tables. Because the screens load asynchronously, each test builds an activity and
 * polls with ScreenTestSupport.waitUntil until the loaded views are filled. It then builds the
 * next activity from the intent the click started, or hands a result back with receiveResult.
 * Handlers bound with ButterKnife are called through onViewClicked where its debounce would
 * swallow a click. Server rows are changed before a screen is built, because the screens read them
 * when they load.
 */
package com.vallador.activity.inventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallador.R;
import com.vallador.activity.ScreenTestSupport;
import com.vallador.activity.inventory.model.CustomerInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import server.StandInServer;

/** VIP customers: the list, a customer's detail and last purchase, editing, adding and deleting one. */
@RunWith(RobolectricTestRunner.class)
public class ClientScreensTest {

    /**
     * The server for the current test, created in start and stopped in stop. Rows returned by its
     * find are edited in place to seed data and polled to see what the screens sent.
     */
    private StandInServer server;

    @Before
    public void start() throws Exception {
        server = ScreenTestSupport.start();
    }

    @After
    public void stop() {
        shadowOf(android.os.Looper.getMainLooper()).idle(); // lets ButterKnife's debounce re-enable clicks
        ScreenTestSupport.stop(server);
    }

    /**
     * Reads a TextView's current text by id. It throws if the view is absent, which is why the
     * polls check findViewById for null before calling it.
     */
    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void customerListOpensDetailWhoseEditSaves() throws Exception {
        VIPManagerActivity vip = Robolectric.buildActivity(VIPManagerActivity.class).setup().get();
        // The list's adapter is set only after the customers load, so the test waits for both the
        // view and its adapter.
        assertTrue(ScreenTestSupport.waitUntil(() -> vip.findViewById(R.id.list_distributor) != null
                && ((ListView) vip.findViewById(R.id.list_distributor)).getAdapter() != null));
        ListView list = vip.findViewById(R.id.list_distributor);
        ListAdapter rows = list.getAdapter();
        // Rows mix customers with group headers of type 1. The loop skips headers and keeps the
        // last matching index, or -1 if Zhao Lan is missing.
        int zhao = -1;
        for (int i = 0; i < rows.getCount(); i++) {
            CustomerInfo row = (CustomerInfo) rows.getItem(i);
            if (row.type != 1 && "Zhao Lan".equals(row.getNickName())) {
                zhao = i;
            }
        }
        assertTrue(zhao >= 0);
        // Passing a null view clicks the row by position, using the position as the id as well.
        list.performItemClick(null, zhao, zhao);
        // getNextStartedActivity consumes the intent the click started. Building the detail
        // activity from it carries over the extras the list put in.
        Intent next = shadowOf(vip).getNextStartedActivity();
        assertEquals(ClientDetailActivity.class.getName(), next.getComponent().getClassName());

        ClientDetailActivity detail = Robolectric.buildActivity(ClientDetailActivity.class, next).setup().get();
        assertTrue(ScreenTestSupport.waitUntil(() -> detail.findViewById(R.id.tv_product_name) != null
                && "Tea gift box".equals(text(detail, R.id.tv_product_name))));
        assertEquals("女", text(detail, R.id.tv_gender));
        assertEquals("298.5", text(detail, R.id.tv_product_price));

        // ButterKnife's click debounce is a static that survives between Robolectric tests: its bound
        // handler is called directly.
        detail.onViewClicked(detail.findViewById(R.id.tv_edit));
        next = shadowOf(detail).getNextStartedActivity();
        assertEquals(ClientInfoEditActivity.class.getName(), next.getComponent().getClassName());
        ClientInfoEditActivity edit = Robolectric.buildActivity(ClientInfoEditActivity.class, next).setup().get();
        assertTrue(ScreenTestSupport.waitUntil(() -> edit.findViewById(R.id.et_client_name) != null
                && "Zhao Lan".equals(text(edit, R.id.et_client_name))));
        ((EditText) edit.findViewById(R.id.et_client_name)).setText("Zhao Lanlan");
        edit.onViewClicked(edit.findViewById(R.id.tv_save_client_info));
        // The save is seen on server row K1. It is polled because the request completes off the
        // test thread.
        assertTrue(ScreenTestSupport.waitUntil(() -> "Zhao Lanlan".equals(server.find("invCustomers", "id", "K1").get("nickName").getAsString())));
        assertTrue(ScreenTestSupport.waitUntil(edit::isFinishing));
        // The edit screen must finish with result code 77 once the save succeeds.
        assertEquals(77, shadowOf(edit).getResultCode());
    }

    @Test
    public void editingACustomerWithoutAddressWantsOneInsteadOfSavingTheHint() throws Exception {
        // Empties K2's stored address. The customer handed in below has no address either, so the
        // address field holds only its hint.
        server.find("invCustomers", "id", "K2").addProperty("address", "");
        // The customer travels as a Parcelable in the "content" extra, with only the fields set
        // here filled in.
        CustomerInfo sun = new CustomerInfo();
        sun.setId("K2");
        sun.setNickName("Sun Wei");
        sun.setPhone("13900000002");
        sun.setSex("M");
        sun.setBirthday(978307200000L);
        sun.setArea("330106");
        sun.setAreaFullname("Zhejiang Hangzhou Xihu");
        ClientInfoEditActivity edit = Robolectric.buildActivity(ClientInfoEditActivity.class,
                new Intent().putExtra("content", sun)).setup().get();
        assertTrue(ScreenTestSupport.waitUntil(() -> edit.findViewById(R.id.tv_save_client_info) != null));
        // The first save must be refused with a toast instead of being sent.
        edit.onViewClicked(edit.findViewById(R.id.tv_save_client_info));
        assertEquals("请检查信息填写是否完整", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        ((EditText) edit.findViewById(R.id.et_detail_address)).setText("3 River Road");
        // With an address typed, the same click sends the save, which shows up as the new address
        // on row K2.
        edit.onViewClicked(edit.findViewById(R.id.tv_save_client_info));
        assertTrue(ScreenTestSupport.waitUntil(() -> "3 River Road".equals(server.find("invCustomers", "id", "K2").get("address").getAsString())));
    }

    @Test
    public void addingAndDeletingACustomer() throws Exception {
        VIPManagerActivity vip = Robolectric.buildActivity(VIPManagerActivity.class).setup().get();
        // The header button's listener is attached after loading, so the test waits for
        // hasOnClickListeners before clicking.
        assertTrue(ScreenTestSupport.waitUntil(() -> vip.findViewById(R.id.btn_header_right).hasOnClickListeners()));
        vip.findViewById(R.id.btn_header_right).performClick();
        Intent next = shadowOf(vip).getNextStartedActivity();
        assertEquals(AddNewClientActivity1.class.getName(), next.getComponent().getClassName());
        AddNewClientActivity1 add = Robolectric.buildActivity(AddNewClientActivity1.class, next).setup().get();
        assertTrue(ScreenTestSupport.waitUntil(() -> add.findViewById(R.id.et_client_name) != null));
        ((EditText) add.findViewById(R.id.et_client_name)).setText("Qian Yu");
        ((EditText) add.findViewById(R.id.et_client_phone)).setText("13900000009");
        ((TextView) add.findViewById(R.id.tv_client_gender)).setText("男");
        add.onViewClicked(add.findViewById(R.id.tv_comfirm));
        assertTrue(ScreenTestSupport.waitUntil(add::isFinishing));
        assertEquals(77, shadowOf(add).getResultCode());
        // The new customer is handed back to the caller in the "customer" extra of the result.
        CustomerInfo added = shadowOf(add).getResultIntent().getParcelableExtra("customer");
        assertEquals("Qian Yu", added.getNickName());
        // The new row is looked up by phone because the test does not know its id. The gender text
        // typed on screen must arrive stored as "M".
        assertEquals("M", server.find("invCustomers", "phone", "13900000009").get("sex").getAsString());

        // Deleting Sun Wei from the edit screen.
        CustomerInfo sun = new CustomerInfo();
        // Only id, name and phone are set. The delete is checked by row K2 disappearing from the
        // server.
        sun.setId("K2");
        sun.setNickName("Sun Wei");
        sun.setPhone("13900000002");
        ClientInfoEditActivity edit = Robolectric.buildActivity(ClientInfoEditActivity.class,
                new Intent().putExtra("content", sun)).setup().get();
        assertTrue(ScreenTestSupport.waitUntil(() -> edit.findViewById(R.id.tv_delete_client_info) != null));
        edit.onViewClicked(edit.findViewById(R.id.tv_delete_client_info));
        assertTrue(ScreenTestSupport.waitUntil(() -> server.find("invCustomers", "id", "K2") == null));
        assertNull(server.find("invCustomers", "id", "K2"));
        // K1 still being there shows that only the customer handed in was removed.
        assertNotNull(server.find("invCustomers", "id", "K1"));
    }

    @Test
    public void pickerSearchFindsByPhoneAndReturnsTheCustomer() throws Exception {
        // The picker is opened with two blank customers in its "customers" extra.
        ArrayList<CustomerInfo> two = new ArrayList<>();
        two.add(new CustomerInfo());
        two.add(new CustomerInfo());
        ClientListActivity1 picker = Robolectric.buildActivity(ClientListActivity1.class,
                new Intent().putParcelableArrayListExtra("customers", two)).setup().get();
        assertTrue(ScreenTestSupport.waitUntil(() -> picker.findViewById(R.id.ll_search).hasOnClickListeners()));
        picker.findViewById(R.id.ll_search).performClick();
        Intent toSearch = shadowOf(picker).getNextStartedActivity();
        assertEquals(ClientSearchActivity.class.getName(), toSearch.getComponent().getClassName());

        ClientSearchActivity search = Robolectric.buildActivity(ClientSearchActivity.class, toSearch).setup().get();
        // Before any text is typed, the search screen lists two customers.
        assertTrue(ScreenTestSupport.waitUntil(() -> search.findViewById(R.id.recyclerView) != null
                && ((RecyclerView) search.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 2));
        ((EditText) search.findViewById(R.id.et_content)).setText("0002");
        RecyclerView found = search.findViewById(R.id.recyclerView);
        assertTrue(ScreenTestSupport.waitUntil(() -> found.getAdapter().getItemCount() == 1));
        // A RecyclerView has no child views until it is measured and laid out. The tall height
        // lets the remaining row become child 0.
        found.measure(1080, 20000);
        found.layout(0, 0, 1080, 20000);
        found.getChildAt(0).performClick();
        // Tapping the row finishes the search with result code 105 and the chosen customer.
        assertEquals(105, shadowOf(search).getResultCode());
        // The picker hands the found customer on to the shipment.
        shadowOf(picker).receiveResult(toSearch, 105, shadowOf(search).getResultIntent());
        assertEquals(77, shadowOf(picker).getResultCode());
        CustomerInfo chosen = shadowOf(picker).getResultIntent().getParcelableExtra("customerInfoSelected");
        assertEquals("Sun Wei", chosen.getNickName());
    }

    @Test
    public void purchaseRecordListsTheCustomersBuys() throws Exception {
        // The screen loads the purchases of the customer in the "customerId" extra. K1 is expected
        // to have exactly one.
        PurchaseRecordActivity record = Robolectric.buildActivity(PurchaseRecordActivity.class,
                new Intent().putExtra("customerId", "K1")).setup().get();
        assertTrue(ScreenTestSupport.waitUntil(() -> record.findViewById(R.id.recyclerView) != null
                && ((RecyclerView) record.findViewById(R.id.recyclerView)).getAdapter() != null
                && ((RecyclerView) record.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 1));
    }

    /**
     * Returns the row count of the screen's recyclerView, or -1 while the list or its adapter is
     * not there yet, so it can be polled.
     */
    private static int rows(android.app.Activity screen) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void remindersShowBirthdaysPeriodsAndProductsRunningOut() throws Exception {
        // Milliseconds in one day, used to date the seeded period and purchase back from now.
        long day = 86400000L;
        long now = System.currentTimeMillis();
        // Zhao Lan: birthday in two days (twenty years ago), period 26 days ago; her tea box,
        // bought 27 days ago, lasts 30 days.
        server.find("invCustomers", "id", "K1").addProperty("birthday",
                java.time.LocalDate.now().plusDays(2).minusYears(20).atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli());
        // The period is dated 26 days back and the purchase 27. With the 30-day life, the tea box
        // has 3 days left, so it counts as running out.
        server.find("invCustomers", "id", "K1").addProperty("periodDate", now - 26 * day);
        server.find("invStock", "billCode", "B002").addProperty("createDate", now - 27 * day);

        VIPManagerActivity vip = Robolectric.buildActivity(VIPManagerActivity.class).setup().get();
        assertTrue(ScreenTestSupport.waitUntil(() -> vip.findViewById(R.id.ll_birthday_remind) != null));
        // Buttons and expected screens are paired by index. Each remind screen must list exactly
        // one row, for Zhao Lan.
        int[] buttons = {R.id.ll_birthday_remind, R.id.ll_period_remind, R.id.ll_product_remind};
        Class<?>[] screens = {RemindBirthDayActivity.class, RemindPeriodActivity.class, RemindProductActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            vip.onViewClicked(vip.findViewById(buttons[i]));
            Intent next = shadowOf(vip).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // The cast is needed because the array is typed Class<?>. buildActivity wants an
            // Activity subclass.
            android.app.Activity remind = Robolectric.buildActivity((Class<? extends android.app.Activity>) screens[i], next).setup().get();
            // The screen's simple name labels the assertion, so a failure names the remind screen
            // that did not fill.
            assertTrue(screens[i].getSimpleName(), ScreenTestSupport.waitUntil(() -> rows(remind) == 1));
        }
    }

    /**
     * Joins the list into one string, marking header rows (type 1) with "#", so grouping and order
     * are checked in one comparison. A header S followed by Sun Wei gives "#S Sun Wei".
     */
    private static String rowNames(ListAdapter rows) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < rows.getCount(); i++) {
            CustomerInfo row = (CustomerInfo) rows.getItem(i);
            // A missing nickname is appended as the text "null", which the grouping test below
            // relies on.
            names.append(row.type == 1 ? "#" : "").append(row.getNickName()).append(' ');
        }
        return names.toString().trim();
    }

    @Test
    public void customerListIsGroupedWhenOneCustomerHasNoName() throws Exception {
        // Without a name, K2 is listed first with no header of its own, ahead of the Z group.
        server.find("invCustomers", "id", "K2").remove("nickName");
        VIPManagerActivity vip = Robolectric.buildActivity(VIPManagerActivity.class).setup().get();
        ListView list = vip.findViewById(R.id.list_distributor);
        assertTrue(ScreenTestSupport.waitUntil(() -> list.getAdapter() != null));
        assertEquals("null #Z Zhao Lan", rowNames(list.getAdapter()));
    }

    @Test
    public void addedCustomerJoinsTheListWithoutRepeatingTheHeaders() throws Exception {
        VIPManagerActivity vip = Robolectric.buildActivity(VIPManagerActivity.class).setup().get();
        ListView list = vip.findViewById(R.id.list_distributor);
        assertTrue(ScreenTestSupport.waitUntil(() -> list.getAdapter() != null));
        assertEquals("#S Sun Wei #Z Zhao Lan", rowNames(list.getAdapter()));

        // The click starts the add screen's intent, so a result can be delivered back against it.
        vip.findViewById(R.id.btn_header_right).performClick();
        CustomerInfo qian = new CustomerInfo();
        qian.setNickName("Qian Yu");
        qian.setPhone("13900000009");
        // Returning result 77 with the new customer must add a Q header and Qian Yu in order,
        // without repeating the S and Z headers.
        shadowOf(vip).receiveResult(shadowOf(vip).getNextStartedActivity(), 77, new Intent().putExtra("customer", qian));
        assertEquals("#Q Qian Yu #S Sun Wei #Z Zhao Lan", rowNames(list.getAdapter()));
    }
}
