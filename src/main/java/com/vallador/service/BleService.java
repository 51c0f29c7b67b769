/*
 * Bound Android service that owns one GATT link to the device. connectBle opens the link, and the
 * system callback then starts service discovery. onServicesDiscovered picks the serial
 * characteristic and subscribes to its notifications, and only after that descriptor write, or
 * when none can be written, is the link marked connected. Incoming notifications go to BleDeal,
 * outgoing frames go through writeValue, and state reaches screens as local broadcasts named by
 * the ACTION_ constants, with extras under the NOTIFY_KEY_ names. Connection state and the device
 * live in static fields, so they are shared by every caller.
 */
package com.vallador.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.vallador.activity.personal.mmk.FileUtils;

import java.util.UUID;

/**
 * 美玛康理疗仪的蓝牙服务：按地址连接设备（GATT），向写特征写入命令帧（0x02 … 0x03），
 * 设备从通知特征回来的数据交给 BleDeal 拆帧解析；连接状态和解析结果以本地广播发给各界面。
 */
public class BleService extends Service {

    /** 设备的串口透传服务与特征（the app's code names no UUIDs for this device: FFE0/FFE1 is the usual BLE serial pair）。 */
    public static final UUID SERVICE_UUID = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    /**
     * The same characteristic serves both directions: commands are written to it, and its
     * notifications carry the device's replies.
     */
    public static final UUID CHARACTERISTIC_UUID = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
    /**
     * Standard Client Characteristic Configuration descriptor; writing ENABLE_NOTIFICATION_VALUE
     * to it is what makes the device start sending notifications.
     */
    public static final UUID CLIENT_CONFIG_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * Action strings for local broadcasts; receivers must register with LocalBroadcastManager,
     * since broadcastUpdate sends nothing system-wide.
     */
    public final static String ACTION_STATE_CONNECTED = "com.yscoco.ysframework.ble.BleService.ACTION_STATE_CONNECTED";
    public final static String ACTION_STATE_DISCONNECTED = "com.yscoco.ysframework.ble.BleService.ACTION_STATE_DISCONNECTED";
    public final static String ACTION_STATE_ABNORMALITY_CONNECT = "com.yscoco.ysframework.ble.BleService.ACTION_STATE_ABNORMALITY_CONNECT";
    public final static String ACTION_STATE_DIANLIANG = "com.yscoco.ysframework.ble.BleService.ACTION_STATE_DIANLIANG";
    public final static String ACTION_STATE_SERVICE_DISCOVERED = "com.yscoco.ysframework.ble.BleService.ACTION_STATE_SERVICE_DISCOVERED";
    public final static String ACTION_NOTIFY_DATA = "com.yscoco.ysframework.ble.BleService.ACTION_NOTIFY_DATA";
    public final static String ACTION_NOTIFY_ALARM = "com.yscoco.ysframework.ble.BleService.ACTION_NOTIFY_ALARM";
    public final static String ACTION_NOTIFY_STRENGTH = "com.yscoco.ysframework.ble.BleService.ACTION_NOTIFY_STRENGTH";
    public final static String ACTION_NOTIFY_STRENGTHFB = "com.yscoco.ysframework.ble.BleService.ACTION_NOTIFY_STRENGTHFB";
    public final static String action_notify_strength_xbkf = "com.yscoco.ysframework.ble.BleService.action_notify_strength_xbkf";
    public final static String ACTION_NOTIFY_SHUTDOWN = "com.yscoco.ysframework.ble.BleService.ACTION_NOTIFY_SHUTDOWN";
    public final static String ACTION_NOTIFY_TYPE = "com.yscoco.ysframework.ble.BleService.ACTION_NOTIFY_TYPE";
    public final static String ACTION_NOTIFY_STARTORSTOP = "com.yscoco.ysframework.ble.BleService.ACTION_NOTIFY_STARTORSTOP";
    public final static String ACTION_NOTIFY_LOW = "com.yscoco.ysframework.ble.BleService.ACTION_NOTIFY_LOW";
    public final static String ACTION_NOTIFY_VERSION = "com.yscoco.ysframework.ble.BleService.ACTION_NOTIFY_VERSION";

    /**
     * Extra keys for broadcast payloads; the sender and the receiving screen must use the same
     * constant for a value to be found.
     */
    public final static String NOTIFY_KEY_NAME = "com.yscoco.ysframework.ble.BleService.NOTIFY_KEY_NAME";
    public final static String NOTIFY_KEY_ALLRECORD = "com.yscoco.ysframework.ble.BleService.NOTIFY_KEY_ALLRECORD";
    public final static String NOTIFY_KEY_ALLRECORD_NAME = "com.yscoco.ysframework.ble.BleService.NOTIFY_KEY_ALLRECORD_NAME";
    public final static String NOTIFY_KEY_TRAINNING = "com.yscoco.ysframework.ble.BleService.NOTIFY_KEY_TRAINNING";
    public final static String NOTIFY_KEY_TRAINNING_NAME = "com.yscoco.ysframework.ble.BleService.NOTIFY_KEY_TRAINNING_NAME";
    public final static String NOTIFY_KEY_STARTORSTOP = "com.yscoco.ysframework.ble.BleService.NOTIFY_KEY_STARTORSTOP";
    public final static String NOTIFY_KEY_LOW = "com.yscoco.ysframework.ble.BleService.NOTIFY_KEY_LOW";
    public final static String NOTIFY_KEY_PDJPG = "com.yscoco.ysframework.ble.BleService.NOTIFY_KEY_PDJPG";
    public final static String NOTIFY_KEY_TYPE = "com.yscoco.ysframework.ble.BleService.NOTIFY_KEY_TYPE";
    public final static String NOTIFY_KEY_VERSION = "com.yscoco.ysframework.ble.BleService.NOTIFY_KEY_VERSION";

    /** 断开时通知当前界面。 */
    public interface DisCallBack {
        void disconnect();
    }

    /** The running service, set in onCreate (ValladorApplication.getBleService returns it). */
    private static BleService instance;
    /**
     * Static and read through isConnected; true only from the end of the subscription step until
     * the next drop or disConnectBle.
     */
    private static boolean connected;
    /** true while the user wants the connection: a drop is then "abnormal", not a plain disconnect. */
    public static boolean connect_flag = false;
    /**
     * Device and address from the last connectBle call; disConnectBle leaves both set, so they
     * still name the last device after a disconnect.
     */
    public static BluetoothDevice device;
    public static String deviceAddress;

    /**
     * One BleDeal per service instance, reused for every notification this service receives.
     */
    private final BleDeal bleDeal = new BleDeal();
    private final IBinder binder = new LocalBinder();
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothGatt bluetoothGatt;
    /**
     * Found in onServicesDiscovered; it is null before discovery and after any drop, which is what
     * makes writeValue refuse writes.
     */
    private BluetoothGattCharacteristic writeCharacteristic;
    /**
     * Optional, and called only when a link that had been fully connected drops while connect_flag
     * is true.
     */
    private DisCallBack disCallBack;

    /**
     * Lets a component bound in the same process reach this service directly through getService.
     */
    public class LocalBinder extends Binder {
        public BleService getService() {
            return BleService.this;
        }
    }

    /**
     * Null before onCreate and after the current instance's onDestroy, so callers must check for
     * null.
     */
    public static BleService getInstance() {
        return instance;
    }

    public static boolean isConnected() {
        return connected;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored before anything else so getInstance works as soon as the service exists.
        instance = this;
        BluetoothManager manager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        // A null adapter, when the device has no Bluetooth service, makes every connectBle call
        // return false.
        bluetoothAdapter = manager == null ? null : manager.getAdapter();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        // Disconnects first so the GATT handle is released and screens receive the disconnect
        // while the service still exists.
        disConnectBle();
        // Clears the static only if it still points here, so a newer instance created in the
        // meantime is not wiped.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * Only one callback is kept, and a new one replaces the previous.
     */
    public void setDisCallBack(DisCallBack disCallBack) {
        this.disCallBack = disCallBack;
    }

    /** Starts a GATT connection to the device at address; false when bluetooth or the address is unusable. */
    public boolean connectBle(String address) {
        // checkBluetoothAddress accepts only the upper-case colon form, such as
        // "00:11:22:AA:BB:CC", so a lower-case address returns false here.
        if (bluetoothAdapter == null || address == null || !BluetoothAdapter.checkBluetoothAddress(address)) {
            return false;
        }
        // Any earlier GATT handle is closed first, so at most one is held and only one callback
        // stream is live.
        if (bluetoothGatt != null) {
            bluetoothGatt.close();
            bluetoothGatt = null;
        }
        // Set before connecting, so device and deviceAddress name the new target even if
        // connectGatt returns null.
        device = bluetoothAdapter.getRemoteDevice(address);
        deviceAddress = address;
        FileUtils.initData("连接设备 " + address);
        // autoConnect is false, so this is a direct attempt; the outcome arrives later on
        // gattCallback, not in this return value.
        bluetoothGatt = device.connectGatt(this, false, gattCallback);
        // True means only that the attempt started, not that the device is connected.
        return bluetoothGatt != null;
    }

    /** Drops the connection the user asked for; the screens get ACTION_STATE_DISCONNECTED. */
    public void disConnectBle() {
        // Cleared first so this disconnect counts as user-intended rather than abnormal.
        connect_flag = false;
        boolean wasConnected = connected;
        connected = false;
        // Nulling the characteristic makes writeValue fail at once, even before the GATT handle is
        // closed.
        writeCharacteristic = null;
        if (bluetoothGatt != null) {
            // disconnect is followed by close, which releases the handle; no further callbacks
            // arrive, so the broadcast below is the only disconnect notice.
            bluetoothGatt.disconnect();
            bluetoothGatt.close();
            bluetoothGatt = null;
        }
        // Broadcasts only if the link had been fully connected, so a second call, or a call after
        // a failed connect, sends nothing.
        if (wasConnected) {
            broadcastUpdate(ACTION_STATE_DISCONNECTED);
        }
    }

    /** Writes one command frame; false when not connected or the write was refused. */
    public boolean writeValue(byte[] value) {
        if (!connected || bluetoothGatt == null || writeCharacteristic == null || value == null) {
            return false;
        }
        // Logged as upper-case hex before writing, so the bytes {0x02, 0x1A, 0x03} are logged as
        // "021A03".
        FileUtils.initData("发送:" + toHex(value));
        // The value is staged on the characteristic and then sent; a false return means the stack
        // did not accept the write.
        writeCharacteristic.setValue(value);
        return bluetoothGatt.writeCharacteristic(writeCharacteristic);
    }

    /** Hands received bytes to BleDeal, which splits them into frames and broadcasts what they say. */
    public void onDataReceived(byte[] data) {
        bleDeal.dealData(data, this);
    }

    /** Called when the link is found up (GATT connected) or down. */
    void onConnectionStateChange(boolean up) {
        // The up path only sets the flag and broadcasts; it leaves connect_flag and the
        // characteristic untouched.
        if (up) {
            connected = true;
            broadcastUpdate(ACTION_STATE_CONNECTED);
            return;
        }
        // Captured before clearing so that disCallBack fires only when a fully connected link
        // drops, not when a connect attempt fails.
        boolean wasConnected = connected;
        connected = false;
        writeCharacteristic = null;
        // With connect_flag true, a drop sends ACTION_STATE_ABNORMALITY_CONNECT, plus disCallBack
        // if the link had been connected; after disConnectBle the flag is false, so
        // ACTION_STATE_DISCONNECTED goes out instead.
        if (connect_flag) {
            // 非用户操作的断开：界面提示并重连
            broadcastUpdate(ACTION_STATE_ABNORMALITY_CONNECT);
            if (wasConnected && disCallBack != null) {
                disCallBack.disconnect();
            }
        } else {
            // Sent even when the link never reached connected, unlike the broadcast in
            // disConnectBle.
            broadcastUpdate(ACTION_STATE_DISCONNECTED);
        }
    }

    /** Takes the device's serial characteristic for writing and turns on its notifications. */
    void onServicesDiscovered(BluetoothGatt gatt) {
        BluetoothGattService service = gatt.getService(SERVICE_UUID);
        // Without the serial service or characteristic the method returns quietly: nothing is
        // broadcast and connected stays false, so the link stays open but cannot take writes.
        if (service == null) {
            return;
        }
        writeCharacteristic = service.getCharacteristic(CHARACTERISTIC_UUID);
        if (writeCharacteristic == null) {
            return;
        }
        // Turns on local delivery of notifications for this characteristic; the device starts
        // sending only once the descriptor below is written.
        gatt.setCharacteristicNotification(writeCharacteristic, true);
        BluetoothGattDescriptor descriptor = writeCharacteristic.getDescriptor(CLIENT_CONFIG_UUID);
        if (descriptor != null) {
            // Sets the value locally only; it reaches the device through writeDescriptor further
            // down.
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        }
        // Sent before the subscription write, so screens receive it before ACTION_STATE_CONNECTED.
        broadcastUpdate(ACTION_STATE_SERVICE_DISCOVERED);
        // The link is up (ACTION_STATE_CONNECTED, writes go through) once the device can take
        // commands: after the notification subscription is written (onDescriptorWrite).
        if (descriptor == null || !gatt.writeDescriptor(descriptor)) {
            // Fallback when there is no descriptor or its write could not start: the link is
            // declared up at once, since no onDescriptorWrite will follow.
            onConnectionStateChange(true);
        }
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // Discovery starts as soon as the link comes up; connected is set only later, after
            // the subscription step.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // Only STATE_DISCONNECTED is acted on, and status is not consulted, so a failed
                // connect and a normal drop take the same path.
                BleService.this.onConnectionStateChange(false);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // On a failed discovery nothing is called, so the link never counts as connected.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                BleService.this.onServicesDiscovered(gatt);
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            // Any descriptor write completion, whatever its status, marks the link up; the
            // notification descriptor is the only one this service writes.
            BleService.this.onConnectionStateChange(true);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // The notification's bytes are passed straight on to BleDeal through onDataReceived.
            onDataReceived(characteristic.getValue());
        }
    };

    /**
     * Action-only broadcast, so receivers get no extras.
     */
    public void broadcastUpdate(String action) {
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(action));
    }

    /**
     * int payload under the given key; receivers read it with getIntExtra and the same key.
     */
    public void broadcastUpdate(String action, String key, int value) {
        Intent intent = new Intent(action);
        intent.putExtra(key, value);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * String payload variant; receivers read it with getStringExtra and the same key.
     */
    public void broadcastUpdate(String action, String key, String value) {
        Intent intent = new Intent(action);
        intent.putExtra(key, value);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /** The version broadcast ("1.2,3.4"). */
    public void brocastUpdate2(String action, String key, String value) {
        broadcastUpdate(action, key, value);
    }

    /**
     * Two upper-case hex digits per byte with no separators, so {0x02, 0x1A} becomes "021A".
     */
    private static String toHex(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            // Formatter prints a negative byte unsigned, so (byte) -1 gives "FF" rather than "-1".
            sb.append(String.format("%02X", b));
        }
        return sb.toString();
    }
}
