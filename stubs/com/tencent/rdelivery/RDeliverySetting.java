// Stand-in for Tencent Shiply RDelivery (com.tencent.rdelivery), which no Maven registry serves.
// A plain value holding the settings it is built with.
package com.tencent.rdelivery;

public class RDeliverySetting {
    final String appId;
    final String appKey;
    final String userId;

    /**
     * Only the app ID, app key and user ID reach the built setting, and every other builder value
     * is dropped, whereas the SDK's setting keeps them.
     */
    RDeliverySetting(Builder builder) {
        this.appId = builder.appId;
        this.appKey = builder.appKey;
        this.userId = builder.userId;
    }

    /** When config is refreshed; values are bit flags that may be OR-ed together. */
    public enum UpdateStrategy {
        START_UP(1),
        PERIODIC(2);

        private final int value;

        UpdateStrategy(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public static class Builder {
        private String appId;
        private String appKey;
        private String userId;
        private Boolean isDebugPackage;
        private int updateStrategy;
        private int updateInterval;
        private String bundleId;
        private String hostAppVersion;
        private String devModel;
        private String devManufacturer;
        private String androidSystemVersion;
        private Boolean is64BitCpu;
        private boolean enableDetailLog;

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setIsDebugPackage(Boolean isDebugPackage) {
            this.isDebugPackage = isDebugPackage;
            return this;
        }

        public Builder setUpdateStrategy(int updateStrategy) {
            this.updateStrategy = updateStrategy;
            return this;
        }

        public Builder setUpdateInterval(int seconds) {
            this.updateInterval = seconds;
            return this;
        }

        public Builder setBundleId(String bundleId) {
            this.bundleId = bundleId;
            return this;
        }

        public Builder setHostAppVersion(String hostAppVersion) {
            this.hostAppVersion = hostAppVersion;
            return this;
        }

        public Builder setDevModel(String devModel) {
            this.devModel = devModel;
            return this;
        }

        public Builder setDevManufacturer(String devManufacturer) {
            this.devManufacturer = devManufacturer;
            return this;
        }

        public Builder setAndroidSystemVersion(String androidSystemVersion) {
            this.androidSystemVersion = androidSystemVersion;
            return this;
        }

        public Builder setIs64BitCpu(Boolean is64BitCpu) {
            this.is64BitCpu = is64BitCpu;
            return this;
        }

        public Builder setEnableDetailLog(boolean enableDetailLog) {
            this.enableDetailLog = enableDetailLog;
            return this;
        }

        public RDeliverySetting build() {
            return new RDeliverySetting(this);
        }
    }
}
