/*
 * Shows a prompt window with a seconds label fed by a three-second countdown that starts in the
 * constructor, and a cancel icon that closes the window. createWindow builds a focusable
 * PopupWindow with a transparent background and passes false to setOutSideTouchFlag. The
 * countdown's finish passes true, so the outside-touch flag changes once the three seconds are
 * over. Clicks on the cancel icon dismiss the window, and every click handled here is reported to
 * click tracking.
 */
package com.vallador.ui.loadwindow.custom;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.vallador.R;
import com.melvetix.ui.dialog.prompt.PromptWindow;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class WaitCreatOrderWindow extends PromptWindow implements View.OnClickListener {


    private TextView tv_des;
    private TextView tv_title;
    private Button btn_go;
    private ImageView iv_cancle;
    private MyClickListener myClickListener;

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public WaitCreatOrderWindow setMyClickListener(WaitCreatOrderWindow.MyClickListener myClickListener) {
        this.myClickListener = myClickListener;
        return this;
    }

    @Override
    public PopupWindow createWindow(int width, int height) {
        PopupWindow popupWindow = new PopupWindow(mContentView, width, height);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.transparent)));
        setOutSideTouchFlag(false);
        return popupWindow;
    }

    public WaitCreatOrderWindow(Context context) {
        super(context, R.layout.wait_creat_order_window);
        TextView tv_time = (TextView) findViewById(R.id.tv_time);
        iv_cancle = (ImageView) findViewById(R.id.iv_cancle);
        iv_cancle.setOnClickListener(this);
        // The timer runs for 3000 ms with a tick every 1000 ms, counted from construction rather
        // than from when the window is shown.
        new CountDownTimer(3000, 1000) {

            @Override
            public void onTick(long l) {
                // Integer division drops the remainder, so 2400 ms left shows 2 and anything under
                // 1000 ms shows 0.
                tv_time.setText(l / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                setOutSideTouchFlag(true);
            }
        }.start();
    }

    public interface MyClickListener {
        void btnGo();
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Only the cancel icon dismisses, but clicks from any view still reach the tracking call
        // below.
        if (id == R.id.iv_cancle) {
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
