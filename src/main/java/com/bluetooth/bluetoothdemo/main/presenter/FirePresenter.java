/*
 * Drives the heating screen. It checks a requested duration and temperature, then asks the
 * Bluetooth repository held by BlueService to open or close heating. It also reacts to device
 * responses that arrive on the RxBus. A start request only stores its values and opens heating.
 * The control command, the local record and the upload go out later, when the device answers with
 * a switch response while isFire is false. Connection status from the bus and from checkConnect
 * drive the same icon animation codes. subscribe must run before device answers can reach the
 * view, and unSubscribe stops them.
 */
package com.bluetooth.bluetoothdemo.main.presenter;

import android.util.Log;

import com.bluetooth.bluetoothdemo.data.LocalDataSource;
import com.bluetooth.bluetoothdemo.data.RemoteDataSource;
import com.bluetooth.bluetoothdemo.data.SpDateSource;
import com.bluetooth.bluetoothdemo.data.bluetooth.command.FireCmd;
import com.bluetooth.bluetoothdemo.data.bluetooth.command.en.FireCheck;
import com.bluetooth.bluetoothdemo.data.dataBase.model.TableWarm;
import com.bluetooth.bluetoothdemo.main.contract.FireContract;
import com.bluetooth.bluetoothdemo.service.BlueService;
import com.bluetooth.bluetoothdemo.utils.DebugLog;
import com.bluetooth.bluetoothdemo.utils.bus.RxBus;
import com.bluetooth.bluetoothdemo.utils.bus.event.blueResponse.BlueStatusEvent;
import com.bluetooth.bluetoothdemo.utils.bus.event.blueResponse.FireResponse;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class FirePresenter implements FireContract.Presenter {
    private final CompositeSubscription mSubscriptions;
    private final FireContract.View mFireView;
    private final RemoteDataSource remoteDataSource;
    private final SpDateSource spDateSource;
    private final LocalDataSource localDataSource;
    private final RxBus rxBus;
    /**
     * True while the device is known to be heating. Control and check responses set it, and switch
     * responses flip it. The same switch response therefore means stop when this is true and start
     * when it is false.
     */
    private boolean isFire = false;
    /**
     * Duration and temperature from the last realStartFire call. They are kept until a switch
     * response sends them to the device and writes them to the local record.
     */
    private int time;
    private int temperature;

    public FirePresenter(FireContract.View mFireView, LocalDataSource localDataSource, SpDateSource spDateSource, RemoteDataSource remoteDataSource) {
        this.mFireView = mFireView;
        mSubscriptions = new CompositeSubscription();
        this.spDateSource = spDateSource;
        this.remoteDataSource = remoteDataSource;
        this.localDataSource = localDataSource;
        // The presenter registers itself with the view during construction, so the view can call
        // back as soon as the presenter exists.
        this.mFireView.setPresenter(this);
        rxBus = RxBus.getDefault();
    }

    @Override
    public void startFire(int time, int temperature) {
        // Duration is checked before temperature. startFire(0, 50) shows the error, not the
        // warning. startFire(30, 40) warns, because 40 already reaches the limit. startFire(30,
        // 39) goes on to realStartFire.
        if (time <= 0) {
            mFireView.showError();
            return;
        }
        if (temperature >= 40) {
            mFireView.showWarn();
            return;
        }
        realStartFire(time, temperature);
    }

    @Override
    public void realStartFire(int time, int temperature) {
        // This method is public apart from startFire, so a caller can start without the
        // temperature limit. The values are stored before the null check, so they are kept even
        // when no repository exists and nothing is sent.
        this.time = time;
        this.temperature = temperature;
        if (BlueService.mBlueDataRepository == null) {
            return;
        }
        // This only opens heating. The duration and temperature are sent later, by the switch
        // response handler in subscribe.
        BlueService.mBlueDataRepository.openFire();
    }

    @Override
    public void stopFire() {
        // Like realStartFire, this does nothing without a repository. The view learns that heating
        // ended only from a later check or switch response.
        if (BlueService.mBlueDataRepository == null) {
            return;
        }
        BlueService.mBlueDataRepository.closeFire();
    }

    @Override
    public void subscribe() {
        // Sets the icon from the current connection state before listening for status events.
        checkConnect();
        // Handlers run on the main thread because they call the view. isFire is only read and
        // written inside these handlers.
        mSubscriptions.add(
                rxBus.toObserverable(FireResponse.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(
                                fireResponse -> {
                                    Log.d("zy", "收到开始停止指令 " + fireResponse.getKey());
                                    switch (fireResponse.getKey()) {
                                        // A control response marks heating as started.
                                        case FireCmd.KEY_FIRE_CONTROL:
                                            mFireView.showFireStart();
                                            isFire = true;
                                            break;
                                        case FireCmd.KEY_FIRE_CHECK:
                                            // A check response carries the device's own state.
                                            // When heating is on, the view is refreshed with the
                                            // degree and duration the device reports.
                                            FireCheck fireCheck = FireCmd.getInstance().parseCheck(fireResponse.getInformation());
                                            Log.i("zy", "KEY_FIRE_CHECK fireCheck :" + fireCheck.isFireSwitch());
                                            if (fireCheck.isFireSwitch()) {
                                                mFireView.showFireStart();
                                                mFireView.refresh(fireCheck.getDegree(), fireCheck.getDuration());
                                                isFire = true;
                                            } else {
                                                mFireView.showFireEnd();
                                                isFire = false;
                                            }
                                            break;
                                        case FireCmd.KEY_FIRE_SWITCH:
                                            Log.i("zy", "KEY_FIRE_SWITCH isFire :" + isFire);
                                            // A switch response that arrives while heating is on
                                            // is treated as the stop. Otherwise it starts heating
                                            // with the stored time and temperature and records the
                                            // start.
                                            if (isFire) {
                                                mFireView.showFireEnd();
                                                isFire = false;
                                            } else {
                                                BlueService.mBlueDataRepository.fireControl(time, temperature);
                                                // saveFire writes a record flagged as not updated
                                                // before the list of not-updated records is read.
                                                saveFire(time, temperature);
                                                // Only the last record in the list is posted. When
                                                // that entry is null, degree, startTime and duration
                                                // fall back to fixed values.
                                                List<TableWarm> strings = LocalDataSource.getInstance().getUnUpdateWarm();
                                                if (strings != null && strings.size() > 0){
                                                    // endTime is startTime plus duration in minutes. A
                                                    // record started at 20:00:00 with duration 30 adds
                                                    // 30 × 60000 ms and sends 20:30:00. The date sent is
                                                    // today's, not the record's.
                                                    OkHttpUtils.post()
                                                            .addParams("phoneNumber", "13800000000")
                                                            .addParams("wareUUID", SpDateSource.getInstance().getWareAddress())
                                                            .addParams("warmDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date()))
                                                            .addParams("degree", strings.get(strings.size()-1) == null ? "4" : strings.get(strings.size()-1).getTemperature()+"")
                                                            .addParams("startTime", strings.get(strings.size()-1) == null ? "20:20:30" : new SimpleDateFormat("HH:mm:ss").format(strings.get(strings.size()-1).getStartTime()))
                                                            .addParams("duration", strings.get(strings.size()-1) == null ? "" : strings.get(strings.size()-1).getDuration()+"")
                                                            .addParams("endTime", new SimpleDateFormat("HH:mm:ss")
                                                                    .format(new Date((
                                                                            strings.get(strings.size()-1).getStartTime().getTime()
                                                                    + (strings.get(strings.size()-1).getDuration()*60000)))))
                                                            .url("http://203.0.113.10:59080/warm/record")
                                                            .build()
                                                            .execute(new StringCallback() {
                                                                @Override
                                                                public void onError(Call call, Exception e, int id) {
                                                                    e.getMessage();
                                                                }


                                                                @Override
                                                                public void onResponse(String response, int id) {
                                                                    response.toString();
                                                                }
                                                            });
                                                }
                                            }
                                            break;
                                    }
                                },
                                e -> DebugLog.e(e.getMessage())
                        )
        );

        mSubscriptions.add(
                rxBus.toObserverable(BlueStatusEvent.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(event -> {
                            Log.e("subscribe: ", "" + event.getStatus());
                            // Maps connection states to icon codes: 1 for connected, 2 for
                            // connecting, 3 for disconnected. This is the same mapping
                            // checkConnect uses. Other statuses leave the icon unchanged.
                            switch (event.getStatus()) {
                                case BlueStatusEvent.MESSAGE_CONNECT:
                                    mFireView.iconAnim(1);
                                    break;
                                case BlueStatusEvent.MESSAGE_CONNECTING:
                                    mFireView.iconAnim(2);
                                    break;
                                case BlueStatusEvent.MESSAGE_DISCONNECT:
                                    mFireView.iconAnim(3);
                                    break;
                            }
                        })
        );
    }

    private void saveFire(int duration, int temperature) {
        TableWarm tableWarm = new TableWarm();
        // Temperature is divided by ten with integer division, so 35 and 39 are both stored as 3.
        // Duration is stored as given.
        tableWarm.setTemperature(temperature/10);
        tableWarm.setDuration(duration);
        // The start time is the moment the switch response is handled, not the moment startFire
        // was called.
        tableWarm.setStartTime(new Date());
        tableWarm.setUpdate(false);
        localDataSource.saveTableWarm(tableWarm);
    }

    @Override
    public void checkConnect() {
        // A missing repository is shown as disconnected.
        if(BlueService.mBlueDataRepository == null){
            mFireView.iconAnim(3);
            return;
        }
        switch (BlueService.mBlueDataRepository.getConnect()) {
            case BlueStatusEvent.MESSAGE_CONNECT:
                mFireView.iconAnim(1);
                break;
            case BlueStatusEvent.MESSAGE_CONNECTING:
                mFireView.iconAnim(2);
                break;
            case BlueStatusEvent.MESSAGE_DISCONNECT:
                mFireView.iconAnim(3);
                break;
        }
    }

    @Override
    public void checkFire() {
        if (BlueService.mBlueDataRepository == null) {
            return;
        }
        // The device's answer comes back as a check response, which is handled in subscribe.
        BlueService.mBlueDataRepository.checkFire();
    }

    @Override
    public void unSubscribe() {
        // Drops both listeners. Responses that arrive afterwards no longer change the view or
        // isFire.
        mSubscriptions.clear();
    }

    @Override
    public void pushMessage() {
        // With no folk value stored, the view is told and nothing is sent. Otherwise the push runs
        // on an io thread, and only a success updates the view.
        if (spDateSource.getFolk().isEmpty()) {
            mFireView.showNoBf();
        } else {
            remoteDataSource.pushMessage(spDateSource.getConsumerId(), spDateSource.getAuthToken(), spDateSource.getFolk(), 1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(s -> {
                        mFireView.showPushFinish();
                    }, throwable -> {
                    });
        }
    }
}
