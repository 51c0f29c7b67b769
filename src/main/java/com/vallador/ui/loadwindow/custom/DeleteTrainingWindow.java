/*
 * Asks the user to confirm a delete in a popup with a delete button and an undone button. Delete
 * calls the MyClickListener's btnGo if one is set, then dismisses; the undone button only
 * dismisses. The listener can come from the constructor or be replaced later through
 * setMyClickListener.
 */
package com.vallador.ui.loadwindow.custom;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.vallador.R;
import com.melvetix.ui.dialog.prompt.PromptWindow;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class DeleteTrainingWindow extends PromptWindow {

    private MyClickListener myClickListener;
    private TextView tv_undone;
    private TextView tv_delete;

    /**
     * Returns this so the call can be chained. A later call replaces the listener given to the
     * constructor.
     */
    public  DeleteTrainingWindow setMyClickListener(MyClickListener myClickListener){
        this.myClickListener = myClickListener;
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

    public DeleteTrainingWindow(Context context,MyClickListener myClickListener) {
        super(context, R.layout.delete_training_window);
        this.myClickListener = myClickListener;
       tv_undone = (TextView) findViewById(R.id.tv_undone);
        tv_delete = (TextView) findViewById(R.id.tv_delete);
        tv_delete .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the tap happens, not when the button is wired, so a
                // listener set after construction is still used. With a null listener the tap only
                // closes the window.
                MyClickListener listener = DeleteTrainingWindow.this.myClickListener;
                if (listener != null) {
                    listener.btnGo();
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tv_undone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public interface MyClickListener {
        void btnGo();
    }
}
