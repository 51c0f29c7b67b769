/*
 * Android service that owns the BlueDataRepository and keeps the device connection going. onCreate
 * initialises BluetoothDataSource and builds the repository into the static mBlueDataRepository
 * that presenters call directly. On Android O and later it also creates a low-importance channel
 * and runs in the foreground. Each onStartCommand registers the Bluetooth state receiver,
 * recreates the repository if it is missing, and asks it to reconnect to the saved device address.
 * onBind throws, so the service cannot be bound.
 */
package com.bluetooth.bluetoothdemo.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.telephony.TelephonyManager;

import com.bluetooth.bluetoothdemo.R;
import com.bluetooth.bluetoothdemo.broadcastReceiver.BluetoothReceiver;
import com.bluetooth.bluetoothdemo.data.BluetoothDataSource;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class BlueService extends Service implements BlueServiceContract.ServiceV{

    /**
     * Static, and read directly by ConnectPresent and ScanPresent; it stays null until onCreate or
     * onStartCommand sets it.
     */
    public static BlueDataRepository mBlueDataRepository;
    private BluetoothReceiver bluetoothReceiver = new BluetoothReceiver();
    private IntentFilter filter_Phone = new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
    private IntentFilter filter_Bluetooth = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);


    @Override
    public void onCreate() {
        super.onCreate();

        BluetoothDataSource.getInstance().init();
        mBlueDataRepository = BlueDataRepository.newInstance(this);
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        //since the oreo, the notification needs the channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("InitService", getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_LOW);
            manager.createNotificationChannel(notificationChannel);
            Notification notification = new Notification.Builder(getApplicationContext(), "InitService").build();
            // startForeground needs a channel on O and later, so it is called only inside this
            // branch.
            startForeground(1, notification);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        PushAutoTrackHelper.onServiceStartCommand(this,intent,flags,startId);
        registerReceiver(bluetoothReceiver, filter_Bluetooth);

        // Sets the reference if it is null; newInstance returns the existing singleton when one
        // exists.
        if(mBlueDataRepository == null){
            mBlueDataRepository = BlueDataRepository.newInstance(this);
        }
        mBlueDataRepository.connectBlue();
        return super.onStartCommand(intent, Service.START_FLAG_REDELIVERY, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    public static boolean isBluetoothEnabled() {
        final BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Returns false both when the device has no Bluetooth adapter (null) and when Bluetooth is
        // turned off.
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
