// Stand-in for the Tencent Shiply upgrade SDK (com.tencent.upgrade), which no Maven registry serves.
// An upgrade offer. The stand-in UpgradeManager never hands one out.
package com.tencent.upgrade.bean;

public class UpgradeStrategy {
    private ClientInfo clientInfo;
    private ApkBasicInfo apkBasicInfo;

    public ClientInfo getClientInfo() {
        return clientInfo;
    }

    public ApkBasicInfo getApkBasicInfo() {
        return apkBasicInfo;
    }
}
