/*
 * Drives a fake BLE ring for Robolectric tests. inRange enables the shadow adapter and queues a
 * scan result. acceptConnection builds the GATT service and reports the connection, after which
 * lastCommand reads what the app wrote and answer pushes notify frames to it. The calls must come
 * in that order, since gatt and answers stay null until acceptConnection.
 */
package com.bluetooth.bluetoothdemo;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;

import com.bluetooth.bluetoothdemo.data.bluetooth.MyBluetooth;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * The ring in the screen tests: a device on Robolectric's bluetooth shadows that advertises as
 * WARMAN, offers the command and sync channels MyBluetooth looks for, and answers on its notify
 * channel what the test tells it to.
 */
public final class TestRing {
    public final BluetoothDevice device;
    private BluetoothGatt gatt;
    /**
     * The notify characteristic of UUID_READ_DATA; every answer frame is delivered through it.
     */
    private BluetoothGattCharacteristic answers;

    private TestRing(BluetoothDevice device) {
        this.device = device;
    }

    /** Bluetooth on and the ring advertising; call before the app scans (the shadow hands results to scans as they start). */
    public static TestRing inRange() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        // The application starts BlueService, which routes the ring's answers onto the bus; the host runs it.
        ShadowLooper.idleMainLooper();
        BluetoothDevice ring = adapter.getRemoteDevice("AA:BB:CC:DD:EE:01");
        // Advertising data with one element of length 7: the type byte 0x09 (complete local name)
        // plus the six name characters.
        ScanRecord record = ReflectionHelpers.callStaticMethod(ScanRecord.class, "parseFromBytes",
                ReflectionHelpers.ClassParameter.from(byte[].class, new byte[]{7, 0x09, 'W', 'A', 'R', 'M', 'A', 'N'}));
        // RSSI -50 and timestamp 0.
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(ring, record, -50, 0));
        return new TestRing(ring);
    }

    /** Waits out the scanner's batch delay, then accepts the app's connection and lets it discover the channels. */
    public void acceptConnection() {
        // Advances the main looper by 3 seconds. The app's connectGatt call must have happened by
        // then, because the first recorded gatt is taken.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        gatt = shadowOf(device).getBluetoothGatts().get(0);
        BluetoothGattService service = new BluetoothGattService(UUID.fromString("00000af0-0000-1000-8000-00805f9b34fb"),
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        // Two write channels carry commands and two notify channels carry replies; only the
        // UUID_READ_DATA one is kept for answer.
        channel(service, MyBluetooth.UUID_KEY_DATA, false);
        answers = channel(service, MyBluetooth.UUID_READ_DATA, true);
        channel(service, MyBluetooth.UUID_KEY_SYNCHRONIZATION, false);
        channel(service, MyBluetooth.UUID_KEY_SYNCHRONIZATION_READ, true);
        shadowOf(gatt).addDiscoverableService(service);
        // Reported only after the service is discoverable, so the service discovery the app starts
        // on connection finds it.
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        ShadowLooper.idleMainLooper();
    }

    private static BluetoothGattCharacteristic channel(BluetoothGattService service, String uuid, boolean notify) {
        // Notify channels are given the notify and read properties with read permission; the
        // others are write-only.
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(UUID.fromString(uuid),
                notify ? BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_READ : BluetoothGattCharacteristic.PROPERTY_WRITE,
                notify ? BluetoothGattCharacteristic.PERMISSION_READ : BluetoothGattCharacteristic.PERMISSION_WRITE);
        if (notify) {
            // 0x2902 is the standard Client Characteristic Configuration descriptor, which an app
            // writes to turn notifications on.
            c.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
                    BluetoothGattDescriptor.PERMISSION_WRITE | BluetoothGattDescriptor.PERMISSION_READ));
        }
        service.addCharacteristic(c);
        return c;
    }

    /** The last command the app wrote to the ring. */
    public byte[] lastCommand() {
        return shadowOf(gatt).getLatestWrittenBytes();
    }

    /** The ring notifies a frame; the app's answers to it run on the main looper. */
    public void answer(int... frame) throws InterruptedException {
        // The screens' listeners subscribe to the bus on rx's io threads: give a listener just
        // subscribed the moment a real ring's reply takes.
        Thread.sleep(200);
        byte[] bytes = new byte[frame.length];
        for (int i = 0; i < frame.length; i++) {
            // The cast keeps the low 8 bits, so callers can write 0xE8 without a cast; it is
            // stored as -24.
            bytes[i] = (byte) frame[i];
        }
        answers.setValue(bytes);
        // Calls the app's GATT callback directly on this thread, as a real notification would
        // arrive. It then idles the main looper so work posted from the callback runs before
        // answer returns.
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, answers);
        ShadowLooper.idleMainLooper();
    }
}
