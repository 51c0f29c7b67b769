/*
 * Checks that SharedPreferencesHelper.init binds the helper to the preferences file with the given
 * name. It writes a key through the helper and reads it back through the context directly.
 */
package com.melvetix.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedPreferencesHelperTest {

    @Test
    public void initBindsTheNamedFile() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferencesHelper.init(context, "vallador");
        // commit writes synchronously, so the read right after sees the value.
        SharedPreferencesHelper.getSharedPreferences().edit().putBoolean("isLogin", true).commit();

        assertEquals(true, context.getSharedPreferences("vallador", Context.MODE_PRIVATE).getBoolean("isLogin", false));
    }
}
