/*
 * Pairs a version name with an int patch version and maps both to the patch table.
 */
package com.vallador.model;

import com.melvetix.db.annotation.Column;
import com.melvetix.db.annotation.Table;
import java.io.Serializable;

@Table(name = "patch")
public class ValladorPatchBean implements Serializable {
    /**
     * The field is named versionName but its column annotation says version, so the stored column
     * goes by that name.
     */
    @Column(name = "version")
    private String versionName;
    @Column(name = "patchVersion")
    private int patchVersion;

    public ValladorPatchBean() {
    }

    /**
     * Sets both fields in one step; the no-argument form leaves patchVersion at 0 and versionName
     * null.
     */
    public ValladorPatchBean(String versionName, int patchVersion) {
        this.versionName = versionName;
        this.patchVersion = patchVersion;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public int getPatchVersion() {
        return patchVersion;
    }

    public void setPatchVersion(int patchVersion) {
        this.patchVersion = patchVersion;
    }
}
