/*
 * Adds nothing to ClearEditText and offers only the one- and two-argument constructors, so it can
 * be used from code or from XML layouts.
 */
package com.vallador.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The clear-icon text field under the name some layouts use; it is a {@link ClearEditText}.
 */
public class ClearEditTextView extends ClearEditText {

    public ClearEditTextView(Context context) {
        super(context);
    }

    public ClearEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
