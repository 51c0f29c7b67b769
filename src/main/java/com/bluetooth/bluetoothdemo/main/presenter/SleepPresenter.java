/*
 * Feeds the sleep screen from today's stored sleep record and decides whether a device sync can be
 * requested. subscribe shows the stored data at once, then reloads it whenever a HealthySync
 * finish event arrives on the RxBus. getBlueData posts a HealthyStatus request on the bus when the
 * device is bound and connected, or tells the view why it cannot.
 */
package com.bluetooth.bluetoothdemo.main.presenter;

import android.util.Log;

import com.bluetooth.bluetoothdemo.data.dataBase.model.TableSleep;
import com.bluetooth.bluetoothdemo.main.contract.SleepContract;
import com.bluetooth.bluetoothdemo.main.data.HealthyDataRepository;
import com.bluetooth.bluetoothdemo.service.BlueDataRepository;
import com.bluetooth.bluetoothdemo.service.BlueService;
import com.bluetooth.bluetoothdemo.utils.bus.HealthySync;
import com.bluetooth.bluetoothdemo.utils.bus.RxBus;
import com.bluetooth.bluetoothdemo.utils.bus.event.blueResponse.BlueStatusEvent;
import com.bluetooth.bluetoothdemo.utils.bus.event.blueResponse.HealthyStatus;

import java.text.SimpleDateFormat;
import java.util.Locale;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class SleepPresenter implements SleepContract.Presenter {
    private SimpleDateFormat simpleDateFormat;
    private CompositeSubscription mSubscriptions;
    private SleepContract.View mSleepView;
    private HealthyDataRepository mHealthyDataRepository;
    private RxBus rxBus;

    public SleepPresenter(SleepContract.View mSleepView, HealthyDataRepository mHealthyDataRepository) {
        this.mSleepView = mSleepView;
        mSubscriptions = new CompositeSubscription();
        this.mSleepView.setPresenter(this);
        this.mHealthyDataRepository = mHealthyDataRepository;
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        rxBus = RxBus.getDefault();
    }

    @Override
    public void getDate() {
        TableSleep tableSleep = mHealthyDataRepository.getTodaySleep();
        // Without a record for today, the view gets zero for both durations and 00:00 for both
        // times.
        int sleep=0,deep=0;
        String sleepStart = "00:00",sleepEnd = "00:00",sleepStatic;
        if (tableSleep!=null) {
            sleep = tableSleep.getDuration();
            sleepStart = tableSleep.getStartTime();
            sleepEnd = tableSleep.getEndTime();
            deep = tableSleep.getDeepSleep();
        }
        // The rating is the same fixed text whether or not a record exists.
        sleepStatic = "良";
        mSleepView.showDate(sleep,deep,sleepStart,sleepEnd,sleepStatic);
    }

    @Override
    public void getBlueData() {
        Log.i("zy","getBlueData 1");
        // The checks run in this order: a sync already running wins, then a missing device
        // address, then the connection state. Only a bound, connected device with no sync running
        // gets the request posted.
        if(!BlueDataRepository.isSync){
            if (mHealthyDataRepository.getWareAddress().isEmpty() ) {
                Log.i("zy","getBlueData 2");
                if(!BlueDataRepository.isSync){
                    mSleepView.showUnbinding();
                }
            } else {
                if (BlueService.mBlueDataRepository.getConnect() == BlueStatusEvent.MESSAGE_CONNECT) {
                    // HealthyStatus(0) is the same request that the main and sport presenters
                    // post.
                    rxBus.post(new HealthyStatus(0));
                    Log.i("zy","getBlueData 3");
                } else {
                    mSleepView.showDisconnect();
                    Log.i("zy","getBlueData 4");
                }
            }
        }else {
            Log.i("zy","getBlueData 5");
            mSleepView.showIsSync();
        }
    }

    @Override
    public void subscribe() {
        // Loads the stored data before listening, so the view has values even if no sync ever
        // finishes.
        getDate();
        mSubscriptions.add(
                rxBus.toObserverable(HealthySync.class)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                healthySync -> {
                                    // Other sync statuses are ignored. On finish, the data is read
                                    // again from the repository before the view is told.
                                    if (healthySync.getStatus() == HealthySync.FINISH) {
                                        getDate();
                                        mSleepView.showFinish();
                                    }
                                },
                                throwable -> {
                                }
                        )
        );
    }

    @Override
    public void unSubscribe() {
        // clear() keeps the composite usable, so subscribe can run again when the page shows again.
        mSubscriptions.clear();
    }
}
