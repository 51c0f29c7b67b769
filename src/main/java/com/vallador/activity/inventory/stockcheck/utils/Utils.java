/*
 * Formats converted counts as short decimal text and brings up the soft keyboard on the count
 * field.
 */
package com.vallador.activity.inventory.stockcheck.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.math.BigDecimal;

/**
 * Small helpers of the stock-check screens: number text for converted counts and the soft keyboard
 * for the count field.
 */
public class Utils {

    /**
     * The value rounded half-up to two decimals, without trailing zeros: 24.0 gives "24", 1.50 gives
     * "1.5".
     */
    public static String getDoubleString(double number) {
        // Going through String.valueOf avoids the binary expansion new BigDecimal(double) would
        // give, so 2.675 rounds to 2.68 and not 2.67. stripTrailingZeros turns 100.00 into 1E+2,
        // which toPlainString writes back as "100".
        BigDecimal value = new BigDecimal(String.valueOf(number)).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros();
        return value.toPlainString();
    }

    /** Focuses the field and opens the soft keyboard on it. */
    public static void showSoftInputFromWindow(EditText editText) {
        editText.setFocusable(true);
        // Focusable in touch mode is needed here, because on a touch screen requestFocus does
        // nothing for a view that is only plain focusable.
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService can return null; then the field still gets focus but no keyboard opens.
        // SHOW_IMPLICIT is a soft request the system may decline.
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
