/*
 * Declares the fire screen's view states (warning, error, start, end, progress) and a presenter
 * that validates, starts, stops and checks firing.
 */
package com.bluetooth.bluetoothdemo.ui.contract;

import com.bluetooth.bluetoothdemo.base.BasePresenter;

public interface FireContract {

    interface View {
        void showWarn();

        void showError();

        void showFireStart();

        void showFireEnd();

        void refresh(int curr, int probably);
    }


    interface Presenter extends BasePresenter {

        void startFire(int time, int temperature);

        void realStartFire(int time, int temperature);

        void stopFire();

        void checkFire();
    }
}
