package com.vallador.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.vallador.BuildConfig;
import com.vallador.engine.AppConstans;
import com.vallador.model.ValladorSystemApppara;
import com.vallador.model.ValladorVersionBean;

import org.apache.commons.compress.compressors.bzip2.BZip2CompressorOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class VersionHelperTest {

    private static ValladorVersionBean version(String name) {
        ValladorVersionBean bean = new ValladorVersionBean();
        bean.setVersion(name);
        bean.setDownloadUrl("https://updates.invalid/appvsion");
        return bean;
    }

    /**
     * Versions compare by their digits run together (3.0.168 is 30168): fewer than 30 builds ahead of
     * this one (3.0.139, 30139) gets the patch, 30 or more the whole APK.
     */
    @Test
    public void aNearVersionIsPatchedAFarOneDownloadedWhole() {
        assertEquals(30139, BuildConfig.VERSION_CODE);
        VersionHelper helper = new VersionHelper(RuntimeEnvironment.getApplication());

        assertEquals("https://updates.invalid/appvsion/vallador_patch_30139-30168.patch",
                helper.getDownloadUrl(version("3.0.168")));
        assertEquals("https://updates.invalid/appvsion/vallador.apk", helper.getDownloadUrl(version("3.0.169")));
    }

    /** A near version that is too big for a patch (8 > 5) is offered whole: the update downloads the APK. */
    @Test
    public void theFullUpdateOfANearVersionDownloadsTheApk() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ValladorSystemApppara arg = new ValladorSystemApppara();
        arg.setArgCode("ANDROID_VERSIONSER");
        arg.setArgName("修复问题&8");
        arg.setArgValue("3.0.150");
        arg.setCreateDate(new Date());
        new VersionHelper(activity).initSystemArgs(Collections.singletonList(arg));
        shadowOf(activity).clearStartedServices(); // the application's own

        shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(com.infrasructure.R.id.button2).performClick();
        assertEquals("http://updates.example/appvsion/vallador.apk",
                shadowOf(activity).getNextStartedService().getStringExtra("url"));
    }

    /** A patch cut off after its header: 更新 tells the user the update failed and leaves no APK for the next tap to install. */
    @Test
    public void aTruncatedPatchFailsTheUpdateVisibly() throws Exception {
        assertThePatchedUpdateFails(Arrays.copyOf("BSDIFF40".getBytes("US-ASCII"), 32));
    }

    /** A patch whose header gives an impossible size for the new APK fails the same way, without ending the app. */
    @Test
    public void aPatchWithACorruptSizeFailsTheUpdateVisibly() throws Exception {
        ByteArrayOutputStream empty = new ByteArrayOutputStream();
        new BZip2CompressorOutputStream(empty).close();
        byte[] block = empty.toByteArray();
        ByteBuffer patch = ByteBuffer.allocate(32 + 3 * block.length).order(ByteOrder.LITTLE_ENDIAN);
        patch.put("BSDIFF40".getBytes("US-ASCII")).putLong(block.length).putLong(block.length).putLong(Integer.MAX_VALUE);
        assertThePatchedUpdateFails(patch.put(block).put(block).put(block).array());
    }

    /** A near, small version with its patch downloaded is offered as an increment; its 更新 builds the APK from the patch. */
    private static void assertThePatchedUpdateFails(byte[] patch) throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File download = new File(AppConstans.SystemParams.VALLADOR_DOWNLOAD);
        download.mkdirs();
        File patchFile = new File(download, "version.patch");
        Files.write(patchFile.toPath(), patch);
        try {
            ValladorSystemApppara arg = new ValladorSystemApppara();
            arg.setArgCode("ANDROID_VERSIONSER");
            arg.setArgName("修复问题&2");
            arg.setArgValue("3.0.150");
            arg.setCreateDate(new Date());
            new VersionHelper(activity).initSystemArgs(Collections.singletonList(arg));

            shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView()
                    .findViewById(com.infrasructure.R.id.button2).performClick();
            long end = System.currentTimeMillis() + 10000;
            while ("正在准备新版本,请稍等.".equals(ShadowToast.getTextOfLatestToast()) && System.currentTimeMillis() < end) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("更新失败", ShadowToast.getTextOfLatestToast());
            assertFalse(new File(download, "vallador.apk").exists());
            assertNull(shadowOf(activity).getNextStartedActivity());
        } finally {
            patchFile.delete(); // AppConstans keeps one download folder for the tests that follow
        }
    }

    /** An answer without the version argument offers no update, and the check does not crash. */
    @Test
    public void anAnswerWithoutTheVersionOffersNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new VersionHelper(activity).initSystemArgs(Collections.emptyList());
        assertNull(shadowOf(activity.getApplication()).getLatestPopupWindow());
    }
}
