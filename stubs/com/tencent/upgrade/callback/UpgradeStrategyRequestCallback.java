// Stand-in for the Tencent Shiply upgrade SDK (com.tencent.upgrade), which no Maven registry serves.
// The answer to an upgrade check. The stand-in always answers onReceivedNoStrategy.
package com.tencent.upgrade.callback;

import com.tencent.upgrade.bean.UpgradeStrategy;

public interface UpgradeStrategyRequestCallback {
    void onReceiveStrategy(UpgradeStrategy strategy);

    void onFail(int errorCode, String subCode);

    void onReceivedNoStrategy();
}
