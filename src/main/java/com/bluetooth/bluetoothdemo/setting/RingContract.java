/*
 * Pairs the ring settings presenter, which requests device data and closes or restarts Bluetooth,
 * with the view that shows battery, firmware version, errors and the stored wear address.
 */
package com.bluetooth.bluetoothdemo.setting;

import com.bluetooth.bluetoothdemo.base.BasePresenter;
import com.bluetooth.bluetoothdemo.base.BaseView;

/**
 * @description :暖宝宝Contract
 */
public interface RingContract {
    interface Presenter extends BasePresenter {

        void getDate();

        void clearWareAddress();

        void closeBlue();

        void restartBlue();
    }

    interface View extends BaseView<Presenter> {

        void showBattery(int battery);

        void showVersion(String version);

        void showError();

        void showWareAddress(String wareAddress);
    }
}
