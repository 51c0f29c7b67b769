/*
 * Builder-style wrapper around a Dialog inflated from view_alertdialog. The constructor only looks
 * up the display. builder() inflates the views and creates the dialog, and every setter writes to
 * those views or that dialog, so builder() must run before any of them. Button visibility is
 * decided only in show(), from flags the button setters raise, so the setters can be called in any
 * order.
 */
package com.vallador.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallador.R;

/**
 * The app's confirm dialog: a title, a message and up to two buttons (negative on the left,
 * positive on the right). Call builder() first; a button runs its listener and closes the dialog.
 */
public class AlertDialog {
    private final Context context;
    /**
     * Used only to size the dialog background in builder().
     */
    private final Display display;
    private Dialog dialog;
    private LinearLayout lLayout_bg;
    private TextView txt_title;
    private TextView txt_msg;
    private Button btn_neg;
    private Button btn_pos;
    /**
     * Raised by setPositiveButton and setNegativeButton and read in show() to hide any button that
     * was never set.
     */
    private boolean showPosBtn = false;
    private boolean showNegBtn = false;

    public AlertDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public AlertDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_alertdialog, null);
        lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        txt_title = (TextView) view.findViewById(R.id.txt_title);
        txt_msg = (TextView) view.findViewById(R.id.txt_msg);
        btn_neg = (Button) view.findViewById(R.id.btn_neg);
        btn_pos = (Button) view.findViewById(R.id.btn_pos);

        // Each call creates a new dialog and new views, so anything set before a second builder()
        // call is lost.
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // 85% of the display width.
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85),
                FrameLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public AlertDialog setTitle(String title) {
        txt_title.setText(title);
        txt_title.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertDialog setMsg(CharSequence msg) {
        txt_msg.setText(msg);
        txt_msg.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertDialog setMsgTextColor(int color) {
        txt_msg.setTextColor(color);
        return this;
    }

    public AlertDialog setCancelTextColor(int color) {
        btn_neg.setTextColor(color);
        return this;
    }

    public AlertDialog setConfirmTextColor(int color) {
        btn_pos.setTextColor(color);
        return this;
    }

    public AlertDialog setCancelable(boolean cancel) {
        // With false, the back key and taps outside do not close the dialog; only a button does.
        dialog.setCancelable(cancel);
        return this;
    }

    /** Shows the dialog as a system alert window, over other apps (needs the overlay permission). */
    public AlertDialog setType() {
        // Uses the overlay window type from Android O on and the system-alert type before it; the
        // window type has to be set before show() adds the window.
        dialog.getWindow().setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        return this;
    }

    public AlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
        showPosBtn = true;
        btn_pos.setText(text);
        // The listener runs before the dialog closes, so it can still read the message and views;
        // with a null listener the button only closes the dialog.
        btn_pos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    public AlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
        showNegBtn = true;
        btn_neg.setText(text);
        btn_neg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    public void show() {
        // With no button set, a plain "确定" closes the dialog.
        if (!showPosBtn && !showNegBtn) {
            setPositiveButton("确定", null);
        }
        // After the default button above, at least one button is always visible.
        btn_pos.setVisibility(showPosBtn ? View.VISIBLE : View.GONE);
        btn_neg.setVisibility(showNegBtn ? View.VISIBLE : View.GONE);
        dialog.show();
    }

    public Dialog getDialog() {
        return dialog;
    }

    public TextView getTxt_msg() {
        return txt_msg;
    }

    public Button getBtn_pos() {
        return btn_pos;
    }

    public Button getBtn_neg() {
        return btn_neg;
    }
}
