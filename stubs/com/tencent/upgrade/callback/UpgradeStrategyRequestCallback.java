// Stand-in for the Tencent Shiply upgrade SDK (com.tencent.upgrade), which no Maven registry serves.
// The answer to an upgrade check: a strategy for a released version other than the app's, else onReceivedNoStrategy.
package com.tencent.upgrade.callback;

import com.tencent.upgrade.bean.UpgradeStrategy;

public interface UpgradeStrategyRequestCallback {
    void onReceiveStrategy(UpgradeStrategy strategy);

    void onFail(int errorCode, String subCode);

    void onReceivedNoStrategy();
}
