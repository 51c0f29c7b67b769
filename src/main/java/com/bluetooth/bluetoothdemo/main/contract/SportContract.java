/*
 * Pairs the step screen with its presenter. The presenter loads data, saves and reads a step goal,
 * reads Bluetooth data and starts syncing. The view shows the data with the step total, km and
 * calories, along with sync, disconnect and unbinding states.
 */
package com.bluetooth.bluetoothdemo.main.contract;

import com.bluetooth.bluetoothdemo.base.BasePresenter;
import com.bluetooth.bluetoothdemo.base.BaseView;

import java.util.List;

public interface SportContract {
    interface Presenter extends BasePresenter {
        void getDate();

        void saveTargetStep(int goal);

        void getTargetStep();

        void getBlueData();

        void startSync();
    }

    interface View extends BaseView<Presenter> {
        /**
         * data is a list of integers shown with the totals; km and calories are passed as whole
         * numbers.
         */
        void showDate(List<Integer> data, int stepTotal, int km, int calories);

        void showStepGoal(int goal);

        void showTarget(int day);

        void showPopStepGoal(int goal);

        void showStart();

        void showFinish();

        void showDisconnect();

        void showIsSync();

        void showUnbinding();
    }
}
