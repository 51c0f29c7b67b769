/*
 * Shows the health record layout, whose only behaviour is a back button that closes the screen.
 * The click reaches onClick through the ButterKnife binding made in onCreate, and every click is
 * also reported to the Sensors Data tracker. New intents are passed to its push tracker.
 */
package com.bluetooth.bluetoothdemo.zyactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bluetooth.bluetoothdemo.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class HealthRecordAct extends Activity  implements View.OnClickListener{

    ImageButton back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zy_healthrecord);
        ButterKnife.bind(this);

        back=findViewById(R.id.health_record_back);


    }

    @Override
    @OnClick({R.id.health_record_back})
    public void onClick(View view) {
        // Any other id is ignored apart from the tracking call below.
        switch (view.getId()){
            case R.id.health_record_back:
                finish();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
