/*
 * Manages a single Bluetooth LE link to a wearable: scanning, GATT connection, characteristic
 * lookup, notification setup, command writes and status broadcasts. A scan batch picks the
 * strongest device and calls connectGatt. A successful connection starts service discovery, then
 * displayGattServices caches four characteristics by UUID. Notifications are then enabled one
 * after another through onDescriptorWrite until the status becomes connected and a time-settings
 * command is sent. Incoming values are posted on RxBus as OriginalBlue and status changes as
 * BlueStatusEvent. Any disconnect or GATT error closes the link and rescans for the cached
 * address, so reconnection repeats on its own.
 */
package com.bluetooth.bluetoothdemo.data.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bluetooth.bluetoothdemo.data.bluetooth.command.SettingsCmd;
import com.bluetooth.bluetoothdemo.data.bluetooth.command.base.CommandFactory;
import com.bluetooth.bluetoothdemo.service.BlueService;
import com.bluetooth.bluetoothdemo.utils.bus.RxBus;
import com.bluetooth.bluetoothdemo.utils.bus.event.blueResponse.BlueStatusEvent;
import com.bluetooth.bluetoothdemo.utils.bus.event.blueResponse.OriginalBlue;
import com.luckchoudog.nordicsemi.blutoothscanner.BluetoothLeScannerCompat;
import com.luckchoudog.nordicsemi.blutoothscanner.ScanCallback;
import com.luckchoudog.nordicsemi.blutoothscanner.ScanFilter;
import com.luckchoudog.nordicsemi.blutoothscanner.ScanResult;
import com.luckchoudog.nordicsemi.blutoothscanner.ScanSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * 掌管与穿戴设备通讯的工具类。使用该工具类可以方便的与穿戴设备进行通讯，主要功能如下：
 * 1.记录了这次连接后的外设上的uuid。
 * 2.判断当前外设的连接状态。
 * 3.连接外设。
 * 连接好后扫描服务和读写特征。
 * 6.监听连接状态，连接失败后调用connectDevice(address)连接外设。
 * 7.发送指令。
 * 8.断开连接。
 */

public class MyBluetooth {
    /**
     * Created lazily by getInstance; the first Context passed in is kept and used for every later
     * connectGatt call.
     */
    private static MyBluetooth instance;
    private final Context context;//用于连接Gatt
    /*连接的状态
        bleSatus  200 连接成功
        bleSatus  201 连接中
        bleSatus  404 未连接
      */
    public int blueStatus = BlueStatusEvent.MESSAGE_DISCONNECT;
    /**
     * Static guard that stops scan() from starting a second scan; cleared by stopScan, close and
     * the connection callbacks.
     */
    public static boolean mIsScanning;

    private BluetoothLeScannerCompat scanner;
    /**
     * Built once in the constructor; the 3000 ms report delay makes results arrive in batches
     * about every three seconds in onBatchScanResults instead of onScanResult.
     */
    private final ScanSettings settings;

    /**
     * Current link; set to null by close() and replaced on each new connection.
     */
    private BluetoothGatt bluetoothGatt;
    //指令蓝牙通道
    private BluetoothGattCharacteristic characteristicWrite;
    //数据同步通道
    private BluetoothGattCharacteristic characteristicSynchronizationWrite;
    /**
     * The two read-side characteristics whose notifications are enabled in sequence; close() does
     * not clear these cached references.
     */
    private BluetoothGattCharacteristic characteristicSynchronizationRead;
    private BluetoothGattCharacteristic characteristicRead;

    //发送和接收数据的服务表
    public static final String UUID_READ_DATA = "00000af7-0000-1000-8000-00805f9b34fb";
    /**
     * Compared against getUuid().toString(), which yields the lowercase 128-bit form, so these
     * strings must keep that exact format to match.
     */
    public static final String UUID_KEY_DATA = "00000af6-0000-1000-8000-00805f9b34fb";

    //数据同步uuid
    public static final String UUID_KEY_SYNCHRONIZATION = "00000af1-0000-1000-8000-00805f9b34fb";
    public static final String UUID_KEY_SYNCHRONIZATION_READ = "00000af2-0000-1000-8000-00805f9b34fb";


    /**
     * Last target address, reused by every reconnect path after a disconnect or failure.
     */
    private String address;

    private final RxBus rxBus;

    //**********************************下面是连接模块******************************************//

    /**
     * Scanning
     */
    private ScanCallback scanCallback = new ScanCallback() {
        // Left empty because a non-zero report delay delivers results only through the batch
        // callback.
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            //使用批量模式，结果在onBatchScanResults中处理
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            Log.d("onBatchScanResults:1213", "qqwqwqw" + results.size());
            // The mIsScanning check drops batches arriving after the scan was stopped, so only the
            // first non-empty batch leads to a connection.
            if (results != null && mIsScanning && results.size() != 0) {
                Log.d("onBatchScanResults:1213", "" + results.size());
                stopScan();
                // Keeps the highest RSSI: for -80, -55 and -70 it picks -55; on a tie the earlier
                // result stays.
                ScanResult bestResult = results.get(0);
                for (ScanResult result1 : results) {
                    Log.d("onBatchScanResults:1213", result1.getDevice().getName() + "---" + result1.getDevice().getAddress() + "信号强度" + result1.getRssi());
                    if (result1.getRssi() > bestResult.getRssi()) {
                        bestResult = result1;
                    }
                }
                //bestResult 是此次扫描最好的结果。connect目标蓝牙

                BluetoothDevice device = bestResult.getDevice();

                if (device != null) {
                    address = bestResult.getDevice().getAddress();

                    // An existing link with discovered services is torn down first; otherwise the
                    // new connection simply replaces the reference.
                    if (bluetoothGatt != null && bluetoothGatt.getServices().size() != 0) {
                        //清除待处理的扫描结果，关闭旧连接后重新连接
                        scanner.flushPendingScanResults(scanCallback);
                        bluetoothGatt.disconnect();
                        bluetoothGatt.close();
                        bluetoothGatt = device.connectGatt(context, false, bluetoothGattCallback);
                    } else {
                        bluetoothGatt = device.connectGatt(context, false, bluetoothGattCallback);
                    }
                }
            }
        }

        // Stopping clears mIsScanning so a later scan() can start again.
        @Override
        public void onScanFailed(int errorCode) {
            //扫描失败
            stopScan();
        }
    };

    /**
     * gatt callback
     */
    private BluetoothGattCallback bluetoothGattCallback = new BluetoothGattCallback() {
        //连接状态改变

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            super.onConnectionStateChange(gatt, status, newState);
            Log.d("onConnectionS ", gatt.getDevice().getName()+"---"+status+"____"+newState);
            // Any non-success status goes to the else branch whatever newState is.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                switch (newState) {
                    case BluetoothProfile.STATE_CONNECTED:
                        //连接成功，缓存地址并发现服务
                        Log.d("onConnectionStateCha ", "已经连接");
                        // Status is not marked connected here; that happens only after the
                        // notification chain in onDescriptorWrite finishes.
                        address = gatt.getDevice().getAddress();
                        gatt.discoverServices();
                        mIsScanning = false;
                        break;
                    case BluetoothProfile.STATE_DISCONNECTED:
                        Log.d("onConnection ", "蓝牙已断开");
                        mIsScanning = false;
                        blueStatus = BlueStatusEvent.MESSAGE_DISCONNECT;
                        close();//断开连接。
                        // close() stops scanning and drops the link first, so scan() sees
                        // mIsScanning false and starts a fresh address-filtered scan.
                        connectDevice(address);
                        break;
                    default:
                        break;
                }
            } else {
                // Error statuses are handled like a disconnect: drop the link and rescan for the
                // same address.
                close();//断开连接。
                connectDevice(address);
            }
        }

        // 设备找到服务（成功）
        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            super.onServicesDiscovered(gatt, status);
            //校验该服务是否准备可以了
            if (gatt != null && status == BluetoothGatt.GATT_SUCCESS) {
                // On failed discovery nothing happens, so the status stays at connecting.
                displayGattServices(gatt.getServices(), gatt);
            }
        }

        /**
         * description：根据uuid获取读写特征，并打开读特征的通知
         */
        private void displayGattServices(List<BluetoothGattService> gattServices, BluetoothGatt gatt) {
            // A null service list is treated as a failure and triggers a reconnect.
            if (gattServices == null) {
                close();//断开连接。
                connectDevice(address);
                return;
            }
            String uuid;
            for (BluetoothGattService gattService : gattServices) {
                //获取特征列表
                List<BluetoothGattCharacteristic> gattCharacteristics =
                        gattService.getCharacteristics();
                // 查看每个特征
                for (BluetoothGattCharacteristic gattCharacteristic : gattCharacteristics) {
                    // Characteristics matching none of the four UUIDs are ignored; if a UUID
                    // appears in several services, the last one found wins.
                    uuid = gattCharacteristic.getUuid().toString();
                    switch (uuid) {
                        // 获取读，写的特征uuid
                        case UUID_READ_DATA:
                            characteristicRead = gattCharacteristic;
                            break;
                        case UUID_KEY_DATA:
                            characteristicWrite = gattCharacteristic;
                            break;
                        case UUID_KEY_SYNCHRONIZATION:
                            characteristicSynchronizationWrite = gattCharacteristic;
                            break;
                        case UUID_KEY_SYNCHRONIZATION_READ:
                            characteristicSynchronizationRead = gattCharacteristic;
                            break;
                    }
                }
            }
            //打开读特征的通知

            setCharacteristicNotification(characteristicRead, gatt);

        }

        /**
         * description：使能notify
         */
        public void setCharacteristicNotification(
                BluetoothGattCharacteristic characteristic, BluetoothGatt gatt) {
            // A missing characteristic ends the chain here, so the status never reaches connected.
            if (characteristic == null) return;
            gatt.setCharacteristicNotification(characteristic, true);
            List<BluetoothGattDescriptor> descriptors =
                    characteristic.getDescriptors();
            // Each descriptor gets the enable-notification value; the write completes in
            // onDescriptorWrite, which moves the chain forward.
            for (BluetoothGattDescriptor descriptor : descriptors) {
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                gatt.writeDescriptor(descriptor);
            }
        }

        // 设备操作回调（写操作）
        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);
        }

        // 设备notify 回调(读取设备数据)
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicChanged(gatt, characteristic);
            // Marks that a reply arrived, so the pending 600 ms fallback read in sendCommand is
            // skipped.
            isRequest=true;
            rxBus.post(new OriginalBlue(characteristic.getValue()));
        }

        // 设备操作回调(读取一个特征)
        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicRead(gatt, characteristic, status);
            // Read results are posted with the same event type as notifications, so subscribers
            // see both alike.
            rxBus.post(new OriginalBlue(characteristic.getValue()));
        }

        // 设备操作回调() 写了描述后回调
        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor
                descriptor, int status) {
            super.onDescriptorWrite(gatt, descriptor, status);

            // Order: once the read-data descriptor is written, sync-read notifications are
            // enabled; once that descriptor is written, the link counts as connected. Descriptors
            // of other characteristics fall through.
            if (characteristicRead != null) {
                String uuid = descriptor.getCharacteristic().getUuid().toString();
                //依次打开通知，全部打开后设为已连接并同步时间
                switch (uuid) {
                    case UUID_READ_DATA:
                        setCharacteristicNotification(characteristicSynchronizationRead, gatt);
                        break;
                    case UUID_KEY_SYNCHRONIZATION_READ:
                        mIsScanning=false;
                        postStatus(BlueStatusEvent.MESSAGE_CONNECT);
                        // postStatus has just set blueStatus to connected, so sendCommand's status
                        // check lets this write through.
                        sendCommand(SettingsCmd.getInstance().getTimeSettingsCmd());
                        break;
                }
            }
        }
    };

    /**
     * Shared between the GATT callback thread and the main-thread runnable scheduled in
     * sendCommand.
     */
    boolean isRequest=false;

    /**
     * @param context 用于连接Gatt
     */
    private MyBluetooth(Context context) {
        this.context = context;
        rxBus = RxBus.getDefault();
        scanner = BluetoothLeScannerCompat.getScanner();
        //设备扫描周期
        settings = new ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)//高耗模式
                .setReportDelay(3000)//batch 模式 搜索结果返回的周期
                .setUseHardwareBatchingIfSupported(false)//不使用硬件批量
                .setUseHardwareFilteringIfSupported(false)//不使用硬件筛选
                .build();
    }

    /**
     * Not synchronized; the context argument only matters on the first call and is ignored
     * afterwards.
     */
    public static MyBluetooth getInstance(Context context) {
        if (null == instance) {
            instance = new MyBluetooth(context);
        }
        return instance;
    }


    /**
     * 扫描器检验
     */
    private void checkScanner() {
        if (null == scanner) {
            scanner = BluetoothLeScannerCompat.getScanner();
        }
    }

    /**
     * @param address 连接目标设备地址
     */
    public void connectDevice(String address) {
        checkScanner();
        // close() also stops any running scan, so the scan below is not blocked by mIsScanning.
        if (null != bluetoothGatt) {
            close();
        }
        this.address = address;
        //连接设备
        List<ScanFilter> scanFilters = new ArrayList<>();
        // Filtering on the address means the batch holds only the target device.
        ScanFilter filter = new ScanFilter.Builder().setDeviceAddress(address).build();
        scanFilters.add(filter);
        scan(scanFilters);
    }

    /**
     * Scans by advertised name without closing the current link; does nothing if a scan is already
     * running.
     */
    public void scanNewDevice() {
        List<ScanFilter> scanFilters = new ArrayList<>();
        ScanFilter filter = new ScanFilter.Builder().setDeviceName("WARMAN").build();
        scanFilters.add(filter);
        scan(scanFilters);
    }


    //扫描，scan不能重复
    private void scan(List<ScanFilter> scanFilters) {
        // Without Bluetooth enabled, or with a scan already running, neither the status nor the
        // scanner changes.
        if (!mIsScanning) {
            if (BlueService.isBluetoothEnabled()) {
                blueStatus = BlueStatusEvent.MESSAGE_CONNECTING;
                postStatus(blueStatus);
                scanner.startScan(scanFilters, settings, scanCallback);
                mIsScanning = true;
            }
        }
    }

    /**
     * The scanner is only called while the flag is set, so repeated calls are harmless.
     */
    public void stopScan() {
        Log.d("stopScan: ","停止搜索");
        if (mIsScanning) {
            scanner.stopScan(scanCallback);
            mIsScanning = false;
        }
    }

    /**
     * 关闭当前的bluetoothGatt。
     */
    public void close() {
        // Stops scanning even when there is no link; the disconnect status is posted only if a
        // link existed.
        stopScan();
        if (null == bluetoothGatt) return;
        mIsScanning = false;
        postStatus(BlueStatusEvent.MESSAGE_DISCONNECT);
        bluetoothGatt.disconnect();
        bluetoothGatt.close();
        bluetoothGatt = null;
    }

    /**
     * 发送指令，这里根据cmd的不同选择发送通道
     *
     * @param cmd 指令
     */

    public void sendCommand(byte[] cmd) {

        // Commands are silently dropped unless the link is fully connected.
        if (blueStatus == BlueStatusEvent.MESSAGE_CONNECT) {
            //蓝牙连接成功
            if (cmd[1]!=-18){
                // Unless the second byte is -18, the reply flag is reset so the fallback read can
                // fire. This needs a command of at least two bytes.
                isRequest=false ;
            }
            BluetoothGattCharacteristic gattCharacteristic;
            // CommandFactory decides which channel to use: commands it flags go to the sync write
            // characteristic, all others to the command characteristic.
            if (CommandFactory.isHealthCmd(cmd)) {
                gattCharacteristic = characteristicSynchronizationWrite;
            } else {
                gattCharacteristic = characteristicWrite;
            }
            // A missing channel skips the write, but the fallback read is still scheduled, with a
            // null characteristic.
            if (gattCharacteristic != null) {
                gattCharacteristic.setValue(cmd);
                bluetoothGatt.writeCharacteristic(gattCharacteristic);
            }
            // Final copy so the anonymous Runnable can capture it.
            final BluetoothGattCharacteristic gattCharacteristic1 = gattCharacteristic;
            // 600毫秒内没有收到通知则主动读取
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Runs on the main looper 600 ms later; with no notification yet, it reads the
                    // same characteristic, and the value comes back through onCharacteristicRead.
                    // Exceptions, such as bluetoothGatt being null after close(), are swallowed.
                    if (!isRequest){
                        try
                        {
                            MyBluetooth.this.bluetoothGatt.readCharacteristic(gattCharacteristic1);
                        }catch (Exception e){

                        }

                    }
                }
            }, 600);

            // Logs the command as hex along with the UUID of the channel used, or null.
            Log.d("onCharacteristicWrite: ", Utils.bytesToHexString(cmd) + ("__--"+(gattCharacteristic == null ? null : gattCharacteristic.getUuid())));
        }
    }


    /**
     * 获取连接地址
     *
     * @return null为未连接  non-null为连接过或连接中
     */
    public String getAddress() {
        // Null until a connection is first requested; it keeps its value after close(), so it
        // gives the last target, not a live link.
        return address;
    }

    /**
     * Updates the field and broadcasts it, so subscribers and blueStatus stay in step.
     */
    private void postStatus(int status) {
        blueStatus = status;
        rxBus.post(new BlueStatusEvent(status));
    }
}
