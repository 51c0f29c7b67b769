/*
 * Shows a popup listing out-of-stock products taken from a map, with cancel and go buttons.
 * Subclasses supply click(), which the go button runs before dismissing; cancel only dismisses.
 * The map's values become the adapter's list in the map's iteration order, which a HashMap leaves
 * undefined.
 */
package com.vallador.ui.loadwindow.custom;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallador.R;
import com.vallador.adapter.NoStockProductAdapter;
import com.vallador.model.NoStockWrapBean;
import com.melvetix.ui.dialog.prompt.PromptWindow;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Abstract so that each caller must supply what the go button does.
 */
public abstract class NoStockProductsWindow extends PromptWindow {
    private Button btn_go;

    @Override
    public PopupWindow createWindow(int width, int height) {
        PopupWindow popupWindow = new PopupWindow(mContentView, width, height);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        // This call replaces the mode set just above, so the popup ends with
        // SOFT_INPUT_ADJUST_RESIZE.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(mContext.getResources().getColor(R.color.transparent));
        popupWindow.setBackgroundDrawable(dw);
        setOutSideTouchFlag(false);   //点击外部不让dialog消失
        return popupWindow;
    }


    /**
     * Runs on the go button before dismiss, so the window is still showing while a subclass acts
     * here.
     */
    public abstract void click();

    public NoStockProductsWindow(Context context, HashMap<String, NoStockWrapBean> map) {
        super(context, R.layout.no_stock_products_window);
        RecyclerView recyclerView = findViewById(R.id.rv_item);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Turns off nested scrolling, so the list does not pass scroll gestures to an enclosing
        // scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        ArrayList<NoStockWrapBean> tempList = new ArrayList<>();
        // Keeps only the values and drops the keys; an empty map gives an empty list, and a null
        // map throws NullPointerException here.
        for (Map.Entry<String, NoStockWrapBean> s : map.entrySet()) {
            tempList.add(s.getValue());
        }
        NoStockProductAdapter adapter = new NoStockProductAdapter(mContext, tempList);
        recyclerView.setAdapter(adapter);
        btn_go = findViewById(R.id.btn_goto);
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        btn_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // click runs first, then the window closes, then the click is tracked.
                click();
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

}
