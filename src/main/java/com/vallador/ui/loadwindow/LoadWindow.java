/*
 * Shows a popup loading prompt through PromptWindow, with a spinner and a message that
 * setSuccessPrompt can turn into a result icon and text. Once a result has been set, dismiss waits
 * 1500 ms before closing so the result stays readable; onError simply dismisses and showLoadBar
 * simply shows.
 */
package com.vallador.ui.loadwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.vallador.R;
import com.melvetix.interfaces.ILoadingBar;
import com.melvetix.ui.dialog.prompt.PromptWindow;
import com.melvetix.utils.Util;

public class LoadWindow extends PromptWindow implements ILoadingBar {


    private ProgressBar  mProgressBar;
    private TextView     tv_message;
    private ImageView iv_prompt;
    private boolean isShowResult;

    public LoadWindow(Context context) {
        this(context, R.layout.loading_layout);
        // The one-argument constructor turns off the show animation after the layout has been set
        // up.
        isAnim = false;
    }

    public LoadWindow(Context context, int layout) {
        super(context, layout);
        iv_prompt = (ImageView) findViewById(R.id.iv_prompt);
        tv_message = (TextView) findViewById(R.id.tv_message);
        mProgressBar = (ProgressBar) findViewById(R.id.progressBar1);
        if (Util.getAndroidSDKVersion() >= 23) {
            mProgressBar.setIndeterminateDrawable(context.getResources().getDrawable(R.drawable.loading_rotate));
        }
        setOutSideTouchFlag(false);
    }

    public void setPromptMessage(String message) {
        tv_message.setText(message);
    }

    public void setSuccessPrompt(String message) {
       setSuccessPrompt(R.drawable.icon_success, message);
    }

    public void setFailedPrompt(String message) {
        // Failure reuses the result path with the failed icon, so it also sets isShowResult and
        // delays dismissal.
        setSuccessPrompt(R.drawable.icon_faild, message);
    }

    public void setSuccessPrompt(int icon, String message) {
        tv_message.setText(message);
        iv_prompt.setImageResource(icon);
        iv_prompt.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
        // Nothing shown resets this flag, so every later dismiss on this instance is delayed by
        // 1500 ms.
        isShowResult=true;
    }

    @Override
    public PopupWindow createWindow(int width, int height) {

        PopupWindow popupWindow = new PopupWindow(mContentView, width, height);
        popupWindow.setFocusable(true);
        ColorDrawable cd = new ColorDrawable(mContext.getResources().getColor(R.color.transparent));
        // The transparent background is set only when outside touch is allowed, and the
        // constructor turns that flag off.
        if (isOutSideTouchFlag()) {
            popupWindow.setBackgroundDrawable(cd);
        }
        return popupWindow;
    }

    @Override
    public void onFailed() {

    }

    @Override
    public void showLoadBar() {
        show();
    }

    @Override
    public void dismiss() {
        if(isShowResult){
            // A Handler created this way binds to the calling thread's Looper, so dismiss must be
            // called on a thread that has one, normally the UI thread.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LoadWindow.super.dismiss();
                }
            },1500);
            return;
        }
        super.dismiss();
    }

    @Override
    public void onError(String message) {
        dismiss();
    }
}
