/*
 * Drives the picture preview screen under Robolectric. It is started with a three-picture list and
 * a start index. The delete button, confirmed in its dialog, removes the picture on show. The back
 * button then finishes the screen with the remaining list as its result.
 */
package com.vallador.activity.personal.wxcircleaddpic;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.vallador.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

import static org.robolectric.Shadows.shadowOf;

/** The picture preview: opens at the tapped picture, deletes the one shown, returns the list left. */
@RunWith(RobolectricTestRunner.class)
public class PlusImageActivityTest {

    @Test
    public void deletesThePictureShownAndReturnsTheRest() {
        Intent intent = new Intent();
        intent.putStringArrayListExtra(MainConstant.IMG_LIST, new ArrayList<>(Arrays.asList("/a.jpg", "/b.jpg", "/c.jpg")));
        // Index 1 is the second of three pictures, so the counter reads 2/3.
        intent.putExtra(MainConstant.POSITION, 1);
        PlusImageActivity activity = Robolectric.buildActivity(PlusImageActivity.class, intent).setup().get();
        assertEquals("2/3", ((TextView) activity.findViewById(R.id.position_tv)).getText().toString());

        activity.findViewById(R.id.delete_iv).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Robolectric's paused main looper runs work posted by the delete only when idled, so
        // without this the counter could be read before it updates.
        shadowOf(Looper.getMainLooper()).idle();
        // With /b.jpg removed, the list is /a.jpg, /c.jpg and index 1 now shows /c.jpg, so 2/3
        // becomes 2/2.
        assertEquals("2/2", ((TextView) activity.findViewById(R.id.position_tv)).getText().toString());

        activity.findViewById(R.id.back_iv).performClick();
        assertEquals(MainConstant.RESULT_CODE_VIEW_IMG, shadowOf(activity).getResultCode());
        // The result list keeps the original order, minus the deleted entry.
        assertEquals(Arrays.asList("/a.jpg", "/c.jpg"), shadowOf(activity).getResultIntent().getStringArrayListExtra(MainConstant.IMG_LIST));
    }
}
