/*
 * Tests the CRM customer screens under Robolectric. Each test opens an activity with the intent
 * extras it reads and acts on its views, then checks the next started activity, the result it
 * hands back, a toast, or a record that appears in or leaves the server started in setUp. Lists
 * loaded from the server are polled with ScreenTestSupport.waitUntil, because their rows arrive
 * after setup returns. withText and the two-argument listOf search the window's view tree
 * recursively, so tests can reach views inside tabs and pager pages. Some tests first seed
 * dictionary items through AnsuDictDaoImpl for the screens that read them.
 */
package com.vallador.activity.personal.crm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.melvetix.ui.pullrefresh.PullToRefreshListView;
import com.vallador.R;
import com.vallador.activity.ScreenTestSupport;
import com.vallador.db.dao.AnsuDictDaoImpl;
import com.vallador.model.Care;
import com.vallador.model.Customer;
import com.vallador.model.DictItem;
import com.vallador.model.Health;
import com.vallador.model.MyCustomer;
import com.vallador.model.ShopProduct;
import com.vallador.model.Shopping;
import com.vallador.model.ValladorLog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import server.StandInServer;

/** The customer screens below the customer list: a customer's page, follow-up logs, buy logs, cares. */
@RunWith(RobolectricTestRunner.class)
public class CrmCustomerScreensTest {

    /**
     * Replaced before each test and stopped after it. Tests read saved records back through find,
     * given a collection, a field and a value.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = ScreenTestSupport.start();
    }

    @After
    public void tearDown() {
        ScreenTestSupport.stop(server);
    }

    /**
     * setClass points the intent at the requested screen, so callers pass an Intent that carries
     * only extras. setup() runs the activity through its lifecycle until it is visible.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen))
                .setup().get();
    }

    /** The visible view whose text is exactly this, or null. */
    static View withText(View view, String text) {
        // A hidden or gone view returns null at once and its children are not searched, so text in
        // a hidden tab is not matched.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The whole text must match exactly, so "13900000011" does not match a view that shows it
        // with a prefix.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        // The search is depth first in child order and the first match wins, so with duplicate
        // texts the earliest view in the tree is returned.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * These screens keep the real ListView inside the pull-to-refresh widget. Callers subtract
     * header and footer views to count data rows.
     */
    private static ListView listOf(Activity activity) {
        return ((PullToRefreshListView) activity.findViewById(R.id.pull_listview)).getRefreshableView();
    }

    @Test
    public void customerPageShowsTheCustomerAndItsAddButtonOpensTheEditor() throws Exception {
        ActivityClientInfo activity = open(ActivityClientInfo.class, new Intent().putExtra("customerId", "C1001"));
        View root = activity.getWindow().getDecorView();
        // The phone number appearing shows that the customer has loaded; only then is the add
        // button clicked.
        assertTrue(ScreenTestSupport.waitUntil(() -> withText(root, "13900000011") != null));

        activity.findViewById(R.id.rl_add_log).performClick();
        // getNextStartedActivity takes the intent off the queue, so each started screen is read
        // once.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddClientActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void recentFollowUpsListTheMembersLogsAndOpenOne() throws Exception {
        ActivityRecentFollowUp activity = open(ActivityRecentFollowUp.class, new Intent());
        ListView rows = listOf(activity);
        // Data rows are the adapter count minus headers and footers; two follow-up logs are
        // expected.
        assertTrue(ScreenTestSupport.waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() - rows.getHeaderViewsCount()
                - rows.getFooterViewsCount() == 2));
        // The first data row sits at position getHeaderViewsCount(), not at 0.
        assertEquals("L1001", ((ValladorLog) rows.getItemAtPosition(rows.getHeaderViewsCount())).getId());

        // A null view still reaches the item listener with this position. The log screen gets the
        // whole ValladorLog under the extra leadsId, not just its id.
        rows.performItemClick(null, rows.getHeaderViewsCount(), 0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LogActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("L1001", ((ValladorLog) started.getSerializableExtra("leadsId")).getId());
    }

    @Test
    public void logPageShowsTheLogAndDeletesIt() throws Exception {
        // The log is built here and passed in the intent, so the screen shows it without loading;
        // the date is a string of epoch milliseconds.
        ValladorLog log = new ValladorLog();
        log.setId("L1001");
        log.setLeadsType("1");
        log.setLeadsDesc("电话回访");
        log.setLeadsDate("1714608000000");
        LogActivity activity = open(LogActivity.class, new Intent().putExtra("leadsId", log).putExtra("position", 0));
        assertEquals("电话回访", ((TextView) activity.findViewById(R.id.tv_remark)).getText().toString());

        activity.findViewById(R.id.ll_del).performClick();
        // The delete button opens a dialog, and its option is found by text in the dialog's own
        // window rather than the activity's.
        Dialog sheet = ShadowDialog.getLatestDialog();
        withText(sheet.getWindow().getDecorView(), "删除").performClick();
        // Deletion counts as done only once find no longer returns the log by its id.
        assertTrue(ScreenTestSupport.waitUntil(() -> server.find("crmLeads", "id", "L1001") == null));
    }

    @Test
    public void addLogSavesANewFollowUpForTheCustomer() throws Exception {
        // The follow style is set on screen by its name, and the last assert expects code "1" as
        // leadsType, so this crm_follow entry links that name to that code.
        DictItem phone = new DictItem();
        phone.setType("crm_follow");
        phone.setCode("1");
        phone.setName("电话");
        new AnsuDictDaoImpl(RuntimeEnvironment.getApplication()).insert(phone);
        AddLog activity = open(AddLog.class, new Intent().putExtra("customerId", "C1002"));
        ((TextView) activity.findViewById(R.id.tv_follow_style)).setText("电话");
        ((TextView) activity.findViewById(R.id.tv_follow_date)).setText("2024-05-02");

        // The new log is looked up by customer id because the test never learns its id.
        activity.findViewById(R.id.btn_header_right).performClick();
        assertTrue(ScreenTestSupport.waitUntil(() -> server.find("crmLeads", "customerId", "C1002") != null));
        assertEquals("1", server.find("crmLeads", "customerId", "C1002").get("leadsType").getAsString());
    }

    @Test
    public void recentCaresListTheComingDatesAndOpenTheCustomer() throws Exception {
        // One coming care is expected. Its row opens the customer page with the care's customer id
        // as a string extra.
        ACtivityRecentMemorialDate activity = open(ACtivityRecentMemorialDate.class, new Intent());
        ListView rows = listOf(activity);
        assertTrue(ScreenTestSupport.waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() - rows.getHeaderViewsCount()
                - rows.getFooterViewsCount() == 1));
        assertEquals("Wang Fang", ((Care) rows.getItemAtPosition(rows.getHeaderViewsCount())).getCustomerName());

        rows.performItemClick(null, rows.getHeaderViewsCount(), 0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityClientInfo.class.getName(), started.getComponent().getClassName());
        assertEquals("C1001", started.getStringExtra("customerId"));
    }

    /** The shown list (in the pager's pages too) whose first row is of that kind, or null. */
    static ListView listOf(View view, Class<?> rowType) {
        // No visibility check is made here. A list matches only if it has at least one data row
        // beyond its headers and footers and that first data row is an instance of rowType.
        if (view instanceof ListView) {
            ListView list = (ListView) view;
            int first = list.getHeaderViewsCount();
            // With one header and one footer, a count of 3 passes (3 > 2) and a count of 2 fails,
            // so a list with only its header and footer is skipped.
            boolean has = list.getAdapter() != null && list.getAdapter().getCount() > first + list.getFooterViewsCount();
            return has && rowType.isInstance(list.getItemAtPosition(first)) ? list : null;
        }
        // A ListView returns before this branch, so lists nested inside a list are not searched.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = listOf(((ViewGroup) view).getChildAt(i), rowType);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void customerBuyLogTabListsItsBuyLogsAndOpensOne() throws Exception {
        ActivityClientInfo activity = open(ActivityClientInfo.class, new Intent().putExtra("customerId", "C1001"));
        View root = activity.getWindow().getDecorView();
        assertTrue(ScreenTestSupport.waitUntil(() -> withText(root, "13900000011") != null));

        // This tab's list is found by row type, through the recursive listOf, since the test uses
        // no id for it.
        activity.findViewById(R.id.ll_detail_info).performClick();
        assertTrue(ScreenTestSupport.waitUntil(() -> listOf(root, Shopping.class) != null));
        ListView rows = listOf(root, Shopping.class);
        rows.performItemClick(null, rows.getHeaderViewsCount(), 0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(BuyLogDetail.class.getName(), started.getComponent().getClassName());
        // The detail screen gets the buy log's id as the string extra shoppingId.
        assertEquals("S1001", started.getStringExtra("shoppingId"));
    }

    @Test
    public void buyLogPageShowsTheProductsAndDeletesTheLog() throws Exception {
        ShopProduct product = new ShopProduct();
        product.setProductName("修护精华");
        product.setProductQutity("2");
        ArrayList<ShopProduct> products = new ArrayList<>();
        products.add(product);
        // buyDate is the Date's toString text, not a formatted date; the products go in as a
        // Serializable ArrayList.
        BuyLogDetail activity = open(BuyLogDetail.class, new Intent().putExtra("shopProducts", products)
                .putExtra("buyDate", String.valueOf(new java.util.Date(1714521600000L))).putExtra("shoppingId", "S1001").putExtra("position", 0));
        View root = activity.getWindow().getDecorView();
        // The screen joins name and quantity with an X, so "修护精华" with quantity "2" shows as
        // "修护精华X2".
        assertTrue(withText(root, "修护精华X2") != null);

        activity.findViewById(R.id.ll_del).performClick();
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除").performClick();
        assertTrue(ScreenTestSupport.waitUntil(() -> server.find("crmShopping", "id", "S1001") == null));
    }

    @Test
    public void newCustomerFirstPageChecksTheNameAndGoesOn() throws Exception {
        ActivityNewAddClient activity = open(ActivityNewAddClient.class, new Intent());
        // With every field empty, the name is checked first, a toast is shown and no screen is
        // started.
        activity.findViewById(R.id.iv_next).performClick();
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());

        ((TextView) activity.findViewById(R.id.et_name)).setText("Sun Li");
        ((TextView) activity.findViewById(R.id.et_phone)).setText("13900000013");
        ((TextView) activity.findViewById(R.id.et_wx)).setText("sunli");
        // With the fields filled, step 2 starts and carries the customer as a MyCustomer under the
        // extra customer.
        activity.findViewById(R.id.iv_next).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityAddClient2.class.getName(), started.getComponent().getClassName());
        assertEquals("Sun Li", ((MyCustomer) started.getSerializableExtra("customer")).getCustomerUserName());
    }

    @Test
    public void newCustomerHealthPageGoesOnWithTheCustomer() throws Exception {
        MyCustomer customer = new MyCustomer();
        customer.setCustomerUserName("Sun Li");
        // Step 2 passes the same customer on to step 3 under the same extra name.
        ActivityAddClient2 activity = open(ActivityAddClient2.class, new Intent().putExtra("customer", customer));
        activity.findViewById(R.id.iv_next).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityAddClient3.class.getName(), started.getComponent().getClassName());
        assertEquals("Sun Li", ((MyCustomer) started.getSerializableExtra("customer")).getCustomerUserName());
    }

    @Test
    public void newCustomerLastPageSavesTheCustomer() throws Exception {
        MyCustomer customer = new MyCustomer();
        customer.setCustomerUserName("Sun Li");
        customer.setCustomerPhone("13900000013");
        ActivityAddClient3 activity = open(ActivityAddClient3.class, new Intent().putExtra("customer", customer));
        // Saving from step 3 sends the customer, and the test waits until the server has it under
        // that name.
        activity.findViewById(R.id.btn_header_right).performClick();
        assertTrue(ScreenTestSupport.waitUntil(() -> server.find("crmCustomers", "customerUserName", "Sun Li") != null));
    }

    @Test
    public void newCustomerLastPageKeepsTheSexChosenBefore() throws Exception {
        MyCustomer customer = new MyCustomer();
        customer.setCustomerUserName("Sun Li");
        // As this page hands the customer back to step 2 after the man icon was tapped.
        customer.setCustomerSex("1");
        ActivityAddClient3 activity = open(ActivityAddClient3.class, new Intent().putExtra("customer", customer));
        activity.findViewById(R.id.btn_header_right).performClick();
        assertTrue(ScreenTestSupport.waitUntil(() -> server.find("crmCustomers", "customerUserName", "Sun Li") != null));
        // The sex in the incoming customer must be saved unchanged as "1".
        assertEquals("1", server.find("crmCustomers", "customerUserName", "Sun Li").get("customerSex").getAsString());
    }

    @Test
    public void newCustomerLastPageSavesTheAddedImportantDate() throws Exception {
        MyCustomer customer = new MyCustomer();
        customer.setCustomerUserName("Sun Li");
        // As this page hands the customer back to step 2 when the user goes back: an empty care list.
        customer.setCares(new ArrayList<>());
        ActivityAddClient3 activity = open(ActivityAddClient3.class, new Intent().putExtra("customer", customer));
        // The date header starts the important-date screen. receiveResult then hands this activity
        // that screen's reply, with result code 4 and the three strings: title, notice and date.
        activity.findViewById(R.id.ll_important_date_head).performClick();
        ArrayList<String> date = new ArrayList<>();
        date.add("结婚纪念日");
        date.add("当天");
        date.add("2024-10-01");
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), 4,
                new Intent().putExtra("addimprotantDate", date));

        activity.findViewById(R.id.btn_header_right).performClick();
        assertTrue(ScreenTestSupport.waitUntil(() -> server.find("crmCares", "careSubject", "结婚纪念日") != null));
        // The care must carry, as customerId, the id the server holds for the new customer.
        assertEquals(server.find("crmCustomers", "customerUserName", "Sun Li").get("id").getAsString(),
                server.find("crmCares", "careSubject", "结婚纪念日").get("customerId").getAsString());
    }

    @Test
    public void aCancelledTagChoiceIsNotSavedIntoTheNextPopup() throws Exception {
        // Two crm_interest items and one crm_usual item are seeded so that each popup has tags to
        // show.
        for (String[] entry : new String[][]{{"crm_interest", "读书"}, {"crm_interest", "游泳"}, {"crm_usual", "雅诗"}}) {
            DictItem item = new DictItem();
            item.setType(entry[0]);
            item.setName(entry[1]);
            new AnsuDictDaoImpl(RuntimeEnvironment.getApplication()).insert(item);
        }
        ActivityAddClient3 activity = open(ActivityAddClient3.class, new Intent().putExtra("customer", new MyCustomer()));
        // Child 1 of left_fl is tapped in the interest popup, then cancel. The popup opened next,
        // for the usual field, must not carry that choice over.
        activity.findViewById(R.id.ll_hobby).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((ViewGroup) popup.findViewById(R.id.left_fl)).getChildAt(1).performClick();
        popup.findViewById(R.id.tv_cancel).performClick();

        activity.findViewById(R.id.ll_common).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_save).performClick();
        // Saving that popup with nothing picked is refused with a toast, and the usual field stays
        // empty.
        assertEquals("至少选择一项", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) activity.findViewById(R.id.tv_common)).getText().toString());
    }

    @Test
    public void searchFindsTheListedCustomersByNameAndOpensOne() throws Exception {
        ClientManangerActivity list = open(ClientManangerActivity.class, new Intent());
        TextView sum = list.findViewById(R.id.tv_client_sum);
        // The sum text is polled until it reads the two-customer form, which shows that the list
        // has loaded.
        assertTrue(ScreenTestSupport.waitUntil(() -> "添加客户2位".equals(sum.getText().toString())));
        list.findViewById(R.id.ib_search).performClick();
        assertEquals(SearchAfter.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());

        // The search screen is opened directly rather than from the taken intent. The row count is
        // checked without waiting, so typing "Wang" must filter at once down to one row.
        SearchAfter search = open(SearchAfter.class, new Intent());
        ((TextView) search.findViewById(R.id.et_seach)).setText("Wang");
        ListView rows = search.findViewById(R.id.lv_seacher);
        assertEquals(1, rows.getAdapter().getCount());
        rows.performItemClick(null, 0, 0);
        Intent started = shadowOf(search).getNextStartedActivity();
        assertEquals(ActivityClientInfo.class.getName(), started.getComponent().getClassName());
        assertEquals("C1001", started.getStringExtra("customerId"));
    }

    @Test
    public void addBuyLogSavesTheCustomersPurchase() throws Exception {
        AddBuyLog2 activity = open(AddBuyLog2.class,
                new Intent().putExtra("customerId", "C1002").putExtra("customerName", "Zhao Lei"));
        ListView rows = activity.findViewById(R.id.lv);
        // The adapter is waited for first. The title is then hidden so that rows are laid out
        // before getChildAt(0) is read.
        assertTrue(ScreenTestSupport.waitUntil(() -> rows.getAdapter() != null));
        // The drafted view_linearlayout's plain title View (wrap_content) takes the whole height and
        // leaves the list none, so no rows are laid out; hidden, the rows show.
        activity.setNoTitle();
        // Idling the main looper runs the queued layout, so the list creates its child views.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        ((TextView) activity.findViewById(R.id.tv_buy_date)).setText("2024-05-02");
        // The picked product, as the product wheel writes it into the row and its BuyLog.
        View product = rows.getChildAt(0).findViewById(R.id.tv_product_value);
        ((TextView) product).setText("保湿面霜X3");
        ((com.vallador.model.BuyLog) rows.getAdapter().getItem(0)).setProduct("保湿面霜X3");

        // Saving creates a shopping record for the customer whose products string must contain the
        // product name.
        activity.findViewById(R.id.btn_header_right).performClick();
        assertTrue(ScreenTestSupport.waitUntil(() -> server.find("crmShopping", "customerId", "C1002") != null));
        assertTrue(server.find("crmShopping", "customerId", "C1002").get("products").getAsString().contains("保湿面霜"));
    }

    @Test
    public void editedBuyLogSavesAllItsProductsWhenNotEveryRowIsLaidOut() throws Exception {
        ArrayList<ShopProduct> products = new ArrayList<>();
        // Ten products are more than the list lays out as child views, so the save must collect
        // products from the data rather than from row views. The wait is on the tenth name.
        for (int i = 1; i <= 10; i++) {
            ShopProduct product = new ShopProduct();
            product.setProductName("精华" + i);
            product.setProductQutity("1");
            products.add(product);
        }
        // shoppingId with shopProducts opens the editor for the existing buy log S1001 instead of
        // a new one.
        AddBuyLog2 activity = open(AddBuyLog2.class, new Intent().putExtra("customerId", "C1001").putExtra("customerName", "Wang Fang")
                .putExtra("shoppingId", "S1001").putExtra("formatbuyDate", "2024-05-02").putExtra("shopProducts", products));
        activity.setNoTitle();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));

        activity.findViewById(R.id.btn_header_right).performClick();
        assertTrue(ScreenTestSupport.waitUntil(() -> server.find("crmShopping", "id", "S1001").get("products").getAsString().contains("精华10")));
    }

    @Test
    public void importantDateHandsTheFilledDateBack() {
        // No server is used here: the three fields are set directly and the result is read from
        // the activity.
        ActivityAddImpotantDate activity = open(ActivityAddImpotantDate.class, new Intent());
        ((TextView) activity.findViewById(R.id.et_tittle)).setText("结婚纪念日");
        ((TextView) activity.findViewById(R.id.tv_notifiy)).setText("当天");
        ((TextView) activity.findViewById(R.id.tv_date)).setText("2024-10-01");

        activity.findViewById(R.id.btn_header_right).performClick();
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(4, shadowOf(activity).getResultCode());
        // The result is an ArrayList of title, notice and date in that order, the shape the
        // customer page receives with result code 4.
        assertEquals("[结婚纪念日, 当天, 2024-10-01]", result.getSerializableExtra("addimprotantDate").toString());
    }

    @Test
    public void serviceCentreSearchesTheHelpAndOpensTheAnswer() throws Exception {
        ClientServiceCentryActivity activity = open(ClientServiceCentryActivity.class, new Intent());
        ((TextView) activity.findViewById(R.id.et_search)).setText("密码");
        // The enter key starts the search for the typed text. One help entry is expected, and its
        // title is passed to the answer screen.
        activity.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP,
                android.view.KeyEvent.KEYCODE_ENTER));
        ListView rows = activity.findViewById(R.id.lv);
        assertTrue(ScreenTestSupport.waitUntil(() -> rows.getAdapter().getCount() == 1));
        rows.performItemClick(null, 0, 0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityAppAnswer.class.getName(), started.getComponent().getClassName());
        assertEquals("如何找回密码？", started.getStringExtra("title"));
    }

    @Test
    public void helpCategoryPageListsItsSubcategoriesAndOpensOne() throws Exception {
        // pId picks the parent category and level its depth. A subcategory click reopens this same
        // screen with the child's pId F2.
        ActivityAppOperate activity = open(ActivityAppOperate.class,
                new Intent().putExtra("pId", "F1").putExtra("level", "1"));
        ListView rows = activity.findViewById(R.id.lv);
        assertTrue(ScreenTestSupport.waitUntil(() -> rows.getAdapter().getCount() == 1));
        rows.performItemClick(null, 0, 0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityAppOperate.class.getName(), started.getComponent().getClassName());
        assertEquals("F2", started.getStringExtra("pId"));
    }

    @Test
    public void customerFollowUpTabListsItsLogsAndOpensOne() throws Exception {
        ActivityClientInfo activity = open(ActivityClientInfo.class, new Intent().putExtra("customerId", "C1001"));
        View root = activity.getWindow().getDecorView();
        assertTrue(ScreenTestSupport.waitUntil(() -> withText(root, "13900000011") != null));

        // This works like the buy-log tab, but this tab lists ValladorLog rows, and two are
        // expected after headers and footers.
        activity.findViewById(R.id.ll_follow_log).performClick();
        assertTrue(ScreenTestSupport.waitUntil(() -> listOf(root, ValladorLog.class) != null));
        ListView rows = listOf(root, ValladorLog.class);
        assertEquals(2, rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount());
        rows.performItemClick(null, rows.getHeaderViewsCount(), 0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LogActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("L1001", ((ValladorLog) started.getSerializableExtra("leadsId")).getId());
    }

    @Test
    public void helpAnswerPageShowsTheAnswer() {
        // The title and content extras are shown as given, with nothing loaded, so no wait is
        // needed.
        ActivityAppAnswer activity = open(ActivityAppAnswer.class,
                new Intent().putExtra("title", "如何找回密码？").putExtra("content", "按短信验证码重设。"));
        View root = activity.getWindow().getDecorView();
        assertTrue(withText(root, "如何找回密码？") != null);
        assertTrue(withText(root, "按短信验证码重设。") != null);
    }

    @Test
    public void customerEditorSavesTheChangedCustomer() throws Exception {
        Customer customer = new Customer();
        customer.setId("C1001");
        customer.setCustomerUserName("Wang Fang");
        customer.setCustomerPhone("13900000011");
        customer.setCustomerWx("wangfang");
        customer.setCustomerSlq("28");
        customer.setCustomerLcts("5");
        customer.setCustomerSex("2");
        AddClientActivity activity = open(AddClientActivity.class, new Intent().putExtra("customer", customer));
        TextView name = activity.findViewById(R.id.et_name);
        // The editor fills its fields from the Customer extra. The name is awaited so that the
        // edit is made after that fill.
        assertTrue(ScreenTestSupport.waitUntil(() -> "Wang Fang".equals(name.getText().toString())));
        name.setText("Wang Fang Li");

        activity.findViewById(R.id.btn_header_right).performClick();
        // The save updates the record with id C1001 rather than adding one; its customerUserName
        // becomes the edited name.
        assertTrue(ScreenTestSupport.waitUntil(() -> "Wang Fang Li".equals(
                server.find("crmCustomers", "id", "C1001").get("customerUserName").getAsString())));
    }

    @Test
    public void moreCustomerInfoSelectsAllAndHandsBackTheAddedItems() throws Exception {
        // chosen holds the positions already picked, here position 0.
        ArrayList<Integer> chosen = new ArrayList<>();
        chosen.add(0);
        AddMoreClientInfoActivity activity = open(AddMoreClientInfoActivity.class, new Intent().putExtra("chosen", chosen));
        ListView rows = activity.findViewById(R.id.lv);
        // As in addBuyLogSavesTheCustomersPurchase: the rows are laid out once the title View is hidden.
        activity.setNoTitle();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        // More than one laid-out row is needed because child 1 is checked next.
        assertTrue(rows.getChildCount() > 1);

        // Select-all checks every row. The added list then holds every row except position 0,
        // which was already chosen: with 8 rows, 7 are added and none are removed.
        activity.findViewById(R.id.rl_all).performClick();
        assertTrue(((android.widget.CheckBox) rows.getChildAt(1).findViewById(R.id.cb)).isChecked());
        activity.findViewById(R.id.btn_header_right).performClick();
        assertEquals(1, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(rows.getAdapter().getCount() - 1, ((ArrayList<?>) result.getSerializableExtra("addAddClient")).size());
        assertTrue(((ArrayList<?>) result.getSerializableExtra("removeAddClient")).isEmpty());
        // No isShowPersonnal extra is put in this case.
        assertTrue(!result.hasExtra("isShowPersonnal"));
    }

    @Test
    public void healthPageHandsBackTheChosenAnswers() {
        // The three answers and the description come in as extras. Saving joins the answers in
        // order with commas, "是", "否" and "无" becoming "是,否,无", and returns the description inside
        // a Health object.
        ActivityHealth activity = open(ActivityHealth.class, new Intent()
                .putExtra("istj", "是").putExtra("ischeck", "否").putExtra("answer", "无").putExtra("desc", "偶有腰酸"));

        activity.findViewById(R.id.btn_header_right).performClick();
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("是,否,无", result.getStringExtra("isShowFuKe"));
        assertEquals("偶有腰酸", ((Health) result.getSerializableExtra("healthInfo")).getGynaecologyDesc());
    }
}
