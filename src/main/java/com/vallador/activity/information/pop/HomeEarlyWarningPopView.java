/*
 * Shows a popup that warns about month-end ordering limits, built from the home_early_warning_pop
 * layout. After construction, BindView must be called to fill both date lines with fixed warning
 * text around the given dates and to make the close button dismiss the window.
 */
package com.vallador.activity.information.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.vallador.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import razerdp.basepopup.BasePopupWindow;

public class HomeEarlyWarningPopView extends BasePopupWindow {

    Context mContext;

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.home_early_warning_pop);
    }

    @Override
    public void onViewCreated(View contentView) {
        super.onViewCreated(contentView);

    }

    public HomeEarlyWarningPopView(Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * Each call rebuilds both messages and replaces the close listener, so the last dates passed
     * win; it returns this, which allows a chained call.
     */
    public HomeEarlyWarningPopView BindView(String dateStr1, String dateStr2) {

        TextView tv_date_1 = findViewById(R.id.tv_date_1);
        TextView tv_date_2 = findViewById(R.id.tv_date_2);
        TextView tv_close = findViewById(R.id.tv_close);
        String warnStr1 = "为避免月底跨月数据争议问题：\n\n【" + dateStr1 + "】 系统关闭示例APP订货系统，届时将无法订货。";
        String warnStr2 = "【" + dateStr2 + "】 未付款订单自动取消。";

        tv_date_1.setText(warnStr1);
        tv_date_2.setText(warnStr2);

        tv_close.setOnClickListener(v -> {
            // The window is dismissed first, and then the click is reported to the analytics
            // tracker.
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        return this;
    }
}
