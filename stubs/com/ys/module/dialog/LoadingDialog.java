// Stand-in for the app maker's unpublished utility module (com.ys.module): a small dialog with a spinning progress
// indicator.
package com.ys.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        setContentView(new ProgressBar(context));
        setCanceledOnTouchOutside(false);
    }
}
