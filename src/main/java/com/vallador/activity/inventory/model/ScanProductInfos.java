/*
 * Wraps a list of ScanProductInfo objects in one Parcelable, so the whole list can be handed
 * around as a single object. The list is read and replaced through the getter and setter, and
 * CREATOR builds instances through the protected Parcel constructor.
 */
package com.vallador.activity.inventory.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ScanProductInfos implements Parcelable {
    private ArrayList<ScanProductInfo> scanProductInfo;
    /**
     * Keeps the list passed in, not a copy, so later changes the caller makes to that list show
     * through getScanProductInfo.
     */
    public ScanProductInfos(ArrayList<ScanProductInfo> scanProductInfo) {
        this.scanProductInfo=scanProductInfo;
    }

    protected ScanProductInfos(Parcel in) {
    }

    public ArrayList<ScanProductInfo> getScanProductInfo() {
        return scanProductInfo;
    }

    public void setScanProductInfo(ArrayList<ScanProductInfo> scanProductInfo) {
        this.scanProductInfo = scanProductInfo;
    }

    public static final Creator<ScanProductInfos> CREATOR = new Creator<ScanProductInfos>() {
        @Override
        public ScanProductInfos createFromParcel(Parcel in) {
            return new ScanProductInfos(in);
        }

        @Override
        public ScanProductInfos[] newArray(int size) {
            return new ScanProductInfos[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
