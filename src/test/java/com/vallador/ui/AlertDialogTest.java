/*
 * Builds an AlertDialog on a bare activity with title, message, both buttons and cancelling turned
 * off, then checks what show() puts on screen and that tapping the positive button reaches only
 * its own listener and closes the dialog.
 */
package com.vallador.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AlertDialogTest {

    @Test
    public void theChosenButtonIsReportedAndClosesTheDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Both listeners append their label here, so a single entry proves that exactly one
        // listener ran, and which one.
        final List<String> chosen = new ArrayList<>();
        AlertDialog dialog = new AlertDialog(activity).builder().setTitle("温馨提示").setMsg("您确定要解除绑定该银行卡？")
                .setCancelable(false)
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        chosen.add("取消");
                    }
                })
                .setPositiveButton("确定解绑", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        chosen.add("确定解绑");
                    }
                });
        dialog.show();
        assertTrue(dialog.getDialog().isShowing());
        assertEquals(View.VISIBLE, dialog.getBtn_neg().getVisibility());
        assertEquals("您确定要解除绑定该银行卡？", dialog.getTxt_msg().getText().toString());

        // performClick runs the click handling on this thread at once, so the list and the dialog
        // state can be checked straight after without idling a looper.
        dialog.getBtn_pos().performClick();

        assertEquals("[确定解绑]", chosen.toString());
        assertFalse(dialog.getDialog().isShowing());
    }
}
