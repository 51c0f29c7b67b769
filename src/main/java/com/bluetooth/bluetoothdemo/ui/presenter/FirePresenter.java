/*
 * Runs a two-step fire start through BlueService's repository and mirrors the device's replies on
 * the view. startFire validates the inputs, and realStartFire stores time and temperature before
 * sending openFire. When the switch reply arrives while not firing, the stored values go out with
 * fireControl, and the control reply then marks firing. The isFire flag is shared between the
 * reply handler and these steps and decides whether a switch reply means opened or closed.
 * subscribe first requests the connection state, then listens for FireResponse and BlueStatusEvent
 * messages until unSubscribe.
 */
package com.bluetooth.bluetoothdemo.ui.presenter;

import android.util.Log;

import com.bluetooth.bluetoothdemo.data.bluetooth.command.FireCmd;
import com.bluetooth.bluetoothdemo.data.bluetooth.command.en.FireCheck;
import com.bluetooth.bluetoothdemo.service.BlueService;
import com.bluetooth.bluetoothdemo.ui.contract.FireContract;
import com.bluetooth.bluetoothdemo.utils.DebugLog;
import com.bluetooth.bluetoothdemo.utils.bus.RxBus;
import com.bluetooth.bluetoothdemo.utils.bus.event.blueResponse.BaseBlueInformation;
import com.bluetooth.bluetoothdemo.utils.bus.event.blueResponse.BlueStatusEvent;
import com.bluetooth.bluetoothdemo.utils.bus.event.blueResponse.FireResponse;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class FirePresenter implements FireContract.Presenter {

    private final FireContract.View mFireView;
    private final CompositeSubscription mSubscriptions;

    private final RxBus rxBus;

    /**
     * Values from the latest realStartFire, held until the switch reply arrives so they can be
     * sent with fireControl.
     */
    private int time;
    private int temperature;

    /**
     * Set by a control reply or by a check showing the switch on; it decides how the next switch
     * reply is read.
     */
    private boolean isFire = false;

    public FirePresenter(FireContract.View fireView) {
        mFireView = fireView;
        mSubscriptions = new CompositeSubscription();
        rxBus = RxBus.getDefault();
    }

    @Override
    public void startFire(int time, int temperature) {
        // Checks run in order, so a non-positive time wins over a high temperature: time 0 with 50
        // shows an error, time 10 with 41 warns, and time 10 with 40 starts.
        if (time <= 0) {
            mFireView.showError();
        } else if (temperature >= 41) {
            mFireView.showWarn();
        } else {
            realStartFire(time, temperature);
        }
    }

    @Override
    public void realStartFire(int time, int temperature) {
        this.time = time;
        this.temperature = temperature;
        BlueService.mBlueDataRepository.openFire();
    }

    @Override
    public void stopFire() {
        // Only sends the close command; the view and isFire change when the switch reply comes
        // back.
        BlueService.mBlueDataRepository.closeFire();
    }

    @Override
    public void subscribe() {
        // Requests the connection state before the listeners are added; the request is skipped
        // while the repository is unset.
        checkConnect();
        mSubscriptions.add(rxBus.toObserverable(FireResponse.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<BaseBlueInformation>() {
                    @Override
                    public void call(BaseBlueInformation baseBlueInformation) {
                        // Dispatch is on the reply key; keys other than these three are ignored.
                        switch (baseBlueInformation.getKey()) {
                            case FireCmd.KEY_FIRE_CONTROL:
                                mFireView.showFireStart();
                                isFire = true;
                                break;
                            case FireCmd.KEY_FIRE_SWITCH:
                                // While firing, a switch reply means the fire closed; otherwise it
                                // acknowledges openFire, and the second step sends the stored
                                // settings.
                                if (isFire) {
                                    mFireView.showFireEnd();
                                    isFire = false;
                                } else {
                                    // Fire was opened: now send the stored time and temperature
                                    BlueService.mBlueDataRepository.fireControl(time, temperature);
                                }
                                break;
                            case FireCmd.KEY_FIRE_CHECK:
                                // The check payload is parsed for the switch state, degree and
                                // duration; when the switch is on, degree and duration go to
                                // refresh as curr and probably.
                                FireCheck fireCheck = FireCmd.getInstance().parseCheck(baseBlueInformation.getInformation());
                                if (fireCheck.isFireSwitch()) {
                                    mFireView.showFireStart();
                                    mFireView.refresh(fireCheck.getDegree(), fireCheck.getDuration());
                                    isFire = true;
                                } else {
                                    mFireView.showFireEnd();
                                    isFire = false;
                                }
                                break;
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors are only logged, and after onError this subscription ends, so no
                        // further fire replies arrive until subscribe runs again.
                        DebugLog.e(throwable.getMessage());
                    }
                }));


        // Status events are logged only and do not change the view or isFire.
        mSubscriptions.add(rxBus.toObserverable(BlueStatusEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<BlueStatusEvent>() {
                    @Override
                    public void call(BlueStatusEvent blueStatusEvent) {
                        Log.e("subscribe: ", blueStatusEvent.getStatus() + "");
                    }
                }));
    }

    public void checkConnect() {
        // Returns without sending anything when BlueService has not set its repository yet.
        if (BlueService.mBlueDataRepository == null) {
            return;
        }
        BlueService.mBlueDataRepository.getConnect();
    }

    @Override
    public void checkFire() {
        BlueService.mBlueDataRepository.checkFire();
    }

    @Override
    public void unSubscribe() {
        // Drops both listeners but keeps the composite reusable; isFire, time and temperature are
        // kept.
        mSubscriptions.clear();
    }
}
