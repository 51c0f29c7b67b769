// Stand-in for the Tencent Shiply upgrade SDK (com.tencent.upgrade), which no Maven registry serves.
// There is no update server here: once init() has run, every checkUpgrade answers (posted on the
// main looper) onReceivedNoStrategy, i.e. no update; startDownload has nothing to download and
// there is no RDelivery instance.
package com.tencent.upgrade.core;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rdelivery.RDelivery;
import com.tencent.upgrade.bean.UpgradeConfig;
import com.tencent.upgrade.callback.UpgradeStrategyRequestCallback;

import java.util.Map;

public class UpgradeManager {
    private static final UpgradeManager INSTANCE = new UpgradeManager();

    private volatile boolean initialized;
    private UpgradeConfig config;

    private UpgradeManager() {
    }

    public static UpgradeManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application, UpgradeConfig config) {
        this.config = config;
        initialized = true;
    }

    public boolean hasInitialedOrNot() {
        return initialized;
    }

    public RDelivery getRDeliveryInstance() {
        return null;
    }

    public void checkUpgrade(boolean isManual, Map<String, String> extraParams,
            final UpgradeStrategyRequestCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onReceivedNoStrategy();
            }
        });
    }

    public void startDownload() {
    }
}
