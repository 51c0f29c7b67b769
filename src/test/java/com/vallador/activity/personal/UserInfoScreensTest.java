/*
 * Covers the member's personal-info screen and the screens its rows open, using a StandInServer
 * started per test and a signed-in member whose nickname, card number and area are set in setUp.
 * Most tests open UserInfoActivity through openUserInfo, which waits until the nickname shows,
 * then click a row and check the started intent, a toast or the server's row. Other tests drive
 * the certificate-share and default-icon screens directly, and one calls the info screen's result
 * and upload-failure callbacks by hand. The server is stopped after each test, but files in the
 * app's cache directory persist unless a test deletes them.
 */
package com.vallador.activity.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.vallador.R;
import com.vallador.activity.LoginActivity;
import com.vallador.activity.ScreenTestSupport;
import com.vallador.activity.StandInScreens;
import com.vallador.activity.ValladorActivity;
import com.vallador.activity.WebViewActivity;
import com.vallador.activity.basicfouritems.ChangerSharePicActivity;
import com.vallador.activity.personal.crm.ActivitGoToTest;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.ValladorUserBean;
import com.melvetix.utils.SharedPreferencesHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

/** The member's own data: the personal-info screen and what its rows open. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoScreensTest {

    private StandInServer server;
    /**
     * Kept so the address test can check that the saved consignee name is also set on the member
     * object.
     */
    private ValladorUserBean member;

    @Before
    public void setUp() throws Exception {
        server = ScreenTestSupport.start();
        // getMember(null) gives the application's member object, so these setters change what
        // every screen built in the test reads.
        member = ValladorApplication.getMember(null);
        member.setNickname("Shop owner");
        member.setMemberCardno("10000001");
        member.setArea("330106");
        member.setAreaFullname("浙江省杭州市西湖区");
    }

    @After
    public void tearDown() {
        ScreenTestSupport.stop(server);
    }

    private UserInfoActivity openUserInfo() throws InterruptedException {
        // Waiting for the nickname set in setUp ensures the member data has loaded before a test
        // clicks any row.
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        TextView name = info.findViewById(R.id.txt_name);
        assertTrue(ScreenTestSupport.waitUntil(() -> "Shop owner".equals(name.getText().toString())));
        return info;
    }

    @Test
    public void theSignedInDistributorsPersonalInfoRowOpensThisPageAndItsHealthTest() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        StandInScreens.signInById(login, "10000001", "123456");
        // The main screen is built from the intent the sign-in started, so it runs with the member
        // that sign-in stored.
        ValladorActivity main = Robolectric.buildActivity(ValladorActivity.class, ScreenTestSupport.nextStarted(login)).setup().get();
        main.findViewById(R.id.rb_personal).performClick();
        // 个人信息 shows to a distributor (micro status 30) only.
        View row = main.findViewById(R.id.ll_personal_info);
        assertEquals(View.VISIBLE, row.getVisibility());
        row.performClick();
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class, ScreenTestSupport.nextStarted(main)).setup().get();

        // Member 100001 has neither passed an exam nor made a certificate: status 0 opens the test.
        info.findViewById(R.id.ll_certifivation).performClick();
        Intent test = ScreenTestSupport.nextStarted(info);
        assertEquals(ActivitGoToTest.class.getName(), test.getComponent().getClassName());
        // The test screen is started with type "AU"; the certification row picks it from the
        // member's status.
        assertEquals("AU", test.getStringExtra("type"));
    }

    @Test
    public void showsTheMemberAndTheReceipts() throws Exception {
        UserInfoActivity info = openUserInfo();
        assertEquals("10000001", ((TextView) info.findViewById(R.id.tv_user_code)).getText().toString());
        assertEquals("13800000001", ((TextView) info.findViewById(R.id.tv_userid)).getText().toString());

        info.findViewById(R.id.ll_receipt).performClick();
        Intent next = shadowOf(info).getNextStartedActivity();
        ActivityReceipt receipts = Robolectric.buildActivity(ActivityReceipt.class, next).setup().get();
        ListView list = receipts.findViewById(R.id.lv);
        // The receipts load asynchronously from the server; exactly one row is expected for this
        // member.
        assertTrue(ScreenTestSupport.waitUntil(() -> list.getAdapter().getCount() == 1));
        // getView(0, null, list) inflates the first row straight from the adapter, so no layout
        // pass is needed to read its serial number.
        TextView sn = list.getAdapter().getView(0, null, list).findViewById(R.id.tv_sn);
        assertEquals("RC2024001", sn.getText().toString());
    }

    @Test
    public void theNicknameIsChangedOnTheServer() throws Exception {
        UserInfoActivity info = openUserInfo();
        info.findViewById(R.id.txt_name).performClick();
        Intent next = shadowOf(info).getNextStartedActivity();
        InfoEditActivity edit = Robolectric.buildActivity(InfoEditActivity.class, next).setup().get();
        ((com.melvetix.ui.EditText) edit.findViewById(R.id.vallador_et)).setText("Lake");
        edit.findViewById(R.id.btn_header_right).performClick();
        assertTrue(ScreenTestSupport.waitUntil(edit::isFinishing));
        assertEquals("Lake", server.find("users", "id", "100001").get("nickname").getAsString());
    }

    @Test
    public void theRegisteredAddressIsSaved() throws Exception {
        UserInfoActivity info = openUserInfo();
        info.findViewById(R.id.tv_addr).performClick();
        Intent next = shadowOf(info).getNextStartedActivity();
        ModifyAddressActivity edit = Robolectric.buildActivity(ModifyAddressActivity.class, next).setup().get();
        ((EditText) edit.findViewById(R.id.et_addr_detail)).setText("湖滨路1号");
        ((EditText) edit.findViewById(R.id.et_consignee_name)).setText("李明");
        ((EditText) edit.findViewById(R.id.et_consignee_phone)).setText("13800000001");
        edit.findViewById(R.id.tv_service).performClick();
        JsonObject mciro = server.find("users", "id", "100001").getAsJsonObject("mciro");
        // The user row's mciro object is polled until consigneeName appears, which marks the save
        // as handled before the address is checked.
        assertTrue(ScreenTestSupport.waitUntil(() -> mciro.has("consigneeName")));
        assertEquals("湖滨路1号", mciro.get("address").getAsString());
        // The member object is updated after the reply arrives, so its consignee name is polled
        // separately from the server row.
        assertTrue(ScreenTestSupport.waitUntil(() -> "李明".equals(member.getConsigneeName())));
    }

    @Test
    public void theInvitationCardShowsTheMembersCode() throws Exception {
        UserInfoActivity info = openUserInfo();
        info.findViewById(R.id.ll_invatation).performClick();
        InviteCodeActivity invite = Robolectric.buildActivity(InviteCodeActivity.class,
                shadowOf(info).getNextStartedActivity()).setup().get();
        TextView code = invite.findViewById(R.id.txt_code);
        assertTrue(ScreenTestSupport.waitUntil(() -> "10000001".equals(code.getText().toString())));
        // The name line is the fixed text 我是 followed by the member's real name from the loaded
        // data.
        assertEquals("我是李明", ((TextView) invite.findViewById(R.id.txt_name)).getText().toString());
    }

    @Test
    public void theShopAgreementOpensForAMemberWithAStore() throws Exception {
        UserInfoActivity info = openUserInfo();
        info.findViewById(R.id.ll_shop_agreement).performClick();
        Intent next = ScreenTestSupport.nextStarted(info);
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("file:///android_asset/store_agreement.html", next.getStringExtra("url"));
    }

    @Test
    public void theStarManagerCertificateOpens() throws Exception {
        UserInfoActivity info = openUserInfo();
        info.findViewById(R.id.ll_star_store).performClick();
        Intent next = ScreenTestSupport.nextStarted(info);
        assertEquals(ChangerSharePicActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isStar", false));
    }

    @Test
    public void seeingTheAgreementDownloadsTheSignedContractOnceStorageIsAllowed() throws Exception {
        UserInfoActivity info = openUserInfo();
        info.findViewById(R.id.ll_see_agreement).performClick();
        // Opening the agreement first stores the contract number in preferences, and the download
        // below is named after that number.
        assertTrue(ScreenTestSupport.waitUntil(() -> "C2025000042".equals(
                SharedPreferencesHelper.getSharedPreferences().getString("contract", ""))));
        // Not downloaded yet and no storage permission: the app asks for it before downloading.
        assertTrue(ScreenTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));

        // 同意 asks for it: refused, the app says so; allowed, the contract host's PDF of that contract is
        // downloaded and opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(info).getLastRequestedPermission();
        // The system's permission prompt is taken off the started-activity queue so that the next
        // nextStarted call returns the PDF screen.
        shadowOf(info).getNextStartedActivity(); // the system's permission prompt
        // The result callback is called directly with a denial, which the screen answers with a
        // toast instead of downloading.
        info.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {android.content.pm.PackageManager.PERMISSION_DENIED});
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast("请同意存储权限"));
        // The permission is granted on the application before the second callback, so the screen's
        // own permission check passes this time.
        shadowOf(info.getApplication()).grantPermissions(asked.requestedPermissions);
        info.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {android.content.pm.PackageManager.PERMISSION_GRANTED});
        Intent next = ScreenTestSupport.nextStarted(info);
        assertEquals(com.vallador.activity.OpenPdfActivity.class.getName(), next.getComponent().getClassName());
        // The PDF screen gets the bare file name; the file itself is read from the project cache
        // directory below.
        assertEquals("C2025000042.pdf", next.getStringExtra("filePath"));
        java.io.File pdf = new java.io.File(com.vallador.engine.AppConstans.SystemParams.VALLADOR_PROJECT_CACHE_DIR, "C2025000042.pdf");
        String content = new String(java.nio.file.Files.readAllBytes(pdf.toPath()), java.nio.charset.StandardCharsets.US_ASCII);
        // The file is deleted before the assertion, so it is removed even when the content check
        // fails.
        pdf.delete(); // the cache outlives the test: later tests expect no download yet
        // Read as US-ASCII, the bytes must start with the PDF header and contain the contract
        // text, which shows the server's file was written, not an empty one.
        assertTrue(content.startsWith("%PDF") && content.contains("Contract C2025000042"));
    }

    @Test
    public void aSavedCertificateIsSharedToQq() throws Exception {
        // As the certificate screen (ChangerSharePicActivity) sends its saved picture: a list of file Uris.
        java.util.ArrayList<android.net.Uri> images = new java.util.ArrayList<>();
        // The Uri only has to be a file Uri; the file is never opened by this test.
        images.add(android.net.Uri.fromFile(new java.io.File("/sdcard/vallador/certificate.png")));
        Intent start = new Intent().putExtra("imageList", images);
        android.content.pm.PackageInfo qq = new android.content.pm.PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // Installing a package with QQ's name makes the app treat QQ as present, so the share goes
        // to its JumpActivity instead of a "not installed" branch.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
        com.vallador.activity.personal.sucaiku.ActivitySystemsShare2 share = Robolectric.buildActivity(
                com.vallador.activity.personal.sucaiku.ActivitySystemsShare2.class, start).setup().get();
        share.findViewById(R.id.img_share_qq2).performClick();
        Intent sent = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, sent.getAction());
        assertEquals("com.tencent.mobileqq.activity.JumpActivity", sent.getComponent().getClassName());
        // The share screen finishes right after handing off, so isFinishing is true straight after
        // the click.
        assertTrue(share.isFinishing());
    }

    @Test
    public void aSavedCertificateIsSharedToAWechatFriend() throws Exception {
        java.util.ArrayList<android.net.Uri> images = new java.util.ArrayList<>();
        images.add(android.net.Uri.fromFile(new java.io.File("/sdcard/vallador/certificate.png")));
        Intent start = new Intent().putExtra("imageList", images);
        android.content.pm.PackageInfo wechat = new android.content.pm.PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        com.vallador.activity.personal.sucaiku.ActivitySystemsShare2 share = Robolectric.buildActivity(
                com.vallador.activity.personal.sucaiku.ActivitySystemsShare2.class, start).setup().get();
        // The wechat package is installed the same way; this path sends nothing through
        // startActivity, so only finishing is checked.
        share.findViewById(R.id.img_share_weixin2).performClick(); // one picture: through the share SDK
        assertTrue(share.isFinishing());
    }

    @Test
    public void aFailedAvatarUploadIsToldAndNotReturnedAsChanged() throws Exception {
        UserInfoActivity info = openUserInfo();
        android.graphics.Bitmap icon = android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888);
        // A default icon picked (SysDefaultIconActivity's answer); then the storage reports the upload failed.
        info.onActivityResult(UserInfoActivity.PHOTO_REQUEST_GALLERY, android.app.Activity.RESULT_OK, new Intent().putExtra("data", icon));
        // onFailure is called by hand as the storage client's failure callback would be; the
        // request names a bucket and object key, and the exception carries the failure message.
        info.onFailure(new com.alibaba.sdk.android.oss.model.PutObjectRequest("demo-bucket", "avatar-100001.jpg", new byte[0]),
                new com.alibaba.sdk.android.oss.ClientException("connection refused"), null);
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast("头像上传失败,请重试"));
        info.finish();
        // After a failed upload, finish leaves no result intent, so the calling tab does not get a
        // changed avatar.
        assertNull(shadowOf(info).getResultIntent()); // no picture goes back to the personal tab
    }

    @Test
    public void aDefaultHeadIconIsPickedAndReturned() {
        SysDefaultIconActivity icons = Robolectric.buildActivity(SysDefaultIconActivity.class).setup().get();
        android.widget.GridView grid = icons.findViewById(R.id.gv_icon);
        // The grid offers 12 default icons, all in the adapter at once.
        assertEquals(12, grid.getAdapter().getCount());
        // Measuring and laying out the grid makes it create its child views; without this
        // getChildAt(2) would return null.
        grid.measure(1080, 20000);
        grid.layout(0, 0, 1080, 20000);
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        assertTrue(icons.isFinishing());
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(icons).getResultCode());
        // Picking an icon returns RESULT_OK with the bitmap under "data", the same key the info
        // screen reads from its gallery result.
        assertTrue(shadowOf(icons).getResultIntent().getParcelableExtra("data") instanceof android.graphics.Bitmap);
    }
}
