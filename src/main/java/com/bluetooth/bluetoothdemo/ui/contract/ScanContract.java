/*
 * Declares the scan screen's view callbacks and a presenter that starts a Bluetooth scan.
 */
package com.bluetooth.bluetoothdemo.ui.contract;

import com.bluetooth.bluetoothdemo.base.BasePresenter;

public interface ScanContract {

    interface View {
        void cancelScan();

        void error();

        void scanComplete();
    }

    interface Presenter extends BasePresenter {

        void startScan();

    }
}
