/*
 * Carries an inventory summary: a show flag, three permission flags and a nested DataMapBean of
 * outbound totals. Every value is stored as set and read back unchanged, with no derivation
 * between fields.
 */
package com.vallador.activity.inventory.model;

public class InventoryBean {

    /**
     * dataMap : {"otherOut":0.0,"retailOut":344.58,"storeOut":0.0,"totalOut":344.58,"wholesaleOut":0.0}
     */
    private boolean showInventory;
    /**
     * Null until setDataMap runs, so callers of getDataMap must handle null before reading any
     * total.
     */
    private DataMapBean dataMap;
    /**
     * These three flags are primitives, so they read false until set, and a value that never
     * arrived cannot be told apart from an explicit false.
     */
    private boolean authRegister;//报效提示
    private boolean authRecovery;//领用提示
    private boolean authCorrect;//盈盘提示

    public boolean isShowInventory() {
        return showInventory;
    }

    public void setShowInventory(boolean showInventory) {
        this.showInventory = showInventory;
    }

    public DataMapBean getDataMap() {
        return dataMap;
    }

    public void setDataMap(DataMapBean dataMap) {
        this.dataMap = dataMap;
    }

    public boolean isAuthRegister() {
        return authRegister;
    }

    public void setAuthRegister(boolean authRegister) {
        this.authRegister = authRegister;
    }

    public boolean isAuthRecovery() {
        return authRecovery;
    }

    public void setAuthRecovery(boolean authRecovery) {
        this.authRecovery = authRecovery;
    }

    public boolean isAuthCorrect() {
        return authCorrect;
    }

    public void setAuthCorrect(boolean authCorrect) {
        this.authCorrect = authCorrect;
    }

    /**
     * Five outbound figures as doubles, each 0.0 until set, with plain getters and setters only.
     */
    public static class DataMapBean {
        /**
         * otherOut : 0.0
         * retailOut : 344.58
         * storeOut : 0.0
         * totalOut : 344.58
         * wholesaleOut : 0.0
         */

        private double otherOut;
        private double retailOut;
        private double storeOut;
        private double totalOut;
        private double wholesaleOut;

        public double getRetailOut() {
            return retailOut;
        }

        public void setRetailOut(double retailOut) {
            this.retailOut = retailOut;
        }

        /**
         * Returned as stored and never recomputed from the other four figures. In the sample those
         * four sum to 0.0 + 344.58 + 0.0 + 0.0 = 344.58, which equals totalOut, but the bean does
         * not enforce that.
         */
        public double getTotalOut() {
            return totalOut;
        }

        public void setTotalOut(double totalOut) {
            this.totalOut = totalOut;
        }

        public double getWholesaleOut() {
            return wholesaleOut;
        }

        public void setWholesaleOut(double wholesaleOut) {
            this.wholesaleOut = wholesaleOut;
        }

        public double getOtherOut() {
            return otherOut;
        }

        public void setOtherOut(double otherOut) {
            this.otherOut = otherOut;
        }

        public double getStoreOut() {
            return storeOut;
        }

        public void setStoreOut(double storeOut) {
            this.storeOut = storeOut;
        }
    }

}
