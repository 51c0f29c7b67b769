/*
 * Uploads the first pending calendar entry and the first pending warm record from LocalDataSource
 * to the server as four form POSTs, then stops the service once all four have answered. update()
 * runs from onCreate, onBind and startService, and stops the service at once when either pending
 * list is empty. Every request's success and error callback calls stopSe(), which counts
 * completions in finishedRequests and calls stopSelf() on the fourth. The requests run
 * asynchronously and can finish in any order, so the count of answers, not the order of the calls,
 * decides when the service ends.
 */
package com.bluetooth.bluetoothdemo.service;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;

import com.bluetooth.bluetoothdemo.data.LocalDataSource;
import com.bluetooth.bluetoothdemo.data.dataBase.model.TableCalendar;
import com.bluetooth.bluetoothdemo.data.dataBase.model.TableWarm;
import com.bluetooth.bluetoothdemo.utils.TrackDate;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import rx.Subscription;

public class UpDataService extends Service {


    private Subscription subscription;
    private UpDataRepository upDataRepository;
    private String TAG=getClass().getSimpleName();
    /**
     * Counts answered requests, errors included; stopSe() compares it with 4 because update()
     * sends exactly four requests.
     */
    private int finishedRequests = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        upDataRepository=UpDataRepository.getInstance();
        update();

    }



    @Override
    public IBinder onBind(Intent intent) {
        update();
        return null;
    }

    @Override
    public ComponentName startService(Intent intent) {
        update();
        return super.startService(intent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    // Uploads the first pending records; each of the four requests reports back to stopSe()
    private void update(){
        // Both lists must hold an entry because the first calendar entry and the first warm record
        // are both read below; if either list is empty, nothing is sent and the service stops.
        if (LocalDataSource.getInstance().getUnUpdateWarm().isEmpty()
                || LocalDataSource.getInstance().getUnCalendar().isEmpty()) {
            stopSelf();
            return;
        }
        // Only index 0 of each pending list is sent per call; get(0) cannot fail here because the
        // check above proved both lists non-empty.
        final TableWarm tableWarm= LocalDataSource.getInstance().getUnUpdateWarm().get(0);
        final TableCalendar tableCalendar= LocalDataSource.getInstance().getUnCalendar().get(0);
        // Calendar entry upload; numeric fields are turned into strings with +"" because form
        // parameters take strings.
        OkHttpUtils.post()
                .addParams("phoneNumber", "13800000000")
                .addParams("currentDate",tableCalendar.getDate())
                .addParams("isMenstruation",tableCalendar.getIsMenstruation()+"")
                .addParams("dysmenorrhea",tableCalendar.getDysmenorrhea()+"")
                .addParams("haveSex",tableCalendar.getHaveSex())
                .addParams("lifeHabit",tableCalendar.getHabit())
                .addParams("uncomfortable",tableCalendar.getUncomfortable()+"")
                .url("http://203.0.113.10:59080/service/menstruation/calendar")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopSe();

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        stopSe();
                    }
        });

        // Consumer request sending the phone number and phone type, with the localhost field left
        // empty.
        OkHttpUtils.post()
                .addParams("phoneNumber", "13800000000")
                .addParams("localhost","")
                .addParams("phoneType","Android")
                .url("http://203.0.113.10:59080/service/user/consumer")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopSe();

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        stopSe();
                    }
                });

        // Menstruation record request with cycle, duration and startDate all sent as empty
        // strings.
        OkHttpUtils.post()
                .addParams("phoneNumber","13800000000")
                .addParams("cycle","")
                .addParams("duration","")
                .addParams("startDate","")
                .url("http://203.0.113.10:59080/service/menstruation/record")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopSe();

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        stopSe();
                    }
                });

        // Warm record upload; warmDate is the start time formatted by TrackDate.G2String, while
        // startTime and endTime are sent as their raw values in string form.
        OkHttpUtils.post()
                .addParams("phoneNumber","13800000000")
                .addParams("wareUUID",tableWarm.getWareAddress())
                .addParams("warmDate", TrackDate.G2String(tableWarm.getStartTime()))
                .addParams("degree",tableWarm.getTemperature()+"")
                .addParams("startTime",tableWarm.getStartTime()+"")
                .addParams("duration",tableWarm.getDuration()+"")
                .addParams("endTime",tableWarm.getEndTime()+"")
                .url("http://203.0.113.10:59080/service/warm/record")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopSe();

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        stopSe();
                    }
                });





    }



    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    /**
     * Runs once per finished request, whether it succeeded or failed, so an error still counts
     * toward shutdown. For example, three responses and one error bring the count to 4 and call
     * stopSelf().
     */
    private void stopSe() {
        finishedRequests += 1;
        if (finishedRequests == 4) {
            stopSelf();
        }

    }
}
