/*
 * Trampoline that opens LauncherActivity with isMQReceive set to true and finishes at once, so it
 * never shows a screen of its own. onNewIntent reports each new intent to the push analytics
 * helper.
 */
package com.vallador.activity.personal.crm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.vallador.activity.LauncherActivity;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class MQInflateActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        Intent mIntent = new Intent(getApplicationContext(), LauncherActivity.class);
        mIntent.putExtra("isMQReceive", true);
        startActivity(mIntent);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
