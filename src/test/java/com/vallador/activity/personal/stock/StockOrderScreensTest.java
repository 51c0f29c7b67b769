/*
 * Exercises the stock shop screens: CommodityListActivityChange's product list and cart,
 * MakeSureOrderActivity's checkout with its address and coupon, search, product detail, and
 * CommodityListActivity's bulk, offline and review variants. Each test starts a server and sets
 * member 100001's levels before any screen opens. checkout() is the shared entry: it turns the
 * cart's selected lines into the intent that MakeSureOrderActivity is built from. Results are
 * checked against the server's ordOrders, ordCarts and ordCoupons tables and against the intents
 * the screens record. chooseTheFirstAddress and pickTheOfferedCoupon hand an activity's result
 * back by hand, because Robolectric never delivers results between activities.
 */
package com.vallador.activity.personal.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.vallador.R;
import com.vallador.activity.ScreenTestSupport;
import com.vallador.activity.AddressManagerActivity;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.ValladorProductBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayList;

import server.StandInServer;

/** Stock purchase: the product list with the member's cart, checkout, and placing the order. */
@RunWith(RobolectricTestRunner.class)
public class StockOrderScreensTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = ScreenTestSupport.start();
        // Member 100001's levels, as the login answer carries them.
        ValladorApplication.getMember(RuntimeEnvironment.getApplication()).setMemberLevel("1");
        ValladorApplication.getMember(RuntimeEnvironment.getApplication()).setLevelnum("3");
    }

    @After
    public void tearDown() {
        ScreenTestSupport.stop(server);
    }

    /** The checkout screen as the product list's settle button opens it, with the cart's line. */
    private Intent checkout() throws Exception {
        // Builds the product list and clicks its settle button; the started intent carries the
        // selected cart lines under "datas".
        CommodityListActivityChange products = Robolectric.buildActivity(CommodityListActivityChange.class).setup().get();
        RecyclerView list = products.findViewById(R.id.rv_product);
        // The two products of the category, after the list's header row.
        assertTrue(ScreenTestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2));
        // The extra second of looper time lets the cart load after the products, so the settle
        // button sends its lines.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        products.findViewById(R.id.btn_settlement).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent checkout = shadowOf(products).getNextStartedActivity();
        assertEquals(MakeSureOrderActivity.class.getName(), checkout.getComponent().getClassName());
        return checkout;
    }

    @Test
    public void theCartsLineGoesToCheckout() throws Exception {
        // Only the seeded cart line reaches checkout: P2001 with a count of 2.
        ArrayList<ValladorProductBean> lines = (ArrayList<ValladorProductBean>) checkout().getSerializableExtra("datas");
        assertEquals(1, lines.size());
        assertEquals("P2001", lines.get(0).getId());
        assertEquals(2, lines.get(0).getCount());
    }

    @Test
    public void checkoutShowsTheCartsCountsAndTheirTotal() throws Exception {
        // Adds a second selected cart line, P2002 ×1, before checkout(), so two lines reach the
        // checkout list.
        JsonObject cream = new JsonObject();
        cream.addProperty("id", "CL2");
        cream.addProperty("memberId", "100001");
        cream.addProperty("productId", "P2002");
        cream.addProperty("quantity", 1);
        cream.addProperty("selected", true);
        server.table("ordCarts").add(cream);

        MakeSureOrderActivity order = Robolectric.buildActivity(MakeSureOrderActivity.class, checkout()).setup().get();
        ListView lines = order.findViewById(R.id.lv_list_product);
        // The ListView counts header rows as adapter positions, so cart lines start after them.
        int first = lines.getHeaderViewsCount();
        assertEquals(first + 2, lines.getAdapter().getCount());
        // 修护精华 x2 at 128.00 and 保湿面霜 x1 at 86.50, as placed: 342.50.
        assertEquals("2", lineText(lines, first, R.id.txt_count));
        assertEquals("1", lineText(lines, first + 1, R.id.txt_count));
        assertEquals("342.50", ((TextView) order.findViewById(R.id.txt_price)).getText().toString());
    }

    /** A product whose freight goes by piece and area opens checkout before an address is chosen. */
    @Test
    public void aPerPieceFreightProductChecksOutBeforeAnAddressIsChosen() throws Exception {
        // Sets attributeValue14 to "A" on P2001 before checkout; checkout still opens and shows
        // 256.00, which is 2 × 128.00, without any address chosen.
        server.find("ordProducts", "id", "P2001").addProperty("attributeValue14", "A");
        MakeSureOrderActivity order = Robolectric.buildActivity(MakeSureOrderActivity.class, checkout()).setup().get();
        assertTrue(ScreenTestSupport.waitUntil(() -> "256.00".equals(((TextView) order.findViewById(R.id.txt_price)).getText().toString())));
    }

    /**
     * Asks the adapter to build a fresh view for the position instead of reading a laid-out child,
     * so no layout pass is needed; position includes header rows.
     */
    private static String lineText(ListView lines, int position, int id) {
        return ((TextView) lines.getAdapter().getView(position, null, lines).findViewById(id)).getText().toString();
    }

    /** The address comes from the member's address book: its first address is picked. */
    public static void chooseTheFirstAddress(MakeSureOrderActivity order) throws Exception {
        order.findViewById(R.id.tv_choice_address).performClick();
        Intent pick = shadowOf(order).getNextStartedActivity();
        AddressManagerActivity book = Robolectric.buildActivity(AddressManagerActivity.class, pick).setup().get();
        PaymentScreensTest.row(book.findViewById(R.id.rv_common_addr), 0).performClick();
        shadowOf(order).receiveResult(pick, Activity.RESULT_OK, shadowOf(book).getResultIntent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void checkoutPlacesTheOrderAndOpensThePayment() throws Exception {
        MakeSureOrderActivity order = Robolectric.buildActivity(MakeSureOrderActivity.class, checkout()).setup().get();
        chooseTheFirstAddress(order);

        order.findViewById(R.id.btn_submit).performClick();
        // 2 x 128.00 reaches the 满200减20 coupon, left unused: 继续提交.
        assertTrue(ScreenTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_neg).performClick();
        Intent payment = ScreenTestSupport.nextStarted(order);
        assertEquals(PaymentActivity.class.getName(), payment.getComponent().getClassName());
        // The last row of ordOrders is the order just placed.
        JsonObject placed = server.table("ordOrders").get(server.table("ordOrders").size() - 1).getAsJsonObject();
        // 256.00 = 2 × 128.00: no coupon and no discount taken.
        assertEquals(0, new BigDecimal("256.00").compareTo(placed.get("moneyTotal").getAsBigDecimal()));
        // The address is that of the address book's first entry.
        assertEquals("湖滨路1号", placed.get("address").getAsString());
    }

    @Test
    public void aChosenCouponComesOffTheOrderAndIsUsed() throws Exception {
        MakeSureOrderActivity order = Robolectric.buildActivity(MakeSureOrderActivity.class, checkout()).setup().get();
        chooseTheFirstAddress(order);

        // 2 x 128.00 reaches the 满200减20 coupon: the coupon page offers it picked.
        pickTheOfferedCoupon(order);
        assertEquals("- ¥20元", ((TextView) order.findViewById(R.id.tv_coupond)).getText().toString());
        // Waits out the half-second click filter before the submit tap.
        Thread.sleep(600);

        order.findViewById(R.id.btn_submit).performClick();
        assertEquals(PaymentActivity.class.getName(), ScreenTestSupport.nextStarted(order).getComponent().getClassName());
        JsonObject placed = server.table("ordOrders").get(server.table("ordOrders").size() - 1).getAsJsonObject();
        // 256.00 − 20 = 236.00; a picked coupon skips the dialog, and the discount is stored as
        // its own field.
        assertEquals(0, new BigDecimal("236.00").compareTo(placed.get("moneyTotal").getAsBigDecimal()));
        assertEquals(0, new BigDecimal("20").compareTo(placed.get("discount").getAsBigDecimal()));
        // Placing the order marks coupon CP1 used on the server.
        assertTrue(server.find("ordCoupons", "id", "CP1").get("used").getAsBoolean());
    }

    /** Opens the coupon page from the order and confirms the coupon that it offers picked. */
    private static void pickTheOfferedCoupon(MakeSureOrderActivity order) throws Exception {
        // tv_next confirms the coupon that the page shows picked. Its result code and intent are
        // passed back by hand, as in chooseTheFirstAddress.
        order.findViewById(R.id.tv_coupond).performClick();
        Intent choose = shadowOf(order).getNextStartedActivity();
        com.vallador.activity.videosettledin.SelectCouponActivity coupons = Robolectric.buildActivity(
                com.vallador.activity.videosettledin.SelectCouponActivity.class, choose).setup().get();
        // Robolectric's clock does not move during this sleep; it only lets real time pass for the
        // filter.
        Thread.sleep(600); // the pages' click filter takes one tap in half a second
        coupons.findViewById(R.id.tv_next).performClick();
        shadowOf(order).receiveResult(choose, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
    }

    /** Choosing the address again asks for the coupons again: the coupon shown as unpicked is not used. */
    @Test
    public void aCouponUnpickedByANewAddressIsNotUsed() throws Exception {
        MakeSureOrderActivity order = Robolectric.buildActivity(MakeSureOrderActivity.class, checkout()).setup().get();
        chooseTheFirstAddress(order);
        pickTheOfferedCoupon(order);
        // Choosing the address again makes the order ask for the coupons again, and the coupon
        // line returns to "未选择优惠券".
        chooseTheFirstAddress(order);
        assertTrue(ScreenTestSupport.waitUntil(() -> ((TextView) order.findViewById(R.id.tv_coupond)).getText().toString().startsWith("未选择优惠券")));
        Thread.sleep(600);

        order.findViewById(R.id.btn_submit).performClick();
        assertTrue(ScreenTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_neg).performClick();
        assertEquals(PaymentActivity.class.getName(), ScreenTestSupport.nextStarted(order).getComponent().getClassName());
        JsonObject placed = server.table("ordOrders").get(server.table("ordOrders").size() - 1).getAsJsonObject();
        assertEquals(0, new BigDecimal("256.00").compareTo(placed.get("moneyTotal").getAsBigDecimal()));
        // The order goes out at the full 256.00 through the dialog, and CP1 stays unused.
        assertFalse(server.find("ordCoupons", "id", "CP1").get("used").getAsBoolean());
    }

    @Test
    public void aProductsDetailAddsItToTheCart() throws Exception {
        CommodityListActivityChange products = Robolectric.buildActivity(CommodityListActivityChange.class).setup().get();
        RecyclerView list = products.findViewById(R.id.rv_product);
        ScreenTestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View second = null;
        // Scans rows until one's txt_name contains "保湿面霜". Rows without txt_name, such as the
        // header, are passed over by the null check. If no row matches, second stays null and the
        // click below throws.
        for (int i = 0; i < list.getAdapter().getItemCount() && second == null; i++) {
            View row = PaymentScreensTest.row(list, i);
            TextView name = row.findViewById(R.id.txt_name);
            if (name != null && name.getText().toString().contains("保湿面霜")) {
                second = row;
            }
        }
        second.findViewById(R.id.img_pic).performClick();
        Intent detail = shadowOf(products).getNextStartedActivity();
        assertEquals(StockProductDetailActivity.class.getName(), detail.getComponent().getClassName());

        StockProductDetailActivity product = Robolectric.buildActivity(StockProductDetailActivity.class, detail).setup().get();
        ScreenTestSupport.waitUntil(() -> ((TextView) product.findViewById(R.id.tv_title)).getText().toString().equals("保湿面霜"));
        // The add button sits inside subView; looking it up there picks that copy of add_btn_id.
        product.findViewById(R.id.subView).findViewById(R.id.add_btn_id).performClick();
        // cartQuantity reads 0 when P2002 has no line, so 1 means the detail page created the
        // line.
        assertTrue(ScreenTestSupport.waitUntil(() -> cartQuantity("P2002") == 1));
    }

    @Test
    public void theListShowsTheVouchersUsableNow() throws Exception {
        // Two of the member's four vouchers: one is used, one ran out.
        CommodityListActivityChange products = Robolectric.buildActivity(CommodityListActivityChange.class).setup().get();
        TextView vouchers = products.findViewById(R.id.used_coupon_num);
        // Only vouchers that are unused and not run out are counted: 4 − 1 − 1 = 2, shown as "2张".
        assertTrue(ScreenTestSupport.waitUntil(() -> "2张".equals(vouchers.getText().toString())));
    }

    @Test
    public void theSearchFindsProductsByName() throws Exception {
        CommodityListActivityChange products = Robolectric.buildActivity(CommodityListActivityChange.class).setup().get();
        ScreenTestSupport.waitUntil(() -> products.findViewById(R.id.btn_header_right) != null);
        products.findViewById(R.id.btn_header_right).performClick();
        Intent search = shadowOf(products).getNextStartedActivity();
        assertEquals(CommodityListSearchActivity.class.getName(), search.getComponent().getClassName());

        CommodityListSearchActivity screen = Robolectric.buildActivity(CommodityListSearchActivity.class, search).setup().get();
        // The search waits for the member's cart.
        PaymentScreensTest.settle();
        TextView keyword = screen.findViewById(R.id.et_search);
        keyword.setText("面霜");
        // onEditorAction with IME_ACTION_SEARCH starts the search, as the keyboard's search key
        // would.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = screen.findViewById(R.id.rv_product);
        // rowOrNull is used inside the condition because row would block and then throw on a row
        // not yet bound.
        assertTrue(ScreenTestSupport.waitUntil(() -> {
            for (int i = 0; i < found.getAdapter().getItemCount(); i++) {
                TextView name = PaymentScreensTest.rowOrNull(found, i) == null ? null
                        : PaymentScreensTest.rowOrNull(found, i).findViewById(R.id.txt_name);
                if (name != null && name.getText().toString().contains("保湿面霜")) {
                    return true;
                }
            }
            return false;
        }));
    }

    @Test
    public void theBulkOrderScreenListsTheProducts() throws Exception {
        // As the stores manager opens it for a level-40 member.
        CommodityListActivity bulk = Robolectric.buildActivity(CommodityListActivity.class,
                new Intent().putExtra("type", 1)).setup().get();
        android.widget.ListView list = bulk.findViewById(R.id.list_commodity);
        // The bulk list has no header row, so its count is the two products alone.
        assertTrue(ScreenTestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2));
    }

    /**
     * Returns the quantity of the first ordCarts line for the product, or 0 when the cart has
     * none.
     */
    private int cartQuantity(String productId) {
        for (com.google.gson.JsonElement e : server.table("ordCarts")) {
            JsonObject line = e.getAsJsonObject();
            if (productId.equals(line.get("productId").getAsString())) {
                return line.get("quantity").getAsInt();
            }
        }
        return 0;
    }

    /** Offline purchase lists the products of the store that supplies the member. */
    @Test
    public void offlinePurchaseListsTheSupplyingStoresProducts() throws Exception {
        // Opened with no extras: the offline purchase case.
        CommodityListActivity list = Robolectric.buildActivity(CommodityListActivity.class).setup().get();
        android.widget.ListView products = list.findViewById(R.id.list_commodity);
        // The list's header row and the store's two products.
        assertTrue(ScreenTestSupport.waitUntil(() -> products.getAdapter() != null && products.getAdapter().getCount() == 3));
    }

    /** A reviewer fills an applicant's first order from the own stock: the applicant and the level's fees head the list. */
    @Test
    public void aReviewerSeesTheApplicantAboveTheOwnStock() throws Exception {
        // The extras open the list in review mode for applicant 200101 at level "2".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommodityListActivity.class)
                .putExtra("type", 0).putExtra("isBulkExamine", true).putExtra("applyId", "200101").putExtra("applyLevel", "2");
        CommodityListActivity list = Robolectric.buildActivity(CommodityListActivity.class, intent).setup().get();
        View root = list.getWindow().getDecorView();
        // The applicant label, the applicant's name and the level's fee must each appear, as exact
        // text, somewhere in the window.
        assertTrue(ScreenTestSupport.waitUntil(() -> shows(root, "申请人") && shows(root, "王芳") && shows(root, "￥5000.0")));
    }

    /**
     * Depth-first over the view tree. contentEquals compares the whole CharSequence, so a label
     * holding more text than the target, such as "￥5000.00", does not match.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (shows(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
