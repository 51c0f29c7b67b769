/*
 * Offers three payment icons for a curb order and, on a tap, sends a payment request for the
 * stored order id with the code tied to that icon. onClick maps each icon to a fixed type string.
 * The request goes through ConnectionManager with the activity's networkProcess and a new
 * LoadWindow, and the popup closes without waiting for the result. The context must be a
 * BaseActivity because it is cast when the request is made.
 */
package com.vallador.ui.loadwindow.custom;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.vallador.R;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadWindow;
import com.melvetix.activity.BaseActivity;
import com.melvetix.ui.dialog.prompt.PromptWindow;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class SelectPayStyleWindow extends PromptWindow implements View.OnClickListener {

    private ImageView iv_wx, iv_zfb, iv_bank;
    private String orderId;

    @Override
    public PopupWindow createWindow(int width, int height) {
        PopupWindow window = new PopupWindow(mContentView, width, height);
        window.setFocusable(true);
        ColorDrawable cd = new ColorDrawable(mContext.getResources().getColor(R.color.transparent));
        window.setBackgroundDrawable(cd);
        setOutSideTouchFlag(false);
        return window;
    }

    /**
     * The order id is kept for later taps; the same id is sent whichever icon is chosen.
     */
    public SelectPayStyleWindow(Context context, String curbOrderId) {
        super(context, R.layout.select_pay_style_window);
        orderId = curbOrderId;
        iv_wx = (ImageView) findViewById(R.id.iv_wx);
        iv_zfb = (ImageView) findViewById(R.id.iv_zfb);
        iv_bank = (ImageView) findViewById(R.id.iv_bank);

        iv_wx.setOnClickListener(this);
        iv_zfb.setOnClickListener(this);
        iv_bank.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        // Stays empty only for a view other than the three icons, and none is registered here.
        String type = "";
        switch (view.getId()) {
            case R.id.iv_wx:
                type = "20";
                break;
            case R.id.iv_zfb:
                type = "10";
                break;
            case R.id.iv_bank:
                type = "70";
                break;
            default:
                break;
        }
        // A new LoadWindow is created on each tap; the cast to BaseActivity fails here if the
        // window was built with another context.
        ConnectionManager.getInstance().requestCurbPay(mContext, true, orderId, type, ((BaseActivity) mContext).networkProcess, new LoadWindow(mContext));
        // Dismiss follows the request call, so the result is handled outside this window.
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
