/*
 * Pairs the sleep screen with its presenter: the presenter loads dates and Bluetooth data, and the
 * view shows the results along with sync, disconnect and unbinding states.
 */
package com.bluetooth.bluetoothdemo.main.contract;

import com.bluetooth.bluetoothdemo.base.BasePresenter;
import com.bluetooth.bluetoothdemo.base.BaseView;

public interface SleepContract {
    interface Presenter extends BasePresenter {
        void getDate();

        void getBlueData();
    }

    interface View extends BaseView<Presenter> {
        void showDisconnect();

        /**
         * hour and min come as numbers, while start, end and total come as ready-made strings.
         */
        void showDate(int hour, int min, String start, String end, String total);

        void showIsSync();

        void showUnbinding();

        void showStart();

        void showFinish();
    }
}
