/*
 * Declares the binding screen's view callbacks and a presenter that can finish binding or return
 * to scanning.
 */
package com.bluetooth.bluetoothdemo.ui.contract;

import com.bluetooth.bluetoothdemo.base.BasePresenter;

public interface ConnectContract {

    interface View {
        void connectComplete();
        void jumpScan();
    }

    interface Presenter extends BasePresenter {
        void Binding();
        void rescan();
    }
}
