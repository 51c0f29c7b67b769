/*
 * Pairs the scan page's view with its presenter: the presenter starts scanning, and the view
 * reacts to a cancel, a completion or an error.
 */
package com.bluetooth.bluetoothdemo.scan.contract;

import com.bluetooth.bluetoothdemo.base.BasePresenter;
import com.bluetooth.bluetoothdemo.base.BaseView;

public interface ScanContract {

    interface Presenter extends BasePresenter {

        void startScan();


    }

    interface View extends BaseView<Presenter> {
        void cancelScan();

        void complete();

        void error();


    }
}
