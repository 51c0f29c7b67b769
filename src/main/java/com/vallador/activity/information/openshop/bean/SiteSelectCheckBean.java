/*
 * Holds the text, status strings, two integer type codes and three store lists for a site
 * selection check, as a mutable data object filled through setters and read back through getters.
 * No method computes or checks anything: each getter returns exactly what the matching setter last
 * stored, and a field never set stays null, or zero for the int fields.
 */
package com.vallador.activity.information.openshop.bean;

import com.vallador.model.OpenStoreLocationBean;

import java.util.ArrayList;

public class SiteSelectCheckBean<T> {
    private String shopLocation;
    private String state;
    private String tobeSub;
    /**
     * Stored as given with no range check; zero until setBackGroundType is called.
     */
    private int backGroundType;
    private String rigthButtonText;
    private String leftButtonText;

    private String subTitle;
    private String intentionStatus;
    private String title;
    /**
     * Like backGroundType, any int is accepted and zero is the value before the setter runs.
     */
    private int checkType;
    /**
     * The three list fields are package-private, so classes in the same package can read or
     * replace them without going through the accessors.
     */
    ArrayList<OpenStoreLocationBean.StoreListBean> allStoreList;

    ArrayList<OpenStoreLocationBean.StoreListBean> rigionStoreList;
    ArrayList<OpenStoreLocationBean.StoreListBean> zMDStoreList;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getTobeSub() {
        return tobeSub;
    }

    public void setTobeSub(String tobeSub) {
        this.tobeSub = tobeSub;
    }

    public String getShopLocation() {
        return shopLocation;
    }

    public void setShopLocation(String shopLocation) {
        this.shopLocation = shopLocation;
    }

    public int getBackGroundType() {
        return backGroundType;
    }

    public void setBackGroundType(int backGroundType) {
        this.backGroundType = backGroundType;
    }

    public String getRigthButtonText() {
        return rigthButtonText;
    }

    public void setRigthButtonText(String rigthButtonText) {
        this.rigthButtonText = rigthButtonText;
    }

    public String getLeftButtonText() {
        return leftButtonText;
    }

    public void setLeftButtonText(String leftButtonText) {
        this.leftButtonText = leftButtonText;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getIntentionStatus() {
        return intentionStatus;
    }

    public void setIntentionStatus(String intentionStatus) {
        this.intentionStatus = intentionStatus;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCheckType() {
        return checkType;
    }

    public void setCheckType(int checkType) {
        this.checkType = checkType;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes stores changes
     * what every later getAllStoreList call sees.
     */
    public ArrayList<OpenStoreLocationBean.StoreListBean> getAllStoreList() {
        return allStoreList;
    }

    /**
     * Keeps the caller's list reference, so later edits the caller makes to that list show through
     * this bean.
     */
    public void setAllStoreList(ArrayList<OpenStoreLocationBean.StoreListBean> allStoreList) {
        this.allStoreList = allStoreList;
    }

    public void setRigionStoreList(ArrayList<OpenStoreLocationBean.StoreListBean> rigionStoreList) {
        this.rigionStoreList = rigionStoreList;
    }

    public ArrayList<OpenStoreLocationBean.StoreListBean> getRigionStoreList() {
        return rigionStoreList;
    }

    /**
     * Returns the same list instance passed to setZMDStoreList, or null if that setter was never
     * called.
     */
    public ArrayList<OpenStoreLocationBean.StoreListBean> getzMDStoreList() {
        return zMDStoreList;
    }

    public void setZMDStoreList(ArrayList<OpenStoreLocationBean.StoreListBean> zMDStoreList) {
        this.zMDStoreList = zMDStoreList;
    }
}
