// Stand-in for the Nordic BLE scanner compat library (com.luckchoudog.nordicsemi.blutoothscanner),
// which no Maven registry serves. It does the small job for real by delegating to the platform
// android.bluetooth.le scanner.
// One scan result: the device and its signal strength, taken from the platform result.
package com.luckchoudog.nordicsemi.blutoothscanner;

import android.bluetooth.BluetoothDevice;

public final class ScanResult {
    /**
     * Only the device and RSSI are kept, whereas the library's ScanResult also carries the scan
     * record and timestamp.
     */
    private final BluetoothDevice device;
    private final int rssi;

    ScanResult(android.bluetooth.le.ScanResult result) {
        this.device = result.getDevice();
        this.rssi = result.getRssi();
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public int getRssi() {
        return rssi;
    }
}
