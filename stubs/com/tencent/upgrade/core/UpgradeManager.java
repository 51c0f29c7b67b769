// Stand-in for the Tencent Shiply upgrade SDK (com.tencent.upgrade), which no Maven registry serves.
// There is no update server here: the version released on it is handed in by release() (the start and the tests
// hand in the stand-in server's version). Once init() has run, checkUpgrade answers (posted on the main looper) a
// strategy for a released version other than the app's own, else onReceivedNoStrategy; startDownload has nothing to
// download and there is no RDelivery instance.
package com.tencent.upgrade.core;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rdelivery.RDelivery;
import com.tencent.upgrade.bean.ApkBasicInfo;
import com.tencent.upgrade.bean.UpgradeConfig;
import com.tencent.upgrade.bean.UpgradeStrategy;
import com.tencent.upgrade.callback.UpgradeStrategyRequestCallback;

import java.util.Map;

public class UpgradeManager {
    private static final UpgradeManager INSTANCE = new UpgradeManager();

    private volatile boolean initialized;
    private UpgradeConfig config;
    private volatile String releasedVersion;
    private String appVersion;

    private UpgradeManager() {
    }

    public static UpgradeManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application, UpgradeConfig config) {
        this.config = config;
        try {
            appVersion = application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionName;
        } catch (Exception e) {
            appVersion = null;
        }
        initialized = true;
    }

    /** Stand-in only: the version released on the update service (null: none). */
    public void release(String versionName) {
        releasedVersion = versionName;
    }

    public boolean hasInitialedOrNot() {
        return initialized;
    }

    public RDelivery getRDeliveryInstance() {
        return null;
    }

    /**
     * isManual and extraParams are ignored, and no request is sent; the answer comes only from
     * release(). The Shiply SDK sends both with its check to the update service.
     */
    public void checkUpgrade(boolean isManual, Map<String, String> extraParams,
            final UpgradeStrategyRequestCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String released = releasedVersion;
                if (released != null && !released.equals(appVersion)) {
                    callback.onReceiveStrategy(new UpgradeStrategy(new ApkBasicInfo(released)));
                } else {
                    callback.onReceivedNoStrategy();
                }
            }
        });
    }

    public void startDownload() {
    }
}
