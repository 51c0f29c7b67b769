/*
 * Connects the ring settings view to the Bluetooth layer and to stored settings. subscribe()
 * listens on RxBus for BasicInfos, saves the firmware version, and shows the version and battery
 * on the main thread. It then asks the device for its settings through BlueService's repository
 * and shows the saved wear address. closeBlue() closes the link and clears the stored address, and
 * unSubscribe() drops the bus listener.
 */
package com.bluetooth.bluetoothdemo.setting;

import com.bluetooth.bluetoothdemo.command.en.BasicInfos;
import com.bluetooth.bluetoothdemo.service.BlueService;
import com.bluetooth.bluetoothdemo.setting.data.RingDataRepository;
import com.bluetooth.bluetoothdemo.utils.bus.RxBus;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class RingPresenter implements RingContract.Presenter {
    private final RingContract.View mRingView;
    private final RingDataRepository mRingDataRepository;
    private final CompositeSubscription compositeSubscription;

    public RingPresenter(RingContract.View ringView, RingDataRepository ringDataRepository) {
        this.mRingView = ringView;
        this.mRingDataRepository = ringDataRepository;
        // The view receives its presenter during construction, so it can call the presenter as
        // soon as the constructor returns.
        ringView.setPresenter(this);
        this.compositeSubscription = new CompositeSubscription();
    }

    @Override
    public void getDate() {
        // Goes through the static repository on BlueService, which must already be set when this
        // runs.
        BlueService.mBlueDataRepository.getSetting();
    }

    @Override
    public void clearWareAddress() {

    }


    @Override
    public void closeBlue() {
        BlueService.mBlueDataRepository.closeBlue();
        // The address is cleared after the link is closed, so a later getWareAddress() shows an
        // empty string.
        mRingDataRepository.clearWearAddress();
    }

    @Override
    public void restartBlue() {
        BlueService.mBlueDataRepository.restartBlue();
    }

    @Override
    public void subscribe() {
        // This listener is registered before getDate() is called below, so it is in place before
        // the settings request goes out.
        Subscription basicInfosSub = RxBus.getDefault()
                .toObserverable(BasicInfos.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BasicInfos>() {
                    @Override
                    public void call(BasicInfos basicInfos) {

                        mRingDataRepository.saveVersion(basicInfos.firmwareVersion);
                        mRingView.showVersion(String.valueOf(basicInfos.firmwareVersion));
                        mRingView.showBattery(basicInfos.energe);
                    }
                });

        compositeSubscription.add(basicInfosSub);
        getDate();
        getWareAddress();

    }


    @Override
    public void unSubscribe() {
        // clear() unsubscribes everything but leaves the composite usable, so subscribe() can be
        // called again later.
        compositeSubscription.clear();
    }


    public void getWareAddress(){
        mRingView.showWareAddress(mRingDataRepository.getWareAddress());
    }
}
