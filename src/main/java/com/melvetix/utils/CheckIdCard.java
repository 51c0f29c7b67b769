/*
 * Trims and upper-cases the number once in the constructor (null becomes empty, which fails).
 * validate then checks format, birth date and check character in that order, stopping at the first
 * failure.
 */
package com.melvetix.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Checks a mainland resident identity card number: 18 characters, a valid birth date at 7-14,
 * and the ISO 7064 MOD 11-2 check character last (0-9 or X).
 */
public class CheckIdCard {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CHARS = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    private final String cardNumber;

    public CheckIdCard(String cardNumber) {
        this.cardNumber = cardNumber == null ? "" : cardNumber.trim().toUpperCase();
    }

    public boolean validate() {
        if (!cardNumber.matches("^\\d{17}[0-9X]$")) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Non-lenient parsing rejects dates such as 19990230 instead of rolling them into March.
        format.setLenient(false);
        try {
            format.parse(cardNumber.substring(6, 14));
        } catch (ParseException e) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (cardNumber.charAt(i) - '0') * WEIGHTS[i];
        }
        // The weighted sum of the first 17 digits, taken mod 11, picks the required last
        // character; e.g. remainder 2 requires 'X', remainder 0 requires '1'.
        return CHECK_CHARS[sum % 11] == cardNumber.charAt(17);
    }
}
