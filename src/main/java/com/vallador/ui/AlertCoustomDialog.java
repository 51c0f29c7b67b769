/*
 * Wraps a Dialog whose content is inflated from a caller's layout and sized to a fraction of the
 * display width. Calls chain in order: the width scale first, then builder, then the optional
 * setters and show. setType, setCancelable and show all use the dialog that builder creates.
 */
package com.vallador.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.vallador.R;

/**
 * 自定义的dialog
 */
public class AlertCoustomDialog {
    private Context context;
    private Dialog dialog;
    private LinearLayout lLayout_bg;
    private Display display;
    private View rootView;
    /**
     * Read only in builder, so changing it afterwards does not resize a dialog that is already
     * built.
     */
    private double widthScale = 0.85;

    public Dialog getDialog() {
        return dialog;
    }

    public View getRootView() {
        return rootView;
    }

    public double getWidthScale() {
        return widthScale;
    }

    public AlertCoustomDialog setWidthScale(double widthScale) {
        this.widthScale = widthScale;
        return this;
    }

    public AlertCoustomDialog(Context context) {
        this.context = context;
        // The default display is captured once here and read in builder.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public AlertCoustomDialog builder(int layoutId) {
        rootView = LayoutInflater.from(context).inflate(layoutId, null);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(rootView);
        // The width is the display width times the scale, truncated: 1080 pixels at 0.85 gives
        // 918. The height wraps the content.
        rootView.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * widthScale),
                FrameLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public AlertCoustomDialog setType() {
        // Changes the window type of the built dialog, so builder must run first.
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        return this;
    }

    public AlertCoustomDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public void show() {
        dialog.show();
    }
}
