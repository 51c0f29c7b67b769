/*
 * Fills in the bank-card form by hand and confirms twice: first with a number that fails the
 * check, then with one that passes, and reads the returned extras.
 */
package com.vallador.activity.personal.distributor.baiduocr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.vallador.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Bank-card entry: what the user typed comes back only when it passes the card-number check. */
@RunWith(RobolectricTestRunner.class)
public class BankCardActivityTest {

    @Test
    public void returnsTheTypedCardOnlyWhenItsCheckDigitHolds() {
        BankCardActivity activity = Robolectric.buildActivity(BankCardActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_bank_name)).setText("中国工商银行");
        ((EditText) activity.findViewById(R.id.et_card_number)).setText("6222021001123456788");
        // Under the Luhn sum, 6222021001123456788 totals 69, not a multiple of 10, so it is
        // refused and the activity stays open; changing the last digit to 9 makes the total 70.
        activity.findViewById(R.id.tv_confirm).performClick();
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.et_card_number)).setText("6222021001123456789");
        activity.findViewById(R.id.tv_confirm).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The accepted result echoes the typed values under cardNumber and bankName.
        assertEquals("6222021001123456789", shadowOf(activity).getResultIntent().getStringExtra("cardNumber"));
        assertEquals("中国工商银行", shadowOf(activity).getResultIntent().getStringExtra("bankName"));
    }
}
