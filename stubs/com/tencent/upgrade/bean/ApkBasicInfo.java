// Stand-in for the Tencent Shiply upgrade SDK (com.tencent.upgrade), which no Maven registry serves.
// The package of an upgrade offer. The stand-in never offers one.
package com.tencent.upgrade.bean;

public class ApkBasicInfo {
    private String versionName;

    public String getVersionName() {
        return versionName;
    }
}
