/*
 * Popup for entering the verification code sent to the given phone number. The constructor shows
 * the number, passes each completed code to MyClickListener and starts a 60-second countdown with
 * the resend text disabled. A resend click notifies ReSendCodeListener, cancels the running timer
 * and starts a fresh one. Both listeners are optional and are set through chainable setters after
 * construction.
 */
package com.vallador.ui.loadwindow.custom;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.ui.VerificationCodeView;
import com.melvetix.ui.dialog.prompt.PromptWindow;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class VerificationCodeWindow extends PromptWindow implements View.OnClickListener {

    private ImageView iv_cancle;

    private TextView tv_send;

    private MyClickListener myClickListener;

    private ReSendCodeListener reSendCodeListener;

    /**
     * Returns this so the setters can be chained right after the constructor.
     */
    public VerificationCodeWindow setMyClickListener(MyClickListener myClickListener) {
        this.myClickListener = myClickListener;
        return this;
    }

    public VerificationCodeWindow setReSendCodeListener(ReSendCodeListener reSendCodeListener) {
        this.reSendCodeListener = reSendCodeListener;
        return this;
    }

    @Override
    public PopupWindow createWindow(int width, int height) {
        PopupWindow popupWindow = new PopupWindow(mContentView, width, height);
        popupWindow.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(mContext.getResources().getColor(R.color.transparent));
        popupWindow.setBackgroundDrawable(dw);
        setOutSideTouchFlag(false);
        return popupWindow;
    }

    /**
     * The phone argument is used only for the message in tv_des.
     */
    public VerificationCodeWindow(Context context, String phone) {
        super(context, R.layout.verification_code_window);
        final VerificationCodeView verificationcodeview = (VerificationCodeView) findViewById(R.id.verificationcodeview);
        TextView tv_des = (TextView) findViewById(R.id.tv_des);
        tv_des.setText("验证码已发送至" + phone);
        iv_cancle = (ImageView) findViewById(R.id.iv_cancle);
        tv_send = (TextView) findViewById(R.id.tv_send);
        verificationcodeview.setOnCodeFinishListener(new VerificationCodeView.OnCodeFinishListener() {
            @Override
            public void onComplete(View view, String content) {
                // Without a listener the code is ignored and the input stays filled. With one, the
                // code is handed over and the input is cleared for another attempt.
                if (myClickListener !=null){
                    myClickListener.btnGo(content);
                    verificationcodeview.setEmpty();
                }
            }

            @Override
            public void onTextChange(View view, String content) {

            }
        });
        iv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // tv_send must be assigned and disabled before creatTime, because the timer's ticks write
        // to it.
        tv_send.setEnabled(false);
        creatTime();
        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (reSendCodeListener !=null){
                    reSendCodeListener.reSend();
                }
                // The old timer is cancelled before creatTime replaces the field, so two
                // countdowns never update tv_send at once.
                timer.cancel();
                creatTime();
                tv_send.setEnabled(false);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * The countdown currently running; each creatTime call replaces it.
     */
    CountDownTimer timer;
    private void creatTime() {
        // Runs for 60,000 ms with a 1,000 ms tick interval. The label shows whole seconds by
        // integer division, so 42,500 ms remaining reads 42.
        timer=new CountDownTimer(1000 * 60, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv_send.setText(millisUntilFinished / 1000 + "秒后重新发送");
            }

            @Override
            public void onFinish() {
                // At the end the label switches to the resend prompt and tv_send becomes clickable
                // again.
                tv_send.setText("重新发送验证码");
                tv_send.setEnabled(true);
            }
        };
        timer.start();
    }

    /**
     * Handles clicks routed to this window as its View.OnClickListener. A tv_left id dismisses the
     * popup, and every click is tracked.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                dismiss();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Receives the full code once the code view reports completion.
     */
    public interface MyClickListener{
        void btnGo(String code);
    }

    /**
     * Called on a resend tap, before the countdown restarts.
     */
    public interface ReSendCodeListener{
        void reSend();
    }
}
