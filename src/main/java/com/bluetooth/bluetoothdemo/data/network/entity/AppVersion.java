/*
 * Plain holder with getters and setters for a version answer. Nothing here compares versions or
 * checks the fields, so an unset versionCode reads as 0 and an unset name or url reads as null.
 */
package com.bluetooth.bluetoothdemo.data.network.entity;

/**
 * The newest app version the server offers: its version code, name and download address.
 */
public class AppVersion {
    private int versionCode;
    private String versionName;
    private String url;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
