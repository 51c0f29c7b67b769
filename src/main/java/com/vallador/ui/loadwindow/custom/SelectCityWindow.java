/*
 * Shows a screen-tall list of interview cities and reports the chosen city through a SelectCity
 * callback before closing. A choice can come from two places: the adapter's own SelectData
 * callback and the list's item click. Each calls the callback when it is set and dismisses in
 * every case. createWindow replaces the requested height with the screen size from DeviceHelper.
 */
package com.vallador.ui.loadwindow.custom;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.vallador.R;
import com.vallador.adapter.SelectCityAdatper;
import com.vallador.model.InterviewCityBean;
import com.melvetix.net.parse.Response;
import com.melvetix.ui.dialog.prompt.PromptWindow;
import com.melvetix.utils.DeviceHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

public class SelectCityWindow extends PromptWindow {

    private SelectCity mSelectCity;

    /**
     * Optional: without it, a choice still closes the window but reports nothing.
     */
    public void setmSelectCity(SelectCity mSelectCity) {
        this.mSelectCity = mSelectCity;
    }

    public void onNetworkAction(Response<?> response) {

    }

    @Override
    public PopupWindow createWindow(int width, int height) {
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        int screenHeigh = dm.heightPixels;
        int[] xyScreen = DeviceHelper.getScreenSize(mContext);
        PopupWindow window = new PopupWindow(mContentView, width, height);
        window.setFocusable(true);
        // The height argument is overridden by the second element of getScreenSize, e.g. 2340 when
        // it returns {1080, 2340}.
        window.setHeight(xyScreen[1]);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // With clipping off, the popup may extend past the screen edges instead of being
            // pushed inside them.
            window.setClippingEnabled(false);
        }
        ColorDrawable cd = new ColorDrawable(mContext.getResources().getColor(R.color.transparent));
        window.setBackgroundDrawable(cd);
        setOutSideTouchFlag(false);
        return window;
    }

    public SelectCityWindow(Context context, ArrayList<InterviewCityBean.ListBean> mdatas) {
        super(context, R.layout.select_city_item);
        ListView lv = (ListView) findViewById(R.id.lv);
        SelectCityAdatper adatper = new SelectCityAdatper(mContext, mdatas);
        // The adapter calls this with the city bean itself rather than a position.
        adatper.setmSelectCity(new SelectCityAdatper.SelectData() {
            @Override
            public void selectData(InterviewCityBean.ListBean listBean) {
                if (mSelectCity != null) {
                    mSelectCity.selectCity(listBean);
                }
                // Dismisses even with no callback set, unlike the card and reason windows.
                dismiss();
            }
        });
        lv.setAdapter(adatper);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mSelectCity != null) {
                    // Indexes mdatas, the list the adapter shows, so the position and the row
                    // match.
                    mSelectCity.selectCity(mdatas.get(position));
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    public interface SelectCity {
        void selectCity(InterviewCityBean.ListBean listBean);
    }
}
