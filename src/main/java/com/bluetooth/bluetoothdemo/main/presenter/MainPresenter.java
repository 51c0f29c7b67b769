/*
 * Listens on the RxBus for device battery info and connection status for the main screen. It
 * starts a health data sync once the device reports that it has finished connecting. The battery
 * listener is kept in its own field and the status listener in a composite. unSubscribe releases
 * both, so it expects subscribe to have run first.
 */
package com.bluetooth.bluetoothdemo.main.presenter;

import android.util.Log;

import com.bluetooth.bluetoothdemo.command.en.BasicInfos;
import com.bluetooth.bluetoothdemo.data.SpDateSource;
import com.bluetooth.bluetoothdemo.main.contract.MainContract;
import com.bluetooth.bluetoothdemo.service.BlueDataRepository;
import com.bluetooth.bluetoothdemo.service.BlueService;
import com.bluetooth.bluetoothdemo.utils.bus.RxBus;
import com.bluetooth.bluetoothdemo.utils.bus.event.blueResponse.BlueStatusEvent;
import com.bluetooth.bluetoothdemo.utils.bus.event.blueResponse.HealthyStatus;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class MainPresenter implements MainContract.Presenter {
    private final CompositeSubscription mSubscriptions;
    private final MainContract.View mMainView;
    private final RxBus rxBus;
    private Subscription subscription;

    public MainPresenter(MainContract.View mMainView) {
        this.mMainView = mMainView;
        mSubscriptions = new CompositeSubscription();
        rxBus = RxBus.getDefault();
    }

    @Override
    public void checkVersion(int currentVersion) {

    }

    @Override
    public void subscribe() {
        subscription = rxBus.toObserverable(BasicInfos.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(basicInfos -> {
                    // Warns below 20: energe 19 shows the warning, and 20 does not.
                    if (basicInfos.energe < 20) {
                        mMainView.showLowEnergy();
                    }
                }, throwable -> {
                });

        mSubscriptions.add(
                rxBus.toObserverable(BlueStatusEvent.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(
                                event -> {
                                    Log.e("subscribe: ", "" + event.getStatus());
                                    // There is no case for the connecting state, so the view is
                                    // left unchanged while connecting.
                                    switch (event.getStatus()) {
                                        case BlueStatusEvent.MESSAGE_CONNECT:
                                            mMainView.showConnect();
                                            break;
                                        case BlueStatusEvent.MESSAGE_DISCONNECT:
                                            mMainView.showDisconnect();
                                            break;
                                        case BlueStatusEvent.MESSAGE_FINISH:
                                            // On the finish status, the device settings are
                                            // requested before the sync starts.
                                            BlueDataRepository.INSTANCE.getSetting();
                                            startSync();
                                            break;
                                    }
                                }
                        )
        );
    }

    public void startSync() {
        // Posts a sync request only when a device address is stored and the repository reports
        // connected. Otherwise it does nothing and tells the view nothing.
        if (!SpDateSource.getInstance().getWareAddress().isEmpty()) {
            if (BlueService.mBlueDataRepository.getConnect() == BlueStatusEvent.MESSAGE_CONNECT) {
                rxBus.post(new HealthyStatus(0));
            }
        }
    }

    @Override
    public void unSubscribe() {
        // The battery listener is outside the composite, so it has to be stopped separately.
        subscription.unsubscribe();
        mSubscriptions.clear();
    }
}
