/*
 * Walks the later steps of a new-store application under Robolectric, against a per-test server
 * whose openshop_stores row for member 100001 is edited before each screen opens. clickStep opens
 * the status screen, waits for the step list to reach the expected count, clicks a position and
 * returns the intent that was started. Each test then builds the started screen from that intent
 * and checks what it shows, what it starts, its result code and the server rows it changed. The
 * recursive helpers press, find and collect search view trees for buttons by text, for the first
 * view of a type, and for all texts.
 */
package com.vallador.activity.information.openshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.vallador.R;
import com.vallador.activity.ScreenTestSupport;
import com.vallador.activity.information.StoreZMDMeasureDistance;
import com.vallador.activity.information.openshop.newStore.FixProductActivity;
import com.vallador.activity.information.openshop.newStore.FixtureProcessActivity;
import com.vallador.activity.information.openshop.newStore.NewSubmitFixtureImageActivity;
import com.vallador.activity.information.openshop.newStore.NewSubmitFixtureImageYYZXActivity;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.NewStoreApplyProcessBean;
import com.vallador.model.OpenStoreLocationBean;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** The apply's later steps, each opened from its step on the apply status screen: fees, site/fit-up, contract. */
@RunWith(RobolectricTestRunner.class)
public class ApplyStepsScreensTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = ScreenTestSupport.start();
    }

    @After
    public void tearDown() {
        ScreenTestSupport.stop(server);
    }

    private JsonObject store() {
        // This returns the live row of member 100001, so properties added through it change what
        // the server answers. It is null once the row is removed, which the give-up test waits
        // for.
        return server.find("openshop_stores", "userId", "100001");
    }

    static void press(View root, String key) {
        // The search is depth-first and clicks every Button whose text equals key, not just the
        // first one. Non-button views are only searched through.
        if (root instanceof Button && key.contentEquals(((Button) root).getText())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                press(((ViewGroup) root).getChildAt(i), key);
            }
        }
    }

    /** Opens the status screen at the store's current status and clicks the step at that position. */
    private Intent clickStep(int position) throws InterruptedException {
        // Seven is the step count of the default store type; the other types pass their own count,
        // such as 8 for the community store and 5 for level 4.
        return clickStep(position, 7);
    }

    private Intent clickStep(int position, int steps) throws InterruptedException {
        Intent start = new Intent().putExtra("businessType", "60");
        NewOpenShopStatusActivity activity = Robolectric.buildActivity(NewOpenShopStatusActivity.class, start).setup().get();
        ListView list = activity.findViewById(R.id.lv);
        // The list is waited for at the expected count, so the click hits a step built from the
        // store's current status and not an empty adapter.
        assertTrue(ScreenTestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == steps));
        // The item is clicked with no view and with the position also used as the id.
        list.performItemClick(null, position, position);
        return ScreenTestSupport.nextStarted(activity);
    }

    @Test
    public void feeStepOpensTheFeePageAndThePasswordPaysTheFees() throws Exception {
        // Status "10" makes the fee step the one at position 1.
        store().addProperty("shopStatus", "10");
        Intent fees = clickStep(1);
        assertEquals(NewOpenStorePayServiceFeeActivity.class.getName(), fees.getComponent().getClassName());

        NewOpenStorePayServiceFeeActivity activity = Robolectric.buildActivity(NewOpenStorePayServiceFeeActivity.class, fees).setup().get();
        TextView level = activity.findViewById(R.id.tv_store_level);
        assertTrue(ScreenTestSupport.waitUntil(() -> "专卖店费用标准".contentEquals(level.getText())));
        // The amount due includes 28000, the sum of the 20000, 5000 and 3000 fees.
        assertTrue(((TextView) activity.findViewById(R.id.tv_need_pay)).getText().toString().contains("28000"));
        payWithPassword(activity);
        assertTrue(ScreenTestSupport.waitUntil(activity::isFinishing));
        // Paying finishes the page with result code 105 and moves the store from status 10 to 12.
        assertEquals(105, shadowOf(activity).getResultCode());
        assertEquals("12", store().get("shopStatus").getAsString());
        // The fees (20000 + 5000 + 3000) are taken from the member's wallet.
        assertEquals("2280.5", balance().stripTrailingZeros().toPlainString());
    }

    @Test
    public void feesAreRefusedWhenTheWalletIsShort() throws Exception {
        store().addProperty("shopStatus", "10");
        // 27999.5 is 0.5 short of the 28000 due, so the pay must end in the 余额不足 toast.
        server.find("wallet_accounts", "userId", "100001").addProperty("usableBalance", 27999.5);
        NewOpenStorePayServiceFeeActivity activity = Robolectric.buildActivity(NewOpenStorePayServiceFeeActivity.class, clickStep(1)).setup().get();
        TextView level = activity.findViewById(R.id.tv_store_level);
        assertTrue(ScreenTestSupport.waitUntil(() -> "专卖店费用标准".contentEquals(level.getText())));
        payWithPassword(activity);
        assertTrue(ScreenTestSupport.waitUntil(() -> ShadowToast.showedToast("余额不足")));
        // A refused payment leaves both the store status and the balance as they were.
        assertEquals("10", store().get("shopStatus").getAsString());
        assertEquals("27999.5", balance().toPlainString());
    }

    private java.math.BigDecimal balance() {
        return server.find("wallet_accounts", "userId", "100001").get("usableBalance").getAsBigDecimal();
    }

    /** The fee page's pay button, its confirmation and the pay password typed on the pad. */
    private static void payWithPassword(NewOpenStorePayServiceFeeActivity activity) {
        // Submit opens a confirm popup, and its 确定 brings up the pad. Each digit is then pressed
        // by its button text across the whole window.
        activity.findViewById(R.id.btn_sumit).performClick();
        PopupWindow confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        press(confirm.getContentView(), "确定");
        for (char digit : "123456".toCharArray()) {
            press(activity.getWindow().getDecorView(), String.valueOf(digit));
        }
        // The 500 ms idle lets the payment's posted work run before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void siteStepDuringFitUpOpensTheProgressWhichReportsTheFitUpDone() throws Exception {
        // Status 16 with choiceStatus 1 and a fitUpProcess whose fitUpStatus is 1 makes step 2
        // open the fit-up progress.
        store().addProperty("shopStatus", "16");
        store().addProperty("choiceStatus", "1");
        JsonObject fitUp = new JsonObject();
        fitUp.addProperty("fitUpStatus", "1");
        store().add("fitUpProcess", fitUp);
        Intent progress = clickStep(2);
        assertEquals(FixtureProcessActivity.class.getName(), progress.getComponent().getClassName());

        FixtureProcessActivity activity = Robolectric.buildActivity(FixtureProcessActivity.class, progress).setup().get();
        ListView steps = activity.findViewById(R.id.lv);
        assertTrue(ScreenTestSupport.waitUntil(() -> steps.getAdapter() != null));
        assertEquals(2, steps.getAdapter().getCount());
        activity.findViewById(R.id.fsl).performClick();
        assertTrue(ScreenTestSupport.waitUntil(activity::isFinishing));
        // Clicking fsl finishes the progress with result code 108 and moves the store from status
        // 16 to 17.
        assertEquals(108, shadowOf(activity).getResultCode());
        assertEquals("17", store().get("shopStatus").getAsString());
    }

    @Test
    public void contractStepOpensTheContractPicturesWhoseAddCellPicksPictures() throws Exception {
        store().addProperty("shopStatus", "17");
        Intent contract = clickStep(3);
        assertEquals(NewOpenStoreSubmitImageActivity.class.getName(), contract.getComponent().getClassName());
        // "300001" is the id of the seeded store row, passed on as the screen's id.
        assertEquals("300001", contract.getStringExtra("id"));

        NewOpenStoreSubmitImageActivity activity = Robolectric.buildActivity(NewOpenStoreSubmitImageActivity.class, contract).setup().get();
        assertTrue(ScreenTestSupport.waitUntil(() -> activity.findViewById(R.id.btn_sumit).hasOnClickListeners()));
        assertEquals("拍照上传店铺租赁合同", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        GridView grid = activity.findViewById(R.id.gridView);
        // Measured 1080 wide with at most 1920 high and then laid out, so the grid creates its
        // child views. Its only child is the add cell, and clicking it must start a picker.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 1080, grid.getMeasuredHeight());
        assertEquals(1, grid.getChildCount());
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertNotNull(ScreenTestSupport.nextStarted(activity));
    }

    @Test
    public void communityReserveStepShowsTheReserveAndThePasswordPaysIt() throws Exception {
        JsonObject store = store();
        // Level 7 with applyType 2 is the community store type, whose status list has 8 steps. The
        // reserve of 2000 comes from the storeLevel object.
        store.addProperty("level", "7");
        store.addProperty("applyType", "2");
        store.addProperty("shopStatus", "10");
        JsonObject reserve = new JsonObject();
        reserve.addProperty("reserve", 2000);
        store.add("storeLevel", reserve);
        Intent pay = clickStep(1, 8);
        assertEquals(NewApplyVillageFirstDataActivity.class.getName(), pay.getComponent().getClassName());

        NewApplyVillageFirstDataActivity activity = Robolectric.buildActivity(NewApplyVillageFirstDataActivity.class, pay).setup().get();
        assertTrue(ScreenTestSupport.waitUntil(() -> activity.findViewById(R.id.btn_sumit).hasOnClickListeners()));
        assertEquals("Li Ming", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        TextView submit = activity.findViewById(R.id.btn_sumit);
        // The reserve is shown as a decimal, 2000.0, inside the button text.
        assertEquals("确认支付￥2000.0（品牌管理费及保证金）", submit.getText().toString());
        submit.performClick();
        for (char digit : "123456".toCharArray()) {
            press(activity.getWindow().getDecorView(), String.valueOf(digit));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // After the password the screen starts the status screen again, and the store moves from
        // status 10 to 31.
        assertEquals(NewOpenShopStatusActivity.class.getName(), ScreenTestSupport.nextStarted(activity).getComponent().getClassName());
        assertEquals("31", store().get("shopStatus").getAsString());
    }

    @Test
    public void giftPacksAreOrderedWithTheRequiredOneAndWhatIsTicked() throws Exception {
        // Member level "88" is set on the application's member before the gift screen reads it.
        ValladorApplication.getMember(RuntimeEnvironment.getApplication()).setMemberLevel("88");
        Intent start = new Intent().putExtra("isStore", true).putExtra("storeId", "XHLS").putExtra("id", "300001");
        FixProductActivity activity = Robolectric.buildActivity(FixProductActivity.class, start).setup().get();
        ListView packs = activity.findViewById(R.id.list_commodity);
        assertTrue(ScreenTestSupport.waitUntil(() -> packs.getAdapter() != null && packs.getAdapter().getCount() == 2));
        // populateItems builds the list's child views so that row 1's checkbox exists and can be
        // clicked.
        shadowOf(packs).populateItems();
        // The required pack is ticked already; tick the shelves too.
        packs.getChildAt(1).findViewById(R.id.checkbox).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // 3800 is the total of the required pack together with the ticked shelves.
        assertEquals("3800", ((TextView) activity.findViewById(R.id.txt_total_price)).getText().toString());
        activity.findViewById(R.id.btn_settlement).performClick();
        assertTrue(ScreenTestSupport.waitUntil(activity::isFinishing));
        assertEquals(112, shadowOf(activity).getResultCode());
        // Settling finishes with result code 112. It writes one order holding two carts, one per
        // ticked pack, and sets fitUpPayStatus to "1" on the store.
        assertEquals(2, server.table("openshop_fitup_orders").get(0).getAsJsonObject().getAsJsonArray("carts").size());
        assertEquals("1", store().get("fitUpPayStatus").getAsString());
    }

    @Test
    public void fitUpCheckStepOpensTheFitUpPicturesWhichWantEnoughPictures() throws Exception {
        store().addProperty("shopStatus", "30");
        // Status "30" on the default type makes the fit-up check the step at position 6 of 7.
        Intent pictures = clickStep(6);
        assertEquals(NewSubmitFixtureImageActivity.class.getName(), pictures.getComponent().getClassName());
        assertEquals("300001", pictures.getStringExtra("id"));

        NewSubmitFixtureImageActivity activity = Robolectric.buildActivity(NewSubmitFixtureImageActivity.class, pictures).setup().get();
        assertTrue(ScreenTestSupport.waitUntil(() -> activity.findViewById(R.id.tv_submit).hasOnClickListeners()));
        activity.findViewById(R.id.tv_submit).performClick();
        assertEquals("上传图片数量不够", ShadowToast.getTextOfLatestToast());
        // The refusal comes before any upload, so the picture table stays empty.
        assertEquals(0, server.table("openshop_fitup_imgs").size());
    }

    /** A level-4 store's fit-up pictures with too few photos are refused before any upload starts. */
    @Test
    public void levelFourFitUpPicturesWantEnoughPictures() {
        // The screen is built straight from the id and level extras instead of being reached
        // through the status screen.
        Intent pictures = new Intent().putExtra("id", "300001").putExtra("level", "4");
        NewSubmitFixtureImageActivity activity = Robolectric.buildActivity(NewSubmitFixtureImageActivity.class, pictures).setup().get();
        activity.findViewById(R.id.tv_submit).performClick();
        assertEquals("上传图片数量不够", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rejectedSiteStepOpensTheSiteFormWhichPicksTheMapPointAndWantsTheArea() throws Exception {
        // Status "24" at position 2 opens the site form. Its address trigger starts
        // StoreZMDMeasureDistance with the store id, and typing only the street is not enough to
        // submit.
        store().addProperty("shopStatus", "24");
        Intent site = clickStep(2);
        assertEquals(NewOpenShopApplyNewDataActivity.class.getName(), site.getComponent().getClassName());

        NewOpenShopApplyNewDataActivity activity = Robolectric.buildActivity(NewOpenShopApplyNewDataActivity.class, site).setup().get();
        assertTrue(ScreenTestSupport.waitUntil(() -> activity.findViewById(R.id.tv_select_addr).hasOnClickListeners()));
        activity.findViewById(R.id.tv_select_addr).performClick();
        Intent map = ScreenTestSupport.nextStarted(activity);
        assertEquals(StoreZMDMeasureDistance.class.getName(), map.getComponent().getClassName());
        assertEquals("300001", map.getStringExtra("id"));
        ((TextView) activity.findViewById(R.id.et_addr)).setText("湖滨路1号");
        activity.findViewById(R.id.btn_sumit).performClick();
        assertEquals("请填写完整资料", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void siteReviewStepOpensTheSiteChecksWhoseFirstOpensTheSiteForm() throws Exception {
        // Status "12" with intentionStatus "0" makes step 2 open the site checks.
        store().addProperty("shopStatus", "12");
        store().addProperty("intentionStatus", "0");
        Intent checks = clickStep(2);
        assertEquals(SiteSelectCheckActivity.class.getName(), checks.getComponent().getClassName());

        SiteSelectCheckActivity activity = Robolectric.buildActivity(SiteSelectCheckActivity.class, checks).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_item);
        assertTrue(ScreenTestSupport.waitUntil(() -> list.getAdapter() != null));
        // The list is laid out so its rows exist as children. The first row's sub title then opens
        // the site form for the same store.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("意向开店店址", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        list.getChildAt(0).findViewById(R.id.tv_sub_title).performClick();
        Intent form = ScreenTestSupport.nextStarted(activity);
        assertEquals(NewOpenShopApplyNewDataActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("300001", form.getStringExtra("id"));
    }

    @Test
    public void siteUnderReviewOpensTheStoresNearTheSite() throws Exception {
        store().addProperty("shopStatus", "31");
        store().addProperty("intentionStatus", "9");
        // nearbyStore is a JSON array held as a string, with one store at a walking distance of
        // 820. Its row shows that distance, and the description names the 1.5公里 range.
        store().addProperty("nearbyStore", "[{\"id\":\"300009\",\"managerName\":\"赵强\",\"level\":\"2\",\"shopStatus\":\"1\",\"walkDistance\":820}]");
        Intent near = clickStep(2);
        assertEquals(StoreCheckedListActivity.class.getName(), near.getComponent().getClassName());

        StoreCheckedListActivity activity = Robolectric.buildActivity(StoreCheckedListActivity.class, near).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_item);
        assertTrue(ScreenTestSupport.waitUntil(() -> list.getAdapter() != null));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        assertEquals(1, list.getChildCount());
        assertEquals("距离820米", ((TextView) list.getChildAt(0).findViewById(R.id.tv_distance)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.tv_des)).getText().toString().contains("1.5公里"));
    }

    @Test
    public void removalTakeDownStepOpensTheTakeDownPicturesWhichWantEnoughPictures() throws Exception {
        // businessType "61" is set on both the row and the intent, and isRemove selects the
        // removal steps: 3 rows, with take-down pictures at position 1.
        store().addProperty("businessType", "61");
        store().addProperty("shopStatus", "10");
        Intent start = new Intent().putExtra("businessType", "61").putExtra("isRemove", true);
        NewOpenShopStatusActivity status = Robolectric.buildActivity(NewOpenShopStatusActivity.class, start).setup().get();
        ListView steps = status.findViewById(R.id.lv);
        assertTrue(ScreenTestSupport.waitUntil(() -> steps.getAdapter() != null && steps.getAdapter().getCount() == 3));
        steps.performItemClick(null, 1, 1);
        Intent pictures = ScreenTestSupport.nextStarted(status);
        assertEquals(NewSubmitChangeStoreInfoActivity.class.getName(), pictures.getComponent().getClassName());

        NewSubmitChangeStoreInfoActivity activity = Robolectric.buildActivity(NewSubmitChangeStoreInfoActivity.class, pictures).setup().get();
        assertTrue(ScreenTestSupport.waitUntil(() -> activity.findViewById(R.id.btn_sumit).hasOnClickListeners()));
        assertEquals("请将授权牌销毁照片、招牌广告和背景墙拆除照片上传", ((TextView) activity.findViewById(R.id.tv_des)).getText().toString());
        activity.findViewById(R.id.btn_sumit).performClick();
        assertEquals("选择图片数量不够", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void operationCentreFitUpStepOpensItsPicturesWhichWantEnoughPictures() throws Exception {
        // A level-4 store has 5 steps, and at status 30 position 4 opens the operation centre's
        // fit-up pictures.
        store().addProperty("level", "4");
        store().addProperty("shopStatus", "30");
        Intent pictures = clickStep(4, 5);
        assertEquals(NewSubmitFixtureImageYYZXActivity.class.getName(), pictures.getComponent().getClassName());

        NewSubmitFixtureImageYYZXActivity activity = Robolectric.buildActivity(NewSubmitFixtureImageYYZXActivity.class, pictures).setup().get();
        assertTrue(ScreenTestSupport.waitUntil(() -> activity.findViewById(R.id.tv_submit).hasOnClickListeners()));
        activity.findViewById(R.id.tv_submit).performClick();
        assertEquals("上传图片数量不够", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void salesCheckStepTellsHowManySetsAreStillShort() throws Exception {
        JsonObject store = store();
        store.addProperty("level", "7");
        store.addProperty("applyType", "2");
        // Status "32" on the community type puts the sales check at position 3. It answers with a
        // dialog instead of starting a screen.
        store.addProperty("shopStatus", "32");
        Intent start = new Intent().putExtra("businessType", "60");
        NewOpenShopStatusActivity activity = Robolectric.buildActivity(NewOpenShopStatusActivity.class, start).setup().get();
        ListView steps = activity.findViewById(R.id.lv);
        assertTrue(ScreenTestSupport.waitUntil(() -> steps.getAdapter() != null && steps.getAdapter().getCount() == 8));
        steps.performItemClick(null, 3, 3);
        // 260 + 230 + 250 = 740 sets of the 900 a community store needs.
        StringBuilder texts = new StringBuilder();
        // The dialog appears only after the figures come back, so it is waited for. collect then
        // gathers every text in its window.
        assertTrue(ScreenTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null));
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.toString().contains("您当前的业绩为740套，距离目标还差160套"));
    }

    @Test
    public void signStepFetchesTheCommunityAgreementAndOpensIt() throws Exception {
        JsonObject store = store();
        store.addProperty("level", "7");
        store.addProperty("applyType", "2");
        store.addProperty("shopStatus", "14");
        // Status "14" on the community type makes position 6 of 8 fetch the agreement and open the
        // policy web view with its pattern and agreementType "31".
        Intent agreement = clickStep(6, 8);
        assertEquals(com.vallador.activity.NewPolicyWebViewActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals("实体店加盟协议（小区店）", agreement.getStringExtra("pattern"));
        assertEquals("31", agreement.getStringExtra("agreementType"));
    }

    @Test
    public void statusScreenHidesTheTrainingHintOnceTheTrainingIsJoined() throws Exception {
        // A card number on the member, together with applyStatus "2" on the act1 apply row, is
        // what must hide the training hint.
        ValladorApplication.getMember(RuntimeEnvironment.getApplication()).setMemberCardno("10000001");
        server.find("othActivityApplies", "activityId", "act1").addProperty("applyStatus", "2");
        NewOpenShopStatusActivity activity = Robolectric.buildActivity(NewOpenShopStatusActivity.class,
                new Intent().putExtra("businessType", "60")).setup().get();
        View hint = activity.findViewById(R.id.tv_no_join_offline_train);
        assertTrue(ScreenTestSupport.waitUntil(() -> hint.getVisibility() == View.GONE));
    }

    /** Opens the site checks from the site review step, at that site status, laid out. */
    private RecyclerView siteChecks(String intentionStatus) throws InterruptedException {
        // Every site-check test goes through status "12" and step 2, differing only in
        // intentionStatus.
        store().addProperty("shopStatus", "12");
        store().addProperty("intentionStatus", intentionStatus);
        SiteSelectCheckActivity activity = Robolectric.buildActivity(SiteSelectCheckActivity.class, clickStep(2)).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_item);
        assertTrue(ScreenTestSupport.waitUntil(() -> list.getAdapter() != null));
        assertEquals(3, list.getAdapter().getItemCount());
        return list;
    }

    /** The check at that position, scrolled to and laid out (each check fills the list's height). */
    private static View row(RecyclerView list, int position) {
        // Each check fills the list's height, so scrolling to the position and laying the list out
        // at exactly 1080 by 1920 binds that row. findViewHolderForAdapterPosition then finds its
        // holder.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void siteWithACommunityStoreApplyingNearbyIsGivenUpAndTheReserveReturned() throws Exception {
        // With the reserve paid and intentionStatus "1", row 1 offers 放弃选址. Confirming it must
        // delete the store row, so store() turns null, and toast the refund.
        store().addProperty("reservePaid", true);
        RecyclerView list = siteChecks("1");
        TextView giveUp = row(list, 1).findViewById(R.id.tv_left);
        assertEquals("放弃选址", giveUp.getText().toString());
        giveUp.performClick();
        press(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertTrue(ScreenTestSupport.waitUntil(() -> store() == null));
        // The answer comes after the server's change; other answers of the screen may toast after it.
        assertTrue(ScreenTestSupport.waitUntil(() -> ShadowToast.showedToast("预定金已退回钱包余额")));
    }

    @Test
    public void siteWithCommunityStoresNearbyGoesOnToTheConsentAgreement() throws Exception {
        // Two nearby stores, one of them at level 7, together with intentionStatus "2", give row 1
        // its 继续提交 button.
        store().addProperty("nearbyStore", "[{\"id\":\"300009\",\"level\":\"7\"},{\"id\":\"300010\",\"level\":\"2\"}]");
        RecyclerView list = siteChecks("2");
        TextView goOn = row(list, 1).findViewById(R.id.tv_right);
        assertEquals("继续提交", goOn.getText().toString());
        goOn.performClick();
        assertTrue(ScreenTestSupport.waitUntil(() -> "4".equals(store().get("intentionStatus").getAsString())));
        // The steps are asked again after the submit; the row shows the new step once they are back.
        assertTrue(ScreenTestSupport.waitUntil(() -> "附近有其他店铺，请上传同意开店协议书".equals(
                ((TextView) row(list, 2).findViewById(R.id.tv_sub_title)).getText().toString())));
    }

    @Test
    public void consentAgreementWantsItsPicturesFirst() throws Exception {
        // At intentionStatus "4" with no pictures chosen, submit only toasts, and the status stays
        // at 4.
        RecyclerView list = siteChecks("4");
        TextView submit = row(list, 2).findViewById(R.id.tv_right);
        submit.performClick();
        assertEquals("请先选择图片", ShadowToast.getTextOfLatestToast());
        assertEquals("4", store().get("intentionStatus").getAsString());
    }

    /** Opens the site form from the rejected site step, takes a map point with a store near it, and picks an area. */
    private NewOpenShopApplyNewDataActivity siteFormWithPointAndArea() throws Exception {
        store().addProperty("shopStatus", "24");
        NewOpenShopApplyNewDataActivity activity = Robolectric.buildActivity(NewOpenShopApplyNewDataActivity.class, clickStep(2)).setup().get();
        assertTrue(ScreenTestSupport.waitUntil(() -> activity.findViewById(R.id.tv_select_addr).hasOnClickListeners()));
        activity.findViewById(R.id.tv_select_addr).performClick();
        // The map's answer is a level-2 store at a walking distance of 900 with a protect range of
        // 500, passed as limitStores with code 101.
        OpenStoreLocationBean.StoreListBean near = new OpenStoreLocationBean.StoreListBean();
        near.setId("300010");
        near.setLevel("2");
        near.setShopStatus("18");
        near.setWalkDistance(900);
        near.setDistanceProtectRange(500);
        java.util.ArrayList<OpenStoreLocationBean.StoreListBean> stores = new java.util.ArrayList<>();
        stores.add(near);
        // receiveResult hands the answer back as the result of the very intent the address click
        // started.
        shadowOf(activity).receiveResult(ScreenTestSupport.nextStarted(activity), 101, new Intent().putExtra("lat", 30.25).putExtra("lon", 120.15)
                .putExtra("locationAddress", "湖滨路").putExtra("limitStores", stores));
        ((TextView) activity.findViewById(R.id.et_addr)).setText("1号");
        pickArea(activity.findViewById(R.id.tv_addr_select));
        TextView picked = activity.findViewById(R.id.tv_addr_select);
        // The pick is done once the area text ends with the district picked last.
        assertTrue(ScreenTestSupport.waitUntil(() -> picked.getText().toString().endsWith("西湖区")));
        return activity;
    }

    @Test
    public void siteFormSendsThePointTheAreaAndTheStoresNearIt() throws Exception {
        NewOpenShopApplyNewDataActivity activity = siteFormWithPointAndArea();
        activity.findViewById(R.id.btn_sumit).performClick();
        press(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // After the confirm the form starts the nearby-store list, and the store row holds the
        // area code, the map address as shopLocation, and intentionStatus "4".
        assertEquals(StoreCheckedListActivity.class.getName(), ScreenTestSupport.nextStarted(activity).getComponent().getClassName());
        JsonObject store = store();
        assertEquals("330106", store.get("area").getAsString());
        assertEquals("湖滨路", store.get("shopLocation").getAsString());
        assertEquals("4", store.get("intentionStatus").getAsString());
    }

    @Test
    public void siteFormOfAnotherLevelSendsTheStoreLocationStraightAway() throws Exception {
        // A level-3 store sends the map point with no confirm. It finishes with 102 and writes
        // shopLocation and latitude to the row.
        store().addProperty("level", "3");
        Intent start = new Intent().putExtra("id", "300001").putExtra("level", "3");
        NewOpenShopApplyNewDataActivity activity = Robolectric.buildActivity(NewOpenShopApplyNewDataActivity.class, start).setup().get();
        assertTrue(ScreenTestSupport.waitUntil(() -> activity.findViewById(R.id.tv_select_addr).hasOnClickListeners()));
        activity.findViewById(R.id.tv_select_addr).performClick();
        shadowOf(activity).receiveResult(ScreenTestSupport.nextStarted(activity), 101, new Intent().putExtra("lat", 30.26).putExtra("lon", 120.17)
                .putExtra("locationAddress", "南山路"));
        ((TextView) activity.findViewById(R.id.et_addr)).setText("2号");
        pickArea(activity.findViewById(R.id.tv_addr_select));
        activity.findViewById(R.id.btn_sumit).performClick();
        assertTrue(ScreenTestSupport.waitUntil(activity::isFinishing));
        assertEquals(102, shadowOf(activity).getResultCode());
        assertEquals("南山路", store().get("shopLocation").getAsString());
        assertEquals(30.26, store().get("latitude").getAsDouble(), 1e-9);
    }

    @Test
    public void reselectedSiteFormSendsThePointItWasOpenedWith() throws Exception {
        store().addProperty("level", "3");
        // With isXQD and an entity the form is reopened on a saved point, and submitting without
        // any map pick must send the entity's latitude and longitude.
        NewStoreApplyProcessBean.EntityBean entity = new NewStoreApplyProcessBean.EntityBean();
        entity.setShopLocation("南山路");
        entity.setLatitude(30.2612);
        entity.setLongitude(120.1734);
        Intent start = new Intent().putExtra("isXQD", true).putExtra("id", "300001").putExtra("level", "3").putExtra("entity", entity);
        NewOpenShopApplyNewDataActivity activity = Robolectric.buildActivity(NewOpenShopApplyNewDataActivity.class, start).setup().get();
        assertTrue(ScreenTestSupport.waitUntil(() -> activity.findViewById(R.id.tv_select_addr).hasOnClickListeners()));
        ((TextView) activity.findViewById(R.id.et_addr)).setText("2号");
        pickArea(activity.findViewById(R.id.tv_addr_select));
        activity.findViewById(R.id.btn_sumit).performClick();
        assertTrue(ScreenTestSupport.waitUntil(activity::isFinishing));
        assertEquals(30.2612, store().get("latitude").getAsDouble(), 1e-9);
        assertEquals(120.1734, store().get("longitude").getAsDouble(), 1e-9);
    }

    @Test
    public void siteInAnAreaWithAnotherStoreAsksBeforeSending() throws Exception {
        JsonObject other = new JsonObject();
        other.addProperty("userId", "100002");
        other.addProperty("id", "300002");
        other.addProperty("area", "330106");
        other.addProperty("shopFullname", "Lingyin Store");
        // A row for another member in area 330106, the same area the pick yields, is added before
        // the form is filled.
        server.table("openshop_stores").add(other);
        NewOpenShopApplyNewDataActivity activity = siteFormWithPointAndArea();
        activity.findViewById(R.id.btn_sumit).performClick();
        press(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertTrue(ScreenTestSupport.waitUntil(() -> {
            StringBuilder texts = new StringBuilder();
            collect(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), texts);
            return texts.toString().contains("该区域已有门店（Lingyin Store），是否继续提交？");
        }));
        // While the popup asks, the store's intentionStatus is still "1", so nothing has been sent
        // yet.
        assertEquals("1", store().get("intentionStatus").getAsString());
    }

    /** Opens the address window from its trigger and picks 浙江省, 杭州市, 西湖区, each list filled from the server. */
    static void pickArea(View trigger) throws InterruptedException {
        trigger.performClick();
        // Idling lets the click's popup show before it is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The first ListView in the popup is kept and reused. Each pass waits until its first item
        // is the next name, then clicks position 0 to go down a level.
        ListView areas = find(window.getContentView(), ListView.class);
        for (String name : new String[] {"浙江省", "杭州市", "西湖区"}) {
            assertTrue(ScreenTestSupport.waitUntil(() -> areas.getAdapter().getCount() > 0
                    && name.equals(((com.vallador.model.AreaBean) areas.getAdapter().getItem(0)).getName())));
            areas.performItemClick(null, 0, 0);
        }
        // The district has no streets: the window takes the pick and closes.
        assertTrue(ScreenTestSupport.waitUntil(() -> {
            // The main looper is idled inside the poll so the window's close, posted there, can
            // run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            return !window.isShowing();
        }));
    }

    @Test
    public void storeTypeThatShowsTheGiftListsTheGiftStepBeforeTheFitUp() {
        // The step builder is called with no screen. Arguments "2", "25" and "0" give 7 steps,
        // with the gift step at index 4 and the fit-up at 5 marked "fail".
        List<NewStoreApplyProcessBean.ListBean> steps = NewOpenStoreCreatDataHelp2.creatOpenStoreData("2", "25", "0");
        assertEquals(7, steps.size());
        assertEquals("购买商城大礼包", steps.get(4).getTitle1());
        assertEquals("装修筹备", steps.get(5).getTitle1());
        assertEquals("fail", steps.get(5).getState());
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, Class<T> type) {
        // The root itself counts, and the search is depth-first, so the first match in tree order
        // wins. The method returns null if nothing matches.
        if (type.isInstance(root)) {
            return (T) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collect(View root, StringBuilder texts) {
        if (root instanceof TextView) {
            // Each text is followed by '|', so texts of separate views cannot join into a false
            // match. Buttons are TextViews, so their texts are included and their children are not
            // searched.
            texts.append(((TextView) root).getText()).append('|');
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                collect(((ViewGroup) root).getChildAt(i), texts);
            }
        }
    }
}
