/*
 * The field listens to its own focus and text changes and shows the clear icon in the right-hand
 * compound-drawable slot only while it is focused and holds text. Touch handling treats an up
 * event inside that slot as a tap on the icon and empties the field. Emptying the text then hides
 * the icon again through onTextChanged.
 */
package com.vallador.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.vallador.R;

/**
 * EditText with a clear icon at its end, shown while it has focus and text; tapping the icon
 * empties the field.
 */
public class ClearEditText extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher {
    private final Drawable mClearDrawable;
    /**
     * Kept because onTextChanged gets no focus argument; text set from code while the field is
     * unfocused must not show the icon.
     */
    private boolean hasFocus;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mClearDrawable = ContextCompat.getDrawable(context, R.drawable.ico_close);
        // 16 dp in pixels, e.g. 32 at density 2. setCompoundDrawables draws with the bounds as
        // set, so without setBounds the icon would have empty bounds.
        int size = (int) (16 * getResources().getDisplayMetrics().density);
        mClearDrawable.setBounds(0, 0, size, size);
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    /** The field itself. */
    public EditText getEt() {
        return this;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Index 2 is the right-hand drawable, which is present only while the icon is shown.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The icon lies between the total right padding and the plain right padding. With
            // width 600, padding 20 and total padding 68, a tap with x between 532 and 580 hits
            // it.
            boolean onIcon = event.getX() > getWidth() - getTotalPaddingRight()
                    && event.getX() < getWidth() - getPaddingRight();
            if (onIcon) {
                setText("");
            }
        }
        // The event still reaches the field, so focus and cursor behave as usual.
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFocus = hasFocus;
        setClearIconVisible(hasFocus && length() > 0);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] d = getCompoundDrawables();
        // The left, top and bottom drawables are kept as they are.
        setCompoundDrawables(d[0], d[1], visible ? mClearDrawable : null, d[3]);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {
        if (hasFocus) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
