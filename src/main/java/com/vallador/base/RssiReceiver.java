/*
 * Turns each Wi-Fi RSSI broadcast into a level from 0 to 4, saves it with
 * SpManager.setSignalStrength, and then calls SensorsDataUtil.registerDynamicSuperProperties.
 */
package com.vallador.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

import com.vallador.activity.inventory.stockcheck.utils.SpManager;
import com.vallador.utils.SensorsDataUtil;

/**
 * Registered by AppBaseActivity for WifiManager.RSSI_CHANGED_ACTION. Stores the Wi-Fi signal level
 * (0-4) that SensorsDataUtil reports with each event; a disconnect stores -1 instead.
 */
public class RssiReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!WifiManager.RSSI_CHANGED_ACTION.equals(intent.getAction())) {
            return;
        }
        // A missing extra falls back to -200, below the weakest reading, so calculateSignalLevel
        // returns 0 for it.
        int rssi = intent.getIntExtra(WifiManager.EXTRA_NEW_RSSI, -200);
        SpManager.setSignalStrength(WifiManager.calculateSignalLevel(rssi, 5));
        SensorsDataUtil.registerDynamicSuperProperties();
    }
}
