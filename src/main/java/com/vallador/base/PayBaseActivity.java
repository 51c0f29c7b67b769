/*
 * Adds a password keypad to a navigation activity and checks the entered password with the server.
 * setContentView wraps the subclass layout and a PaymentControl overlay in one root view. When the
 * keypad reports a full entry, onNumCompleted stores it and posts it to mPayHandler, which sends
 * the verify request half a second later using the inherited networkProcess.
 */
package com.vallador.base;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.vallador.net.ConnectionManager;
import com.vallador.ui.paymentview.PaymentControl;
import com.vallador.ui.paymentview.SecurityPasswordEditText;

/**
 * 密码支付集成
 */
public abstract class PayBaseActivity extends NavigationActivity implements SecurityPasswordEditText.SecurityEditCompleListener {
    public PaymentControl mPaymentControl;

    @Override
    public void setContentView(int layoutResID) {
        RelativeLayout rl_content = new RelativeLayout(this);
        View contentView = inflate(layoutResID);
        rl_content.addView(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);//绑定视图

        mPaymentControl = new PaymentControl(mContext);
        rl_content.addView(mPaymentControl, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);//绑定软键盘布局
        FrameLayout rootView = new FrameLayout(mContext);
        rootView.addView(rl_content);
        // This calls the View overload, so it does not recurse; the PaymentControl, added second,
        // draws above the content.
        setContentView(rootView);
        mPaymentControl.setOnEditCompleListener(this);
    }

    public void showPay() {

    }

    @Override
    public void onNumCompleted(String value) {
        mPassword = value;
        mPaymentControl.closeLevelList();
        mPayHandler.sendMessageDelayed(mPayHandler.obtainMessage(1, value), 500);
    }

    @Override
    public void unCompleted(String value) {

    }

    public String mPassword;

    protected Handler mPayHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                ConnectionManager.getInstance()
                        .requestVerifyPayPassword(mContext, (String) msg.obj, false, networkProcess);
                Log.d("确认密码", "handleMessage: ");
                // Returning false lets the Handler's own handleMessage run afterwards, which does
                // nothing here; other message codes are ignored.
                return false;
            }
            return false;
        }
    });

}
