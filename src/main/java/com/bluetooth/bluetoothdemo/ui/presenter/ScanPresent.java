/*
 * Starts Bluetooth scans through BlueService's repository and, while subscribed, listens on the
 * shared RxBus for status events. When MESSAGE_FINISH arrives, it calls callStart on the
 * repository and then tells the view that scanning is complete. The repository call is made before
 * the view is notified. unSubscribe drops the listener, and a later subscribe can add it again.
 */
package com.bluetooth.bluetoothdemo.ui.presenter;

import com.bluetooth.bluetoothdemo.service.BlueService;
import com.bluetooth.bluetoothdemo.ui.contract.ScanContract;
import com.bluetooth.bluetoothdemo.utils.DebugLog;
import com.bluetooth.bluetoothdemo.utils.bus.RxBus;
import com.bluetooth.bluetoothdemo.utils.bus.event.blueResponse.BlueStatusEvent;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ScanPresent implements ScanContract.Presenter {

    private final ScanContract.View mScanView;
    private final CompositeSubscription mSubscriptions;


    public ScanPresent(ScanContract.View scanView) {
        mScanView = scanView;
        mSubscriptions = new CompositeSubscription();
    }


    @Override
    public void startScan() {
        // Nothing is returned here; the outcome arrives later as a BlueStatusEvent handled in
        // subscribe.
        BlueService.mBlueDataRepository.scanBlue();
    }

    @Override
    public void subscribe() {

        Subscription subscription = RxBus.getDefault().toObserverable(BlueStatusEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BlueStatusEvent>() {
                    @Override
                    public void call(BlueStatusEvent blueStatusEvent) {
                        // Every status is logged, but only MESSAGE_FINISH triggers any action.
                        DebugLog.e("接到链接讯息------>>>" + blueStatusEvent.getStatus());
                        if (blueStatusEvent.getStatus() == BlueStatusEvent.MESSAGE_FINISH) {
                            // callStart is issued before scanComplete, so the repository call has
                            // been made by the time the view reacts.
                            BlueService.mBlueDataRepository.callStart();
                            mScanView.scanComplete();
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void unSubscribe() {
        // clear keeps the composite usable for a later subscribe.
        mSubscriptions.clear();
    }
}
