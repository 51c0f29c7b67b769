/*
 * Presses PaymentControl's keys by their labels and checks what the listener hears: each key that
 * leaves fewer than six digits, the delete key included, reports the partial value, the sixth
 * digit reports the whole password once, and a seventh key reports nothing. It also checks that
 * the control starts hidden and that showLevelList and closeLevelList switch its visibility.
 */
package com.vallador.ui.paymentview;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PaymentControlTest {

    /**
     * Walks the view tree depth first and clicks every Button whose text equals the key, so a
     * label used on two buttons would be pressed twice.
     */
    private static void press(View root, String key) {
        if (root instanceof Button && key.contentEquals(((Button) root).getText())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) press(((ViewGroup) root).getChildAt(i), key);
        }
    }

    @Test
    public void sixKeysHandTheCompletedPasswordToTheListener() {
        PaymentControl control = new PaymentControl(RuntimeEnvironment.getApplication());
        final List<String> completed = new ArrayList<>();
        final List<String> partial = new ArrayList<>();
        control.setOnEditCompleListener(new SecurityPasswordEditText.SecurityEditCompleListener() {
            @Override
            public void onNumCompleted(String value) {
                completed.add(value);
            }

            @Override
            public void unCompleted(String value) {
                partial.add(value);
            }
        });
        assertEquals(View.GONE, control.getVisibility());
        control.showLevelList();
        assertEquals(View.VISIBLE, control.getVisibility());

        for (String key : new String[]{"1", "2", "9", "删除", "3", "4", "5", "6", "7"}) press(control, key);

        assertEquals("[1, 12, 129, 12, 123, 1234, 12345]", partial.toString());
        assertEquals("[123456]", completed.toString());
        control.closeLevelList();
        assertEquals(View.GONE, control.getVisibility());
    }
}
