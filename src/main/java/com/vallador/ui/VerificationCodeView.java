/*
 * Turns typing in one invisible numeric EditText into a row of one-digit boxes. The EditText fills
 * the whole view and the row is drawn over it, so taps still focus the field and the keyboard
 * edits its text. Its length filter caps that text at CODE_LENGTH characters. A TextWatcher
 * rebuilds every box from the field's full text after each edit and then reports to the listener,
 * so the field's text is the only state. setEmpty goes through the same path.
 */
package com.vallador.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * SMS code entry: a row of boxes, one digit each, over a hidden numeric field. Every change is
 * reported through onTextChange; once all boxes are filled, onComplete gets the code.
 */
public class VerificationCodeView extends FrameLayout {
    static final int CODE_LENGTH = 6;

    private final EditText mEditText;
    private final TextView[] mBoxes = new TextView[CODE_LENGTH];
    private OnCodeFinishListener onCodeFinishListener;

    public interface OnCodeFinishListener {
        void onTextChange(View view, String content);

        void onComplete(View view, String content);
    }

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mEditText = new EditText(context);
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        mEditText.setCursorVisible(false);
        // A transparent text colour and background, together with the hidden cursor, make the
        // field invisible while it still takes input.
        mEditText.setTextColor(Color.TRANSPARENT);
        mEditText.setBackgroundColor(Color.TRANSPARENT);
        addView(mEditText, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(20);
            box.setTextColor(Color.BLACK);
            mBoxes[i] = box;
            // A width of 0 with weight 1 splits the row equally among the boxes.
            row.addView(box, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        // The boxes only show the digits; touches reach the field below.
        row.setClickable(false);
        // The row is added after the EditText, so it is drawn on top. It is only WRAP_CONTENT
        // tall, while the field fills the view.
        addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                for (int i = 0; i < CODE_LENGTH; i++) {
                    // Box i shows character i or is blanked. For example, the text "123" fills
                    // boxes 0 to 2 and clears boxes 3 to 5, so a deletion also empties the boxes
                    // it frees.
                    mBoxes[i].setText(i < content.length() ? String.valueOf(content.charAt(i)) : "");
                }
                // The boxes are updated even when no listener is set; only the callbacks are
                // skipped.
                if (onCodeFinishListener == null) return;
                onCodeFinishListener.onTextChange(VerificationCodeView.this, content);
                // onComplete fires after onTextChange, on every edit that leaves exactly six
                // characters, such as "123456". Because of the length filter, the text never goes
                // past six.
                if (content.length() == CODE_LENGTH) {
                    onCodeFinishListener.onComplete(VerificationCodeView.this, content);
                }
            }
        });
    }

    /**
     * Holds a single listener: a later call replaces it, and null silences the callbacks.
     */
    public void setOnCodeFinishListener(OnCodeFinishListener onCodeFinishListener) {
        this.onCodeFinishListener = onCodeFinishListener;
    }

    /** Clears every box. */
    public void setEmpty() {
        // Runs afterTextChanged with "", which blanks every box and reports an empty string
        // through onTextChange if a listener is set.
        mEditText.setText("");
    }
}
