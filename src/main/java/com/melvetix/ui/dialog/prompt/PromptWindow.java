/*
 * Wraps a PopupWindow that subclasses build through createWindow. The constructor inflates the
 * content view, and the first show call creates the window once and reuses it afterwards. Showing
 * and dismissing are skipped when the Activity context is finishing or destroyed. When isAnim is
 * set, the entrance animation runs on the content view's first child. outSideTouchFlag governs
 * both the content-view tap that closes the window and the outside-touch setting applied at
 * creation.
 */
package com.melvetix.ui.dialog.prompt;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;

import com.infrasructure.R;
import com.melvetix.activity.BaseActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public abstract class PromptWindow {
    /**
     * Created by the first show and null until then, which isShowing reports as false.
     */
    private PopupWindow mWindow;
    protected Context mContext;
    protected View mContentView;
    protected Animation mAnimIn;
    /**
     * 设置是否返回键是否可以取消
     */
    protected boolean isBack;
    /**
     * When true, show() starts mAnimIn on the content view's first child after showing.
     */
    protected boolean isAnim;

    public abstract PopupWindow createWindow(int mWidth, int mHight);

    public PopupWindow getmWindow() {
        return mWindow;
    }

    public PromptWindow() {
    }

    public PromptWindow(Context context, int mResourceId) {
        mContext = context;
        initWindow(mResourceId);
    }

    //设置返回键是否可以取消
    public void setBack(boolean isBack){
        this.isBack = isBack;
    }
    private void initWindow(int mResourceId) {
        mContentView = LayoutInflater.from(mContext).inflate(mResourceId, null);
        // Taps on the content view that its children do not consume close the window while
        // outSideTouchFlag is true; the flag is read at tap time.
        mContentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (true == outSideTouchFlag) {
                    mWindow.dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public <T extends View> T findViewById(int id) {
        return (T) mContentView.findViewById(id);
    }

    /**
     * mContext must be an Activity, and this cast sits outside the try below, so any other context
     * throws ClassCastException here; the window is shown full-screen and centered.
     */
    public void show() {
        show(((Activity) mContext).getWindow().getDecorView());
    }

    public void setContext(Context context){
        this.mContext=context;
    }

    /**
     * Full width and wrapped height at the given gravity; the size only counts if the window has
     * not been created yet.
     */
    public void show(int gravity) {
        show(((Activity) mContext).getWindow().getDecorView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity);
    }

    private void show(View view) {
        show(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
    }

    private void show(View view, int width, int height, int gravity) {
        try {
            // Size and the outside-touch setting apply only on creation; e.g. calling
            // show(Gravity.BOTTOM) first and show() later keeps the wrap-content height.
            if (null == mWindow) {
                mWindow = createWindow(width, height);
                mWindow.setOutsideTouchable(outSideTouchFlag);
            }
            // A null context stops here, after the window has already been created.
            if(null==mContext) return;
            if(mContext instanceof BaseActivity){
                // Skips showing for a BaseActivity that is finishing or destroyed.
                if(((BaseActivity)mContext).isDestroyed()||((BaseActivity)mContext).isFinishing()){
                    return;
                }
            }
            // If the window is already showing there is no second showAtLocation, but the
            // animation below still runs again.
            if(null!=mWindow&&!mWindow.isShowing()){
                mWindow.showAtLocation(view, gravity, 0, 0);
            }
            // The animation targets getChildAt(0), so the content view must be a ViewGroup with at
            // least one child; any exception is caught and discarded by the empty catch.
            if (!isAnim) return;
            if (mAnimIn == null) {
                mAnimIn = AnimationUtils.loadAnimation(mContext,
                        R.anim.scale_animation2);
            }
            ((ViewGroup) mContentView).getChildAt(0).startAnimation(mAnimIn);
        } catch (Exception e) {

        }
    }

    /**
     * Dismisses only for an Activity context that is neither finishing nor destroyed; with any
     * other context the window stays up.
     */
    public void dismiss() {
        if (mWindow != null && mWindow.isShowing()) {
            if(mContext instanceof Activity) {
                if(!((Activity)mContext).isFinishing() && !((Activity)mContext).isDestroyed()) {
                    mWindow.dismiss();
                    Log.d("测试安心签", "dismiss mWindow: ");
                }
            }
        }
    }

    /**
     * Defaults to true, so content taps close the window and createWindow sets a background; set
     * it before the first show for the effects applied at creation.
     */
    private boolean outSideTouchFlag = true;

    public void setOutSideTouchFlag(boolean outSideTouchFlag) {
        this.outSideTouchFlag = outSideTouchFlag;
    }

    public boolean isOutSideTouchFlag() {
        return outSideTouchFlag;
    }

    public boolean isShowing() {
        return null != mWindow ? mWindow.isShowing() : false;
    }
}
