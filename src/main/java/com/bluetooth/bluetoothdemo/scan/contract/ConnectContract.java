/*
 * Pairs the connect page's view with its presenter: the presenter binds or rescans, and the view
 * jumps back to scanning or finishes.
 */
package com.bluetooth.bluetoothdemo.scan.contract;

import com.bluetooth.bluetoothdemo.base.BasePresenter;
import com.bluetooth.bluetoothdemo.base.BaseView;

public interface ConnectContract {

    interface Presenter  extends BasePresenter {

        void Binding();

        void rescan();
    }

    interface View  extends BaseView<Presenter> {
        void jumpScan();

        void complete();

    }
}
