/*
 * Follows the open-a-store path screen by screen against the StandInServer that ScreenTestSupport
 * starts and stops around each test. Tests either seed or remove rows in the server's tables to
 * set up a case, then build one activity with an intent. They wait for its load with
 * ScreenTestSupport.waitUntil, click or fake picker and upload results, and check the next started
 * intent or the row store() reads back. openApplyForm holds the common start of the apply-form
 * tests, and area picking reuses ApplyStepsScreensTest.pickArea.
 */
package com.vallador.activity.information.openshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.vallador.R;
import com.vallador.activity.ScreenTestSupport;
import com.vallador.activity.information.openshop.branchstore.OpenBranchStoreConditionActivity;
import com.vallador.model.NewStoreApplyProcessBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/**
 * The open-a-store path from the store service centre: the centre, the store-type tabs, the rules
 * page, the apply form, the apply status steps, the licence form and the fee page.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenStoreScreensTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // The returned server serves the member's seeded store and orders, and its tables can be
        // edited per test.
        server = ScreenTestSupport.start();
    }

    @After
    public void tearDown() {
        ScreenTestSupport.stop(server);
    }

    /**
     * Reads the member's store row afresh on each call, so an assertion made after an action sees
     * what the screen sent. It returns null when no row exists, as after the store is removed.
     */
    private JsonObject store() {
        return server.find("openshop_stores", "userId", "100001");
    }

    @Test
    public void serviceCentreOpenLeadsToTheApplyStatus() throws Exception {
        // With the seeded store in place, the open action leads to the apply status, and the
        // intent carries businessType 60.
        NewOpenStoreManageActivity activity = Robolectric.buildActivity(NewOpenStoreManageActivity.class).setup().get();
        assertTrue(ScreenTestSupport.waitUntil(() -> activity.findViewById(R.id.tv_open).hasOnClickListeners()));
        activity.findViewById(R.id.tv_open).performClick();
        Intent next = ScreenTestSupport.nextStarted(activity);
        assertEquals(NewOpenShopStatusActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("60", next.getStringExtra("businessType"));
    }

    @Test
    public void serviceCentreRevivalOpensTheApplyFormForTheTargetLevel() throws Exception {
        // A resurgence order with target level 7 is seeded. The rebirth action then opens the
        // apply form with that level as storetype and applyType 8.
        JsonObject revival = new JsonObject();
        revival.addProperty("userId", "100001");
        revival.addProperty("type", "resurgence");
        revival.addProperty("orderSn", "RV202401010001");
        revival.addProperty("targetStoreLevel", "7");
        server.table("openshop_branch_orders").add(revival);
        NewOpenStoreManageActivity activity = Robolectric.buildActivity(NewOpenStoreManageActivity.class).setup().get();
        assertTrue(ScreenTestSupport.waitUntil(() -> activity.findViewById(R.id.tv_rebirth).hasOnClickListeners()));
        activity.findViewById(R.id.tv_rebirth).performClick();
        Intent next = ScreenTestSupport.nextStarted(activity);
        assertEquals(NewApplyFirstDataActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("7", next.getStringExtra("storetype"));
        assertEquals("8", next.getStringExtra("applyType"));
    }

    @Test
    public void serviceCentreWithoutApplyOpensTheStoreTypes() throws Exception {
        // Removing the member's store row makes the centre act as if no apply exists, so open goes
        // to the store types instead of the status.
        server.table("openshop_stores").remove(store());
        NewOpenStoreManageActivity activity = Robolectric.buildActivity(NewOpenStoreManageActivity.class).setup().get();
        assertTrue(ScreenTestSupport.waitUntil(() -> activity.findViewById(R.id.tv_open).hasOnClickListeners()));
        activity.findViewById(R.id.tv_open).performClick();
        assertEquals(NewOpenStoreActivity.class.getName(), ScreenTestSupport.nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void storeTypesApplyOpensTheRulesWhenTheMemberMayApply() throws Exception {
        server.table("openshop_stores").remove(store());
        NewOpenStoreActivity activity = Robolectric.buildActivity(NewOpenStoreActivity.class).setup().get();
        ScreenTestSupport.waitUntil(() -> activity.findViewById(R.id.btn_sumit) != null);
        activity.findViewById(R.id.btn_sumit).performClick();
        Intent next = ScreenTestSupport.nextStarted(activity);
        assertEquals(NewOpenShopRegActivity.class.getName(), next.getComponent().getClassName());
        // The first tab applies for store type 2.
        assertEquals("2", next.getStringExtra("storetype"));
    }

    @Test
    public void storeTypesApplyStillOpensTheRulesWhenTheScreenIsRecreated() throws Exception {
        server.table("openshop_stores").remove(store());
        // The controller is kept so the same screen can be rebuilt.
        org.robolectric.android.controller.ActivityController<NewOpenStoreActivity> controller = Robolectric.buildActivity(NewOpenStoreActivity.class).setup();
        // As on turning the phone: the screen is built again from its saved state.
        controller.recreate();
        // After recreate the controller holds a new instance, so views must be looked up on it and
        // not on an instance taken before.
        NewOpenStoreActivity activity = controller.get();
        ScreenTestSupport.waitUntil(() -> activity.findViewById(R.id.btn_sumit) != null);
        activity.findViewById(R.id.btn_sumit).performClick();
        Intent next = ScreenTestSupport.nextStarted(activity);
        assertEquals(NewOpenShopRegActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void storeTypesBranchTabOpensTheBranchConditions() throws Exception {
        NewOpenStoreActivity activity = Robolectric.buildActivity(NewOpenStoreActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        assertTrue(ScreenTestSupport.waitUntil(() -> pager.getAdapter() != null));
        // Showing the second tab. The fragment at index 1 of the manager's list is taken as the
        // branch tab, which holds only while the fragments are added in tab order.
        pager.setCurrentItem(1);
        Fragment branch = activity.getSupportFragmentManager().getFragments().get(1);
        // The fragment's view exists only once the fragment has been created for the shown tab.
        assertTrue(ScreenTestSupport.waitUntil(() -> branch.getView() != null));
        branch.getView().findViewById(R.id.btn_sumit).performClick();
        Intent next = ScreenTestSupport.nextStarted(activity);
        assertEquals(OpenBranchStoreConditionActivity.class.getName(), next.getComponent().getClassName());
        // The order number comes from the branch order the server holds for the member.
        assertEquals("BR202401010001", next.getStringExtra("orderSn"));
    }

    @Test
    public void rulesPageSubmitOpensTheApplyForm() throws Exception {
        // about:blank gives the rules page an empty page to load, so only the server's answer sets
        // the submit button.
        Intent start = new Intent().putExtra("storetype", "2").putExtra("applyType", "4").putExtra("url", "about:blank");
        NewOpenShopRegActivity activity = Robolectric.buildActivity(NewOpenShopRegActivity.class, start).setup().get();
        TextView submit = activity.findViewById(R.id.btn_submit);
        // The button text is set after the load, so waiting for it shows the screen is ready to
        // submit.
        assertTrue(ScreenTestSupport.waitUntil(() -> "申请专卖店".contentEquals(submit.getText())));
        submit.performClick();
        Intent next = ScreenTestSupport.nextStarted(activity);
        assertEquals(NewApplyFirstDataActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("4", next.getStringExtra("applyType"));
    }

    /** Opens the apply form for a store type, with no store saved yet, once it shows the member's name. */
    private NewApplyFirstDataActivity openApplyForm(String storetype) throws Exception {
        // The store row is removed first, so the form starts empty and a successful submit is what
        // creates the row.
        server.table("openshop_stores").remove(store());
        Intent start = new Intent().putExtra("storetype", storetype).putExtra("applyType", "4");
        NewApplyFirstDataActivity activity = Robolectric.buildActivity(NewApplyFirstDataActivity.class, start).setup().get();
        TextView name = activity.findViewById(R.id.et_name);
        // The name comes from the server's member data; waiting for it means the form's load has
        // arrived before the test acts.
        assertTrue(ScreenTestSupport.waitUntil(() -> "李明".contentEquals(name.getText())));
        return activity;
    }

    @Test
    public void applyFormWantsTheAreaAndSendsTheApplyWithIt() throws Exception {
        NewApplyFirstDataActivity activity = openApplyForm("2");
        // No area is picked yet, so the submit is refused with a toast and, as the next check
        // shows, no row is created.
        activity.findViewById(R.id.btn_sumit).performClick();
        assertEquals("请填写完整资料", ShadowToast.getTextOfLatestToast());
        assertEquals(null, store());
        ApplyStepsScreensTest.pickArea(activity.findViewById(R.id.tv_select_addr));
        activity.findViewById(R.id.btn_sumit).performClick();
        assertEquals(NewOpenShopStatusActivity.class.getName(), ScreenTestSupport.nextStarted(activity).getComponent().getClassName());
        // The level comes from storetype 2, and the area is the one pickArea selected.
        assertEquals("2", store().get("level").getAsString());
        assertEquals("330106", store().get("area").getAsString());
    }

    @Test
    public void supermarketApplySendsTheUploadedLicenceAndCertificate() throws Exception {
        // Store type 6 asks for two images, a licence and a certificate.
        NewApplyFirstDataActivity activity = openApplyForm("6");
        ApplyStepsScreensTest.pickArea(activity.findViewById(R.id.tv_select_addr));
        // Each pass opens one image picker and answers it with a compressed LocalMedia at the
        // given path. A path containing "licence" goes to iv_add_wx_image, and any other path to
        // iv_add_university_image.
        for (String path : new String[] {"/tmp/licence.jpg", "/tmp/card.jpg"}) {
            // The picker ignores a second open within 800 ms (wall clock).
            Thread.sleep(900);
            activity.findViewById(path.contains("licence") ? R.id.iv_add_wx_image : R.id.iv_add_university_image).performClick();
            LocalMedia photo = new LocalMedia();
            photo.setCompressed(true);
            photo.setCompressPath(path);
            shadowOf(activity).receiveResult(ScreenTestSupport.nextStarted(activity), Activity.RESULT_OK,
                    PictureSelector.putIntentResult(new java.util.ArrayList<>(java.util.Collections.singletonList(photo))));
        }
        // The submit starts the uploads. The test then calls onSuccess itself in their place, so
        // no real upload runs.
        activity.findViewById(R.id.btn_sumit).performClick();
        // The uploads report back, the licence first.
        activity.onSuccess(new PutObjectRequest("demo-bucket", "store/licence.jpg", "/tmp/licence.jpg"), new PutObjectResult());
        activity.onSuccess(new PutObjectRequest("demo-bucket", "store/card.jpg", "/tmp/card.jpg"), new PutObjectResult());
        // The apply is sent only after both uploads report, and asynchronously, so the test polls
        // until the row appears.
        assertTrue(ScreenTestSupport.waitUntil(() -> store() != null));
        // Each stored URL is built from the request's bucket name as the host prefix and its
        // object key as the path.
        assertEquals("http://demo-bucket.oss-cn-shanghai.aliyuncs.com/store/licence.jpg", store().get("licenseImg").getAsString());
        assertEquals("http://demo-bucket.oss-cn-shanghai.aliyuncs.com/store/card.jpg", store().get("certificateImg").getAsString());
    }

    @Test
    public void applyFormSubmitsTheApplyAndOpensItsStatus() throws Exception {
        server.table("openshop_stores").remove(store());
        // Store type 7 with applyType 6 is submitted without picking an area, and the submit still
        // goes through.
        Intent start = new Intent().putExtra("storetype", "7").putExtra("applyType", "6");
        NewApplyFirstDataActivity activity = Robolectric.buildActivity(NewApplyFirstDataActivity.class, start).setup().get();
        TextView phone = activity.findViewById(R.id.et_phone);
        // The phone field is prefilled with the member's mobile once the form's load arrives.
        assertTrue(ScreenTestSupport.waitUntil(() -> "13800000001".contentEquals(phone.getText())));
        activity.findViewById(R.id.btn_sumit).performClick();
        Intent next = ScreenTestSupport.nextStarted(activity);
        assertEquals(NewOpenShopStatusActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("7", store().get("level").getAsString());
        assertEquals("李明", store().get("realName").getAsString());
    }

    @Test
    public void applyStatusShowsTheStepsAndTheLicenceStepOpensTheLicenceForm() throws Exception {
        Intent start = new Intent().putExtra("businessType", "60");
        NewOpenShopStatusActivity activity = Robolectric.buildActivity(NewOpenShopStatusActivity.class, start).setup().get();
        ListView steps = activity.findViewById(R.id.lv);
        // Seven steps are shown for businessType 60.
        assertTrue(ScreenTestSupport.waitUntil(() -> steps.getAdapter() != null && steps.getAdapter().getCount() == 7));
        // Status 18: the licence step (the sixth) is the one to act on.
        steps.performItemClick(null, 5, 5);
        // The step's intent carries the store bean as a Serializable extra, and its id 300001 is
        // the stored store's id.
        Intent next = ScreenTestSupport.nextStarted(activity);
        assertEquals(NewOpenStoreSubmitCertificationImageActivity.class.getName(), next.getComponent().getClassName());
        NewStoreApplyProcessBean.EntityBean bean = (NewStoreApplyProcessBean.EntityBean) next.getSerializableExtra("newStoreBean");
        assertEquals("300001", bean.getId());
    }

    @Test
    public void licenceFormSendsTheLicenceForReview() throws Exception {
        // The bean is built with Gson from the server's stored row, so the form starts from the
        // same data the screens would receive.
        NewStoreApplyProcessBean.EntityBean bean = new Gson().fromJson(store(), NewStoreApplyProcessBean.EntityBean.class);
        Intent start = new Intent().putExtra("newStoreBean", bean).putExtra("isUpdate", true).putExtra("isApply", "true");
        NewOpenStoreSubmitCertificationImageActivity activity =
                Robolectric.buildActivity(NewOpenStoreSubmitCertificationImageActivity.class, start).setup().get();
        TextView licenseName = activity.findViewById(R.id.et_license_name);
        // The licence name is prefilled from the row, which shows the bean reached the form.
        assertTrue(ScreenTestSupport.waitUntil(() -> "Xihu Lake Store".contentEquals(licenseName.getText())));
        ((TextView) activity.findViewById(R.id.et_license_type)).setText("个体工商户");
        activity.findViewById(R.id.btn_sumit).performClick();
        assertTrue(ScreenTestSupport.waitUntil(activity::isFinishing));
        // The form finishes with result 108, and the row now holds licenseStatus 1 and the licence
        // type typed in.
        assertEquals(108, shadowOf(activity).getResultCode());
        assertEquals("1", store().get("licenseStatus").getAsString());
        assertEquals("个体工商户", store().get("licenseType").getAsString());
    }

    @Test
    public void feePageShowsTheLevelFeesStillUnpaid() throws Exception {
        // 300001 is the id of the member's stored store.
        Intent start = new Intent().putExtra("id", "300001");
        NewOpenStorePayServiceFeeActivity activity =
                Robolectric.buildActivity(NewOpenStorePayServiceFeeActivity.class, start).setup().get();
        TextView level = activity.findViewById(R.id.tv_store_level);
        assertTrue(ScreenTestSupport.waitUntil(() -> "专卖店费用标准".contentEquals(level.getText())));
        // The unpaid amount shown for the store's level includes 28000.
        assertTrue(((TextView) activity.findViewById(R.id.tv_need_pay)).getText().toString().contains("28000"));
        // The page stays open after its load.
        assertFalse(activity.isFinishing());
    }
}
