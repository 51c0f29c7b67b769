/*
 * Checks VersionHelper's update choices: when getDownloadUrl picks a patch or the whole APK, what
 * the full-update button of the update popup starts, and that an answer without the version
 * argument shows no popup. Distances are measured from BuildConfig.VERSION_CODE, which the first
 * test pins.
 */
package com.vallador.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.vallador.BuildConfig;
import com.vallador.model.ValladorSystemApppara;
import com.vallador.model.ValladorVersionBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        // Pinned so that a new build number fails here instead of silently shifting the distances
        // below.
        assertEquals(30139, BuildConfig.VERSION_CODE);
        VersionHelper helper = new VersionHelper(RuntimeEnvironment.getApplication());

        assertEquals("https://updates.invalid/appvsion/vallador_patch_30139-30168.patch",
                helper.getDownloadUrl(version("3.0.168")));
        // 30169 - 30139 = 30, right at the limit, so 3.0.169 already gets the APK while 3.0.168,
        // 29 ahead, gets the patch named with both codes.
        assertEquals("https://updates.invalid/appvsion/vallador.apk", helper.getDownloadUrl(version("3.0.169")));
    }

    /** A near version that is too big for a patch (8 > 5) is offered whole: the update downloads the APK. */
    @Test
    public void theFullUpdateOfANearVersionDownloadsTheApk() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ValladorSystemApppara arg = new ValladorSystemApppara();
        arg.setArgCode("ANDROID_VERSIONSER");
        // The 8 after & is the size the doc comment compares with 5; 3.0.150 is 11 builds ahead of
        // 30139, near enough that only the size rules out the patch.
        arg.setArgName("修复问题&8");
        arg.setArgValue("3.0.150");
        arg.setCreateDate(new Date());
        new VersionHelper(activity).initSystemArgs(Collections.singletonList(arg));
        shadowOf(activity).clearStartedServices(); // the application's own

        // The popup comes from the shadow application, and button2 of the infrasructure module's
        // layout is the full-update button; the started service gets the download URL in its url
        // extra.
        shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(com.infrasructure.R.id.button2).performClick();
        assertEquals("http://updates.example/appvsion/vallador.apk",
                shadowOf(activity).getNextStartedService().getStringExtra("url"));
    }

    /** An answer without the version argument offers no update, and the check does not crash. */
    @Test
    public void anAnswerWithoutTheVersionOffersNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new VersionHelper(activity).initSystemArgs(Collections.emptyList());
        assertNull(shadowOf(activity.getApplication()).getLatestPopupWindow());
    }
}
