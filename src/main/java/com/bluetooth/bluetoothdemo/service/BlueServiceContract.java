/*
 * Declares the contract for a Bluetooth service: a Presenter covering subscription, connection,
 * scanning, heating control, call notifications and health-data sync, plus an empty ServiceV side
 * that BlueService implements.
 */
package com.bluetooth.bluetoothdemo.service;

public interface BlueServiceContract {


    interface Presenter{

        void subscribe();

        void unSubscribe();

        void connectBlue();

        void scanBlue();

        //停止扫描
        void stopScan();

        //打开暖宝宝
        void openFire(int why , int what);
        void closeFire();

        void callStart();
        void callEnd();

        boolean getCall();

        void synchronize();
        //同步今天数据
        void synchronizeToday();
    }

    interface ServiceV {
    }
}
