/*
 * Holds version details as strings, turning the stored size text into a float only when getSize is
 * read.
 */
package com.vallador.model;

import java.io.Serializable;

public class ValladorVersionBean implements Serializable {
    private String version;
    private String versionMsg;
    private String size;
    private String downloadUrl;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersionMsg() {
        return versionMsg;
    }

    public void setVersionMsg(String versionMsg) {
        this.versionMsg = versionMsg;
    }

    public void setSize(String size) {
        this.size = size;
    }

    /** The size text is in MB, for example "6"; it must hold a number. */
    public float getSize() {
        // Float.parseFloat trims surrounding spaces, so " 6.5 " gives 6.5f; a null size throws
        // NullPointerException and non-numeric text throws NumberFormatException.
        return Float.parseFloat(size);
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
