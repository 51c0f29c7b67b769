package com.vallador.utils;

import static org.junit.Assert.assertEquals;

import com.vallador.BuildConfig;
import com.vallador.model.ValladorVersionBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
}
