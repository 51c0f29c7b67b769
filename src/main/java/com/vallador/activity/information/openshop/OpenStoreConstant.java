/*
 * Holds the status and image-type codes of the store application flow as strings. The intention
 * statuses are mutable static fields, while the image types are constants whose values are their
 * own numbers.
 */
package com.vallador.activity.information.openshop;

public class OpenStoreConstant {
    //意向协议申请通过
    public static String INTERVIEW_THROUGH ="2";
    //意向协议申请不通过
    public static String INTERVIEW_NOT_THROUGH ="4";
    //意向协议申请通过	，合同审核不通过
    public static String INTERVIEW_THROUGH_INVALITE ="5";
    //意向协议申请通过	，已成为实体店
    public static String INTERVIEW_NOT_ONLINE_STORE ="6";
    //意向协议申请通过，等待上货批复
    public static String INTERVIEW_PROCESSING ="7";
    //意向协议申请通过，删除后
    public static String INTERVIEW_DELATE ="3";
    //意向协议申请通过，还能继续修改申请
    public static String INTERVIEW_CAN_APPLY ="1";


    /**
     * 1（店面图片），
     * 2（店面分布图），
     * 3（保证金凭证），
     * 4（意向协议），
     * 5（准入审批单），
     * 6（营业执照），
     * 7（身份证），
     * 8（集团章），
     * 9（签字），
     * 10（申请单），
     * 11(店面审批单)。
     */
    public static final String IMG_TYPE_1 = "1";
    /**
     * Each IMG_TYPE_n holds the string form of n; the javadoc above gives the image category for
     * each number.
     */
    public static final String IMG_TYPE_2 = "2";
    public static final String IMG_TYPE_3 = "3";
    public static final String IMG_TYPE_4 = "4";
    public static final String IMG_TYPE_5 = "5";
    public static final String IMG_TYPE_6 = "6";
    public static final String IMG_TYPE_7 = "7";
    public static final String IMG_TYPE_8 = "8";
    public static final String IMG_TYPE_9 = "9";
    public static final String IMG_TYPE_10 = "10";
    public static final String IMG_TYPE_11 = "11";
}
