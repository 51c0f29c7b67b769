/*
 * Validates a name field's trimmed text against a character whitelist and shows a notice on
 * failure; also spells ASCII digits out as Chinese numerals.
 */
package com.vallador.utils;

import android.content.Context;
import android.widget.EditText;

import com.melvetix.utils.Util;

/**
 * Checks of person names typed into forms.
 */
public class VerifyNameHelp {

    /**
     * Indexed by digit value, so index 0 holds the numeral for zero.
     */
    private static final String[] DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    /**
     * A name must be given and hold only Chinese characters, letters, spaces or the middle dot;
     * otherwise a notice naming the field is shown and false returned.
     */
    public static boolean verifyNickname(Context context, EditText editText, String label) {
        // Trimmed first, so text of only spaces counts as empty.
        String name = editText.getText().toString().trim();
        if (name.length() == 0) {
            Util.showToast(context, "请输入" + label);
            return false;
        }
        if (!name.matches("[\\u4e00-\\u9fa5a-zA-Z ·]+")) {
            Util.showToast(context, label + "只能包含中文或英文字母");
            return false;
        }
        return true;
    }

    /**
     * Writes each digit of the number in Chinese, e.g. "3" as "三"; other characters stay.
     */
    public static String convertStringNumberToChinese(String number) {
        StringBuilder sb = new StringBuilder();
        for (char c : number.toCharArray()) {
            // c - '0' turns '0'..'9' into 0..9, e.g. '7' gives index 7. Any other character,
            // fullwidth digits included, is copied as it is.
            sb.append(c >= '0' && c <= '9' ? DIGITS[c - '0'] : String.valueOf(c));
        }
        return sb.toString();
    }
}
