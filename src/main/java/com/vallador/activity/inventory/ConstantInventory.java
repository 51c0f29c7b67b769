/*
 * Groups inventory string codes: two top-level operation codes and, in ApplyStatus, the
 * application status codes. Every value is a String, so comparisons need equals rather than ==.
 * BACK and TRANSFER are not final and can be reassigned at run time.
 */
package com.vallador.activity.inventory;

public class ConstantInventory {
    public static String BACK = "60";
    //调拨
    public static String TRANSFER = "50";

    public static class ApplyStatus{
        //申请状态-待审批：10
        public final static String APPLY_STATUS_WAIT = "10";
        //申请状态-新同意：20
        public final static String APPLY_STATUS_AGREE = "20";
        //申请状态-新拒绝：30
        public final static String APPLY_STATUS_REJECT = "30";
        //申请状态-撤销：40
        public final static String APPLY_STATUS_CANCEL = "40";
        //申请状态-新调配：50
        public final static String APPLY_STATUS_DELIVERY = "50";
        //申请状态-新完成：60
        public final static String APPLY_STATUS_COMPELETE = "60";
        //申请状态-客户同意：15
        public final static String APPLY_STATUS_CUSTOMER = "15";
        //申请状态-中心同意：13
        public final static String APPLY_STATUS_CENTER = "13";
        //申请状态-中心拒绝：14
        public final static String APPLY_STATUS_CREJECT = "14";
        //申请状态-分公司拒绝：12
        public final static String APPLY_STATUS_ZREJECT = "12";
    }
}
