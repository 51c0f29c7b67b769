/*
 * Immutable event holding a health-data sync status, SYNCING or FINISH, fixed once in the
 * constructor.
 */
package com.bluetooth.bluetoothdemo.utils.bus;

/**
 * 描述：开始同步健康数据
 * .
 */
public class HealthySync {
    public static final int SYNCING = 1;
    public static final int FINISH = 2;

    private int status;

    public HealthySync(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
