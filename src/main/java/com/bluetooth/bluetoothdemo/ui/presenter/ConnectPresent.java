/*
 * Drives the device binding step by listening on the shared RxBus while subscribed and reacting
 * through BlueService's repository. An InitBlue reply with ID 4 triggers settingDevice, and one
 * with ID 5 and key 0x02 triggers bingDevice. A BlueStatusEvent carrying MESSAGE_INIT_FINISH then
 * tells the view that binding is complete. subscribe must run before these replies arrive, and
 * unSubscribe drops both listeners so a later subscribe starts fresh.
 */
package com.bluetooth.bluetoothdemo.ui.presenter;

import android.util.Log;

import com.bluetooth.bluetoothdemo.service.BlueService;
import com.bluetooth.bluetoothdemo.ui.contract.ConnectContract;
import com.bluetooth.bluetoothdemo.utils.bus.RxBus;
import com.bluetooth.bluetoothdemo.utils.bus.event.blueResponse.BaseBlueInformation;
import com.bluetooth.bluetoothdemo.utils.bus.event.blueResponse.BlueStatusEvent;
import com.bluetooth.bluetoothdemo.utils.bus.event.blueResponse.InitBlue;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ConnectPresent implements ConnectContract.Presenter {

    private final ConnectContract.View mScanView;
    private final CompositeSubscription mSubscriptions;


    public ConnectPresent(ConnectContract.View scanView) {
        mScanView = scanView;
        mSubscriptions = new CompositeSubscription();
    }


    @Override
    public void subscribe() {
        // Replies are observed on the main thread, so the repository calls below are made from
        // there; subscribeOn(io) only moves where the subscription itself is set up.
        Subscription subscription = RxBus.getDefault().toObserverable(InitBlue.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseBlueInformation>() {
                    @Override
                    public void call(BaseBlueInformation baseBlueInformation) {
                        // Dispatch is on the reply ID; IDs other than 4 and 5 are ignored.
                        switch (baseBlueInformation.getID()) {

                            case 4:
                                BlueService.mBlueDataRepository.settingDevice();
                                break;
                            case 5:
                                Log.d("zy", "call: bingDevice");
                                // Under ID 5 only key 0x02 leads to binding; any other key is
                                // logged and dropped.
                                if (baseBlueInformation.getKey() == 0x02) {
                                    BlueService.mBlueDataRepository.bingDevice();
                                }
                                break;
                        }
                    }
                });
        mSubscriptions.add(subscription);

        // Every status arrives here, but only the init-finish status reaches the view.
        subscription = RxBus.getDefault().toObserverable(BlueStatusEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BlueStatusEvent>() {
                    @Override
                    public void call(BlueStatusEvent blueStatusEvent) {
                        if (blueStatusEvent.getStatus() == BlueStatusEvent.MESSAGE_INIT_FINISH) {
                            mScanView.connectComplete();
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }


    @Override
    public void unSubscribe() {
        // clear unsubscribes every held listener but leaves the composite usable, so subscribe can
        // add new ones afterwards.
        mSubscriptions.clear();
    }

    @Override
    public void Binding() {
        // Reports completion at once, without sending any command or waiting for a reply.
        mScanView.connectComplete();
    }

    @Override
    public void rescan() {
        mScanView.jumpScan();
    }
}
