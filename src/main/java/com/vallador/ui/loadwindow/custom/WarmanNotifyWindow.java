/*
 * Shows a notification prompt with a go button and a cancel icon, and either one closes it. The go
 * button first calls the registered MyClickListener, if one is set, and then dismisses, so the
 * callback runs while the window is still showing. createWindow builds a focusable PopupWindow
 * with a transparent background and passes false to setOutSideTouchFlag.
 */
package com.vallador.ui.loadwindow.custom;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.vallador.R;
import com.melvetix.ui.dialog.prompt.PromptWindow;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class WarmanNotifyWindow extends PromptWindow implements View.OnClickListener{


    private TextView tv_des;
    private TextView tv_title;
    private Button btn_go;
    private ImageView iv_cancle;
    private MyClickListener myClickListener;

    /**
     * Returns this for chaining, and the listener may stay unset.
     */
    public WarmanNotifyWindow setMyClickListener(MyClickListener myClickListener) {
        this.myClickListener=myClickListener;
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

    public WarmanNotifyWindow(Context context){
        super(context, R.layout.warman_notify_window);
        btn_go=(Button)findViewById(R.id.btn_go);

        iv_cancle=(ImageView)findViewById(R.id.iv_cancle);
        iv_cancle.setOnClickListener(this);

        // The go button gets its own listener, separate from this class's onClick.
        btn_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, a tap on go only dismisses.
                if(myClickListener!=null){
                    myClickListener.btnGo();
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

    }

    public interface MyClickListener{
        void btnGo();
    }





    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Only the cancel icon dismisses, while every click is tracked.
        if(id == R.id.iv_cancle){
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
