/*
 * Builds a bottom action sheet entirely in code. builder() must run first, because it creates the
 * dialog and the title, content and cancel views that every other method uses. addSheetItem only
 * collects items, and show() turns them into rows each time it is called. The root's light grey
 * background shows through as the gap above cancel and as 1-pixel lines between rows.
 */
package com.melvetix.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出的选项菜单：builder() 建好对话框，addSheetItem 逐条加选项，show() 弹出。
 * 点中一条就以从 1 开始的序号回调该条的监听，然后关闭菜单。
 */
public class ActionSheetDialog {

    private final Context context;
    private Dialog dialog;
    private TextView txt_title;
    private LinearLayout lLayout_content;
    /**
     * Set once a title is given, so that the first row also gets a divider line above it.
     */
    private boolean showTitle = false;
    private final List<SheetItem> sheetItemList = new ArrayList<SheetItem>();

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        int pad = dp(12);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.rgb(0xF2, 0xF2, 0xF2));

        txt_title = new TextView(context);
        txt_title.setGravity(Gravity.CENTER);
        txt_title.setTextColor(Color.GRAY);
        txt_title.setTextSize(13);
        txt_title.setPadding(pad, pad, pad, pad);
        txt_title.setBackgroundColor(Color.WHITE);
        // Hidden until setTitle is called.
        txt_title.setVisibility(View.GONE);
        root.addView(txt_title);

        // Rows sit in a ScrollView so a long list can scroll.
        ScrollView scrollView = new ScrollView(context);
        lLayout_content = new LinearLayout(context);
        lLayout_content.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(lLayout_content);
        root.addView(scrollView);

        TextView txt_cancel = new TextView(context);
        txt_cancel.setText("取消");
        txt_cancel.setGravity(Gravity.CENTER);
        txt_cancel.setTextSize(18);
        txt_cancel.setTextColor(Color.BLACK);
        txt_cancel.setBackgroundColor(Color.WHITE);
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dp(50));
        // The 8 dp gap above cancel lets the grey root show as a separator.
        cancelParams.topMargin = dp(8);
        root.addView(txt_cancel, cancelParams);
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the sheet without calling any item listener; dismiss listeners
                // still run.
                dialog.dismiss();
            }
        });

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        // A transparent window background keeps the default dialog background from framing the
        // sheet, so only the root's own colours show.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The sheet is anchored to the bottom and stretched to full width by the layout call
        // below.
        window.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public ActionSheetDialog setTitle(String title) {
        showTitle = true;
        txt_title.setVisibility(View.VISIBLE);
        txt_title.setText(title);
        return this;
    }

    /**
     * @param colorRes 标题文字颜色的资源 id
     */
    public ActionSheetDialog setTitle(String title, int colorRes) {
        setTitle(title);
        // colorRes is a resource id resolved through the context's resources, not an ARGB colour
        // value.
        txt_title.setTextColor(context.getResources().getColor(colorRes));
        return this;
    }

    /**
     * Runs r whenever the sheet closes, whether by an item, the cancel button, back or a touch
     * outside. An item's listener runs before it.
     */
    public void setExtraOnDismissListener(final Runnable r) {
        // The dialog keeps a single dismiss listener, so a second call replaces the first.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                r.run();
            }
        });
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(String strItem, SheetItemColor color,
                                          OnSheetItemClickListener listener) {
        // The item is only stored here; its row is created in show().
        sheetItemList.add(new SheetItem(strItem, color, listener));
        return this;
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void show() {
        setSheetItems();
        dialog.show();
    }

    /** Rebuilds the rows from sheetItemList, so items added after an earlier show() appear too. */
    private void setSheetItems() {
        // Clears the rows from the last show so items are not added twice.
        lLayout_content.removeAllViews();
        // Runs from 1 to size so that index is the 1-based number passed to listeners: with three
        // items, the second row reports 2.
        for (int i = 1; i <= sheetItemList.size(); i++) {
            final int index = i;
            final SheetItem sheetItem = sheetItemList.get(i - 1);
            TextView textView = new TextView(context);
            textView.setText(sheetItem.name);
            textView.setTextSize(18);
            textView.setGravity(Gravity.CENTER);
            textView.setBackgroundColor(Color.WHITE);
            // A null colour falls back to Blue, and the enum's hex string is parsed for each row.
            textView.setTextColor(Color.parseColor((sheetItem.color == null ? SheetItemColor.Blue : sheetItem.color).getName()));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, dp(50));
            // Every row after the first, and also the first when a title sits above it, gets a
            // 1-pixel (not dp) top margin that shows the grey as a line.
            if (i > 1 || showTitle) {
                params.topMargin = 1;
            }
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A row without a listener still closes the sheet.
                    if (sheetItem.itemClickListener != null) {
                        sheetItem.itemClickListener.onClick(index);
                    }
                    dialog.dismiss();
                }
            });
            lLayout_content.addView(textView, params);
        }
    }

    private int dp(int value) {
        // Adding 0.5 rounds to the nearest pixel: 13 dp at density 1.5 is 19.5, which gives 20.
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface OnSheetItemClickListener {
        /**
         * @param which 从 1 开始的序号
         */
        void onClick(int which);
    }

    private static class SheetItem {
        String name;
        OnSheetItemClickListener itemClickListener;
        SheetItemColor color;

        SheetItem(String name, SheetItemColor color, OnSheetItemClickListener itemClickListener) {
            this.name = name;
            this.color = color;
            this.itemClickListener = itemClickListener;
        }
    }

    public enum SheetItemColor {
        /**
         * Hex strings that are passed to Color.parseColor.
         */
        Blue("#037BFF"), Red("#FD4A2E"), TextColor("#333333");

        private final String name;

        SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
