/*
 * Sits between the app and the device: its public methods turn calls into command packets sent
 * through MyBluetooth, and three RxBus listeners registered in the constructor react to device
 * responses. responseHealthy answers each HealthyStatus step of a health sync with the next
 * request. settingDevice chains time setting into step-goal setting and then posts MESSAGE_FINISH.
 * sync stores incoming sport, sport-record and sleep data through LocalDataSource, stamped with
 * the consumer id and device address from SpDateSource. The address that bingDevice saves is the
 * one connectBlue later reconnects to.
 */
package com.bluetooth.bluetoothdemo.service;

import android.content.Context;
import android.util.Log;

import com.bluetooth.bluetoothdemo.data.LocalDataSource;
import com.bluetooth.bluetoothdemo.data.SpDateSource;
import com.bluetooth.bluetoothdemo.data.bluetooth.MyBluetooth;
import com.bluetooth.bluetoothdemo.data.bluetooth.command.BindUnbindCmd;
import com.bluetooth.bluetoothdemo.data.bluetooth.command.DeviceRestartCmd;
import com.bluetooth.bluetoothdemo.data.bluetooth.command.FireCmd;
import com.bluetooth.bluetoothdemo.data.bluetooth.command.GetInfoCmd;
import com.bluetooth.bluetoothdemo.data.bluetooth.command.NotifyCmd;
import com.bluetooth.bluetoothdemo.data.bluetooth.command.SettingsCmd;
import com.bluetooth.bluetoothdemo.data.bluetooth.command.en.MultiTarget;
import com.bluetooth.bluetoothdemo.data.bluetooth.command.healthy.HealthySyncRequest;
import com.bluetooth.bluetoothdemo.data.bluetooth.command.healthy.HealthySyncSuccess;
import com.bluetooth.bluetoothdemo.data.bluetooth.command.healthy.Sleep;
import com.bluetooth.bluetoothdemo.data.bluetooth.command.healthy.SportsCmd;
import com.bluetooth.bluetoothdemo.data.dataBase.model.TableSleep;
import com.bluetooth.bluetoothdemo.data.dataBase.model.TableSport;
import com.bluetooth.bluetoothdemo.data.dataBase.model.TableSportRecord;
import com.bluetooth.bluetoothdemo.utils.DebugLog;
import com.bluetooth.bluetoothdemo.utils.bus.HealthySync;
import com.bluetooth.bluetoothdemo.utils.bus.RxBus;
import com.bluetooth.bluetoothdemo.utils.bus.event.blueResponse.BlueStatusEvent;
import com.bluetooth.bluetoothdemo.utils.bus.event.blueResponse.HealthyInformation;
import com.bluetooth.bluetoothdemo.utils.bus.event.blueResponse.HealthyStatus;
import com.bluetooth.bluetoothdemo.utils.bus.event.blueResponse.SettingBlue;

import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class BlueDataRepository {

    private MyBluetooth myBluetooth;
    private SpDateSource spDateSource;
    private LocalDataSource localDataSource;
    private RxBus rxBus;
    private CompositeSubscription subscription;
    /**
     * Set true when a health sync starts (status 0) and false on STATUS_END_ALL; being public and
     * static, it can be read without a repository instance.
     */
    public static boolean isSync = false;

    public BlueDataRepository(MyBluetooth myBluetooth, SpDateSource spDateSource , LocalDataSource localDataSource , RxBus rxBus) {
        this.myBluetooth = myBluetooth;
        this.spDateSource = spDateSource;
        this.subscription = new CompositeSubscription();
        this.localDataSource = localDataSource;
        this.rxBus = rxBus;
        registerObserve();
    }
    /**
     * Shared instance created lazily by newInstance; BlueService stores the same object in its
     * static field.
     */
    public static BlueDataRepository INSTANCE = null;
    /**
     * On the first call, builds the repository from the singletons of its four collaborators;
     * later calls return that same object, so the context matters only on the first call, where it
     * is used to obtain MyBluetooth.
     */
    public static BlueDataRepository newInstance(Context context) {

        if(INSTANCE==null){
                INSTANCE =  new BlueDataRepository(MyBluetooth.getInstance(context),SpDateSource.getInstance(),LocalDataSource.getInstance(),RxBus.getDefault());
            }

        return INSTANCE;
    }

    //注册所有观察者
    public void registerObserve(){
        // Each listener's Subscription is kept in one composite, so unRegitster cancels all three
        // at once.
        subscription.add(responseHealthy());
        subscription.add(settingDevice());
        subscription.add(sync());
    }
    public void unRegitster(){
        subscription.clear();
    }

    public void connectBlue(){
        // An empty saved address means no device is bound (unBingDevice stores ""), so no
        // connection is attempted.
        String wareAddress = spDateSource.getWareAddress();
        if(!wareAddress.isEmpty()){
            myBluetooth.connectDevice(wareAddress);
        }
    }

    public void scanBlue(){

        myBluetooth.scanNewDevice();
    }

    public void stopScan(){
        // Stops the scan and then closes the Bluetooth connection as well.
        myBluetooth.stopScan();
        myBluetooth.close();
    }

    public void openFire(){
        myBluetooth.sendCommand(FireCmd.getInstance().getFireStart());
    }
    public void checkFire(){
        myBluetooth.sendCommand(FireCmd.getInstance().getFireCheck());
    }
    public void fireControl(int hotWater , int warterBabyTemp){
        // FireCmd.getFireControl receives warterBabyTemp first and hotWater second, the reverse of
        // this method's parameter order.
        myBluetooth.sendCommand(FireCmd.getInstance().getFireControl(warterBabyTemp , hotWater));
    }
    public void closeFire(){
        myBluetooth.sendCommand(FireCmd.getInstance().getFireClose());
    }

    public void callStart() {

        myBluetooth.sendCommand(NotifyCmd.getInstance().getIncomingCallCmd());
    }
    public void callEnd() {
        myBluetooth.sendCommand(NotifyCmd.getInstance().getOverCallCmd());
    }

    public void setTime() {
        myBluetooth.sendCommand(SettingsCmd.getInstance().getTimeSettingsCmd());
    }

    public void bingDevice() {
        // Sends the bind command and saves the currently connected device's address as the bound
        // one, which connectBlue uses on later starts.
        myBluetooth.sendCommand(BindUnbindCmd.getInstance().getBindCmd());
        spDateSource.saveWareAddress(myBluetooth.getAddress());
    }
    public void unBingDevice() {
        myBluetooth.sendCommand(BindUnbindCmd.getInstance().getUnbindCmd());
        // Clears the saved address, so connectBlue then skips reconnecting.
        spDateSource.saveWareAddress("");
    }
    public void getSetting(){
        myBluetooth.sendCommand(GetInfoCmd.getInstance().getGetInfoCmd());
    }


    public boolean getCall(){
        return spDateSource.getCall();
    }

    public int getConnect(){
        // Returns MyBluetooth's status field as it stands.
        return myBluetooth.blueStatus;
    }

    //接收健康回应、可以发送对应的指令；
    public Subscription responseHealthy(){
        SportsCmd sportsCmd = SportsCmd.getInstance();
        Sleep sleep = Sleep.getInstance();
        // Events are handled on an io thread after a one-second delay each, so every reply command
        // goes out about a second after its status arrives; delay keeps the events in order.
        return rxBus.toObserverable(HealthyStatus.class).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .delay(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<HealthyStatus>() {
            @Override
            public void call(HealthyStatus healthyStatus) {
                switch (healthyStatus.getStatus()){
                    case 0:
                        // Status 0 opens a sync: it marks the sync as running and requests health
                        // data with both byte arguments set to 1.
                        isSync = true;
                        myBluetooth.sendCommand(HealthySyncRequest.getInstance().getHealthSyncRequestCmd((byte)1 , (byte)1));

                        break;
                    case HealthyStatus.STATUS_END:
                        // Acknowledges the finished sync to the device and posts
                        // HealthySync.FINISH on the bus for other listeners.
                        myBluetooth.sendCommand(HealthySyncSuccess.getInstance().getHealthSyncSuccessCmd((byte)1 , (byte)1));


                        //发送同步完成讯息
                        rxBus.post(new HealthySync(HealthySync.FINISH));

                        break;
                    // Each START or END case from here answers a today or history, sport or sleep
                    // phase with the matching start or end command from SportsCmd or Sleep.
                    case HealthyStatus.STATUS_SPORT_TODAY_START:
                        myBluetooth.sendCommand(sportsCmd.getSyncDetailsStart());

                        break;
                    case HealthyStatus.STATUS_SPORT_TODAY_END:
                        myBluetooth.sendCommand(sportsCmd.getSyncDetailsEnd());
                        break;
                    case HealthyStatus.STATUS_SLEEP_TODAY_START:
                        myBluetooth.sendCommand(sleep.getSyncDetailsStart());
                        break;
                    case HealthyStatus.STATUS_SLEEP_TODAY_END:
                        myBluetooth.sendCommand(sleep.getSyncDetailsEnd());
                        break;
                    case HealthyStatus.STATUS_SPORT_HIS_START:
                        DebugLog.e("STATUS_SPORT_HIS_START");
                        myBluetooth.sendCommand(sportsCmd.getSyncHistoryDetailsStart());
                        break;
                    case HealthyStatus.STATUS_SPORT_HIS_END:
                        myBluetooth.sendCommand(sportsCmd.getSyncHistoryDetailsEnd());
                        break;
                    case HealthyStatus.STATUS_SLEEP_HIS_START:
                        myBluetooth.sendCommand(sleep.getSyncHistoryDetailsStart());
                        break;
                    case HealthyStatus.STATUS_SLEEP_HIS_END:
                        myBluetooth.sendCommand(sleep.getSyncHistoryDetailsEnd());
                        break;
                    case HealthyStatus.STATUS_END_ALL:
                        // Final step: sends the end command and clears isSync.
                        myBluetooth.sendCommand(HealthySyncSuccess.getInstance().getHealthEnd());
                        isSync = false;

                        break;
                    default:

                        break;

                }
            }
        });

    }


    /*设置后手环的反应*/
    public Subscription settingDevice(){
        // Settings replies are handled on the main thread. A SettingBlue with KEY_TIME triggers
        // sending the saved step goal, and one with KEY_MULTI_TARGET posts MESSAGE_FINISH, the
        // status ScanPresent waits for. Other keys are ignored.
        return rxBus.toObserverable(SettingBlue.class).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SettingBlue>() {
            @Override
            public void call(SettingBlue blue) {
                Log.i("zy","notify settingDevice ："+(int) blue.getKey());
                switch (blue.getKey()){
                    case SettingsCmd.KEY_TIME :
                        //发送目標步数
                        myBluetooth.sendCommand(SettingsCmd.getInstance().getMultiTargetSettingsCmd(new MultiTarget(spDateSource.getStepGoal())));
                        break;
                    case SettingsCmd.KEY_MULTI_TARGET :
                        rxBus.post(new BlueStatusEvent(BlueStatusEvent.MESSAGE_FINISH));
                        break;
                }
            }
        });
    }

    /*同步*/
    public Subscription sync(){
       // Saves each incoming record on an io thread; before saving, every record is stamped with
       // the current consumer id and device address and marked setUpdate(false).
       return rxBus.toObserverable(HealthyInformation.class)
               .subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
               .subscribe(new Action1<HealthyInformation>() {
           @Override
           public void call(HealthyInformation healthyInformation) {
               switch (healthyInformation.getKey()){
                   case HealthyInformation.KEY_SPORT:
                       // The payload is cast according to the key, so a KEY_SPORT event must carry
                       // a TableSport.
                       TableSport tableSport = (TableSport) healthyInformation.getInfomation();
                       tableSport.setConsumerId(spDateSource.getConsumerId());
                       tableSport.setWareAddress(spDateSource.getWareAddress());
                       tableSport.setUpdate(false);
                       localDataSource.saveTableSport(tableSport);
                       break;
                   case HealthyInformation.KEY_SPORT_RECOUNT:
                       TableSportRecord tableSportRecord = (TableSportRecord) healthyInformation.getInfomation();
                       // empty records are not saved
                       if(tableSportRecord.getDistance().intValue() == 0 && tableSportRecord.getEnergy().intValue() == 0
                               && tableSportRecord.getStep().intValue() == 0 && tableSportRecord.getActivityTime().intValue() == 0){
                           // Returning skips only this event; the subscription keeps handling
                           // later records.
                           return;
                       }
                       tableSportRecord.setWareAddress(spDateSource.getWareAddress());
                       tableSportRecord.setConsumerID(spDateSource.getConsumerId());
                       tableSportRecord.setUpdate(false);
                       localDataSource.saveTableSportRecord(tableSportRecord);
                       break;
                   case HealthyInformation.KEY_SLEEP:
                       TableSleep tableSleep= (TableSleep) healthyInformation.getInfomation();
                       tableSleep.setConsumerId(spDateSource.getConsumerId());
                       tableSleep.setWareAddress(spDateSource.getWareAddress());
                       tableSleep.setUpdate(false);
                       localDataSource.saveTableSleep(tableSleep);
                       break;
                   default:
                       break;
               }
           }
       });
    }
    public void setTargetStep(){
        // Sends the same command that settingDevice sends after KEY_TIME, so the step goal can
        // also be sent on demand.
        myBluetooth.sendCommand(SettingsCmd.getInstance().getMultiTargetSettingsCmd(new MultiTarget(spDateSource.getStepGoal())));
    }

    public void closeBlue(){
        myBluetooth.close();
    }

    public void restartBlue(){
        myBluetooth.sendCommand(DeviceRestartCmd.getInstance().getDeviceRestartCmd());
    }
}
