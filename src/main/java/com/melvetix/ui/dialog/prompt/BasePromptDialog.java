/*
 * Builds a popup prompt on top of PromptWindow and keeps state between its setters. The
 * constructor inflates a layout and hides both buttons. setDialogType stores a type and draws a
 * colored header with an icon and a downward triangle, choosing both the color and the icon from
 * that type. The button setters reveal the button row and route clicks to a DialogOnClickListener.
 * createWindow is called by PromptWindow on the first show, and setView appends body views to the
 * content panel; the setters return this so calls can be chained.
 */
package com.melvetix.ui.dialog.prompt;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.infrasructure.R;
import com.melvetix.utils.AnimLoaderHelper;
import com.melvetix.utils.DisplayHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class BasePromptDialog extends PromptWindow {
    /**
     * 控件
     */
    private TextView mBtnSure, mBtnCancel, mTitle;
    /**
     * Body container that setView appends caller views to.
     */
    private LinearLayout mPanel;
    /**
     * Row holding both buttons; either button setter makes it visible.
     */
    private LinearLayout lin_btn;
    /**
     * 主题样式
     */
    private int mDialogType;
    /**
     * 默认
     */
    public static final int DIALOG_TYPE_DEFAULT = 0;
    /**
     * 成功
     */
    public static final int DIALOG_TYPE_SUCCESS = 3;
    /**
     * 错误
     */
    public static final int DIALOG_TYPE_WRONG = 2;
    /**
     * 警告
     */
    public static final int DIALOG_TYPE_WARNING = 4;
    /**
     * 信息
     */
    public static final int DIALOG_TYPE_INFO = 0;
    /**
     * 帮助
     */
    public static final int DIALOG_TYPE_HELP = 1;

    /**
     * Uses the default popup layout and turns on the show animation; the flag is set after
     * chaining, so the two-argument constructor alone leaves isAnim false.
     */
    public BasePromptDialog(Context context) {
        this(context, R.layout.app_popup_dialog_layout);
        isAnim = true;
    }

    /**
     * Any layout passed in must contain the button, title, panel and button-row ids looked up in
     * initAlertDialog, or the first setVisibility there throws NullPointerException.
     */
    public BasePromptDialog(Context context, final int layoutId) {
        super(context, layoutId);
        initAlertDialog();
    }

    private void initAlertDialog() {
        // show() loads its own scale animation only if this leaves mAnimIn null.
        mAnimIn = AnimLoaderHelper.getInAnimation(mContext);
        mBtnSure = (TextView) mContentView.findViewById(R.id.button1);
        mBtnCancel = (TextView) mContentView.findViewById(R.id.button2);
        mTitle = (TextView) mContentView.findViewById(R.id.title);
        mPanel = (LinearLayout) mContentView.findViewById(R.id.contentPanel);
        lin_btn = (LinearLayout) mContentView.findViewById(R.id.lin_btn);
        // Both buttons start hidden; each becomes visible only when its setter is called.
        mBtnSure.setVisibility(View.GONE);
        mBtnCancel.setVisibility(View.GONE);
    }

    /**
     * 设置提示框的类型
     *
     * @return 当前对象
     */
    public BasePromptDialog setDialogType(int DialogType) {
        // Draws the header immediately, so the layout must also contain ll_alert, logoIv,
        // topLayout and llTop.
        mDialogType = DialogType;
        initTitleStyle();
        return this;
    }

    private void initTitleStyle() {
        mContentView.findViewById(R.id.ll_alert).setVisibility(View.VISIBLE);
        ((ImageView) mContentView.findViewById(R.id.logoIv)).setBackgroundResource(getLogoResId(mDialogType));
        //绘制三角形
        LinearLayout topLayout = (LinearLayout) mContentView.findViewById(R.id.topLayout);
        // Each call adds a fresh triangle view to topLayout, so calling setDialogType twice leaves
        // two triangles.
        ImageView imageView0 = new ImageView(mContext);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayHelper.dp2px(mContext, 10));
        //底高10dp
        imageView0.setLayoutParams(lp);
        // The triangle's base is 70% of the screen width and its height matches the 10dp row; e.g.
        // a 1080px-wide screen gives a 756px base.
        imageView0.setImageBitmap(createTriangel((int) (DisplayHelper.getScreenSize(mContext).x *0.7), DisplayHelper.dp2px(mContext, 10)));
        topLayout.addView(imageView0);
        LinearLayout llTop = (LinearLayout) mContentView.findViewById(R.id.llTop);
        /*设置图片背景 */
        int radius = DisplayHelper.dp2px(mContext, DEFAULT_RADIUS);
        // RoundRectShape takes x/y radius pairs for top-left, top-right, bottom-right and
        // bottom-left, so only the two top corners are rounded and the bottom edge meets the flat
        // top of the triangle.
        float[] radiusArray = new float[]{radius, radius, radius, radius, 0, 0, 0, 0};//周边弧度
        RoundRectShape rr = new RoundRectShape(radiusArray, null, null);
        ShapeDrawable bgDrawable = new ShapeDrawable(rr);
        bgDrawable.getPaint().setStyle(Paint.Style.FILL);
        // Same color as the triangle, so header and pointer read as one shape.
        bgDrawable.getPaint().setColor(mContext.getResources().getColor(getColorResId(mDialogType)));
        llTop.setBackgroundDrawable(bgDrawable);
    }

    private static final int DEFAULT_RADIUS = 6;

    /**
     * DIALOG_TYPE_DEFAULT and DIALOG_TYPE_INFO are both 0, so either value lands in the first
     * branch; any unknown type falls back to the info color.
     */
    private int getColorResId(int mDialogType) {
        if (mDialogType == DIALOG_TYPE_INFO) {
            return R.color.color_type_info;
        } else if (mDialogType == DIALOG_TYPE_DEFAULT) {
            return R.color.color_type_info;
        } else if (DIALOG_TYPE_HELP == mDialogType) {
            return R.color.color_type_help;
        } else if (DIALOG_TYPE_WRONG == mDialogType) {
            return R.color.color_type_wrong;
        } else if (DIALOG_TYPE_SUCCESS == mDialogType) {
            return R.color.color_type_success;
        } else if (DIALOG_TYPE_WARNING == mDialogType) {
            return R.color.color_type_warning;
        }
        return R.color.color_type_info;
    }

    /**
     * Maps the type to the header icon; 0 (default or info) and any unknown value give the info
     * icon.
     */
    private int getLogoResId(int id) {
        switch (id) {
            case DIALOG_TYPE_DEFAULT:
                return R.drawable.ic_info;
            case DIALOG_TYPE_HELP:
                return R.drawable.ic_help;
            case DIALOG_TYPE_WRONG:
                return R.drawable.ic_wrong;
            case DIALOG_TYPE_SUCCESS:
                return R.drawable.ic_success;
            case DIALOG_TYPE_WARNING:
                return R.drawable.icon_warning;
            default:
                return R.drawable.ic_info;
        }
    }

    /**
     * 绘制三角形
     *
     * @param bottomWidth 底边宽度
     * @param height      高度
     * @return 三角形图片，宽高无效时为null
     */

    private Bitmap createTriangel(int bottomWidth, int height) {
        // Zero or negative sizes return null, which leaves the ImageView without an image instead
        // of letting Bitmap.createBitmap throw.
        if (bottomWidth > 0 && height > 0) {
            return getBitmap(bottomWidth, height, mContext.getResources().getColor(getColorResId(mDialogType)));
        } else {
            return null;
        }
    }

    private Bitmap getBitmap(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, BITMAP_CONFIG);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        Path path = new Path();
        // The path runs along the top edge and then down to the bottom middle, giving a downward
        // triangle; e.g. 756x30 has corners (0,0), (756,0) and (378,30).
        path.moveTo(0, 0);
        path.lineTo(width, 0);
        path.lineTo(width / 2, height);
        path.close();
        canvas.drawPath(path, paint);
        return bitmap;
    }

    /**
     * ARGB_8888 keeps an alpha channel, so pixels outside the triangle stay transparent.
     */
    private static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;

    /**
     * Replaces the whole content view's background with white.
     */
    public void setBackground() {
        mContentView.setBackgroundColor(Color.WHITE);
    }

    public BasePromptDialog setTitle(final String title) {
        mTitle.setText(title);
        return this;
    }

    /**
     * The click dismisses first and then calls the listener with request code 1; a null listener
     * only dismisses.
     */
    public BasePromptDialog setPositiveButton(String str, final DialogOnClickListener listener) {
        lin_btn.setVisibility(View.VISIBLE);
        mBtnSure.setText(str);
        mBtnSure.setVisibility(View.VISIBLE);
        mBtnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BasePromptDialog.this.dismiss();
                if (listener != null) {
                    listener.onClick(v, 1);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return this;
    }

    /**
     * The listener gets code 0 before dismiss, the reverse of the positive button's order.
     */
    public BasePromptDialog setNegativeButton(String str, final DialogOnClickListener listener) {
        lin_btn.setVisibility(View.VISIBLE);
        mBtnCancel.setText(str);
        mBtnCancel.setVisibility(View.VISIBLE);
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v, 0);
                }
                BasePromptDialog.this.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return this;
    }

    /**
     * Colors the cancel text violet, then sets the button up exactly as the two-argument overload
     * does.
     */
    public BasePromptDialog setNegativeButton(int see, String str, DialogOnClickListener listener) {
        mBtnCancel.setTextColor(mContext.getResources().getColor(R.color.violet));
        this.setNegativeButton(str, listener);
        return this;
    }

    /**
     * Each call appends another child at full width and wrapped height; earlier views stay.
     */
    public void setView(View view) {
        mPanel.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public PopupWindow createWindow(int width, int height) {
        mContentView.setFocusable(true);
        mContentView.setFocusableInTouchMode(true);
        PopupWindow mWindow = new PopupWindow(mContentView, width, height);
        // With isBack set the window takes no focus, so key events such as back do not reach it;
        // otherwise it is focusable.
        if (isBack) {
            mWindow.setFocusable(false);
            // show() calls setOutsideTouchable(outSideTouchFlag) right after this method returns,
            // which replaces this false.
            mWindow.setOutsideTouchable(false);
        } else {
            mWindow.setFocusable(true);
        }
        Drawable mDrawable = new ColorDrawable(mContext.getResources().getColor(R.color.transparent));
        // The transparent background is only set when outside touches may close the window.
        if (isOutSideTouchFlag()) {
            mWindow.setBackgroundDrawable(mDrawable);
        }
        return mWindow;
    }
}
