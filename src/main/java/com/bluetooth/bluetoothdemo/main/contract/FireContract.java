/*
 * Pairs a firing-control view with its presenter. The presenter starts and stops firing with a
 * time and bf value, checks firing and Bluetooth connection state, and sends a notification. The
 * view shows start, end, errors, warnings and refreshed time and bf values.
 */
package com.bluetooth.bluetoothdemo.main.contract;

import com.bluetooth.bluetoothdemo.base.BaseNetView;
import com.bluetooth.bluetoothdemo.base.BasePresenter;

public interface FireContract {
    interface View extends BaseNetView<Presenter> {
        void showFireStart();

        void showFireEnd();

        void showError();

        void showWarn();

        void showNoBf();

        void refresh(int time, int bf);

        void iconAnim(int flag);

        void showPushFinish();
    }

    interface Presenter extends BasePresenter {
        void startFire(int time, int bf);  //点火

        void realStartFire(int time, int bf);  //点火

        void stopFire();   //熄火

        void checkFire();  //检查是否在热

        void checkConnect();  //检查是否连接蓝牙

        void pushMessage();  //通知推送
    }
}
