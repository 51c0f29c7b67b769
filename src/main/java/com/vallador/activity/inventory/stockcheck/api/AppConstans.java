/*
 * Holds string status codes "0" to "3" for a transfer-order stock check: checking, checked, failed
 * and terminated.
 */
package com.vallador.activity.inventory.stockcheck.api;

public class AppConstans {

    /**
     * The codes are Strings, so compare them with equals, not ==.
     */
    public static class AlloctStatus {
        /**
         * 调拨单盘点中
         */
        public static final String ALLOCT_CHECKING_TYPE = "0";
        /**
         * 调拨单已盘点
         */
        public static final String ALLOCT_CHECKED_TYPE = "1";

        /**
         * 调拨单盘点失败
         */
        public static final String ALLOCT_CHECK_FAIL_TYPE = "2";
        /**
         * 调拨单盘点终止
         */
        public static final String ALLOCT_CHECK_CANCEL_TYPE = "3";

    }

}
