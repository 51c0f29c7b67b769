// Stand-in for the Nordic BLE scanner compat library (com.luckchoudog.nordicsemi.blutoothscanner),
// which no Maven registry serves. It does the small job for real by delegating to the platform
// android.bluetooth.le scanner.
// Receives scan results, batches of them, or a failure; each does nothing unless overridden.
package com.luckchoudog.nordicsemi.blutoothscanner;

import java.util.List;

public abstract class ScanCallback {
    public void onScanResult(int callbackType, ScanResult result) {
    }

    public void onBatchScanResults(List<ScanResult> results) {
    }

    public void onScanFailed(int errorCode) {
    }
}
