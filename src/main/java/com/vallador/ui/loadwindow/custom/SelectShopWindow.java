/*
 * A small popup offering two store-type choices. Tapping either one writes a fixed label into the
 * button passed by the caller, closes the window and records the tap with Sensors analytics.
 * Nothing is returned, so the caller reads the choice back from that button's text.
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

/**
 * 描述：选择门店名
 */
public class SelectShopWindow extends PromptWindow {

    @Override
    public PopupWindow createWindow(int width, int height) {
        PopupWindow popupWindow = null;
        popupWindow = new PopupWindow(mContentView, width, height);
        //设置PopupWindow可获得焦点
        popupWindow.setFocusable(true);
        //设置PopupWindow的背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.transparent)));
        //设置PopupWindow是否能响应外部点击事件
        setOutSideTouchFlag(false);
        return popupWindow;
    }


    /**
     * Both click listeners hold btn_apply for the life of the window, so it must be the button
     * whose text the caller later reads.
     */
    public SelectShopWindow(Context context,Button btn_apply) {
        super(context, R.layout.select_shop_item);
        TextView tv_flagshop=findViewById(R.id.tv_flagshop);
        TextView tv_branch_company=findViewById(R.id.tv_branch_company);

        tv_flagshop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The labels are literal strings, so any code that reads the button text sees
                // exactly these values.
                btn_apply.setText("SSV");
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        tv_branch_company.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_apply.setText("标准专卖店");
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
