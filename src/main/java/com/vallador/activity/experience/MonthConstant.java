/*
 * Holds the pooled-item limit and its toast text as shared statics. Both start at 5, and the
 * sign-up screen replaces them with the server's limitCnt.
 */
package com.vallador.activity.experience;

public class MonthConstant {
    public static String CONCACT_OUT_DES = "拼单商品最多选择5件";
    public static int CONCACT_OUT_NUM = 5;

    public static int MONTH = 10;
    public static void setConcactOutNum(int concactOutNum) {
        CONCACT_OUT_NUM = concactOutNum;
    }
    public static void setConcactOutDes(String concactOutDes) {
        CONCACT_OUT_DES = concactOutDes;
    }
}
