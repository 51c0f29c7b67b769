/*
 * Hides the soft keyboard through InputMethodManager using a window token, or sets the window's
 * soft-input mode so the keyboard shows when the window gets focus. The activity-based methods do
 * nothing for a Context that is not an Activity.
 */
package com.melvetix.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Shows and hides the soft keyboard.
 */
public class KeyBoardHelper {

    /**
     * Hides the keyboard of the activity's focused view.
     */
    public static void hideInput(Context context) {
        if (!(context instanceof Activity)) {
            return;
        }
        View view = ((Activity) context).getCurrentFocus();
        if (view == null) {
            // With nothing focused, the decor view still gives the window's token, so the keyboard
            // can be hidden anyway.
            view = ((Activity) context).getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Lets the activity's window open with the keyboard shown.
     */
    public static void showSoftInputView(Context context) {
        if (context instanceof Activity) {
            ((Activity) context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    public static void closeKeybord(EditText editText, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the field's own token, so any Context with the service works, but only while the
        // field is attached to a window; otherwise the token is null and nothing is hidden.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
