/*
 * LinearLayout holding one password EditText, built in code, that fills the width. Its input
 * filter reads needRegex each time text arrives, so setNeedRegex affects only later typing and
 * pasting, not text already in the field.
 */
package com.vallador.ui;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Password field: a masked EditText. With setNeedRegex(true) only letters and digits can be typed
 * or pasted; other characters are dropped.
 */
public class PasswordView extends LinearLayout {
    /** Characters a password may hold when the check is on. */
    static final String PASSWORD_CHARS = "[a-zA-Z0-9]";

    private final EditText editPassword;
    private boolean needRegex;

    public PasswordView(Context context) {
        this(context, null);
    }

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        editPassword = new EditText(context);
        editPassword.setSingleLine(true);
        editPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        editPassword.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Returning null keeps the incoming text unchanged.
                if (!needRegex) return null;
                StringBuilder kept = new StringBuilder();
                // Checks each new character on its own against the one-character pattern.
                for (int i = start; i < end; i++) {
                    String c = String.valueOf(source.charAt(i));
                    if (c.matches(PASSWORD_CHARS)) kept.append(c);
                }
                // Null when nothing was dropped; otherwise only the kept characters are inserted,
                // so pasting "ab-1" inserts "ab1".
                return kept.length() == end - start ? null : kept.toString();
            }
        }});
        addView(editPassword, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }

    public void setNeedRegex(boolean needRegex) {
        this.needRegex = needRegex;
    }

    public EditText getEditPassword() {
        return editPassword;
    }

    public String getPassword() {
        return editPassword.getText().toString();
    }
}
