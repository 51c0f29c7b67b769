/*
 * TextWatcher that strips emoji after each change and shows one toast for each change that removed
 * anything; the two other callbacks do nothing.
 */
package com.vallador.utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

import com.melvetix.utils.Util;

/**
 * Removes emoji (characters outside the Basic Multilingual Plane and the symbol blocks) from an
 * edit field as they are typed, with a short notice.
 */
public class FilterEmojiTextWatcher implements TextWatcher {

    private final Context context;

    public FilterEmojiTextWatcher(Context context) {
        this.context = context;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        boolean removed = false;
        // Walking from the end keeps the positions of characters not yet checked unchanged when
        // one is deleted.
        for (int i = s.length() - 1; i >= 0; i--) {
            if (isEmoji(s.charAt(i))) {
                s.delete(i, i + 1);
                removed = true;
            }
        }
        if (removed) {
            Util.showToast(context, "不支持输入表情");
        }
    }

    static boolean isEmoji(char c) {
        // Each surrogate half is tested and deleted on its own, so both halves of a supplementary
        // character go. The other tests cover the miscellaneous-symbol and dingbat range,
        // variation selector 16 and the zero-width joiner.
        return Character.isSurrogate(c) || (c >= 0x2600 && c <= 0x27BF) || c == 0xFE0F || c == 0x200D;
    }
}
