// Stand-in for the Tencent Shiply upgrade SDK (com.tencent.upgrade), which no Maven registry serves.
// An upgrade offer: the stand-in UpgradeManager hands one out for a released version (no texts of its own).
package com.tencent.upgrade.bean;

public class UpgradeStrategy {
    private ClientInfo clientInfo;
    private ApkBasicInfo apkBasicInfo;

    public UpgradeStrategy(ApkBasicInfo apkBasicInfo) {
        this.apkBasicInfo = apkBasicInfo;
    }

    public ClientInfo getClientInfo() {
        return clientInfo;
    }

    public ApkBasicInfo getApkBasicInfo() {
        return apkBasicInfo;
    }
}
