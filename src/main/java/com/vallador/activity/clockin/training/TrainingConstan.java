/*
 * Groups two sets of string constants: values 10 to 70 whose names end in TYPE, and values 0 to 4
 * whose names end in STATUS. Each is a numeric code kept as a String, so it must be compared as
 * text.
 */
package com.vallador.activity.clockin.training;

public class TrainingConstan {
    public static final String TRAINING_TYPE = "30";
    public static final String SIGN_UP_TYPE = "20";
    public static final String LAST_TRAINING_TYPE="40";
    public static final String I_CREAT_CAMP_TYPE="50";
    public static final String I_JOIN_CAMP_TYPE="60";
    public static final String DONE_CAMP_TYPE="70";
    public static final String CAN_JOIN_TYPE="10";

    public static final String CAMP_SING_UP_STATUS="0";
    public static final String DONE_CAMP_TRAININT_STSTUS="1";
    public static final String DONE_CAMP_STATUS="2";
    public static final String CANCLE_CAMP_STATUS="3";
    public static final String CAMP_CANNOT_STATUS="4";
}
