/*
 * Holds a list of ValladorPackageBean; getPackageList returns the stored list itself, which is
 * null until set.
 */
package com.vallador.model;

import java.util.List;

public class ValladorPackageList {

    private List<ValladorPackageBean> packageList;

    public List<ValladorPackageBean> getPackageList() {
        return packageList;
    }

    public void setPackageList(List<ValladorPackageBean> packageList) {
        this.packageList = packageList;
    }
}
