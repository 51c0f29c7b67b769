/*
 * Checks the member's store as seen from store management against the StandInServer that
 * ScreenTestSupport starts and stops around each test. The detail screen loads the store itself.
 * The licence, removal and move forms get the store through withStore, which turns the server's
 * row into the bean extra they expect. Each test waits for the screen's load, acts, and then
 * checks the next started intent, the result code or the row store() reads back. The last test
 * signs in through LoginActivity first, so the detail screen can find and download the member's
 * signed contract.
 */
package com.vallador.activity.information.openshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.vallador.R;
import com.vallador.activity.LoginActivity;
import com.vallador.activity.ScreenTestSupport;
import com.vallador.activity.StandInScreens;
import com.vallador.activity.ValladorActivity;
import com.melvetix.utils.SharedPreferencesHelper;
import com.vallador.activity.OpenPdfActivity;
import com.vallador.activity.ShowCertificationActivity;
import com.vallador.engine.AppConstans;
import com.vallador.model.NewStoreApplyProcessBean;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** The member's store from the service centre's "store management": its detail, licence, removal and move. */
@RunWith(RobolectricTestRunner.class)
public class StoreManagementScreensTest {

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
     * Reads the member's store row afresh on each call. It returns the row object the server
     * holds, which is why edits made through it, as in the branch-to-main test, reach the screens.
     */
    private JsonObject store() {
        return server.find("openshop_stores", "userId", "100001");
    }

    /**
     * Builds the start intent these forms expect: the current store row turned by Gson into an
     * EntityBean under "newStoreBean".
     */
    private Intent withStore() {
        return new Intent().putExtra("newStoreBean", new Gson().fromJson(store(), NewStoreApplyProcessBean.EntityBean.class));
    }

    @Test
    public void storeDetailShowsTheStoreAndRemovalFirstOpensItsRules() throws Exception {
        NewStoreManagerActivity activity = Robolectric.buildActivity(NewStoreManagerActivity.class).setup().get();
        TextView name = activity.findViewById(R.id.tv_store);
        // The title is the store name followed by a fixed suffix, and the address line comes from
        // the same row.
        assertTrue(ScreenTestSupport.waitUntil(() -> "Xihu Lake Store的专卖店".contentEquals(name.getText())));
        assertEquals("Zhejiang Hangzhou Xihu1 Lake Road", ((TextView) activity.findViewById(R.id.tv_lable)).getText().toString());

        // No removal apply yet: the removal rules come first.
        activity.findViewById(R.id.rl_store_remove).performClick();
        Intent next = ScreenTestSupport.nextStarted(activity);
        assertEquals(NewOpenShopRegActivity.class.getName(), next.getComponent().getClassName());
        // The rules page is opened with storetype "cd".
        assertEquals("cd", next.getStringExtra("storetype"));
    }

    @Test
    public void storeDetailNumbersTheStoreAndItsCertificate() throws Exception {
        NewStoreManagerActivity activity = Robolectric.buildActivity(NewStoreManagerActivity.class).setup().get();
        TextView number = activity.findViewById(R.id.tv_hint_store);
        // The number text has two spaces after "NO.", and the same 101 reappears in the
        // certificate text.
        assertTrue(ScreenTestSupport.waitUntil(() -> "NO.  101".contentEquals(number.getText())));
        activity.findViewById(R.id.ll_download).performClick();
        Intent next = ScreenTestSupport.nextStarted(activity);
        // The certificate screen is built from the intent the detail screen started, so it sees
        // exactly the extras passed to it.
        ShowCertificationActivity certificate = Robolectric.buildActivity(ShowCertificationActivity.class, next).setup().get();
        assertTrue(((TextView) certificate.findViewById(R.id.tv_content_top)).getText().toString().contains("全国第 101 家"));
        // Dated the day the store was opened.
        assertEquals("2024年3月1日", ((TextView) certificate.findViewById(R.id.tv_time)).getText().toString());
    }

    @Test
    public void storeDetailLicenceActionOpensTheLicenceOnFile() throws Exception {
        NewStoreManagerActivity activity = Robolectric.buildActivity(NewStoreManagerActivity.class).setup().get();
        TextView action = activity.findViewById(R.id.btn_header_right);
        // The header action's text is set only after the load.
        assertTrue(ScreenTestSupport.waitUntil(() -> "查看营业执照".contentEquals(action.getText())));
        action.performClick();
        Intent next = ScreenTestSupport.nextStarted(activity);
        assertEquals(StoreCertificationActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void licenceOnFileShowsTheLicence() throws Exception {
        StoreCertificationActivity activity = Robolectric.buildActivity(StoreCertificationActivity.class, withStore()).setup().get();
        TextView number = activity.findViewById(R.id.et_credit);
        // The credit code and the holder name are prefilled from the store bean.
        assertTrue(ScreenTestSupport.waitUntil(() -> "91330106MA2XXXXX1".contentEquals(number.getText())));
        assertEquals("Li Ming", ((TextView) activity.findViewById(R.id.et_name)).getText().toString());
        activity.findViewById(R.id.tv_see_pic).performClick();
        // The picture viewer gets the row's licenseImg as its imgUrl extra.
        assertEquals(store().get("licenseImg").getAsString(), ScreenTestSupport.nextStarted(activity).getStringExtra("imgUrl"));
    }

    @Test
    public void removalFormSendsTheRemovalApply() throws Exception {
        NewRemoveStoreActivity activity = Robolectric.buildActivity(NewRemoveStoreActivity.class, withStore()).setup().get();
        TextView phone = activity.findViewById(R.id.tv_phone);
        assertTrue(ScreenTestSupport.waitUntil(() -> "13800000001".contentEquals(phone.getText())));
        ((TextView) activity.findViewById(R.id.et_name)).setText("租约到期");
        activity.findViewById(R.id.btn_sumit).performClick();
        assertTrue(ScreenTestSupport.waitUntil(activity::isFinishing));
        // The form finishes with result 104, and the row is marked businessType 61 with the given
        // reason.
        assertEquals(104, shadowOf(activity).getResultCode());
        assertEquals("61", store().get("businessType").getAsString());
        assertEquals("租约到期", store().get("reason").getAsString());
    }

    @Test
    public void moveFormWithoutNewAreaIsRefused() throws Exception {
        NewChangeStoreActivity activity = Robolectric.buildActivity(NewChangeStoreActivity.class, withStore()).setup().get();
        TextView name = activity.findViewById(R.id.tv_name);
        assertTrue(ScreenTestSupport.waitUntil(() -> "Xihu Lake Store".contentEquals(name.getText())));
        ((TextView) activity.findViewById(R.id.et_name)).setText("商圈变化");
        // No new area is picked, so the submit is refused with a toast and the row keeps
        // businessType 60.
        activity.findViewById(R.id.btn_sumit).performClick();
        assertEquals("请填写完整资料", ShadowToast.getTextOfLatestToast());
        assertEquals("60", store().get("businessType").getAsString());
    }

    @Test
    public void moveFormWithTheNewAreaSendsTheMove() throws Exception {
        NewChangeStoreActivity activity = Robolectric.buildActivity(NewChangeStoreActivity.class, withStore()).setup().get();
        TextView name = activity.findViewById(R.id.tv_name);
        assertTrue(ScreenTestSupport.waitUntil(() -> "Xihu Lake Store".contentEquals(name.getText())));
        ((TextView) activity.findViewById(R.id.et_name)).setText("商圈变化");
        // With the new area picked, the move goes through: result 106, businessType 62, and the
        // area is stored as intention.
        ApplyStepsScreensTest.pickArea(activity.findViewById(R.id.tv_select_addr));
        activity.findViewById(R.id.btn_sumit).performClick();
        assertTrue(ScreenTestSupport.waitUntil(activity::isFinishing));
        assertEquals(106, shadowOf(activity).getResultCode());
        assertEquals("62", store().get("businessType").getAsString());
        assertEquals("商圈变化", store().get("reason").getAsString());
        assertEquals("330106", store().get("intention").getAsString());
    }

    @Test
    public void branchToMainUpgradesTheBranchAndOpensTheApplyStatus() throws Exception {
        // These edits go into the row object the server serves, so the screen built below sees a
        // branch store that is not applying.
        store().addProperty("branchFlag", true);
        store().addProperty("apply", false);
        JsonObject qualification = new JsonObject();
        qualification.addProperty("userId", "100001");
        qualification.addProperty("type", "branchUpMain");
        qualification.addProperty("orderSn", "BR202401010002");
        // A branchUpMain order is the qualification the to-main entry needs.
        server.table("openshop_branch_orders").add(qualification);
        NewStoreManagerActivity activity = Robolectric.buildActivity(NewStoreManagerActivity.class).setup().get();
        android.view.View toMain = activity.findViewById(R.id.rl_branch_store_to_main);
        // The to-main entry is shown only once the loaded store qualifies.
        assertTrue(ScreenTestSupport.waitUntil(() -> toMain.getVisibility() == android.view.View.VISIBLE));
        toMain.performClick();
        Intent next = ScreenTestSupport.nextStarted(activity);
        assertEquals(NewOpenShopStatusActivity.class.getName(), next.getComponent().getClassName());
        // The upgrade sets applyType 3 on the row and clears branchFlag.
        assertEquals("3", store().get("applyType").getAsString());
        assertEquals(false, store().get("branchFlag").getAsBoolean());
    }

    @Test
    public void signedAgreementOpensTheMembersLatestContract() throws Exception {
        // The sign-in stores his card and, from his signed contracts, the store-agreement flag.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Signs in by id and password; a successful sign-in starts ValladorActivity.
        StandInScreens.signInById(login, "10000001", "123456");
        assertEquals(ValladorActivity.class.getName(), ScreenTestSupport.nextStarted(login).getComponent().getClassName());
        // The sign-in stored storeIsSign as true, which the agreement entry relies on.
        assertTrue(SharedPreferencesHelper.getSharedPreferences().getBoolean("storeIsSign", false));
        // Write access is granted so the download can save the contract into the cache folder.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        File cached = new File(AppConstans.SystemParams.VALLADOR_PROJECT_CACHE_DIR, "C2025000042.pdf");
        // An old copy is deleted first, so the click below must download the contract rather than
        // open a cached one.
        cached.delete();
        NewStoreManagerActivity activity = Robolectric.buildActivity(NewStoreManagerActivity.class).setup().get();
        TextView name = activity.findViewById(R.id.tv_store);
        // A non-empty store name means the detail load is done before the agreement is clicked.
        assertTrue(ScreenTestSupport.waitUntil(() -> name.getText().length() > 0));
        activity.findViewById(R.id.ll_store_protcal).performClick();
        Intent next = ScreenTestSupport.nextStarted(activity);
        assertEquals(OpenPdfActivity.class.getName(), next.getComponent().getClassName());
        // The filePath extra holds only the file name, which is the contract number plus ".pdf".
        assertEquals("C2025000042.pdf", next.getStringExtra("filePath"));
        // Downloaded from the contract host: the signed contract's PDF.
        String content = new String(java.nio.file.Files.readAllBytes(cached.toPath()), java.nio.charset.StandardCharsets.US_ASCII);
        cached.delete(); // the cache outlives the test: later tests expect no download yet
        // The file must begin with the PDF header and name the contract.
        assertTrue(content.startsWith("%PDF") && content.contains("Contract C2025000042"));
    }
}
