/*
 * Keeps the activity and EditText given at construction, both final, as the destination for the
 * push client's log output.
 */
package com.vallador.activity.im.mpush;

import android.widget.EditText;

import com.melvetix.activity.BaseActivity;
import com.mpush.api.Logger;

/** The push client's logger: writes into a log EditText of the activity that set it up. */
public class MyLog implements Logger {
    private final BaseActivity activity;
    private final EditText logView;

    public MyLog(BaseActivity activity, EditText logView) {
        this.activity = activity;
        this.logView = logView;
    }
}
