/*
 * Shows a popup listing the given strings through ExchangeNoStockProductsListAdapter, with a
 * confirm button that only dismisses it.
 */
package com.vallador.ui.loadwindow.custom;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallador.R;
import com.vallador.adapter.ExchangeNoStockProductsListAdapter;
import com.melvetix.ui.dialog.prompt.PromptWindow;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

public class NoStockWindow extends PromptWindow {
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
     * The list goes to the adapter as given; this class neither copies nor filters it.
     */
    public NoStockWindow(Context context, List<String> list) {
        super(context, R.layout.no_stock);
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm only closes the window; nothing else acts on the list.
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        RecyclerView recyclerView = findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Turns off nested scrolling, so the list does not pass scroll gestures to an enclosing
        // scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        ExchangeNoStockProductsListAdapter adapter = new ExchangeNoStockProductsListAdapter(mContext, list);
        recyclerView.setAdapter(adapter);

    }
}
