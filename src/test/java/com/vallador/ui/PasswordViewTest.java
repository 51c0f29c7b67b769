/*
 * Checks that PasswordView returns typed text as it is by default and, after setNeedRegex(true),
 * only its letters and digits.
 */
package com.vallador.ui;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PasswordViewTest {

    @Test
    public void withTheCheckOnlyLettersAndDigitsAreKept() {
        PasswordView view = new PasswordView(RuntimeEnvironment.getApplication());
        view.getEditPassword().setText("ab 1!2");
        assertEquals("ab 1!2", view.getPassword());

        view.setNeedRegex(true);
        // Set again after the switch, so the test covers only text entered once the check is on.
        view.getEditPassword().setText("ab 1!2");
        assertEquals("ab12", view.getPassword());
    }
}
