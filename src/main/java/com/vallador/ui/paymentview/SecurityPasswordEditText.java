/*
 * Holds up to six password digits in a StringBuilder and mirrors them in six equal-width boxes,
 * with one dot per digit. append and delete change the digits and go through changed, which
 * redraws the boxes and then tells the listener; clear only redraws. The digits never appear on
 * screen and reach other code only through the listener callbacks.
 */
package com.vallador.ui.paymentview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallador.R;

/**
 * The six boxes of a payment password. Digits come from the keypad of {@link PaymentControl}; each
 * shows as a dot. When the sixth digit is in, the listener's onNumCompleted gets the password;
 * any other change reports the digits so far through unCompleted.
 */
public class SecurityPasswordEditText extends LinearLayout {
    static final int PASSWORD_LENGTH = 6;

    /**
     * Holds from 0 to PASSWORD_LENGTH characters; append and delete keep it in that range.
     */
    private final StringBuilder mPassword = new StringBuilder();
    private final TextView[] mBoxes = new TextView[PASSWORD_LENGTH];
    private SecurityEditCompleListener mListener;

    public interface SecurityEditCompleListener {
        void onNumCompleted(String value);

        void unCompleted(String value);
    }

    public SecurityPasswordEditText(Context context) {
        this(context, null);
    }

    public SecurityPasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(22);
            box.setTextColor(Color.BLACK);
            box.setBackgroundResource(R.drawable.bg_pay_password_box);
            mBoxes[i] = box;
            addView(box, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    void setSecurityEditCompleListener(SecurityEditCompleListener listener) {
        mListener = listener;
    }

    /** Adds one digit; ignored once all six are in. */
    void append(char digit) {
        // A seventh press neither changes the digits nor calls the listener again.
        if (mPassword.length() >= PASSWORD_LENGTH) return;
        mPassword.append(digit);
        changed();
    }

    /** Removes the last digit, if any. */
    void delete() {
        // Delete on empty boxes does nothing and sends no callback.
        if (mPassword.length() == 0) return;
        mPassword.deleteCharAt(mPassword.length() - 1);
        changed();
    }

    void clear() {
        mPassword.setLength(0);
        refresh();
    }

    /**
     * The boxes are refreshed first, so the screen already matches the value the listener gets.
     * With five digits in, append makes the length 6 and calls onNumCompleted; a delete after that
     * makes it 5 and calls unCompleted with those five digits.
     */
    private void changed() {
        refresh();
        if (mListener == null) return;
        String value = mPassword.toString();
        if (value.length() == PASSWORD_LENGTH) {
            mListener.onNumCompleted(value);
        } else {
            mListener.unCompleted(value);
        }
    }

    private void refresh() {
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            // Box i shows a dot when i is below the digit count: with 3 digits, boxes 0 to 2 show
            // dots and 3 to 5 stay blank.
            mBoxes[i].setText(i < mPassword.length() ? "●" : "");
        }
    }
}
