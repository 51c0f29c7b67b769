// Stand-in for the Nordic BLE scanner compat library (com.luckchoudog.nordicsemi.blutoothscanner),
// which no Maven registry serves. It does the small job for real by delegating to the platform
// android.bluetooth.le scanner.
// A filter on device address or advertised name, turned into a platform ScanFilter.
package com.luckchoudog.nordicsemi.blutoothscanner;

public final class ScanFilter {
    /**
     * Only address and name are supported, whereas the library's builder can also filter on
     * service UUIDs and on manufacturer or service data.
     */
    private final String deviceAddress;
    private final String deviceName;

    private ScanFilter(String deviceAddress, String deviceName) {
        this.deviceAddress = deviceAddress;
        this.deviceName = deviceName;
    }

    android.bluetooth.le.ScanFilter toPlatform() {
        android.bluetooth.le.ScanFilter.Builder builder = new android.bluetooth.le.ScanFilter.Builder();
        if (deviceAddress != null) {
            builder.setDeviceAddress(deviceAddress);
        }
        if (deviceName != null) {
            builder.setDeviceName(deviceName);
        }
        return builder.build();
    }

    public static final class Builder {
        private String deviceAddress;
        private String deviceName;

        public Builder setDeviceAddress(String deviceAddress) {
            this.deviceAddress = deviceAddress;
            return this;
        }

        public Builder setDeviceName(String deviceName) {
            this.deviceName = deviceName;
            return this;
        }

        public ScanFilter build() {
            return new ScanFilter(deviceAddress, deviceName);
        }
    }
}
