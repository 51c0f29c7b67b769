// Stand-in for the Tencent Shiply upgrade SDK (com.tencent.upgrade), which no Maven registry serves.
// The package of an upgrade offer: its version.
package com.tencent.upgrade.bean;

public class ApkBasicInfo {
    private String versionName;

    public ApkBasicInfo(String versionName) {
        this.versionName = versionName;
    }

    public String getVersionName() {
        return versionName;
    }
}
