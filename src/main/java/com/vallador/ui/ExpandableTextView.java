/*
 * TextView that shows text longer than trimLength in a cut-down form, ending with an ellipsis and
 * a blue "更多". After a click it shows the full text followed by a blue "收起", and each click flips
 * trim and renders again. Every public setText call stores the original text, rebuilds the trimmed
 * copy and renders through the private setText(). The trim length comes from the XML attribute and
 * defaults to 120. onMeasure also caps the view at 6 lines while it is collapsed.
 */
package com.vallador.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.vallador.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 文本展示框 超长时截断显示 点击可以展开收缩
 */
public class ExpandableTextView extends TextView {
    private static final int DEFAULT_TRIM_LENGTH = 120;
    private static final String ELLIPSIS = ".....";

    private CharSequence originalText;
    private CharSequence trimmedText;
    private TextView.BufferType bufferType;
    /**
     * true means collapsed; the view starts collapsed.
     */
    private boolean trim = true;
    private int trimLength;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);
        setTrimLength(typedArray.getInt(0, DEFAULT_TRIM_LENGTH));
        typedArray.recycle();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips between the collapsed and expanded forms, then renders the new one.
                trim = !trim;
                setText();
                requestFocus();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void setText() {
        int length = originalText == null ? 0 : originalText.length();
        // Text at or under the limit is shown unchanged, with no toggle label. Null text counts as
        // length 0.
        if (length <= trimLength) {
            super.setText(originalText, bufferType);
        } else {
            super.setText(getDisplayableText(), bufferType);
        }
    }

    private CharSequence getDisplayableText() {

        // The collapsed form appends the two-character label, and the span at the bottom colours
        // those last two characters blue.
        SpannableString collapsedText = new SpannableString(trimmedText + "更多");
        SpannableString expandedText = new SpannableString(originalText);

        if (originalText.length() > trimLength) {
            expandedText = new SpannableString(originalText + "收起");
            // The span covers only the appended two-character label.
            expandedText.setSpan(new ForegroundColorSpan(Color.BLUE), expandedText.length() - 2, expandedText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        collapsedText.setSpan(new ForegroundColorSpan(Color.BLUE), collapsedText.length() - 2, collapsedText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return trim ? collapsedText : expandedText;

    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // originalText must be assigned before getTrimmedText runs, because that method reads this
        // field rather than its argument.
        originalText = text;
        trimmedText = getTrimmedText(text);
        bufferType = type;
        setText();
    }

    private CharSequence getTrimmedText(CharSequence text) {
        if (originalText != null && originalText.length() > trimLength) {
            // Keeps the first trimLength + 1 characters and then appends five dots. With a limit
            // of 120, that gives 121 characters, then ".....", then the label.
            return new SpannableStringBuilder(originalText, 0, trimLength + 1).append(ELLIPSIS);
        } else {
            return originalText;
        }
    }

    public CharSequence getOriginalText() {
        return originalText;
    }

    public void setTrimLength(int trimLength) {
        this.trimLength = trimLength;
        // Rebuilds the trimmed copy with the new limit and renders again.
        trimmedText = getTrimmedText(originalText);
        setText();
    }

    public int getTrimLength() {
        return trimLength;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The display is capped at 6 lines while collapsed; expanded shows all lines.
        setMaxLines(trim ? 6 : Integer.MAX_VALUE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        getLineCount();
    }
}
