/*
 * An input row made of an inflated EditText plus a clear button. A text watcher hides the button
 * when the text is empty and shows it otherwise. Clicking the button empties the field, so the
 * watcher hides the button again. The setters forward max length, input type, hint and text to the
 * inner field, and getText returns its trimmed content.
 */
package com.vallador.ui;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.vallador.R;
import com.vallador.utils.HeaderHelper;
import com.melvetix.ui.Header;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 输入框 主要用于编辑文本的输入框加上删除一键清空的功能
 */
public class DelView extends RelativeLayout {

    private EditText et;
    private RelativeLayout rl_del;

    public DelView(Context context) {
        this(context, null);
    }

    public DelView(Context context, AttributeSet attrs) {
        // Passes 1 as the default style attribute.
        this(context, attrs, 1);
    }

    public DelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setStyle(int MaxLength, int inputType, String hint) {
        setMaxLength(MaxLength);
        setInputType(inputType);
        setHint(hint);
    }

    private void init(Context context) {
        // Inflation attaches the layout to this view, so it must run before the findViewById
        // calls. The layout must contain the ids et and rl_del.
        LayoutInflater.from(context).inflate(R.layout.account_view, this);
        et = (EditText) findViewById(R.id.et);
        rl_del = (RelativeLayout) findViewById(R.id.rl_del);
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Checked after every edit, so the button's visibility follows whether the field
                // is empty.
                if (s.length() == 0) {
                    rl_del.setVisibility(GONE);
                } else {
                    rl_del.setVisibility(VISIBLE);
                }
            }
        });
        rl_del.setOnClickListener((View v) -> {
            // Setting empty text runs the watcher, which hides this button.
            et.setText("");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

    }

    public void setMaxLength(int MaxLength) {
        // Replaces every existing filter on the field with this single length filter.
        et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MaxLength)});
    }

    public void setInputType(int inputType) {
        et.setInputType(inputType);
    }

    public void setHint(String hint) {
        et.setHint(hint);
    }

    public String getText() {
        // Leading and trailing whitespace is removed, so "  ab " returns "ab".
        return et.getText().toString().trim();
    }

    public void setText(CharSequence text) {
        et.setText(text);
    }

    /**
     * Changes only the inner field and the clear button; super is not called, so the layout's own
     * enabled state stays as it was. Enabling shows the button even when the text is empty, until
     * the next edit runs the watcher.
     */
    @Override
    public void setEnabled(boolean enabled) {
        et.setEnabled(enabled);
        if (enabled) {
            rl_del.setVisibility(VISIBLE);
        } else {
            rl_del.setVisibility(GONE);
        }
    }

    /**
     * Hands the inner field to HeaderHelper, whose constructor does the work.
     */
    public void setHeader(Context context, Header header, int type) {
        new HeaderHelper(context, header, et, type);
    }


}
