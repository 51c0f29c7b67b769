// Stand-in for a bank-card input widget (com.example.library): an EditText that groups the typed digits in fours
// separated by spaces ("6222 0212 3456"), keeping the cursor after the same digit; getBankCardText() gives the
// digits alone. Only the members the app calls.
package com.example.library;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

public class BandCardEditText extends EditText {

    private boolean mFormatting;

    public BandCardEditText(Context context) {
        this(context, null);
    }

    public BandCardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mFormatting) return;
                String digits = s.toString().replace(" ", "");
                StringBuilder grouped = new StringBuilder();
                for (int i = 0; i < digits.length(); i++) {
                    if (i > 0 && i % 4 == 0) grouped.append(' ');
                    grouped.append(digits.charAt(i));
                }
                if (grouped.toString().equals(s.toString())) return;
                int cursor = getSelectionEnd();
                int digitsBeforeCursor = cursor < 0 ? digits.length()
                        : s.subSequence(0, Math.min(cursor, s.length())).toString().replace(" ", "").length();
                int newCursor = digitsBeforeCursor + Math.max(0, (digitsBeforeCursor - 1) / 4);
                mFormatting = true;
                s.replace(0, s.length(), grouped);
                mFormatting = false;
                setSelection(Math.min(newCursor, s.length()));
            }
        });
    }

    /** The card number without the grouping spaces. */
    public String getBankCardText() {
        return getText().toString().replace(" ", "");
    }
}
