/*
 * Turns Bluetooth adapter on and off broadcasts into connect and close calls on BlueService's
 * static repository, and ignores them while that repository is absent.
 */
package com.bluetooth.bluetoothdemo.broadcastReceiver;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bluetooth.bluetoothdemo.service.BlueService;

/**
 * Registered by BlueService for BluetoothAdapter.ACTION_STATE_CHANGED: when Bluetooth comes on it
 * reconnects the bound ring; when it goes off it closes the link.
 */
public class BluetoothReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The repository is a static field of BlueService; a broadcast that arrives while it is
        // null is dropped instead of failing.
        if (BlueService.mBlueDataRepository == null) {
            return;
        }
        // ERROR is the default when the extra is missing; it matches neither branch, and neither
        // do the turning-on and turning-off states, so those do nothing.
        int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
        if (state == BluetoothAdapter.STATE_ON) {
            BlueService.mBlueDataRepository.connectBlue();
        } else if (state == BluetoothAdapter.STATE_OFF) {
            BlueService.mBlueDataRepository.closeBlue();
        }
    }
}
