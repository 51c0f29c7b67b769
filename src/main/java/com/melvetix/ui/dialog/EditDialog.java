/*
 * Shows a modal dialog with a title, a message, one text input and two buttons, and returns itself
 * from most setters so calls chain before show(). At first, both buttons only dismiss, through
 * this class's onClick. setLeftButton and setRightButton replace that handler with one that
 * dismisses, calls the given listener with which set to 0, and then records the click for
 * analytics. getValue reads the same EditText, so a listener can still fetch the input after the
 * dialog is dismissed.
 */
package com.melvetix.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.infrasructure.R;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class EditDialog extends Dialog implements View.OnClickListener {

    private TextView tv_title, tv_message, btn_left, btn_right;
    private EditText edit;


    public EditDialog(Context context) {
        super(context, R.style.AlertDialogStyle);
        init(context);
    }

    private void init(Context context) {
        initView(context);
        // The dialog starts non-cancelable, so back presses and outside touches do not close it
        // until setCancel(true) is called.
        setCancelable(false);
        btn_left.setOnClickListener(this);
        btn_right.setOnClickListener(this);
    }

    private void initView(Context context) {
        View v = getLayoutInflater().inflate(R.layout.dialog_edit, null);
        // The width is 70 percent of the screen width, so a 1080 px screen gives 756; the height
        // wraps the content.
        setContentView(v, new RelativeLayout.LayoutParams((int) (Util.getScreenWidth(context) * 0.7), ViewGroup.LayoutParams.WRAP_CONTENT));
        tv_title = (TextView) v.findViewById(R.id.title);
        tv_message = (TextView) v.findViewById(R.id.message);
        edit = (EditText) v.findViewById(R.id.edit);
        btn_left = (TextView) v.findViewById(R.id.btn_left);
        btn_right = (TextView) v.findViewById(R.id.btn_right);
    }

    public EditDialog setTitle(String message) {
        // A null or empty title hides the title view instead of showing blank text.
        if (TextUtils.isEmpty(message)) {
            tv_title.setVisibility(View.GONE);
        } else {
            tv_title.setText(message);
        }
        return this;
    }

    public EditDialog setMessage(String message) {

        if (TextUtils.isEmpty(message)) {
            tv_message.setVisibility(View.GONE);
        } else {
            tv_message.setText(message);
        }
        return this;
    }

    /**
     * 设置输入框hint
     */
    public EditDialog setHint(String hint) {
        // A null or empty hint leaves the layout's own hint in place.
        if (!TextUtils.isEmpty(hint)) {
            edit.setHint(hint);
        }
        return this;
    }


    public EditDialog setLeftButton(final DialogInterface.OnClickListener leftOnClickListener) {
        // Null text keeps the button's current label and only swaps its click handler.
        return setLeftButton(null, leftOnClickListener);
    }

    public EditDialog setLeftButton(String message, final DialogInterface.OnClickListener leftOnClickListener) {
        if (!TextUtils.isEmpty(message)) {
            btn_left.setText(message);
        }

        View.OnClickListener l = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditDialog.this.dismiss();
                // The dialog is dismissed before the listener runs, so the listener sees it
                // already closed. Both buttons pass 0 as which.
                leftOnClickListener.onClick(EditDialog.this, 0);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };

        btn_left.setOnClickListener(l);
        return this;
    }

    /**
     * 右边按钮 点击消失
     */
    public EditDialog setRightButton(final DialogInterface.OnClickListener rightOnClickListener) {

        return setRightButton(null, rightOnClickListener);
    }

    public EditDialog setRightButton(String message, final DialogInterface.OnClickListener rightOnClickListener) {
        if (!TextUtils.isEmpty(message)) {
            btn_right.setText(message);
        }

        View.OnClickListener l = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditDialog.this.dismiss();
                rightOnClickListener.onClick(EditDialog.this, 0);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };

        btn_right.setOnClickListener(l);
        return this;
    }

    public EditDialog setCancel(boolean isCancel) {
        setCancelable(isCancel);
        return this;
    }

    public String getValue() {
        // Leading and trailing whitespace is removed, so "  abc " yields "abc" and whitespace-only
        // input yields an empty string.
        return edit.getText().toString().trim();
    }


    /**
     * 设置输入框显示类型
     */
    public void setInputType(int type) {
        // Unlike the other setters, this one returns nothing, so it cannot be chained.
        edit.setInputType(type);
    }

    @Override
    public void onClick(View v) {
        // This is the default handler for both buttons until a listener is set: it dismisses the
        // dialog and records the click.
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
