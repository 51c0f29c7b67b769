/*
 * Base of the bottom picker dialogs. The constructor builds a full-width bottom dialog with a
 * cancel, title and confirm bar over an empty horizontal row, and subclasses fill that row by
 * calling addWheel from their own constructors. Confirm dismisses the dialog and then calls the
 * subclass's onSubmit, which reads the wheels; cancel only dismisses.
 */
package com.melvetix.ui.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

/**
 * 底部弹出的滚轮选择框：顶栏“取消 / 标题 / 确定”，下面一排 NumberPicker 滚轮。
 * 点“确定”关闭并调用 onSubmit，点“取消”只关闭。
 */
abstract class BasePickerView {

    protected final Context context;
    /**
     * Row of wheel columns, where each column is a caption TextView above a NumberPicker.
     */
    protected final LinearLayout wheels;
    private final TextView tvTitle;
    private final Dialog dialog;

    BasePickerView(Context context) {
        this.context = context;
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView btnCancel = new TextView(context);
        btnCancel.setText("取消");
        btnCancel.setPadding(pad, pad, pad, pad);
        tvTitle = new TextView(context);
        tvTitle.setGravity(Gravity.CENTER);
        TextView btnSubmit = new TextView(context);
        btnSubmit.setText("确定");
        btnSubmit.setPadding(pad, pad, pad, pad);
        bar.addView(btnCancel);
        // The title takes all the free width between the two buttons.
        bar.addView(tvTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(btnSubmit);
        root.addView(bar);

        wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(wheels);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The wheels keep their values after dismiss, so onSubmit can still read them.
                dialog.dismiss();
                onSubmit();
            }
        });
    }

    /**
     * Adds a column: a caption (hidden until set) above a wheel.
     */
    protected NumberPicker addWheel() {
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        TextView caption = new TextView(context);
        caption.setGravity(Gravity.CENTER);
        caption.setVisibility(View.GONE);
        // The caption must stay child 0 of its column, because setCaption finds it there through
        // the wheel's parent.
        column.addView(caption);
        NumberPicker wheel = new NumberPicker(context);
        // Keeps the NumberPicker's text field from taking focus, so values are chosen by scrolling
        // rather than typed.
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        column.addView(wheel);
        // Equal weights split the row evenly among the columns.
        wheels.addView(column, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /** Shows text above the wheel; an empty or null text hides the caption. */
    protected void setCaption(NumberPicker wheel, String text) {
        // Works only for wheels created by addWheel, whose parent is the column built there.
        TextView caption = (TextView) ((ViewGroup) wheel.getParent()).getChildAt(0);
        caption.setText(text);
        caption.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
    }

    protected abstract void onSubmit();

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void show() {
        dialog.show();
    }
}
