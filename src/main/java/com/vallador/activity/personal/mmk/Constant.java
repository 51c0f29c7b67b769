/*
 * Gathers the shared constants of this package: the storage permission pair and its request code,
 * two disconnect codes, preference file and key names, and action and extra-key names for device
 * notifications and connection states. Apart from the permission array, every value is a
 * compile-time constant, so users match on the exact number or string. Two pairs of names hold
 * identical strings, which means each pair behaves as one name.
 */
package com.vallador.activity.personal.mmk;

import android.Manifest;

public class Constant {
    /**
     * This is the request code for asking for the two permissions below. Android returns the same
     * number with the permission result, which is how the answer is matched to this request.
     */
    public static final int WRITE_READ_EXTERNAL_CODE=0x01;
    /**
     * Order is write, then read. Android's per-permission grant results come back in the same
     * order as this array.
     */
    public static final String[] WRITE_READ_EXTERNAL_PERMISSION= new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /**
     * 1001 and 1002 only need to differ, so the two disconnect cases can be told apart when
     * compared.
     */
    public static final int BLUETOOTH_DISCONNECT_CLOSE_MACHIE = 1001;  //PDJXL and PDJJG
    public static final int BLUETOOTH_DISCONNECT_CLOSE_MACHIE2 = 1002; //FBKF
    // MMK的基础
    public static final String BLE_DEVICE = "device";
    public static final String GESTURE_PASSWORD = "GesturePassword";
    /**
     * Names the preference file. Several key strings below begin with this same text, but they
     * remain separate key names.
     */
    public static final String SHAREDPREFERENCES_FILENAME = "yscoco_mmk_share";
    public static final String GESTURE_MOBIL ="GestureMobil";
    /**
     * BLUMAP, VERSION, ISLOCK and ISPUSH use bare names rather than the shared prefix. Their
     * strings still differ from every other key here.
     */
    public static final String SHAREDPREFERENCES_BLUMAP = "BLUMAP";
    public static final String SHAREDPREFERENCES_DATE = "yscoco_mmk_share_date";
    public static final String SHAREDPREFERENCES_PDJPG_IMGSURLS_DATE = "yscoco_mmk_share_pdjpg_imgurls_date";
    public static final String SHAREDPREFERENCES_PDJPG_DATE = "yscoco_mmk_share_pdjpg_date";
    public static final String SHAREDPREFERENCES_VERSION = "SHAREDPREFERENCES_VERSION";
    public static final String SHAREDPREFERENCES_WEEKDAY_DATE = "yscoco_mmk_share_weekday_date";
    /**
     * Holds the same string as SHAREDPREFERENCES_WEEKDAY_DATE, so both names point at one key. A
     * value written through either is read back through the other.
     */
    public static final String SHAREDPREFERENCES_WEEK2DAY_DATE = "yscoco_mmk_share_weekday_date";
    /**
     * Keys are compared as whole strings, so the dot in this one has no special meaning.
     */
    public static final String SHAREDPREFERENCES_TRAIN_DATE = "yscoco_mmk_share.sharedpreferences_traindate";
    public static final String SHAREDPREFERENCES_FOURSTAGE_DATE = "sharedpreferences_fourstage_date";
    public static final String SHAREDPREFERENCES_SIXSTAGE_DATE = "sharedpreferences_sixstage_date";
    public static final String SHAREDPREFERENCES_PDJPG_DATA = "sharedpreferences_pdjpg_data";
    public static final String SHAREDPREFERENCES_ISLOCK = "ISLOCK";
    public static final String SHAREDPREFERENCES_ISPUSH = "SHAREDPREFERENCES_ISPUSH";
    //pdj pdjpg需要监听的状态
    public final static String ACTION_NOTIFY_DATA = "com.yscoco.ysframework.ble.BleService.ACTION_NOTIFY_DATA";//pdj的波形序列
    public final static String ACTION_NOTIFY_ALARM = "com.yscoco.ysframework.ble.BleService.ACTION_NOTIFY_ALARM";//pdj的错误报警
    public final static String ACTION_NOTIFY_STRENGTH = "com.yscoco.ysframework.ble.BleService.ACTION_NOTIFY_STRENGTH"; //强度减刺激
    public final static String ACTION_NOTIFY_SHUTDOWN = "com.yscoco.ysframework.ble.BleService.ACTION_NOTIFY_SHUTDOWN";//自动关机
    public final static String ACTION_NOTIFY_TYPE = "com.yscoco.ysframework.ble.BleService.ACTION_NOTIFY_TYPE";//通知机器波形类型
    public final static String ACTION_NOTIFY_STARTORSTOP = "com.yscoco.ysframework.ble.BleService.ACTION_NOTIFY_STARTORSTOP"; //通知指令的开始停止
    /**
     * Holds the same string as ACTION_NOTIFY_DATA, so anything matching one also matches the
     * other. The two events cannot be told apart by action alone.
     */
    public final static String ACTION_NOTIFY_PDJPG = "com.yscoco.ysframework.ble.BleService.ACTION_NOTIFY_DATA"; //评估结果通知
    public final static String ACTION_NOTIFY_LOW = "com.yscoco.ysframework.ble.BleService.ACTION_NOTIFY_LOW";//低电量通知
    public final static String ACTION_NOTIFY_STRENGTHFB = "com.yscoco.ysframework.ble.BleService.ACTION_NOTIFY_STRENGTHFB"; //强度减的状态通知
    public final static String ACTION_NOTIFY_VERSION = "com.yscoco.ysframework.ble.BleService.ACTION_NOTIFY_VERSION"; //版本号
    public final static String ACTION_NOTIFY_STRENGTH_XBKF = "com.yscoco.ysframework.ble.BleService.action_notify_strength_xbkf";//XBKF强度的改变通知

    /**
     * These are the connection-state actions. ABNORMALITY_CONNECT is a third case beside connected
     * and disconnected, and DIANLIANG is a separate state action.
     */
    public static final String ACTION_STATE_CONNECTED = "com.yscoco.ysframework.ble.BleService.ACTION_STATE_CONNECTED";
    public static final String ACTION_STATE_DISCONNECTED = "com.yscoco.ysframework.ble.BleService.ACTION_STATE_DISCONNECTED";
    public static final String ACTION_STATE_ABNORMALITY_CONNECT = "com.yscoco.ysframework.ble.BleService.ACTION_STATE_ABNORMALITY_CONNECT";
    public static final String ACTION_STATE_DIANLIANG = "com.yscoco.ysframework.ble.BleService.ACTION_STATE_DIANLIANG";
    public final static String ACTION_STATE_SERVICE_DISCOVERED = "com.yscoco.ysframework.ble.BleService.ACTION_STATE_SERVICE_DISCOVERED";

    /**
     * These are key names for values carried with the actions above. NOTIFY_KEY_NAME through
     * NOTIFY_KEY_NAME3 differ only in their final character, so a typo there silently reads the
     * wrong value.
     */
    public final static String NOTIFY_KEY_NAME = "com.yscoco.ysframework.ble.BleService.NOTIFY_KEY_NAME";//泄气点
    public final static  String NOTIFY_KEY_NAME1 = "com.yscoco.ysframework.ble.BleService.NOTIFY_KEY_NAME1";//分压点
    public final static  String NOTIFY_KEY_NAME2 = "com.yscoco.ysframework.ble.BleService.NOTIFY_KEY_NAME2";
    public final static  String NOTIFY_KEY_NAME3 = "com.yscoco.ysframework.ble.BleService.NOTIFY_KEY_NAME3";
    public final static  String NOTIFY_KEY_ALLRECORD = "com.yscoco.ysframework.ble.BleService.NOTIFY_KEY_ALLRECORD";//第一阶段第二次开泵
    public final static  String NOTIFY_KEY_ALLRECORD_NAME = "com.yscoco.ysframework.ble.BleService.NOTIFY_KEY_ALLRECORD_NAME";//整个錄像名称
    public final static  String NOTIFY_KEY_TRAINNING = "com.yscoco.ysframework.ble.BleService.NOTIFY_KEY_TRAINNING";//第二阶段第二次开泵
    public final static  String NOTIFY_KEY_TRAINNING_NAME = "com.yscoco.ysframework.ble.BleService.NOTIFY_KEY_TRAINNING_NAME";//训练画面录入名称
    public final static  String NOTIFY_KEY_STARTORSTOP  = "com.yscoco.ysframework.ble.BleService.NOTIFY_KEY_STARTORSTOP";
    public final static  String NOTIFY_KEY_LOW = "com.yscoco.ysframework.ble.BleService.NOTIFY_KEY_LOW";
    public final static  String NOTIFY_KEY_PDJPG = "com.yscoco.ysframework.ble.BleService.NOTIFY_KEY_PDJPG";
    public final static  String NOTIFY_KEY_TYPE = "com.yscoco.ysframework.ble.BleService.NOTIFY_KEY_TYPE";
    public final static  String NOTIFY_KEY_VERSION = "com.yscoco.ysframework.ble.BleService.NOTIFY_KEY_VERSION";
    /**
     * Each mode tag has a _DATE key and an _IMGSURLS_DATE partner built from the same tag. KFQ and
     * SWFK have only the image-list key.
     */
    public final static String SHAREDPREFERENCES_RXZS_DATE = "yscoco_mmk_share_rxzs_date";
    public final static String SHAREDPREFERENCES_RXZS_IMGSURLS_DATE = "yscoco_mmk_share_rxzs_imgurls_date";
    public final static String SHAREDPREFERENCES_RFBY_DATE = "yscoco_mmk_share_rfby_date";
    public final static String SHAREDPREFERENCES_RFBY_IMGSURLS_DATE = "yscoco_mmk_share_rfby_imgurls_date";
    public final static String SHAREDPREFERENCES_CHCR_DATE = "yscoco_mmk_share_chcr_date";
    public final static String SHAREDPREFERENCES_CHCR_IMGSURLS_DATE = "yscoco_mmk_share_chcr_imgurls_date";
    public final static String SHAREDPREFERENCES_ZDY1_DATE = "yscoco_mmk_share_zdy1_date";
    public final static String SHAREDPREFERENCES_ZDY1_IMGSURLS_DATE = "yscoco_mmk_share_zdy1_imgurls_date";
    public final static String SHAREDPREFERENCES_ZDY2_DATE = "yscoco_mmk_share_zdy2_date";
    public final static String SHAREDPREFERENCES_ZDY2_IMGSURLS_DATE = "yscoco_mmk_share_zdy2_imgurls_date";
    public final static String SHAREDPREFERENCES_ZDY3_DATE = "yscoco_mmk_share_zdy3_date";
    public final static String SHAREDPREFERENCES_ZDY3_IMGSURLS_DATE = "yscoco_mmk_share_zdy3_imgurls_date";
    public final static String SHAREDPREFERENCES_ZGFJ_DATE = "yscoco_mmk_share_zgfj_date";
    public final static String SHAREDPREFERENCES_ZGFJ_IMGSURLS_DATE = "yscoco_mmk_share_zgfj_imgurls_date";
    public final static String SHAREDPREFERENCES_CHPN_DATE = "yscoco_mmk_share_chpn_date";
    public final static String SHAREDPREFERENCES_CHPN_IMGSURLS_DATE = "yscoco_mmk_share_chpn_imgurls_date";
    public final static String SHAREDPREFERENCES_CHHF_DATE = "yscoco_mmk_share_chhf_date";
    public final static String SHAREDPREFERENCES_CHHF_IMGSURLS_DATE = "yscoco_mmk_share_chhf_imgurls_date";
    public final static String SHAREDPREFERENCES_KFQ_IMGSURLS_DATE = "yscoco_mmk_share_kfq_imgurls_date";
    public final static String SHAREDPREFERENCES_SWFK_IMGSURLS_DATE = "yscoco_mmk_share_swfk_imgurls_date";

    /**
     * P1 to P10 each get one _DATE and one _IMGSURLS_DATE key, twenty keys in all. Adding a preset
     * means adding both keys so the pair scheme stays complete.
     */
    public final static String SHAREDPREFERENCES_P1_DATE = "yscoco_mmk_share_p1_date";
    public final static String SHAREDPREFERENCES_P1_IMGSURLS_DATE = "yscoco_mmk_share_p1_imgurls_date";
    public final static String SHAREDPREFERENCES_P2_DATE = "yscoco_mmk_share_p2_date";
    public final static String SHAREDPREFERENCES_P2_IMGSURLS_DATE = "yscoco_mmk_share_p2_imgurls_date";
    public final static String SHAREDPREFERENCES_P3_DATE = "yscoco_mmk_share_p3_date";
    public final static String SHAREDPREFERENCES_P3_IMGSURLS_DATE = "yscoco_mmk_share_p3_imgurls_date";
    public final static String SHAREDPREFERENCES_P4_DATE = "yscoco_mmk_share_p4_date";
    public final static String SHAREDPREFERENCES_P4_IMGSURLS_DATE = "yscoco_mmk_share_p4_imgurls_date";
    public final static String SHAREDPREFERENCES_P5_DATE = "yscoco_mmk_share_p5_date";
    public final static String SHAREDPREFERENCES_P5_IMGSURLS_DATE = "yscoco_mmk_share_p5_imgurls_date";
    public final static String SHAREDPREFERENCES_P6_DATE = "yscoco_mmk_share_p6_date";
    public final static String SHAREDPREFERENCES_P6_IMGSURLS_DATE = "yscoco_mmk_share_p6_imgurls_date";
    public final static String SHAREDPREFERENCES_P7_DATE = "yscoco_mmk_share_p7_date";
    public final static String SHAREDPREFERENCES_P7_IMGSURLS_DATE = "yscoco_mmk_share_p7_imgurls_date";
    public final static String SHAREDPREFERENCES_P8_DATE = "yscoco_mmk_share_p8_date";
    public final static String SHAREDPREFERENCES_P8_IMGSURLS_DATE = "yscoco_mmk_share_p8_imgurls_date";
    public final static String SHAREDPREFERENCES_P9_DATE = "yscoco_mmk_share_p9_date";
    public final static String SHAREDPREFERENCES_P9_IMGSURLS_DATE = "yscoco_mmk_share_p9_imgurls_date";
    public final static String SHAREDPREFERENCES_P10_DATE = "yscoco_mmk_share_p10_date";
    public final static String SHAREDPREFERENCES_P10_IMGSURLS_DATE = "yscoco_mmk_share_p10_imgurls_date";
}
