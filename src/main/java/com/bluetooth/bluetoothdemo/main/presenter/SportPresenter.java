/*
 * Feeds the step screen from today's stored sport data and the saved step target, and requests
 * device syncs over the RxBus. startSync checks sync state, binding and connection before posting,
 * while getBlueData posts with no checks. In both cases the screen refreshes when a HealthySync
 * finish event arrives.
 */
package com.bluetooth.bluetoothdemo.main.presenter;

import com.bluetooth.bluetoothdemo.data.bluetooth.command.healthy.Sleep;
import com.bluetooth.bluetoothdemo.data.dataBase.model.TableSport;
import com.bluetooth.bluetoothdemo.main.contract.SportContract;
import com.bluetooth.bluetoothdemo.main.data.HealthyDataRepository;
import com.bluetooth.bluetoothdemo.service.BlueDataRepository;
import com.bluetooth.bluetoothdemo.service.BlueService;
import com.bluetooth.bluetoothdemo.utils.bus.HealthySync;
import com.bluetooth.bluetoothdemo.utils.bus.RxBus;
import com.bluetooth.bluetoothdemo.utils.bus.event.blueResponse.BlueStatusEvent;
import com.bluetooth.bluetoothdemo.utils.bus.event.blueResponse.HealthyStatus;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class SportPresenter implements SportContract.Presenter {
    private RxBus rxBus;
    private SportContract.View mSportView;
    private CompositeSubscription compositeSubscription;
    private HealthyDataRepository mHealthyDataRepository;
    public SportPresenter(SportContract.View mSportView, HealthyDataRepository mHealthyDataRepository) {
        this.mSportView = mSportView;
        this.mSportView.setPresenter(this);
        this.mHealthyDataRepository = mHealthyDataRepository;
        compositeSubscription = new CompositeSubscription();
        rxBus = RxBus.getDefault();
    }

    @Override
    public void getDate() {
        // The step list goes to the view as the repository returns it. Totals fall back to zero
        // when today has no total record.
        List<Integer> sports = mHealthyDataRepository.getTodaySport();
        int totalstep = 0;
        int calorie = 0;
        int km = 0;
        TableSport tableSport = mHealthyDataRepository.getTodayTotalSport();
        if(tableSport != null) {
            totalstep = tableSport.getStep();
            km = tableSport.getDistance();
            calorie = tableSport.getEnergy();
        }
        mSportView.showDate(sports,totalstep,km,calorie);

    }

    @Override
    public void getTargetStep() {
        mSportView.showTarget(mHealthyDataRepository.getTargetStep());
    }

    @Override
    public void saveTargetStep(int targetStep) {
        // Saves the target first and updates the view, then calls the device, whose setTargetStep
        // takes no argument.
        mHealthyDataRepository.saveTargetStep(targetStep);
        mSportView.showTarget(targetStep);
        BlueService.mBlueDataRepository.setTargetStep();
    }

    @Override
    public void startSync() {
        // Same order of checks as the sleep screen: a running sync first, then binding, then
        // connection.
        if (!BlueDataRepository.isSync) {
            if(mHealthyDataRepository.getWareAddress().isEmpty()){
                mSportView.showUnbinding();
            }else {
                if(BlueService.mBlueDataRepository.getConnect() == BlueStatusEvent.MESSAGE_CONNECT){
                    // Marks the sleep command state for today before posting the request.
                    Sleep.getInstance().setToday(true);
                    rxBus.post(new HealthyStatus(0));
                }else{
                    mSportView.showDisconnect();
                }
            }
        } else {
            mSportView.showIsSync();
        }
    }

    @Override
    public void getBlueData() {
        // Skips the sync, binding and connection checks that startSync makes.
        rxBus.post(new HealthyStatus(0));
    }

    @Override
    public void subscribe() {
        // Shows the stored totals and the target before listening, so both appear without waiting
        // for a sync.
        getDate();
        getTargetStep();
        compositeSubscription.add(
                rxBus.toObserverable(HealthySync.class)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(healthySync -> {
                            //this is sync finish listener
                            if (healthySync.getStatus() == HealthySync.FINISH) {
                                getDate();
                                mSportView.showFinish();
                            }
                        }, throwable -> {

                        })
        );
    }

    @Override
    public void unSubscribe() {
        // Stops the finish listener. Calling subscribe again resumes the refreshes.
        compositeSubscription.clear();
    }
}
