/*
 * Binds the title bar that is already part of an Activity's layout, locating its views by id, and
 * sets its title, left and right buttons and background in one init call. The left and right
 * buttons are shown only when a click listener is given for them. The right button's colour comes
 * from three types, and its listener can be swapped while the constructor's listener stays
 * retrievable. EditText uses that pair to move the button between a toast and its original action.
 */
package com.melvetix.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.infrasructure.R;

public class Header {
    private Button btn_header_left = null; // 返回按钮
    private Button btn_header_right = null; // 右键菜单
    private TextView txt_header = null;
    private RelativeLayout header = null;
    private Activity activity;
    /**
     * Colour for type 3, applied when a linked field passes; init sets it to violet8c, and
     * setResonpseColor changes it.
     */
    private int responseColor = Color.WHITE;
    /**
     * Colour for type 2, applied when a linked field fails; init sets it to violet8c too.
     */
    private int normalColor = Color.WHITE;
    private FrameLayout title;
    private OnClickListener rightClick;

    public Header(Context context, OnClickListener leftClick) {
        init(context, "", null, 0, "", 0, leftClick, "", 0, null);
    }

    public Header(Context context, String title) {
        init(context, title, null, 0, "", 0, null, "", 0, null);
    }

    public Header(Context context, String title, int bacgroundColor, String leftText, int leftResid,
                  OnClickListener leftclick, String RightText, int RightResid, OnClickListener Rightclick) {
        init(context, title, null, bacgroundColor, leftText, leftResid, leftclick, RightText, RightResid,
                Rightclick);
    }

    /**
     * @param TitleClick        title点击
     * @param leftclick         左侧点击
     * @param Rightclick        右侧点击
     */
    public Header(Context context, String title, OnClickListener TitleClick, int bacgroundColor, String leftText, int leftResid,
                  OnClickListener leftclick, String RightText, int RightResid, OnClickListener Rightclick) {
        init(context, title, TitleClick, bacgroundColor, leftText, leftResid, leftclick, RightText, RightResid,
                Rightclick);
    }

    private void init(Context context, String title, OnClickListener TitleClick, int bacgroundColor,
                      String leftText, int leftResid, OnClickListener leftclick, String RightText, int RightResid,
                      OnClickListener Rightclick) {
        // The context must be an Activity whose content view holds the header ids; otherwise the
        // cast or later calls fail.
        activity = (Activity) context;
        normalColor = activity.getResources().getColor(R.color.violet8c);
        responseColor = activity.getResources().getColor(R.color.violet8c);
        header = (RelativeLayout) activity.findViewById(R.id.header);
        header.setVisibility(View.VISIBLE);
        this.title = (FrameLayout) activity.findViewById(R.id.title);
        btn_header_left = (Button) activity.findViewById(R.id.btn_header_left);
        btn_header_right = (Button) activity.findViewById(R.id.btn_header_right);
        txt_header = ((TextView) activity.findViewById(R.id.txt_header));
        btn_header_left.setVisibility(leftclick == null ? View.GONE : View.VISIBLE);
        btn_header_right.setVisibility(Rightclick == null ? View.GONE : View.VISIBLE);
        if (bacgroundColor != 0) {
            // Treated as a drawable or colour resource id; 0 keeps the layout's background.
            header.setBackgroundResource(bacgroundColor);
        }
        if (leftResid != 0) {
            btn_header_left.setCompoundDrawablesWithIntrinsicBounds(leftResid, 0, 0, 0);
        }
        if (RightResid != 0) {
            btn_header_right.setCompoundDrawablesWithIntrinsicBounds(0, 0, RightResid, 0);
        }
        btn_header_left.setText(leftText);
        btn_header_right.setText(RightText);
        txt_header.setText(title);
        btn_header_left.setOnClickListener(leftclick);
        btn_header_right.setOnClickListener(Rightclick);
        // Kept separately so getRightClick still returns this listener after setRightClick has
        // replaced the button's one.
        this.rightClick = Rightclick;
        txt_header.setOnClickListener(TitleClick);
    }


    public void setTitleColor(int color) {
        txt_header.setTextColor(color);
    }


    public Button getBtn_header_left() {
        return btn_header_left;
    }

    public Button getBtn_header_right() {
        return btn_header_right;
    }

    public View getHeaderView() {
        return header;
    }

    public void setTitle(String title) {
        txt_header.setText(title);
    }

    public void addCustomTitle(View view) {
        // Replaces everything in the title frame with the given view, filling it.
        android.widget.FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        title.removeAllViews();
        title.addView(view, params);
    }

    public void setTitleRightDrawable(int resInt, int w, int h) {
        Drawable drawable = activity.getResources().getDrawable(
                resInt);
        // setCompoundDrawables uses the bounds as set, so w and h are the pixel size drawn.
        drawable.setBounds(0, 0, w, h);
        txt_header.setCompoundDrawables(null, null, drawable, null);
    }

    public void setTitleOnClick(View.OnClickListener onClickListener) {
        txt_header.setOnClickListener(onClickListener);
    }

    public void setHeaderTightText(String text) {
        if (btn_header_right != null) {
            btn_header_right.setText(text);
        }
    }

    /**
     * 设置右键文字颜色
     */
    public void setRightColor(int colortype) {
        if (btn_header_right != null) {
            switch (colortype) {
                case 1:
                    btn_header_right.setTextColor(activity.getResources().getColor(R.color.head_right_color));
                    break;
                case 2:
                    btn_header_right.setTextColor(normalColor);
                    break;
                case 3:
                    btn_header_right.setTextColor(responseColor);
                    break;
            }
        }
    }

    public void setResonpseColor(int color) {
        responseColor = color;
    }

    public void setNormalColor(int color) {
        this.normalColor = color;
        // Stores the colour used by type 2 but repaints the button with type 1.
        setRightColor(1);
    }

    public TextView getTitleTv() {
        return txt_header;
    }

    public OnClickListener getRightClick() {
        return rightClick;
    }

    /**
     * Changes only the button's listener, not the stored rightClick.
     */
    public void setRightClick(OnClickListener rightClick) {
        btn_header_right.setOnClickListener(rightClick);
    }
}
