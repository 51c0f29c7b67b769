/*
 * Builds InputFilters that accept or reject each typed or pasted chunk, and checks money amounts
 * typed into an EditText. The four pattern filters share one factory that tests only the inserted
 * characters against a whole-string regex, so text already in the field never matters. checkString
 * is meant to get the field's current text after each change, and it may rewrite the field.
 */
package com.vallador.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import java.util.regex.Pattern;

/**
 * Input filters of the form fields, and the check of typed money amounts.
 */
public class EditTextUtil {

    /**
     * Each pattern ends in *, so an empty chunk matches and is let through, as happens when
     * characters are deleted.
     */
    private static final Pattern CHINESE_LETTER_DIGIT = Pattern.compile("[\\u4e00-\\u9fa5a-zA-Z0-9]*");
    /** Addresses also take the usual separators of house numbers. */
    private static final Pattern ADDRESS = Pattern.compile("[\\u4e00-\\u9fa5a-zA-Z0-9#\\-（）()、,，. ]*");
    private static final Pattern DIGIT = Pattern.compile("[0-9]*");
    private static final Pattern DIGIT_LETTER = Pattern.compile("[a-zA-Z0-9]*");

    /**
     * Returning null keeps the inserted chunk as typed and returning "" drops all of it, so a
     * paste with one disallowed character is refused whole.
     */
    private static InputFilter only(final Pattern pattern) {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                return pattern.matcher(source.subSequence(start, end)).matches() ? null : "";
            }
        };
    }

    public static InputFilter getChineseAndLetterAndDigitFliter() {
        return only(CHINESE_LETTER_DIGIT);
    }

    public static InputFilter getReceiverAddressChineseAndLetterAndDigitFliter() {
        return only(ADDRESS);
    }

    public static InputFilter getDigitFliter() {
        return only(DIGIT);
    }

    public static InputFilter getDigitAndLetterFliter() {
        return only(DIGIT_LETTER);
    }

    /**
     * Refuses a 0 typed as the first character.
     */
    public static InputFilter getCannotStartWithZeroFliter() {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // dstart 0 means the chunk goes at the very start, and end > start skips empty
                // chunks from deletions. Only the chunk's first character is dropped, so pasting
                // "007" at the start leaves "07".
                if (dstart == 0 && end > start && source.charAt(start) == '0') {
                    return source.subSequence(start + 1, end);
                }
                return null;
            }
        };
    }

    /**
     * Keeps a money amount well formed while it is typed: a leading "." becomes "0." and more than
     * two decimals are cut off. Returns true only when the text is a complete amount to use now;
     * after a correction the field is set again and false is returned.
     */
    public static boolean checkString(EditText editText, String text) {
        if (text == null || text.length() == 0) {
            return false;
        }
        if (text.startsWith(".")) {
            editText.setText("0" + text);
            // setSelection puts the cursor after the corrected text so typing goes on from the
            // end.
            editText.setSelection(editText.getText().length());
            return false;
        }
        int dot = text.indexOf('.');
        // Example: for "12.345", dot is 2 and 6-2-1 = 3 decimals, so the field becomes "12.34".
        // Without a dot, indexOf gives -1 and any length passes.
        if (dot >= 0 && text.length() - dot - 1 > 2) {
            editText.setText(text.substring(0, dot + 3));
            editText.setSelection(editText.getText().length());
            return false;
        }
        return true;
    }
}
