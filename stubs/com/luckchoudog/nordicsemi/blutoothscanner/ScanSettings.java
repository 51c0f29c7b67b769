// Stand-in for the Nordic BLE scanner compat library (com.luckchoudog.nordicsemi.blutoothscanner),
// which no Maven registry serves. It does the small job for real by delegating to the platform
// android.bluetooth.le scanner.
// Scan settings: scan mode and report delay go to the platform scanner. With a report delay and
// without hardware batching, BluetoothLeScannerCompat batches results itself.
package com.luckchoudog.nordicsemi.blutoothscanner;

public final class ScanSettings {
    public static final int SCAN_MODE_LOW_LATENCY = android.bluetooth.le.ScanSettings.SCAN_MODE_LOW_LATENCY;

    final int scanMode;
    final long reportDelayMillis;
    final boolean useHardwareBatchingIfSupported;
    /**
     * This value is stored but BluetoothLeScannerCompat never reads it and always hands the
     * filters to the platform scanner. The library's settings also cover callback type, match mode
     * and other options that are absent here.
     */
    final boolean useHardwareFilteringIfSupported;

    private ScanSettings(Builder builder) {
        this.scanMode = builder.scanMode;
        this.reportDelayMillis = builder.reportDelayMillis;
        this.useHardwareBatchingIfSupported = builder.useHardwareBatchingIfSupported;
        this.useHardwareFilteringIfSupported = builder.useHardwareFilteringIfSupported;
    }

    public static final class Builder {
        private int scanMode = android.bluetooth.le.ScanSettings.SCAN_MODE_LOW_POWER;
        private long reportDelayMillis;
        private boolean useHardwareBatchingIfSupported = true;
        private boolean useHardwareFilteringIfSupported = true;

        public Builder setScanMode(int scanMode) {
            this.scanMode = scanMode;
            return this;
        }

        public Builder setReportDelay(long reportDelayMillis) {
            this.reportDelayMillis = reportDelayMillis;
            return this;
        }

        public Builder setUseHardwareBatchingIfSupported(boolean use) {
            this.useHardwareBatchingIfSupported = use;
            return this;
        }

        public Builder setUseHardwareFilteringIfSupported(boolean use) {
            this.useHardwareFilteringIfSupported = use;
            return this;
        }

        public ScanSettings build() {
            return new ScanSettings(this);
        }
    }
}
