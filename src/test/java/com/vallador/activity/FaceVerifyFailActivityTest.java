/*
 * Opens the face-check failure screen with a message extra and checks the shown text, which is
 * that message after a fixed failure prefix. It then taps retry and checks that the next started
 * activity is IdentityConfirmActivity. No server is started, because the screen only reads its
 * intent.
 */
package com.vallador.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.vallador.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The face check's failure screen shows the reason, and retrying goes back to the check. */
@RunWith(RobolectricTestRunner.class)
public class FaceVerifyFailActivityTest {

    @Test
    public void showsTheReasonAndRetries() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FaceVerifyFailActivity.class).putExtra("message", "人脸检测不通过");
        FaceVerifyFailActivity activity = Robolectric.buildActivity(FaceVerifyFailActivity.class, intent).setup().get();
        assertEquals("验证失败：人脸检测不通过", ((TextView) activity.findViewById(R.id.tv_fail_result)).getText().toString());

        activity.findViewById(R.id.btn_retry).performClick();
        // Robolectric records the retry's start request instead of starting it, so the recorded
        // intent's component is compared.
        assertEquals(IdentityConfirmActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
