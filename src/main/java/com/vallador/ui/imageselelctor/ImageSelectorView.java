/*
 * A LinearLayout subclass with only the two standard constructors, so it behaves and inflates
 * exactly like LinearLayout.
 */
package com.vallador.ui.imageselelctor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Container for the pictures picked on an upload form. Nothing in the app calls into it; it is kept
 * for the screen that declares one.
 */
public class ImageSelectorView extends LinearLayout {

    public ImageSelectorView(Context context) {
        super(context);
    }

    public ImageSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
