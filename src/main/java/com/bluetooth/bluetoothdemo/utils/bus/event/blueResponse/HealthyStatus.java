/*
 * Event wrapping one health-sync progress code, normally one of the STATUS_ constants 0 to 11.
 * These mark the start and end of today's and of historical sport and sleep transfers, plus
 * overall completion. The constructor accepts any int, so receivers must compare against these
 * constants rather than assume the range.
 */
package com.bluetooth.bluetoothdemo.utils.bus.event.blueResponse;

/**
 * 描述：同步结束，发送状态
 *
 */
public class HealthyStatus {

    /**
     * 成功 Success
     */
    public final static int STATUS_SUCCESS = 0;
    /**
     * 当天运动结束？
     */
    public final static int STATUS_SPORT_TODAY_END = 1;
    /**
     * 当天运动开始
     */
    public final static int STATUS_SPORT_TODAY_START = 2;
    /**
     * 当天睡眠结束
     */
    public final static int STATUS_SLEEP_TODAY_END = 3;
    /**
     * 当天睡眠?
     */
    public final static int STATUS_SLEEP_TODAY_START = 4;
    /**
     * 历史运动开始
     */
    public final static int STATUS_SPORT_HIS_START = 5;
    /**
     * 历史运动结束
     */
    public final static int STATUS_SPORT_HIS_END = 6;
    /**
     * 历史睡眠开始
     */
    public final static int STATUS_SLEEP_HIS_START = 7;
    /**
     * 历史睡眠结束
     */
    public final static int STATUS_SLEEP_HIS_END = 8;
    /**
     * completed all
     */
    public final static int STATUS_END = 9;

    /**
     * completed all
     */
    public final static int STATUS_END_ALL = 10;

    /**
     * completed all
     */
    public final static int STATUS_SLEEP_HIS_END_ALL = 11;


    /**
     * Set only in the constructor; there is no setter.
     */
    private int status;

    public HealthyStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
