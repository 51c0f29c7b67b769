// Stand-in for the Tencent Shiply upgrade SDK (com.tencent.upgrade), which no Maven registry serves.
// A plain value holding the settings it is built with.
package com.tencent.upgrade.bean;

import com.tencent.upgrade.callback.Logger;

public class UpgradeConfig {
    final String appId;
    final String appKey;
    final String userId;
    final Logger logger;

    /**
     * Only appId, appKey, userId and the logger are copied into the config. The builder's system
     * version, device model and manufacturer, debug flag, MMKV flag and cache expiry are kept on
     * the builder and dropped here, unlike the Shiply SDK, whose config carries them.
     */
    UpgradeConfig(Builder builder) {
        this.appId = builder.appId;
        this.appKey = builder.appKey;
        this.userId = builder.userId;
        this.logger = builder.logger;
    }

    public static class Builder {
        private String appId;
        private String appKey;
        private String userId;
        private String systemVersion;
        private String devModel;
        private String devManufacturer;
        private boolean isDebugPackage;
        private boolean internalInitMMKVForRDelivery;
        private long cacheExpireTime;
        private Logger logger;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder appKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder userId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder systemVersion(String systemVersion) {
            this.systemVersion = systemVersion;
            return this;
        }

        public Builder devModel(String devModel) {
            this.devModel = devModel;
            return this;
        }

        public Builder devManufacturer(String devManufacturer) {
            this.devManufacturer = devManufacturer;
            return this;
        }

        public Builder isDebugPackage(boolean isDebugPackage) {
            this.isDebugPackage = isDebugPackage;
            return this;
        }

        public Builder internalInitMMKVForRDelivery(boolean init) {
            this.internalInitMMKVForRDelivery = init;
            return this;
        }

        public Builder cacheExpireTime(long millis) {
            this.cacheExpireTime = millis;
            return this;
        }

        public Builder customLogger(Logger logger) {
            this.logger = logger;
            return this;
        }

        public UpgradeConfig build() {
            return new UpgradeConfig(this);
        }
    }
}
