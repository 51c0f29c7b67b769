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
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.UUID;

/**
 * The link to the pelvic-floor trainer (the mmk screens) over Bluetooth LE. Screens connect by MAC
 * address, write command frames with writeValue, and hear the device through local broadcasts:
 * the link's state here, and the decoded frames through BleDeal.
 * <p>
 * The device talks through one serial-style service: the first service, past the two generic
 * ones, that has a writable characteristic; its notifying characteristic carries the answers.
 */
public class BleService extends Service {
    private static final String TAG = "BleService";

    public static final String ACTION_STATE_CONNECTED = "com.yscoco.ysframework.ble.BleService.ACTION_STATE_CONNECTED";
    public static final String ACTION_STATE_DISCONNECTED = "com.yscoco.ysframework.ble.BleService.ACTION_STATE_DISCONNECTED";
    public static final String ACTION_STATE_ABNORMALITY_CONNECT = "com.yscoco.ysframework.ble.BleService.ACTION_STATE_ABNORMALITY_CONNECT";
    public static final String ACTION_STATE_SERVICE_DISCOVERED = "com.yscoco.ysframework.ble.BleService.ACTION_STATE_SERVICE_DISCOVERED";

    private static final UUID GENERIC_ACCESS = UUID.fromString("00001800-0000-1000-8000-00805f9b34fb");
    private static final UUID GENERIC_ATTRIBUTE = UUID.fromString("00001801-0000-1000-8000-00805f9b34fb");
    private static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /** True while the user wants the link kept: a drop then counts as abnormal. */
    public static boolean connect_flag = false;
    /** The device last asked for, and its address. */
    public static BluetoothDevice device;
    public static String deviceAddress;
    /** Set once the link is up and the device's service is ready for writes. */
    private static volatile boolean connected = false;

    public static boolean isConnected() {
        return connected;
    }

    /** Told when the link drops without being asked to. */
    public interface DisCallBack {
        void disconnect();
    }

    public class LocalBinder extends Binder {
        public BleService getService() {
            return BleService.this;
        }
    }

    private final IBinder binder = new LocalBinder();
    private final BleDeal bleDeal = new BleDeal();
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothGatt bluetoothGatt;
    private BluetoothGattCharacteristic writeCharacteristic;
    private DisCallBack disCallBack;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        close();
        super.onDestroy();
    }

    public void setDisCallBack(DisCallBack disCallBack) {
        this.disCallBack = disCallBack;
    }

    /**
     * Opens a link to the device with this MAC address, dropping any earlier one. The answer comes
     * later as ACTION_STATE_CONNECTED, or ACTION_STATE_DISCONNECTED when it fails.
     */
    public boolean connectBle(String address) {
        if (bluetoothAdapter == null) {
            BluetoothManager manager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            bluetoothAdapter = manager == null ? null : manager.getAdapter();
        }
        if (bluetoothAdapter == null || address == null || !BluetoothAdapter.checkBluetoothAddress(address)) {
            Log.e(TAG, "connectBle: no adapter or bad address " + address);
            return false;
        }
        close();
        device = bluetoothAdapter.getRemoteDevice(address);
        deviceAddress = address;
        bluetoothGatt = device.connectGatt(this, false, gattCallback);
        return bluetoothGatt != null;
    }

    /** Drops the link on the user's word; the drop is reported as ACTION_STATE_DISCONNECTED. */
    public void disConnectBle() {
        connect_flag = false;
        if (bluetoothGatt != null) {
            bluetoothGatt.disconnect();
        }
    }

    /** Sends one command frame; false when there is no ready link or the stack refuses it. */
    public boolean writeValue(byte[] value) {
        if (bluetoothGatt == null || writeCharacteristic == null || value == null) {
            return false;
        }
        writeCharacteristic.setValue(value);
        return bluetoothGatt.writeCharacteristic(writeCharacteristic);
    }

    public void broadcastUpdate(String action) {
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(action));
    }

    public void broadcastUpdate(String action, String key, int value) {
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(action).putExtra(key, value));
    }

    public void broadcastUpdate(String action, String key, String value) {
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(action).putExtra(key, value));
    }

    /** The firmware versions, "main,sub". */
    public void brocastUpdate2(String action, String key, String value) {
        broadcastUpdate(action, key, value);
    }

    private void close() {
        connected = false;
        writeCharacteristic = null;
        if (bluetoothGatt != null) {
            bluetoothGatt.close();
            bluetoothGatt = null;
        }
    }

    private void linkReady() {
        connected = true;
        connect_flag = true;
        broadcastUpdate(ACTION_STATE_CONNECTED);
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (gatt != bluetoothGatt) {
                return;
            }
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                close();
                broadcastUpdate(ACTION_STATE_DISCONNECTED);
                if (connect_flag) {
                    broadcastUpdate(ACTION_STATE_ABNORMALITY_CONNECT);
                    if (disCallBack != null) {
                        disCallBack.disconnect();
                    }
                }
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (gatt != bluetoothGatt || status != BluetoothGatt.GATT_SUCCESS) {
                return;
            }
            BluetoothGattCharacteristic notify = null;
            for (BluetoothGattService service : gatt.getServices()) {
                if (GENERIC_ACCESS.equals(service.getUuid()) || GENERIC_ATTRIBUTE.equals(service.getUuid())) {
                    continue;
                }
                BluetoothGattCharacteristic write = null;
                notify = null;
                for (BluetoothGattCharacteristic c : service.getCharacteristics()) {
                    int p = c.getProperties();
                    if (write == null && (p & (BluetoothGattCharacteristic.PROPERTY_WRITE
                            | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) != 0) {
                        write = c;
                    }
                    if (notify == null && (p & (BluetoothGattCharacteristic.PROPERTY_NOTIFY
                            | BluetoothGattCharacteristic.PROPERTY_INDICATE)) != 0) {
                        notify = c;
                    }
                }
                if (write != null) {
                    writeCharacteristic = write;
                    break;
                }
            }
            if (writeCharacteristic == null) {
                Log.e(TAG, "no writable characteristic on " + gatt.getDevice().getAddress());
                return;
            }
            broadcastUpdate(ACTION_STATE_SERVICE_DISCOVERED);
            BluetoothGattDescriptor config = notify == null ? null : notify.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
            if (notify != null && gatt.setCharacteristicNotification(notify, true) && config != null) {
                config.setValue((notify.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0
                        ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                        : BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
                if (gatt.writeDescriptor(config)) {
                    // The link is ready once the device has taken the subscription (onDescriptorWrite).
                    return;
                }
            }
            linkReady();
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            if (gatt == bluetoothGatt && !connected) {
                linkReady();
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            bleDeal.dealData(characteristic.getValue(), BleService.this);
        }
    };
}
