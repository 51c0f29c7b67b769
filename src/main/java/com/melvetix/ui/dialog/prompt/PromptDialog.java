/*
 * Adds one message TextView to the prompt body. The view is inflated from its own layout and
 * appended to the content panel through setView. The setters replace its text or color and return
 * this for chaining.
 */
package com.melvetix.ui.dialog.prompt;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.infrasructure.R;

/**
 * 提示框
 */
public class PromptDialog extends BasePromptDialog {
    // 显示文字的TextView
    private TextView txtMessage;

    public PromptDialog(Context context) {
        super(context);
        init();
    }

    private void init() {
        // The alert_message layout's root must be a TextView, or this cast throws.
        txtMessage = (TextView) LayoutInflater.from(mContext).inflate(R.layout.alert_message, null);
        setView(txtMessage);
    }

    public PromptDialog setMessage(CharSequence message) {
        txtMessage.setText(message);
        return this;
    }

    public PromptDialog setMessageColor(int color) {
        txtMessage.setTextColor(color);
        return this;
    }

    /**
     * Colors characters from a up to but not including b; e.g. "Hello world", 0, 5 colors "Hello".
     * Indices outside the text, or a after b, make setSpan throw. The call replaces any earlier
     * message.
     */
    public void setTextColor(String text, int a, int b, int colorValue) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        ForegroundColorSpan span = new ForegroundColorSpan(colorValue);
        builder.setSpan(span, a, b, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        txtMessage.setText(builder);
    }

    public TextView getTxtMessage() {
        return txtMessage;
    }
}
