/*
 * Offers four rating choices for an order plus a cancel option. Each choice calls
 * requestCurbEvaluate on the ConnectionManager singleton with the order id, a rating string from
 * "1" to "4", the hosting activity's networkProcess and a new LoadWindow, then dismisses. Cancel
 * only dismisses. The only state is the orderId captured by the listeners.
 */
package com.vallador.ui.loadwindow.custom;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadWindow;
import com.melvetix.activity.BaseActivity;
import com.melvetix.ui.dialog.prompt.PromptWindow;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class CurbExchangeSelectEvaluteWindow extends PromptWindow {

    @Override
    public PopupWindow createWindow(int width, int height) {
        PopupWindow popupWindow = new PopupWindow(mContentView, width, height);

        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.transparent)));
        setOutSideTouchFlag(false);
        return popupWindow;
    }

    /**
     * The context must be a BaseActivity, because each choice casts mContext to read
     * networkProcess; any other context throws ClassCastException on the first tap. orderId is
     * final because the anonymous listeners capture it.
     */
    public CurbExchangeSelectEvaluteWindow(Context context, final String orderId) {
        super(context, R.layout.curb_exchange_select_evalute_item);

        TextView tv_1 = (TextView) findViewById(R.id.tv_1);
        TextView tv_2 = (TextView) findViewById(R.id.tv_2);
        TextView tv_3 = (TextView) findViewById(R.id.tv_3);
        TextView tv_4 = (TextView) findViewById(R.id.tv_4);
        TextView tv_cancel = (TextView) findViewById(R.id.tv_cancle);

        tv_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rating "1". requestCurbEvaluate is called before dismiss, so the window closes
                // once that call returns. Each tap builds its own new LoadWindow.
                ConnectionManager.getInstance().requestCurbEvaluate(
                        mContext, orderId, "1", true,
                        ((BaseActivity) mContext).networkProcess, new LoadWindow(mContext));
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        tv_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same as the first choice, with rating "2".
                ConnectionManager.getInstance().requestCurbEvaluate(
                        mContext, orderId, "2", true,
                        ((BaseActivity) mContext).networkProcess, new LoadWindow(mContext));
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        tv_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same as the first choice, with rating "3".
                ConnectionManager.getInstance().requestCurbEvaluate(
                        mContext, orderId, "3", true,
                        ((BaseActivity) mContext).networkProcess, new LoadWindow(mContext));
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        tv_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same as the first choice, with rating "4".
                ConnectionManager.getInstance().requestCurbEvaluate(
                        mContext, orderId, "4", true,
                        ((BaseActivity) mContext).networkProcess, new LoadWindow(mContext));
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel sends no request.
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }


}
