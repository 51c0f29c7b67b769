/*
 * Works like NotifyWindow but has no title. The constructor fills a description and a button label
 * from the notify_window2 layout. The button runs an optional MyClickListener, dismisses the popup
 * and reports the click to Sensors Data analytics. The window is focusable, has a transparent
 * background and passes false to setOutSideTouchFlag.
 */
package com.vallador.ui.loadwindow.custom;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.vallador.R;
import com.melvetix.ui.dialog.prompt.PromptWindow;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class NotifyWindow2 extends PromptWindow {

    private Button btn_go;
    private TextView tv_des;
    /**
     * Stays null unless setMyClickListener is called. The click handler checks it only when the
     * button is pressed, so a listener set at any time before the press takes effect.
     */
    private MyClickListener myClickListener;

    public NotifyWindow2 setMyClickListener(MyClickListener myClickListener) {
        this.myClickListener = myClickListener;
        return this;
    }

    @Override
    public PopupWindow createWindow(int width, int height) {
        PopupWindow menuWindow = new PopupWindow(this.mContentView, width, height);
        menuWindow.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(this.mContext.getResources().getColor(R.color.transparent));
        menuWindow.setBackgroundDrawable(dw);

        this.setOutSideTouchFlag(false);
        return menuWindow;
    }

    public NotifyWindow2(Context context,String des,String butText) {
        super(context, R.layout.notify_window2);
        btn_go = findViewById(R.id.btn_go);
        tv_des = findViewById(R.id.tv_des);


        btn_go.setText(butText);
        tv_des.setText(des);

        btn_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener is skipped, and the popup is dismissed either way.
                if (null!=myClickListener){
                    myClickListener.btnGo();
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public interface MyClickListener {
        /**
         * 确认点击事件
         */

        void btnGo();
    }
}
