/*
 * Holds a list of store records, each a StoreListBean with an id, coordinates, status and level
 * strings, contact fields, an address and two integer distances. The outer object only stores and
 * returns the list reference it was given. storeList is null until it is set, so callers that
 * iterate over it must handle both null and an empty list. For the whole object to serialize, the
 * List instance assigned and its elements must themselves be serializable.
 */
package com.vallador.model;

import java.io.Serializable;
import java.util.List;

public class OpenStoreLocationBean implements Serializable {
    /**
     * getStoreList returns the very list this bean holds, so any change a caller makes to the
     * returned list is visible through this bean.
     */
    private List<StoreListBean> storeList;

    public List<StoreListBean> getStoreList() {
        return storeList;
    }

    public void setStoreList(List<StoreListBean> storeList) {
        this.storeList = storeList;
    }

    public static class StoreListBean implements Serializable {
        private String id;
        /**
         * These are primitive doubles, so a store with no coordinates reports 0.0, 0.0, which
         * cannot be told apart from a real position at that point.
         */
        private double latitude;
        private double longitude;
        private String shopStatus;
        private String level;
        /**
         * walkDistance and distanceProtectRange are ints whose unit is not fixed here, and both
         * default to 0 when absent.
         */
        private int walkDistance;
        /**
         * storeStatus and shopStatus are two separate String fields, so either one can change
         * without the other.
         */
        private String storeStatus;
        private String linkagePhone;
        private String managerName;
        private int distanceProtectRange;
        private String shopAddress;
        private String areaFullname;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public String getShopStatus() {
            return shopStatus;
        }

        public void setShopStatus(String shopStatus) {
            this.shopStatus = shopStatus;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public int getWalkDistance() {
            return walkDistance;
        }

        public void setWalkDistance(int walkDistance) {
            this.walkDistance = walkDistance;
        }

        public String getStoreStatus() {
            return storeStatus;
        }

        public void setStoreStatus(String storeStatus) {
            this.storeStatus = storeStatus;
        }

        public String getLinkagePhone() {
            return linkagePhone;
        }

        public void setLinkagePhone(String linkagePhone) {
            this.linkagePhone = linkagePhone;
        }

        public String getManagerName() {
            return managerName;
        }

        public void setManagerName(String managerName) {
            this.managerName = managerName;
        }

        public int getDistanceProtectRange() {
            return distanceProtectRange;
        }

        public void setDistanceProtectRange(int distanceProtectRange) {
            this.distanceProtectRange = distanceProtectRange;
        }

        public String getShopAddress() {
            return shopAddress;
        }

        public void setShopAddress(String shopAddress) {
            this.shopAddress = shopAddress;
        }

        public String getAreaFullname() {
            return areaFullname;
        }

        public void setAreaFullname(String areaFullname) {
            this.areaFullname = areaFullname;
        }
    }
}
