/*
 * Shows a static page from the warman_images layout with a title about changing the period date.
 * It hides the header's right-hand view and closes when the back view is tapped.
 */
package com.bluetooth.bluetoothdemo.main.act;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bluetooth.bluetoothdemo.R;
import com.bluetooth.bluetoothdemo.base.BaseAct;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * Description: 修改月经日期
 */

public class HelperAct extends BaseAct {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.warman_images);
        TextView tv_tittle = (TextView) findViewById(R.id.tv_tittle);
        tv_tittle.setText("修改经期日期");
        findViewById(R.id.tv_right).setVisibility(View.INVISIBLE);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is finished first, and then the click is reported to the Sensors
                // Data auto-tracker.
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


}
