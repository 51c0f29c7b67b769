/*
 * Builds a bottom sheet for entering a payment password over a dim backdrop, all in code. The
 * constructor stacks a title, a SecurityPasswordEditText and a four-row keypad. Each key press
 * calls append or delete on that edit, which then reports to the listener passed through
 * setOnEditCompleListener. showLevelList clears the digits before showing the control, and a tap
 * on the backdrop hides it again.
 */
package com.vallador.ui.paymentview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Payment password panel laid over a screen: a title, the six password boxes and a digit keypad,
 * at the bottom over a dim backdrop. Hidden until showLevelList(); the entered password goes to the
 * listener set with setOnEditCompleListener.
 */
public class PaymentControl extends FrameLayout {
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "删除"};

    private final SecurityPasswordEditText mPasswordEdit;

    public PaymentControl(Context context) {
        super(context);
        // The backdrop is black at alpha 0x99, so the screen below stays dimly visible.
        setBackgroundColor(0x99000000);
        // Because the backdrop is clickable, it takes every tap meant for the views below it, and
        // the listener turns a tap outside the panel into closeLevelList.
        setClickable(true);
        setVisibility(GONE);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeLevelList();
            }
        });

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        // The panel is clickable too, so taps on its blank areas stop here and never reach the
        // backdrop's close listener.
        panel.setClickable(true);

        TextView title = new TextView(context);
        title.setText("请输入支付密码");
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, 24, 0, 24);
        panel.addView(title);

        mPasswordEdit = new SecurityPasswordEditText(context);
        panel.addView(mPasswordEdit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout row = null;
        // Twelve keys at three to a row give four rows. A new row starts at indexes 0, 3, 6 and 9,
        // so row is never null when a button is added.
        for (int i = 0; i < KEYS.length; i++) {
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                row.setOrientation(LinearLayout.HORIZONTAL);
                panel.addView(row);
            }
            final String key = KEYS[i];
            Button button = new Button(context);
            button.setText(key);
            // The empty key at index 9 is a disabled filler that keeps 0 in the middle column.
            button.setEnabled(key.length() > 0);
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("删除".equals(key)) {
                        mPasswordEdit.delete();
                    } else {
                        // Only one-character keys reach here, so charAt(0) is that key's digit.
                        mPasswordEdit.append(key.charAt(0));
                    }
                }
            });
            // Zero width with weight 1 splits each row into three equal columns.
            row.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        addView(panel, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM));
    }

    public void setOnEditCompleListener(SecurityPasswordEditText.SecurityEditCompleListener listener) {
        mPasswordEdit.setSecurityEditCompleListener(listener);
    }

    /** Shows the panel with empty boxes. */
    public void showLevelList() {
        // Clearing first means a reopened panel never shows digits from the last attempt; clear
        // does not call the listener.
        mPasswordEdit.clear();
        setVisibility(VISIBLE);
    }

    public void closeLevelList() {
        setVisibility(GONE);
    }
}
