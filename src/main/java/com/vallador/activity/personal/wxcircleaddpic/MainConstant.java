/*
 * Holds shared constants for the picture-picking screens: request and result codes, intent extra
 * keys for a position, a picture path and an image list, and per-screen caps on how many images
 * may be chosen.
 */
package com.vallador.activity.personal.wxcircleaddpic;

public class MainConstant {
    public static final int REQUEST_CODE_MAIN = 10;
    public static final int RESULT_CODE_VIEW_IMG = 11;

    public static final String POSITION = "position";
    /**
     * GridViewAdapter uses this as its default maxSelectNum.
     */
    public static final int MAX_SELECT_PIC_NUM = 9;
    public static final int MAX_SELECT_EXPRESS_NUM = 3;
    public static final int MAX_SELECT_SHOWROOM_NUM = 6;
    public static final int MAX_SELECT_CLOCKIN_PIC_NUM = 3;
    public static final int MAX_SELECT_APPEARANCE_NUM = 3;
    public static final int MAX_SELECT_JY_NUM = 2;

    public static final int MAX_SELECT_ZPCC = 1;
    public static final int MAX_SELECT_BJQCC = 1;
    public static final int MAX_SELECT_SQP = 1;
    public static final int MAX_SELECT_ONE = 1;
    public static final String PIC_PATH = "pic_path";
    public static final String IMG_LIST = "img_list";
}
