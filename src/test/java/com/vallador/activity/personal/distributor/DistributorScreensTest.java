/*
 * Robolectric tests that drive the distributor screens against a StandInServer whose tables each
 * test seeds, edits or reads back. Each test builds an activity, waits with
 * ScreenTestSupport.waitUntil for server data to reach the views, clicks a view, and checks either
 * the Intent the click started (its component and extras) or the server row the click changed.
 * setUp starts the server and sets the member's card number and asKey before any activity is
 * built, and tearDown stops it. Each test therefore starts from whatever ScreenTestSupport.start
 * provides plus its own changes.
 */
package com.vallador.activity.personal.distributor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.PictureSelector;
import com.vallador.R;
import com.vallador.activity.ScreenTestSupport;
import com.vallador.activity.personal.distributor.baiduocr.IDCardActivity;
import com.vallador.engine.ValladorApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

import server.MemberKeys;
import server.StandInServer;

/** The distributor sign-up (review progress, invite code, ID card) and the member's distributors. */
@RunWith(RobolectricTestRunner.class)
public class DistributorScreensTest {

    /**
     * Replaced in every setUp and stopped in tearDown. Tests add rows to its tables before
     * building a screen, so the screen's first request already sees them.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // The server must be running before the member fields below are set and before any
        // activity sends a request.
        server = ScreenTestSupport.start();
        // The signed-in member's card number. It differs from the invite code "10000002" that the
        // invite-code test looks up.
        ValladorApplication.getMember(null).setMemberCardno("10000001");
        // The key comes from the same id, "100001", as the member row that the signing tests read
        // back from the "users" table.
        ValladorApplication.asKey = MemberKeys.keyOf("100001");
    }

    @After
    public void tearDown() {
        // Runs after every test, even a failing one, so the next test's start does not run into a
        // server that is still up.
        ScreenTestSupport.stop(server);
    }

    /**
     * Returns the class name of the next Intent the activity started and removes that Intent from
     * the queue. If nothing was started, getNextStartedActivity returns null and this throws a
     * NullPointerException.
     */
    private static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void withoutAnApplicationTheProgressAsksForTheInviteCode() throws Exception {
        // setup() runs create, start and resume. No application row is seeded here, so the
        // screen's load finds none.
        ApplyProgressActivity activity = Robolectric.buildActivity(ApplyProgressActivity.class).setup().get();
        View again = activity.findViewById(R.id.btn_again);
        // The button only becomes visible once the progress request has been answered, so a check
        // made straight after setup would fail.
        assertTrue(ScreenTestSupport.waitUntil(() -> again.getVisibility() == View.VISIBLE));
        again.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditCodeActivity.class.getName(), next.getComponent().getClassName());
        // The title extra tells EditCodeActivity what the code is for. The invite-code test below
        // starts that screen with the same value.
        assertEquals("店铺申请", next.getStringExtra("codetitle"));
    }

    @Test
    public void aRejectedApplicationIsFilledAgainAtItsLevel() throws Exception {
        // An application row for member 100001 with distStatus "12". Its levelnum is what the
        // screen must pass on when the form is filled in again.
        JsonObject apply = new JsonObject();
        apply.addProperty("id", "100001");
        apply.addProperty("realname", "李明");
        apply.addProperty("levelnum", "30");
        apply.addProperty("distStatus", "12");
        // Added before the activity is built, so the progress request returns this row.
        server.table("wallet_dist_applies").add(apply);
        ApplyProgressActivity activity = Robolectric.buildActivity(ApplyProgressActivity.class).setup().get();
        View again = activity.findViewById(R.id.btn_again);
        assertTrue(ScreenTestSupport.waitUntil(() -> again.getVisibility() == View.VISIBLE));
        again.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ApplyDataActivity.class.getName(), next.getComponent().getClassName());
        // The rejected row's levelnum "30" travels on as the form's "level" extra.
        assertEquals("30", next.getStringExtra("level"));
    }

    @Test
    public void theInviteCodeFindsItsDistributorAndOpensTheForm() throws Exception {
        Intent intent = new Intent().putExtra("codetitle", "店铺申请");
        // The screen is started with the same codetitle that the progress screen sends.
        EditCodeActivity activity = Robolectric.buildActivity(EditCodeActivity.class, intent).setup().get();
        ((com.melvetix.ui.EditText) activity.findViewById(R.id.vallador_et)).setText("10000002");
        TextView details = activity.findViewById(R.id.hpv_detail);
        // Once the typed code has been looked up, the details view shows the matching
        // distributor's name. The test waits for that instead of reading the view at once.
        assertTrue(ScreenTestSupport.waitUntil(() -> details.getText().toString().contains("王芳")));
        activity.findViewById(R.id.btn_header_right).performClick();
        Intent form = shadowOf(activity).getNextStartedActivity();
        assertEquals(ApplyDataActivity.class.getName(), form.getComponent().getClassName());
        // The form receives the found distributor's level and the typed code as "superNo".
        assertEquals("30", form.getStringExtra("level"));
        assertEquals("10000002", form.getStringExtra("superNo"));
    }

    @Test
    public void idCardFrontReturnsWhatTheUserTypedOnlyWithAValidNumber() {
        // isIdenty=true starts the screen for the front of the ID card.
        Intent intent = new Intent().putExtra("isIdenty", true);
        IDCardActivity activity = Robolectric.buildActivity(IDCardActivity.class, intent).setup().get();
        LocalMedia photo = new LocalMedia();
        photo.setPath("/tmp/front.jpg");
        // Tapping the photo view starts the picture picker. The next line answers that picker's
        // Intent with RESULT_OK and one chosen LocalMedia, as if the user had picked
        // /tmp/front.jpg.
        activity.findViewById(R.id.tv_take_photo).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                PictureSelector.putIntentResult(new java.util.ArrayList<>(Collections.singletonList(photo))));
        // The recognition stand-in finds nothing, so the fields stay for the user.
        assertEquals("", ((EditText) activity.findViewById(R.id.et_name)).getText().toString());
        ((EditText) activity.findViewById(R.id.et_name)).setText("李明");
        ((EditText) activity.findViewById(R.id.et_id_number)).setText("110105194912310021");
        // The first number is refused: the activity stays open and sets no result.
        activity.findViewById(R.id.tv_confirm).performClick();
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.et_id_number)).setText("11010519491231002X");
        // The same digits with X as the last character are accepted, and the screen finishes with
        // the typed number and the picked image path.
        activity.findViewById(R.id.tv_confirm).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("11010519491231002X", shadowOf(activity).getResultIntent().getStringExtra("idNumber"));
        assertEquals("/tmp/front.jpg", shadowOf(activity).getResultIntent().getStringExtra("img"));
    }

    @Test
    public void myDistributorsListTheInvitedAndOpenOne() throws Exception {
        MyDistributorActivity activity = Robolectric.buildActivity(MyDistributorActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.list_distributor);
        // Rows come from an asynchronous request, so the test waits for an adapter holding at
        // least two rows.
        assertTrue(ScreenTestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 2));
        // The pending-review badge turns visible after the member's pending applications are
        // loaded.
        assertTrue(ScreenTestSupport.waitUntil(() -> activity.findViewById(R.id.img_examine_new).getVisibility() == View.VISIBLE));
        // Stays -1 if no row is named 王芳.
        int row = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Only ValladorMciroBean items are compared. Items of any other type in the adapter
            // are skipped.
            Object item = list.getAdapter().getItem(i);
            if (item instanceof com.vallador.model.ValladorMciroBean && "王芳".equals(((com.vallador.model.ValladorMciroBean) item).getRealname())) {
                // There is no break, so if names repeat, the last matching row is clicked.
                row = i;
            }
        }
        // A null view and id 0 are enough here, because the screen reacts to the position.
        list.performItemClick(null, row, 0);
        Intent info = shadowOf(activity).getNextStartedActivity();
        assertEquals(DistributorInfoActivity.class.getName(), info.getComponent().getClassName());

        // Built from the captured Intent, so the info screen gets exactly the extras the list row
        // passed.
        DistributorInfoActivity shown = Robolectric.buildActivity(DistributorInfoActivity.class, info).setup().get();
        assertEquals("王芳", ((TextView) shown.findViewById(R.id.txt_nickname)).getText().toString());
        assertEquals("13800000002", ((TextView) shown.findViewById(R.id.tv_phone)).getText().toString());
    }

    @Test
    public void pendingReviewsOpenTheirListFromMyDistributors() throws Exception {
        MyDistributorActivity activity = Robolectric.buildActivity(MyDistributorActivity.class).setup().get();
        View pending = activity.findViewById(R.id.img_examine_new);
        assertTrue(ScreenTestSupport.waitUntil(() -> pending.getVisibility() == View.VISIBLE));
        // The badge is clickable only after it has become visible, so the click comes after the
        // wait.
        pending.performClick();
        Intent list = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExamineListActivity.class.getName(), list.getComponent().getClassName());

        ExamineListActivity shown = Robolectric.buildActivity(ExamineListActivity.class, list).setup().get();
        ListView rows = shown.findViewById(R.id.list_examine);
        // Exactly one pending application, 张伟, is listed from the Intent the badge started.
        assertEquals(1, rows.getAdapter().getCount());
        assertEquals("张伟", ((com.vallador.model.ValladorMciroBean) rows.getAdapter().getItem(0)).getRealname());
    }

    @Test
    public void reviewedRowsGoBackAsPositionsInTheListPassedIn() {
        // Three rows, A, B and C, are passed in through the "examines" extra. The result must name
        // rows by their index in this list.
        java.util.ArrayList<com.vallador.model.ValladorMciroBean> examines = new java.util.ArrayList<>();
        for (String name : new String[] {"A", "B", "C"}) {
            com.vallador.model.ValladorMciroBean row = new com.vallador.model.ValladorMciroBean();
            row.setRealname(name);
            examines.add(row);
        }
        ActivityController<ExamineListActivity> list = Robolectric.buildActivity(ExamineListActivity.class,
                new Intent().putExtra("examines", examines)).setup();
        // Row A is reviewed first, then row C, which is then the second row shown.
        ExamineListActivity.location = 0;
        list.pause().resume();
        // After A (index 0) is gone, the screen shows B and C, so shown position 1 is C. C is
        // index 2 in the list passed in, which gives [0, 2].
        ExamineListActivity.location = 1;
        list.pause().resume();
        // finish() is called before the result Intent is read.
        list.get().finish();
        assertEquals(java.util.Arrays.asList(0, 2),
                shadowOf(list.get()).getResultIntent().getIntegerArrayListExtra("remove_list"));
    }

    @Test
    public void birthdaysOfTheComingDaysAreListed() throws Exception {
        // One day in milliseconds: 24 × 3600 × 1000 = 86,400,000.
        long day = 24L * 3600 * 1000;
        // 200101's birthday is set to now and 200102's to 30 days from now. Only the first falls
        // in the listed coming days, so one row is expected.
        server.find("wallet_distributors", "id", "200101").addProperty("birth", System.currentTimeMillis());
        server.find("wallet_distributors", "id", "200102").addProperty("birth", System.currentTimeMillis() + 30 * day);
        MyDistributorActivity activity = Robolectric.buildActivity(MyDistributorActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.list_distributor);
        assertTrue(ScreenTestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 2));
        // Clicked after the list has loaded, so the birthday screen is opened with the loaded
        // distributors.
        activity.findViewById(R.id.rl_lately_birthday).performClick();
        Intent soon = shadowOf(activity).getNextStartedActivity();
        assertEquals(LatelyBirthdayDistributor.class.getName(), soon.getComponent().getClassName());

        LatelyBirthdayDistributor shown = Robolectric.buildActivity(LatelyBirthdayDistributor.class, soon).setup().get();
        ListView rows = shown.findViewById(R.id.grouping_listview);
        assertEquals(1, rows.getAdapter().getCount());
        rows.performItemClick(null, 0, 0);
        Intent info = shadowOf(shown).getNextStartedActivity();
        // The one listed row opens its distributor with the bean under "mciro". That bean is 王芳,
        // the distributor whose birth was set to now.
        assertEquals("王芳", ((com.vallador.model.ValladorMciroBean) info.getSerializableExtra("mciro")).getRealname());
    }

    @Test
    public void theInviterApprovesAnApplicationFromItsMessage() throws Exception {
        // The screen loads the application for the user id in "uId".
        Intent intent = new Intent().putExtra("uId", "200102");
        ExamineActivity activity = Robolectric.buildActivity(ExamineActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.txt_name);
        assertTrue(ScreenTestSupport.waitUntil(() -> "张伟".equals(name.getText().toString())));
        // Approval is sent only after the name shows, that is, once the application has loaded.
        activity.findViewById(R.id.btn_adopt).performClick();
        // After approval the server row's mciroStatus is "15", and the next screen is taken from
        // ScreenTestSupport.nextStarted.
        Intent started = ScreenTestSupport.nextStarted(activity);
        assertEquals("15", server.find("wallet_distributors", "id", "200102").get("mciroStatus").getAsString());
        // The applicant's level asks for a first order: the package is chosen next.
        assertEquals(DataVerificationActivity.class.getName(), started.getComponent().getClassName());

        DataVerificationActivity packages = Robolectric.buildActivity(DataVerificationActivity.class, started).setup().get();
        ListView list = packages.findViewById(R.id.lv);
        // The package list fills asynchronously, so the test waits until it holds one package.
        assertTrue(ScreenTestSupport.waitUntil(() -> list.getAdapter().getCount() == 1));
        // The row view is created with getView instead of by layout, and clicking it selects that
        // package before paying.
        list.getAdapter().getView(0, null, list).performClick();
        packages.findViewById(R.id.tv_pay).performClick();
        Intent pay = shadowOf(packages).getNextStartedActivity();
        assertEquals(com.vallador.activity.personal.RecruiMicroStep2Activity.class.getName(), pay.getComponent().getClassName());
        // The pay screen receives the chosen package's product, P2002, as the first item of
        // "datas".
        assertEquals("P2002", ((com.vallador.model.ValladorProductBean) ((java.util.List<?>) pay.getSerializableExtra("datas")).get(0)).getId());
    }

    @Test
    public void anApplicationWithoutAnIdCardBackOpensForReview() throws Exception {
        // Sets an empty back-of-card image on the applicant's row, and the screen must still load
        // and show the name.
        server.find("wallet_distributors", "id", "200102").addProperty("backImage", "");
        ExamineActivity activity = Robolectric.buildActivity(ExamineActivity.class, new Intent().putExtra("uId", "200102")).setup().get();
        TextView name = activity.findViewById(R.id.txt_name);
        assertTrue(ScreenTestSupport.waitUntil(() -> "张伟".equals(name.getText().toString())));
    }

    @Test
    public void aChangedOldAccountNumberIsAskedForAgainBeforeTheReview() throws Exception {
        // An applicant with levelnum "6" is passed in under "applicant". No server load is needed
        // to open the screen.
        com.vallador.model.ValladorMciroBean applicant = new com.vallador.model.ValladorMciroBean();
        applicant.setId("200102");
        applicant.setLevelnum("6");
        DataVerificationActivity activity = Robolectric.buildActivity(DataVerificationActivity.class, new Intent().putExtra("applicant", applicant)).setup().get();
        // Chooses the old-account option, which shows the account field and the name it looks up.
        activity.findViewById(R.id.ll_old).performClick();
        TextView account = activity.findViewById(R.id.et_id);
        TextView name = activity.findViewById(R.id.tv_name);
        // A full account number is looked up, and the name view fills with the matching member,
        // 张伟.
        account.setText("10000003");
        assertTrue(ScreenTestSupport.waitUntil(() -> name.getText().toString().startsWith("张伟")));

        // Shortening the number to seven digits makes the check refuse to go on even though a name
        // was shown: nothing starts and the toast asks for the account number.
        account.setText("1000000");
        activity.findViewById(R.id.tv_check).performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity() == null);
        assertEquals("请先输入对方账号", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theInviterRejectsAnApplicationWithItsReasons() throws Exception {
        Intent intent = new Intent().putExtra("uId", "200102");
        ExamineActivity activity = Robolectric.buildActivity(ExamineActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.txt_name);
        assertTrue(ScreenTestSupport.waitUntil(() -> "张伟".equals(name.getText().toString())));
        // Rejection first opens the reason picker instead of changing the server row.
        activity.findViewById(R.id.btn_not_through).performClick();
        Intent reasons = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChooseReasonActivity.class.getName(), reasons.getComponent().getClassName());

        ChooseReasonActivity choose = Robolectric.buildActivity(ChooseReasonActivity.class, reasons).setup().get();
        TextView reason = choose.findViewById(R.id.tv_wx_error);
        // Ticks one reason. Its text is what the server must store as the rejection content.
        reason.performClick();
        choose.findViewById(R.id.btn_header_right).performClick();
        // The reject request is asynchronous, so the test waits for the applicant's mciroStatus to
        // become "13".
        assertTrue(ScreenTestSupport.waitUntil(() -> "13".equals(server.find("wallet_distributors", "id", "200102").get("mciroStatus").getAsString())));
        assertEquals(reason.getText().toString(), server.find("wallet_distributors", "id", "200102").get("content").getAsString());
    }

    @Test
    public void theReturnGiftBundleOrdersTheTickedGoods() throws Exception {
        // The screen loads its goods from the server's return-product table, and the test waits
        // for both items.
        MiniStoreBackActivity activity = Robolectric.buildActivity(MiniStoreBackActivity.class).setup().get();
        androidx.recyclerview.widget.RecyclerView goods = activity.findViewById(R.id.rv_item);
        assertTrue(ScreenTestSupport.waitUntil(() -> goods.getAdapter() != null && goods.getAdapter().getItemCount() == 2));
        // A RecyclerView creates no child rows until it has been measured and laid out, so the
        // size is set by hand before getChildAt is used.
        goods.measure(0, 0);
        goods.layout(0, 0, 1080, 1920);
        // The row's price is shown with two decimals and a unit, while the total below is shown
        // with one decimal: "128.0".
        assertEquals("￥128.00/瓶", ((TextView) goods.getChildAt(0).findViewById(R.id.txt_price)).getText().toString());
        goods.getChildAt(0).findViewById(R.id.checkbox).performClick();
        assertEquals("总价￥128.0", ((TextView) activity.findViewById(R.id.tv_total_money)).getText().toString());

        activity.findViewById(R.id.tv_confirm).performClick();
        Intent order = shadowOf(activity).getNextStartedActivity();
        // Only the one ticked item is sent to the order screen, together with isBackBag=true.
        assertTrue(order.getBooleanExtra("isBackBag", false));
        assertEquals(1, ((java.util.List<?>) order.getSerializableExtra("datas")).size());
    }

    @Test
    public void theReturnGiftTotalOfDecimalPricesIsAPlainAmount() throws Exception {
        // Item prices are set to 0.1 and 0.2. Adding them as plain doubles gives
        // 0.30000000000000004, yet the total must read "0.3".
        server.table("wallet_return_products").get(0).getAsJsonObject().addProperty("mciroPrice", 0.1);
        server.table("wallet_return_products").get(1).getAsJsonObject().addProperty("mciroPrice", 0.2);
        MiniStoreBackActivity activity = Robolectric.buildActivity(MiniStoreBackActivity.class).setup().get();
        androidx.recyclerview.widget.RecyclerView goods = activity.findViewById(R.id.rv_item);
        assertTrue(ScreenTestSupport.waitUntil(() -> goods.getAdapter() != null && goods.getAdapter().getItemCount() == 2));
        goods.measure(0, 0);
        goods.layout(0, 0, 1080, 1920);
        goods.getChildAt(0).findViewById(R.id.checkbox).performClick();
        goods.getChildAt(1).findViewById(R.id.checkbox).performClick();
        assertEquals("总价￥0.3", ((TextView) activity.findViewById(R.id.tv_total_money)).getText().toString());
    }

    @Test
    public void signingShowsTheMembersDetailsAndEditsTheAddress() throws Exception {
        // Agreement type "31", opened with isFromShopStatus=true.
        Intent intent = new Intent().putExtra("agreementType", "31").putExtra("isFromShopStatus", true);
        ConfirmNewPolicyActivity activity = Robolectric.buildActivity(ConfirmNewPolicyActivity.class, intent).setup().get();
        TextView phone = activity.findViewById(R.id.tv_phone);
        // The member details are loaded asynchronously, and the phone number is the sign that they
        // have arrived.
        assertTrue(ScreenTestSupport.waitUntil(() -> "13800000001".equals(phone.getText().toString())));
        assertTrue(((TextView) activity.findViewById(R.id.tv_addr)).getText().toString().endsWith("湖滨路1号"));
        // Tapping the address view opens the address editor.
        activity.findViewById(R.id.tv_no_addr).performClick();
        assertEquals(com.vallador.activity.personal.ModifyAddressActivity.class.getName(), started(activity));
    }

    @Test
    public void confirmingTheDetailsOpensTheAgreementWithWhatSigningGrants() throws Exception {
        Intent intent = new Intent().putExtra("agreementType", "31");
        ConfirmNewPolicyActivity activity = Robolectric.buildActivity(ConfirmNewPolicyActivity.class, intent).setup().get();
        TextView phone = activity.findViewById(R.id.tv_phone);
        assertTrue(ScreenTestSupport.waitUntil(() -> "13800000001".equals(phone.getText().toString())));
        // isComplete is removed from the member's row after the screen has loaded. When the
        // confirm step finishes, the row holds isComplete=true again, so confirming is what writes
        // it.
        server.find("users", "id", "100001").getAsJsonObject("mciro").remove("isComplete");
        activity.findViewById(R.id.tv_confirm).performClick();
        Intent agreement = ScreenTestSupport.nextStarted(activity);
        assertEquals(com.vallador.activity.NewPolicyWebViewActivity.class.getName(), agreement.getComponent().getClassName());
        // The agreement screen gets the agreement title as "pattern", and the signed bean says
        // what signing grants: offers but no shop.
        assertEquals("实体店加盟协议（小区店）", agreement.getStringExtra("pattern"));
        com.vallador.model.ValladorMciroBean signed = (com.vallador.model.ValladorMciroBean) agreement.getSerializableExtra("valladorMciroBean");
        assertTrue(signed.isOffers());
        assertFalse(signed.isShop());
        assertTrue(server.find("users", "id", "100001").getAsJsonObject("mciro").get("isComplete").getAsBoolean());
    }

    @Test
    public void confirmingTheDetailsSendsTheChosenBankCard() throws Exception {
        Intent intent = new Intent().putExtra("agreementType", "31");
        ConfirmNewPolicyActivity activity = Robolectric.buildActivity(ConfirmNewPolicyActivity.class, intent).setup().get();
        TextView phone = activity.findViewById(R.id.tv_phone);
        assertTrue(ScreenTestSupport.waitUntil(() -> "13800000001".equals(phone.getText().toString())));
        // Card choice opens a popup window, found here through the application's latest popup
        // window.
        activity.findViewById(R.id.iv_select_card).performClick();
        androidx.recyclerview.widget.RecyclerView cards = shadowOf(RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView().findViewById(R.id.rv_item);
        cards.measure(0, 0);
        cards.layout(0, 0, 1080, 1920);
        // Picks the second card in the popup. Its account number must be the one saved when the
        // details are confirmed.
        cards.getChildAt(1).performClick();
        activity.findViewById(R.id.tv_confirm).performClick();
        // The started screen is only drained here. The check is on the server row.
        ScreenTestSupport.nextStarted(activity);
        assertEquals("6222021001123456789", server.find("users", "id", "100001").getAsJsonObject("mciro").get("bankAccount").getAsString());
    }

    @Test
    public void aLevelThirtyMemberRegisteredAtThirtyOneSignsTheThirtyOneAgreementWithoutTheExtra() throws Exception {
        // Registered at level 31 but now at level 30, and no agreementType extra is passed. The
        // screen still picks agreement "31" and its title.
        ValladorApplication.getMember(null).setRegisterLevel("31");
        ValladorApplication.getMember(null).setLevelnum("30");
        ConfirmNewPolicyActivity activity = Robolectric.buildActivity(ConfirmNewPolicyActivity.class).setup().get();
        TextView phone = activity.findViewById(R.id.tv_phone);
        assertTrue(ScreenTestSupport.waitUntil(() -> "13800000001".equals(phone.getText().toString())));
        activity.findViewById(R.id.tv_confirm).performClick();
        Intent agreement = ScreenTestSupport.nextStarted(activity);
        assertEquals("31", agreement.getStringExtra("agreementType"));
        assertEquals("实体店加盟协议（小区店）", agreement.getStringExtra("pattern"));
    }

    @Test
    public void signedWithBenefitsLeadsToTheReturnGiftBundle() {
        // With both offers and shop set, the success screen shows the benefits text, and its
        // second button opens the return-gift bundle.
        com.vallador.model.ValladorMciroBean signed = new com.vallador.model.ValladorMciroBean();
        signed.setOffers(true);
        signed.setShop(true);
        Intent intent = new Intent().putExtra("valladorMciroBean", signed);
        SignSuccessActivity activity = Robolectric.buildActivity(SignSuccessActivity.class, intent).setup().get();
        assertEquals("签约成功，恭喜您获得以下福利", ((TextView) activity.findViewById(R.id.tv_des)).getText().toString());
        activity.findViewById(R.id.tv_confirm2).performClick();
        assertEquals(MiniStoreBackActivity.class.getName(), started(activity));
    }
}
