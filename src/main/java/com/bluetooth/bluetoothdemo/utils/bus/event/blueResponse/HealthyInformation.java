package com.bluetooth.bluetoothdemo.utils.bus.event.blueResponse;

/**
 * 描述：蓝牙同数据传递
 * .
 */
public class HealthyInformation {
    /**
     * sport总 (实时)
     *int，步数
     * long，时间,毫秒数
     * int  距离，cm
     * int  安静心率
     *
     */
    public static final int KEY_SPORT = 0;
    /**
     * sport分 (历史)
     * int，步数
     * long，时间
     * int  距离，cm
     * int  安静心率
     *
     */
    public static final int KEY_SPORT_RECOUNT = 1;
    /**
     * sleep
     * int  节点数
     * RemData 历史数据包括实时数据
     */
    public static final int KEY_SLEEP = 2;

    int key;
    /**
     * The payload's type depends on key, and nothing here checks it, so callers must cast to match
     * the key.
     */
    Object information;

    public HealthyInformation(int key, Object information) {
        this.key = key;
        this.information = information;
    }

    public int getKey() {
        return key;
    }

    public Object getInfomation() {
        return information;
    }
}
