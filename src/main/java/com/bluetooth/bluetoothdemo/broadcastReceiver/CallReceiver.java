/*
 * Reacts to any broadcast it is registered for. It first passes the broadcast to the analytics
 * SDK's push auto-track helper, then starts BlueService.
 */
package com.bluetooth.bluetoothdemo.broadcastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.bluetooth.bluetoothdemo.service.BlueService;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class CallReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            // From API 26 the start goes through startForegroundService. The started service is
            // then required to call startForeground promptly, or the system stops it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(new Intent(context, BlueService.class));
            }else {
                context.startService(new Intent(context, BlueService.class));
            }
        }
    }
