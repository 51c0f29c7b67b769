// Stand-in for the Nordic BLE scanner compat library (com.luckchoudog.nordicsemi.blutoothscanner),
// which no Maven registry serves. It does the small job for real by delegating to the platform
// android.bluetooth.le scanner.
// startScan starts a platform scan with the given filters and settings and hands its results to
// the compat callback. With a report delay and no hardware batching (or none on the adapter) the
// platform scan reports each result and this class delivers them in batches every report delay,
// on the main looper; flushPendingScanResults delivers the pending batch at once. When there is
// no platform scanner (Bluetooth off), onScanFailed is called on the main looper.
package com.luckchoudog.nordicsemi.blutoothscanner;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BluetoothLeScannerCompat {
    private static BluetoothLeScannerCompat instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<ScanCallback, Scan> scans = new HashMap<>();

    private BluetoothLeScannerCompat() {
    }

    public static synchronized BluetoothLeScannerCompat getScanner() {
        if (instance == null) {
            instance = new BluetoothLeScannerCompat();
        }
        return instance;
    }

    public synchronized void startScan(List<ScanFilter> filters, ScanSettings settings, final ScanCallback callback) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothLeScanner scanner = adapter == null ? null : adapter.getBluetoothLeScanner();
        // With Bluetooth off this stub reports onScanFailed, whereas the Nordic scanner library
        // throws IllegalStateException from startScan.
        if (scanner == null) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    callback.onScanFailed(android.bluetooth.le.ScanCallback.SCAN_FAILED_INTERNAL_ERROR);
                }
            });
            return;
        }
        boolean softwareBatching = settings.reportDelayMillis > 0
                && (!settings.useHardwareBatchingIfSupported || !adapter.isOffloadedScanBatchingSupported());
        List<android.bluetooth.le.ScanFilter> platformFilters = new ArrayList<>();
        for (ScanFilter filter : filters) {
            platformFilters.add(filter.toPlatform());
        }
        android.bluetooth.le.ScanSettings platformSettings = new android.bluetooth.le.ScanSettings.Builder()
                .setScanMode(settings.scanMode)
                .setReportDelay(softwareBatching ? 0 : settings.reportDelayMillis)
                .build();
        Scan scan = new Scan(scanner, callback, softwareBatching ? settings.reportDelayMillis : 0);
        // A second start with the same callback replaces its map entry and leaves the earlier
        // platform scan running, whereas the Nordic library rejects a callback that is already
        // scanning with IllegalArgumentException.
        scans.put(callback, scan);
        scanner.startScan(platformFilters, platformSettings, scan);
        scan.scheduleBatch();
    }

    public synchronized void stopScan(ScanCallback callback) {
        Scan scan = scans.remove(callback);
        if (scan != null) {
            scan.stop();
        }
    }

    public synchronized void flushPendingScanResults(ScanCallback callback) {
        Scan scan = scans.get(callback);
        if (scan != null) {
            scan.flush();
        }
    }

    /** One running platform scan and its pending batch. */
    private final class Scan extends android.bluetooth.le.ScanCallback implements Runnable {
        private final BluetoothLeScanner scanner;
        private final ScanCallback callback;
        private final long batchMillis;
        private final Map<String, ScanResult> pending = new LinkedHashMap<>();
        private boolean stopped;

        Scan(BluetoothLeScanner scanner, ScanCallback callback, long batchMillis) {
            this.scanner = scanner;
            this.callback = callback;
            this.batchMillis = batchMillis;
        }

        void scheduleBatch() {
            if (batchMillis > 0) {
                main.postDelayed(this, batchMillis);
            }
        }

        /** Delivers the pending batch, if any, on the main looper. */
        @Override
        public void run() {
            flush();
            if (!stopped) {
                scheduleBatch();
            }
        }

        void flush() {
            final List<ScanResult> batch;
            synchronized (this) {
                if (pending.isEmpty()) {
                    return;
                }
                batch = new ArrayList<>(pending.values());
                pending.clear();
            }
            main.post(new Runnable() {
                @Override
                public void run() {
                    callback.onBatchScanResults(batch);
                }
            });
        }

        void stop() {
            stopped = true;
            main.removeCallbacks(this);
            synchronized (this) {
                pending.clear();
            }
            scanner.stopScan(this);
        }

        @Override
        public void onScanResult(final int callbackType, android.bluetooth.le.ScanResult result) {
            final ScanResult compat = new ScanResult(result);
            if (batchMillis > 0) {
                synchronized (this) {
                    pending.put(result.getDevice().getAddress(), compat);
                }
                return;
            }
            main.post(new Runnable() {
                @Override
                public void run() {
                    callback.onScanResult(callbackType, compat);
                }
            });
        }

        @Override
        public void onBatchScanResults(List<android.bluetooth.le.ScanResult> results) {
            final List<ScanResult> batch = new ArrayList<>();
            for (android.bluetooth.le.ScanResult result : results) {
                batch.add(new ScanResult(result));
            }
            main.post(new Runnable() {
                @Override
                public void run() {
                    callback.onBatchScanResults(batch);
                }
            });
        }

        @Override
        public void onScanFailed(final int errorCode) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    callback.onScanFailed(errorCode);
                }
            });
        }
    }
}
