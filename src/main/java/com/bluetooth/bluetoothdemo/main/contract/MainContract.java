/*
 * Links the main screen to its presenter: the view reports connection state, an update dialog and
 * a low-battery alarm, and the presenter checks the version by a flag.
 */
package com.bluetooth.bluetoothdemo.main.contract;

import com.bluetooth.bluetoothdemo.base.BasePresenter;

public interface MainContract {

    /**
     * Unlike the other contracts' views, this one does not extend BaseView.
     */
    interface View {

        void showDisconnect();         //表示现在連接設備的狀態是斷開的

        void showConnect();

        void showUpDataDialog();       //显示更新dialog

        void showLowEnergy();          //低电量报警
    }

    interface Presenter extends BasePresenter {

        void checkVersion(int versionFlag);   //检查版本

    }
}
