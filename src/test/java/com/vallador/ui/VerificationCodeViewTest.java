/*
 * Types into VerificationCodeView's first child EditText and records both callbacks: five digits
 * complete nothing and the sixth completes the code as 123456. The completion listener calls
 * setEmpty, and the test checks that this clears the field and reaches the listener as an empty
 * text change.
 */
package com.vallador.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VerificationCodeViewTest {

    @Test
    public void theSixthDigitCompletesTheCodeAndSetEmptyClearsIt() {
        final VerificationCodeView view = new VerificationCodeView(RuntimeEnvironment.getApplication());
        final List<String> completed = new ArrayList<>();
        final List<String> changes = new ArrayList<>();
        view.setOnCodeFinishListener(new VerificationCodeView.OnCodeFinishListener() {
            @Override
            public void onTextChange(View v, String content) {
                changes.add(content);
            }

            @Override
            public void onComplete(View v, String content) {
                completed.add(content);
                view.setEmpty();
            }
        });
        // The input is taken as child 0; if the view's child order changes, this cast and the
        // whole test break.
        EditText input = (EditText) view.getChildAt(0);
        input.append("12345");
        assertEquals(0, completed.size());
        input.append("67"); // the seventh digit does not fit
        assertEquals("[123456]", completed.toString());
        assertEquals("", input.getText().toString());
        assertEquals("", changes.get(changes.size() - 1));
    }
}
