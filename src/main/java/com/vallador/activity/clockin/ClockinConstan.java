/*
 * Holds the string level codes that ClockInHelp switches on, a label for formal deal data, and
 * three integer drawing types: all, personal and other.
 */
package com.vallador.activity.clockin;

/**
 * 考勤的常亮值存放的地方
 */
public class ClockinConstan {

    //商销的Level
    public static final String SX_LEVEL="10";
    public static final String ZS_LEVEL="20";
    public static final String ZMD_LEVEL="30";
    public static final String QJD_LEVEL="40";
    public static final String XSD_LEVEL="90";
    public static final String ZS_DEAL_DATA="正式成交数据";

    //绘图类型：全部
    public static final int DRAW_ALL_TYPE=1;
    //绘图类型：个人
    public static final int DRAW_PERSONAL_TYPE=2;
    //绘图类型：其他
    public static final int DRAW_OTHER_TYPE=3;
}
