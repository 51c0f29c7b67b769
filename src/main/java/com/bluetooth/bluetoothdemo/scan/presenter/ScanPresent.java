/*
 * Presenter for the scan screen. startScan asks the static BlueService.mBlueDataRepository to look
 * for new devices. subscribe listens on the RxBus, on the main thread, for a BlueStatusEvent with
 * status MESSAGE_FINISH. When that status arrives, the handler sends the incoming-call notify
 * command through the repository and then tells the view the flow is complete. unSubscribe clears
 * the single held subscription.
 */
package com.bluetooth.bluetoothdemo.scan.presenter;

import android.util.Log;

import com.bluetooth.bluetoothdemo.scan.contract.ScanContract;
import com.bluetooth.bluetoothdemo.service.BlueService;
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
    /**
     * Hands itself to the view through setPresenter during construction.
     */
    public ScanPresent(ScanContract.View scanView){
        this.mScanView = scanView;
        mSubscriptions = new CompositeSubscription();
        mScanView.setPresenter(this);
    }

    @Override
    public void startScan() {
        BlueService.mBlueDataRepository.scanBlue();
    }

    @Override
    public void subscribe() {
        Subscription subscribe = RxBus.getDefault().toObserverable(BlueStatusEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BlueStatusEvent>() {
                    @Override
                    public void call(BlueStatusEvent blueStatusEvent) {
                        Log.e("zy", "zy notify : " +"接到链接讯息" + blueStatusEvent.getStatus());
                        if(blueStatusEvent.getStatus() == BlueStatusEvent.MESSAGE_FINISH){
                            BlueService.mBlueDataRepository.callStart();

                            mScanView.complete();
                        }
                    }
                });
        mSubscriptions.add(subscribe);
    }

    @Override
    public void unSubscribe() {
        // clear keeps the composite reusable, so subscribe may be called again afterwards.
        mSubscriptions.clear();
    }
}
