/*
 * Presenter for the connect screen that reacts to events posted on the app-wide RxBus and drives
 * the device through the static BlueService.mBlueDataRepository. subscribe registers two bus
 * listeners, and both handlers run on the main thread. An InitBlue event with ID 4 triggers
 * setTime, and one with ID 5 and key 2 triggers bingDevice. A BlueStatusEvent carrying
 * MESSAGE_INIT_FINISH tells the view the work is complete. Both subscriptions sit in one
 * CompositeSubscription, so unSubscribe drops them together. The handlers use
 * BlueService.mBlueDataRepository without a null check, so it must already be set when those
 * events arrive.
 */
package com.bluetooth.bluetoothdemo.scan.presenter;

import android.util.Log;

import com.bluetooth.bluetoothdemo.scan.contract.ConnectContract;
import com.bluetooth.bluetoothdemo.service.BlueService;
import com.bluetooth.bluetoothdemo.utils.bus.RxBus;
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
    /**
     * Registers itself with the view through setPresenter during construction, so the view holds
     * this presenter as soon as it exists.
     */
    public ConnectPresent(ConnectContract.View scanView){
        this.mScanView = scanView;
        mSubscriptions = new CompositeSubscription();
        mScanView.setPresenter(this);
    }

    @Override
    public void subscribe() {
        Subscription subscribe = RxBus.getDefault().toObserverable(InitBlue.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<InitBlue>() {
                    @Override
                    public void call(InitBlue blue) {
                        Log.i("zy", "notity connectpresent  :" + (int) blue.getID() + "," + (int) blue.getKey());
                        switch (blue.getID()){
                            case 5:
                                if(blue.getKey() == 2){
                                    BlueService.mBlueDataRepository.bingDevice();
                                }
                                break;
                            case 4:
                                BlueService.mBlueDataRepository.setTime();
                                break;
                            default:
                        }
                    }
                });

        mSubscriptions.add(subscribe);

        Subscription subscribe1 = RxBus.getDefault().toObserverable(BlueStatusEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BlueStatusEvent>() {
                    @Override
                    public void call(BlueStatusEvent blueStatusEvent) {
                        Log.e("zy", "zy notify : " +"接到链接讯息" + blueStatusEvent.getStatus());
                        if(blueStatusEvent.getStatus() == BlueStatusEvent.MESSAGE_INIT_FINISH){
                            mScanView.complete();
                        }
                    }
                });

        mSubscriptions.add(subscribe1);

    }

    @Override
    public void unSubscribe() {
        // clear unsubscribes both listeners but leaves the CompositeSubscription usable, so a
        // later subscribe call can register them again.
        mSubscriptions.clear();
    }

    /**
     * Completes the view at once, without waiting for a MESSAGE_INIT_FINISH event.
     */
    @Override
    public void Binding() {
       mScanView.complete();
    }

    @Override
    public void rescan() {
        mScanView.jumpScan();
    }
}
